/*
 * Hosts HomeFragment in a container above a bottom navigation bar whose notification item opens a
 * dialog for notification sound and vibration. The choices are stored through SharedHelper as "1"
 * for on or "2" for off, the same strings the push notification code reads, and both default to
 * "1" on first launch. Spinner callbacks record the picks in vibrationChoice and soundChoice, and
 * only the save button writes them. onCreate also turns off the bar's shifting animation by
 * reflection and resizes each item icon to 30 dp.
 */
package com.garverex.sawage.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garverex.sawage.Network.ApiInterface;
import com.garverex.sawage.Network.AppClient;
import com.garverex.sawage.R;
import com.garverex.sawage.fragment.HomeFragment;
import com.garverex.sawage.utils.SharedHelper;

import java.lang.reflect.Field;

public class MainActivity extends AppCompatActivity {
    ApiInterface apiInterface;
    /**
     * Created in onCreate so the home item can call isShowing before any settings dialog has been
     * opened.
     */
    AlertDialog settingsDialog;

    @BindView(R.id.container)
    FrameLayout container;
    FragmentManager fragmentManager;
    HomeFragment homeFragment;

    @BindView(R.id.navigationView)
    BottomNavigationView navigationView;
    SharedHelper sharedHelper;
    /**
     * 0 until a spinner callback sets 1 for the first option or 2 for the second; the values
     * outlive each dialog.
     */
    int vibrationChoice = 0;
    int soundChoice = 0;
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                // The settings dialog is closed before the fragment swap.
                case R.id.home:
                    if (MainActivity.this.settingsDialog.isShowing()) {
                        MainActivity.this.settingsDialog.dismiss();
                    }
                    MainActivity.this.setFragments(MainActivity.this.homeFragment);
                    return true;
                // Returning true marks the item as selected, while false leaves the current
                // selection in place.
                case R.id.notification:
                    MainActivity.this.showaleart();
                    return true;
                default:
                    return false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSupportActionBar().hide();
        // The layout must be set before ButterKnife.bind, which looks up container and
        // navigationView in it.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        this.fragmentManager = getSupportFragmentManager();
        // Each showaleart call replaces this dialog with one that holds its fresh view.
        this.settingsDialog = new AlertDialog.Builder(this).create();
        this.sharedHelper = new SharedHelper(this);
        // An empty vibration value is taken to mean first launch, and both settings are then set
        // to "1" together.
        if (this.sharedHelper.getvivration().isEmpty()) {
            this.sharedHelper.setvibration("1");
            this.sharedHelper.setsound("1");
        }
        this.navigationView.setOnNavigationItemSelectedListener(this.mOnNavigationItemSelectedListener);
        this.homeFragment = new HomeFragment();
        setFragments(this.homeFragment);
        this.apiInterface = AppClient.getRetrofitInstance().create(ApiInterface.class);
        // Runs after bind, because it reads the menu view inside navigationView.
        BottomNavigationViewHelper.removeShiftMode(this.navigationView);
        // Child 0 of the bar is its menu view, whose children are the item views; each one holds
        // the R.id.icon view resized below.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) this.navigationView.getChildAt(0);
        for (int i = 0; i < bottomNavigationMenuView.getChildCount(); i++) {
            View childAt = bottomNavigationMenuView.getChildAt(i).findViewById(R.id.icon);
            ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // applyDimension multiplies by the screen density, and the int cast truncates: 30 dp
            // is 60 px at density 2.0 and 45 px at 1.5.
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, displayMetrics);
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, displayMetrics);
            childAt.setLayoutParams(layoutParams);
        }
    }

    private void setFragments(Fragment fragment) {
        // Each call pushes a back stack entry, so choosing home twice stacks two entries.
        this.fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("my_fragment").commit();
    }

    @Override
    public void onBackPressed() {
        // finish runs after the default handling, so back closes the activity even when super only
        // popped a fragment.
        super.onBackPressed();
        finish();
    }

    static class BottomNavigationViewHelper {

        // Turns off the shifting animation of the bottom navigation items via reflection
        @SuppressLint({"RestrictedApi"})
        static void removeShiftMode(BottomNavigationView bottomNavigationView) {
            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
            try {
                // The private field name must match the support library's
                // BottomNavigationMenuView; if it does not, the exception is logged and the items
                // keep shifting.
                Field declaredField = bottomNavigationMenuView.getClass().getDeclaredField("mShiftingMode");
                declaredField.setAccessible(true);
                declaredField.setBoolean(bottomNavigationMenuView, false);
                // Only the access flag is restored; the false value written above stays.
                declaredField.setAccessible(false);
                for (int i = 0; i < bottomNavigationMenuView.getChildCount(); i++) {
                    BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(i);
                    bottomNavigationItemView.setShifting(false);
                    // Re-applying each item's checked state makes it redraw in the non-shifting
                    // mode.
                    bottomNavigationItemView.setChecked(bottomNavigationItemView.getItemData().isChecked());
                }
            } catch (NoSuchFieldException e) {
                Log.e("ERROR NO SUCH FIELD", "Unable to get shift mode field");
            } catch (IllegalAccessException e2) {
                Log.e("ERROR ILLEGAL ALG", "Unable to change value of shift mode");
            }
        }
    }

    /**
     * Each call inflates a fresh layout with spinners and listeners and shows it in a new dialog.
     */
    public void showaleart() {
        // Index 0 is "Yes" and index 1 is "No" in both arrays; the spinner listeners below map
        // these to 1 and 2.
        final String[] vibrationOptions = {"Yes (Allow Vibration)", "No (Don't Allow Vibration)"};
        String[] soundOptions = {"Yes (Turn On Sound)", "No (Don't Turn On Sound)"};
        View dialogView = getLayoutInflater().inflate(R.layout.notificationlayout, null);
        ImageView close = dialogView.findViewById(R.id.close);
        Spinner soundSpinner = dialogView.findViewById(R.id.soundspinner);
        Spinner vibrationSpinner = dialogView.findViewById(R.id.vibratespinner);
        Button saveButton = dialogView.findViewById(R.id.savesettings);
        ArrayAdapter soundAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, soundOptions);
        soundAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        soundSpinner.setAdapter(soundAdapter);
        ArrayAdapter vibrationAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, vibrationOptions);
        vibrationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vibrationSpinner.setAdapter(vibrationAdapter);
        // A stored "1" preselects index 0 and any other value preselects index 1.
        if (this.sharedHelper.getvivration().equals("1")) {
            vibrationSpinner.setSelection(0);
        } else {
            vibrationSpinner.setSelection(1);
        }
        if (this.sharedHelper.getsound().equals("1")) {
            soundSpinner.setSelection(0);
        } else {
            soundSpinner.setSelection(1);
        }
        // A choice of 1 stores "1", and anything else, including the initial 0, stores "2":
        // picking "No" for sound gives soundChoice 2 and setsound("2").
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.this.vibrationChoice == 1) {
                    MainActivity.this.sharedHelper.setvibration("1");
                } else {
                    MainActivity.this.sharedHelper.setvibration("2");
                }
                if (MainActivity.this.soundChoice == 1) {
                    MainActivity.this.sharedHelper.setsound("1");
                } else {
                    MainActivity.this.sharedHelper.setsound("2");
                }
                MainActivity.this.settingsDialog.dismiss();
            }
        });
        // The preselection above is delivered to these listeners when the spinners are laid out,
        // so saving without touching them keeps the stored values.
        vibrationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                if (i == 0) {
                    MainActivity.this.vibrationChoice = 1;
                } else {
                    MainActivity.this.vibrationChoice = 2;
                }
            }
        });
        soundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                if (i == 0) {
                    MainActivity.this.soundChoice = 1;
                } else {
                    MainActivity.this.soundChoice = 2;
                }
            }
        });
        // A new dialog each time: a dialog that was shown once keeps its first view and ignores
        // setView, so it would show the spinners' old, possibly unsaved state.
        this.settingsDialog = new AlertDialog.Builder(this).create();
        this.settingsDialog.setView(dialogView);
        this.settingsDialog.show();
        // Close dismisses without saving, while the picks remain in vibrationChoice and
        // soundChoice.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.settingsDialog.dismiss();
            }
        });
    }
}
