/*
 * Checks MainActivity's first-run defaults, its bottom navigation and its notification settings
 * dialog. setUp starts a fresh activity before each test. The helpers select a navigation item or
 * a spinner position, then idle the main looper so any posted work runs before the asserts. As the
 * asserts show, spinner position 0 stores "1" and position 1 stores "2".
 */
package com.garverex.sawage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.internal.BottomNavigationMenuView;
import android.util.TypedValue;
import android.widget.Spinner;

import com.garverex.sawage.R;
import com.garverex.sawage.fragment.HomeFragment;
import com.garverex.sawage.utils.SharedHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private SharedHelper sharedHelper;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        sharedHelper = new SharedHelper(activity);
    }

    @Test
    public void firstRunStoresDefaultsShowsHomeAndBackCloses() {
        // A first run stores "1" for both settings.
        assertEquals("1", sharedHelper.getsound());
        assertEquals("1", sharedHelper.getvivration());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) activity.navigationView.getChildAt(0);
        // This is 30 dp in pixels for this display, the height the second item's icon must have.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, activity.getResources().getDisplayMetrics());
        assertEquals(size, menuView.getChildAt(1).findViewById(R.id.icon).getLayoutParams().height);
        // Back closes the activity instead of leaving a screen behind.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsDialogShowsSavesClosesAndHomeDismisses() {
        sharedHelper.setsound("2");
        select(R.id.notification);
        assertEquals(1, spinner(R.id.soundspinner).getSelectedItemPosition());
        assertEquals(0, spinner(R.id.vibratespinner).getSelectedItemPosition());
        // Changing a spinner does not save on its own: close must discard the change, so vibration
        // stays "1".
        choose(R.id.vibratespinner, 1);
        activity.settingsDialog.findViewById(R.id.close).performClick();
        assertFalse(activity.settingsDialog.isShowing());
        assertEquals("1", sharedHelper.getvivration());

        select(R.id.notification);
        // Reopening the dialog shows the stored value again, not the discarded choice.
        assertEquals(0, spinner(R.id.vibratespinner).getSelectedItemPosition());
        choose(R.id.soundspinner, 0);
        choose(R.id.vibratespinner, 1);
        // Save stores both spinners' choices and closes the dialog.
        activity.settingsDialog.findViewById(R.id.savesettings).performClick();
        assertFalse(activity.settingsDialog.isShowing());
        assertEquals("1", sharedHelper.getsound());
        assertEquals("2", sharedHelper.getvivration());

        select(R.id.notification);
        // Choosing home while the dialog is open dismisses it and leaves HomeFragment in the
        // container.
        select(R.id.home);
        assertFalse(activity.settingsDialog.isShowing());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    private void select(int itemId) {
        activity.navigationView.setSelectedItemId(itemId);
        // Runs anything the selection posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Spinner spinner(int id) {
        return activity.settingsDialog.findViewById(id);
    }

    private void choose(int spinnerId, int position) {
        spinner(spinnerId).setSelection(position);
        // Lets the spinner's selection listener run, since it is delivered through the looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
