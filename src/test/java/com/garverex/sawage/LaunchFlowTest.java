/*
 * Walks the launch path: the splash, then after its delay the intro, then skip to MainActivity.
 * Each step checks that the screen it leaves is finishing.
 */
package com.garverex.sawage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.garverex.sawage.activity.HomepageActivity;
import com.garverex.sawage.activity.MainActivity;
import com.garverex.sawage.activity.SplashScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @Test
    public void splashOpensTheIntroAndSkipOpensMainActivity() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Advances the main looper by exactly the splash delay, so the delayed Runnable runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intro = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomepageActivity.class.getName(), intro.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the splash's own intent, so the intro starts as the app started it.
        HomepageActivity homepage = Robolectric.buildActivity(HomepageActivity.class, intro).setup().get();
        // Three pages, one for each entry of HomepageActivity's PAGES.
        assertEquals(3, ((ViewPager) homepage.findViewById(R.id.dataviewpager)).getAdapter().getCount());
        homepage.findViewById(R.id.skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(homepage).getNextStartedActivity().getComponent().getClassName());
        assertTrue(homepage.isFinishing());
    }
}
