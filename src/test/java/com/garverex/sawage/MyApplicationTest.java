/*
 * Robolectric creates the application before the test, so this only inspects the builder recorded
 * in OneSignal.initialised. That builder must hold the application context, Notification as
 * in-focus display, and unsubscribe-when-disabled switched on.
 */
package com.garverex.sawage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startInitialisesPushWithTheAppsOptions() {
        OneSignal.Builder push = OneSignal.initialised;
        assertSame(RuntimeEnvironment.getApplication(), push.context);
        assertEquals(OneSignal.OSInFocusDisplayOption.Notification, push.inFocusDisplaying);
        assertTrue(push.unsubscribeWhenNotificationsAreDisabled);
    }
}
