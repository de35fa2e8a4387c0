/*
 * Starts the app's push extender service the way the push SDK does and checks the notification it
 * posts. push() finds the service in the manifest by the SDK's action, starts it with the JSON,
 * and waits for a notification with NotificationExtenderExample.NOTIFICATION_ID. The test covers
 * sound and vibration settings "1" and "2" giving channels 10001 and 10004, and a big picture
 * fetched from a local server. It also covers the tap target: the external link when one is set,
 * and SplashScreen otherwise.
 */
package com.garverex.sawage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garverex.sawage.activity.SplashScreen;
import com.garverex.sawage.utils.SharedHelper;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationExtenderExampleTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final SharedHelper sharedHelper = new SharedHelper(context);

    @Test
    public void pushIsPostedOnTheChosenChannelAndOpensItsLinkOrTheApp() throws Exception {
        MockWebServer server = new MockWebServer();
        // Only the request path is checked, so the body does not need to be an image.
        server.enqueue(new MockResponse().setBody("picture"));
        sharedHelper.setsound("1");
        sharedHelper.setvibration("1");
        Notification notification = push("{\"title\":\"Sale\",\"body\":\"Half price\",\"bigPicture\":\"" + server.url("/big.png")
                + "\",\"additionalData\":{\"external_link\":\"https://example.com/sale\"}}");
        // This proves that the extender requested the bigPicture URL.
        assertEquals("/big.png", server.takeRequest().getPath());
        server.shutdown();
        // Sound "1" with vibration "1" selects channel 10001, at high importance.
        assertEquals("10001", notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("10001").getImportance());
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opens.getAction());
        // With an external_link set, a tap opens that URL with ACTION_VIEW.
        assertEquals(Uri.parse("https://example.com/sale"), opens.getData());

        sharedHelper.setsound("2");
        sharedHelper.setvibration("2");
        // The string "false" counts as no link, so a tap opens SplashScreen.
        notification = push("{\"title\":\"News\",\"body\":\"Hello\",\"additionalData\":{\"external_link\":\"false\"}}");
        assertEquals("10004", notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("10004").getImportance());
        // Channel 10004 carries no sound.
        assertNull(manager.getNotificationChannel("10004").getSound());
        assertEquals(SplashScreen.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // A push with no additionalData at all also falls back to SplashScreen.
        notification = push("{\"title\":\"News\",\"body\":\"Hello\"}");
        assertEquals(SplashScreen.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Starts the app's extender service with a push as the push service would, and waits for it. */
    private Notification push(String json) throws Exception {
        // Clears the notifications first, so one left from an earlier push with the same id cannot
        // satisfy the wait.
        manager.cancelAll();
        // Setting the package limits resolution to this app's services.
        Intent intent = new Intent("com.onesignal.NotificationExtender").setPackage(context.getPackageName()).putExtra("push", json);
        // The class name comes from the manifest, so this fails when no service is declared for
        // the action.
        String service = context.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        Robolectric.buildService(Class.forName(service).asSubclass(Service.class), intent).create().startCommand(0, 1);
        // The extender works off the main thread, so the notification is polled for rather than
        // read at once.
        BackendCallsTest.waitFor(() -> shadowOf(manager).getNotification(NotificationExtenderExample.NOTIFICATION_ID) != null);
        return shadowOf(manager).getNotification(NotificationExtenderExample.NOTIFICATION_ID);
    }
}
