/*
 * Stores a PNG string through SharedHelper and opens Fullscreen_image. It then checks that the
 * view shows the decoded bitmap and that cancel finishes the activity.
 */
package com.garverex.sawage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.garverex.sawage.R;
import com.garverex.sawage.utils.SharedHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullscreenImageTest {
    /** A 4 x 3 PNG. */
    static final String IMAGE = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAADCAIAAAA7ljmRAAAAEElEQVR42mN4amkKRww4OQA+VA/lltwTugAAAABJRU5ErkJggg==";

    @Test
    public void showsTheStoredImageAndCancelCloses() {
        // The image is stored before setupActivity creates the screen that shows it.
        new SharedHelper(RuntimeEnvironment.getApplication()).setImage(IMAGE);
        Fullscreen_image activity = Robolectric.setupActivity(Fullscreen_image.class);
        ImageView image = activity.findViewById(R.id.full_screen_image);
        // A width of 4 matches the 4 x 3 size given for IMAGE, so the stored string itself was
        // decoded.
        assertEquals(4, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        activity.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
