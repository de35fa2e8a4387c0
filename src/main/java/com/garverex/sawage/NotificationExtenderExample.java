/*
 * Each OneSignal payload's title, body, big-picture URL and optional external link are copied into
 * instance fields, and sendNotification then reads those fields, so it must run after they are set
 * and each new push overwrites them. The sound and vibration flags stored through SharedHelper,
 * each "1" for on or "2" for off, pick a channel ID and matching builder settings. Tapping opens
 * the link or, when there is none, SplashScreen. A big picture named in the payload is downloaded
 * synchronously by getBitmapFromURL before the notification is posted.
 */
package com.garverex.sawage;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.garverex.sawage.activity.SplashScreen;
import com.garverex.sawage.utils.SharedHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Builds and posts its own notification for each OneSignal push, on a notification channel from
 * API 26; older platforms, which have no channels, get the builder's sound, vibration and lights.
 */
public class NotificationExtenderExample extends NotificationExtenderService {
    /**
     * One ID per sound/vibration combination; ID3 is registered both by the both-off branch and by
     * the fallback branch.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    public static final String NOTIFICATION_CHANNEL_ID1 = "10002";
    public static final String NOTIFICATION_CHANNEL_ID2 = "10003";
    public static final String NOTIFICATION_CHANNEL_ID3 = "10004";
    public static final int NOTIFICATION_ID = 118;
    String bigpicture;
    String message;
    SharedHelper sharedHelper;
    String title;
    String url;

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult oSNotificationReceivedResult) {
        // Built per push so the sound and vibration settings are read fresh each time.
        this.sharedHelper = new SharedHelper(this);
        this.title = oSNotificationReceivedResult.payload.title;
        this.message = oSNotificationReceivedResult.payload.body;
        this.bigpicture = oSNotificationReceivedResult.payload.bigPicture;
        // Throws when additionalData is absent or has no "external_link". The exception is
        // swallowed and url is cleared, so the push opens the app and not an earlier push's link.
        try {
            this.url = oSNotificationReceivedResult.payload.additionalData.getString("external_link");
        } catch (Exception e) {
            this.url = null;
            e.printStackTrace();
        }
        sendNotification();
        // Returning true tells OneSignal not to show its own notification, so only the one posted
        // here appears.
        return true;
    }

    private void sendNotification() {
        Intent intent;
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The null test comes first so equals and trim never run on null; the text "false" and
        // blank text such as "  " also count as no link and open SplashScreen.
        if (this.url == null || this.url.equals("false") || this.url.trim().isEmpty()) {
            intent = new Intent(getApplicationContext(), SplashScreen.class);
        } else {
            // ACTION_VIEW with the parsed URI lets the system pick the app that handles the link.
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(this.url));
        }
        // With the fixed request code 0, each new push overwrites the intent of the previous one.
        PendingIntent activity = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        Log.e("shared==>", this.sharedHelper.getsound() + this.sharedHelper.getvivration());
        // Sound "1" with vibration "1" means both on; the next branches cover 1/2, 2/1 and 2/2.
        if (this.sharedHelper.getsound().equals("1") && this.sharedHelper.getvivration().equals("1")) {
            if (Build.VERSION.SDK_INT >= 26) {
                // High importance allows the channel to make sound and peek on screen.
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                // In a vibration pattern the first value is a wait and the rest alternate on and
                // off in milliseconds: wait 100, vibrate 200, pause 300, vibrate 400 and so on.
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                // Registering an ID that already exists does not change its sound, vibration or
                // importance, so a channel keeps the settings from its first registration.
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // These builder settings act only below API 26: {1000, 1000, 1000, 1000, 1000} waits 1
            // s, vibrates 1 s, pauses 1 s, vibrates 1 s, pauses 1 s, and the light blinks 800 ms
            // on, 800 ms off.
            builder.setAutoCancel(true).setSound(defaultUri).setVibrate(new long[]{1000, 1000, 1000, 1000, 1000}).setAutoCancel(true).setChannelId(NOTIFICATION_CHANNEL_ID).setLights(Color.RED, 800, 800).setContentText(this.message);
            Log.e("Notification==>", "with sound and vibrate");
        } else if (this.sharedHelper.getsound().equals("1") && this.sharedHelper.getvivration().equals("2")) {
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel notificationChannel2 = new NotificationChannel(NOTIFICATION_CHANNEL_ID1, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel2.enableLights(true);
                notificationChannel2.setLightColor(Color.RED);
                notificationChannel2.enableVibration(true);
                // The pattern {0} holds only a zero wait and no vibrate segment, so nothing
                // vibrates even though vibration is enabled.
                notificationChannel2.setVibrationPattern(new long[]{0});
                notificationManager.createNotificationChannel(notificationChannel2);
            }
            builder.setAutoCancel(true).setSound(defaultUri).setAutoCancel(true).setChannelId(NOTIFICATION_CHANNEL_ID1).setLights(Color.RED, 800, 800).setContentText(this.message);
            Log.e("Notification==>", "with sound");
        } else if (this.sharedHelper.getsound().equals("2") && this.sharedHelper.getvivration().equals("1")) {
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel notificationChannel3 = new NotificationChannel(NOTIFICATION_CHANNEL_ID2, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel3.enableLights(true);
                notificationChannel3.setLightColor(Color.RED);
                notificationChannel3.enableVibration(true);
                notificationChannel3.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                // Clearing the channel sound silences it while high importance still lets it peek.
                notificationChannel3.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel3);
            }
            // setSound(null) gives the same silence on platforms without channels.
            builder.setAutoCancel(true).setSound(null).setVibrate(new long[]{1000, 1000, 1000, 1000, 1000}).setAutoCancel(true).setChannelId(NOTIFICATION_CHANNEL_ID2).setLights(Color.RED, 800, 800).setContentText(this.message);
            Log.e("Notification==>", "with vibrate");
        } else if (this.sharedHelper.getsound().equals("2") && this.sharedHelper.getvivration().equals("2")) {
            if (Build.VERSION.SDK_INT >= 26) {
                // Low importance makes no sound.
                NotificationChannel notificationChannel4 = new NotificationChannel(NOTIFICATION_CHANNEL_ID3, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_LOW);
                notificationChannel4.enableLights(true);
                notificationChannel4.setLightColor(Color.RED);
                notificationChannel4.setSound(null, null);
                notificationChannel4.enableVibration(true);
                notificationChannel4.setVibrationPattern(new long[]{0});
                notificationManager.createNotificationChannel(notificationChannel4);
            }
            // No sound or vibration is set on the builder, so older platforms post silently.
            builder.setAutoCancel(true).setAutoCancel(true).setChannelId(NOTIFICATION_CHANNEL_ID3).setLights(Color.RED, 800, 800).setContentText(this.message);
            Log.e("Notification==>", "with NO sound and vibrate");
        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                // Same ID3 as the both-off branch: whichever branch registers it first fixes its
                // settings, so this channel's missing setSound call only matters if it runs first.
                NotificationChannel notificationChannel5 = new NotificationChannel(NOTIFICATION_CHANNEL_ID3, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_LOW);
                notificationChannel5.enableLights(true);
                notificationChannel5.setLightColor(Color.RED);
                notificationChannel5.enableVibration(true);
                notificationChannel5.setVibrationPattern(new long[]{0});
                notificationManager.createNotificationChannel(notificationChannel5);
            }
            builder.setAutoCancel(true).setAutoCancel(true).setChannelId(NOTIFICATION_CHANNEL_ID3).setLights(Color.RED, 800, 800).setContentText(this.message);
            Log.e("Notification==>", "with NONo sound and vibrate");
        }
        // getNotificationIcon also sets the builder's accent colour as a side effect.
        builder.setSmallIcon(getNotificationIcon(builder));
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon));
        builder.setContentTitle(this.title);
        builder.setTicker(this.message);
        // The download runs here on the calling thread; a failed download passes a null bitmap to
        // the big picture style.
        if (this.bigpicture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(getBitmapFromURL(this.bigpicture)).setSummaryText(this.message));
        } else {
            builder.setContentText(this.message);
        }
        builder.setContentIntent(activity);
        // The fixed ID means each push replaces the previous notification instead of stacking.
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Returns the same drawable on every version; only API 21 and later also get a black accent
     * colour on the builder.
     */
    private int getNotificationIcon(NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setColor(Color.parseColor("#000000"));
            return R.drawable.ic_stat_onesignal_default;
        }
        return R.drawable.ic_stat_onesignal_default;
    }

    /**
     * Blocks until the image is read; try-with-resources closes the stream before the finally
     * block disconnects. Any IOException, which includes a malformed URL, yields null, and data
     * that does not decode as an image also gives null from decodeStream.
     */
    public static Bitmap getBitmapFromURL(String imageUrl) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(imageUrl).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            try (InputStream inputStream = httpURLConnection.getInputStream()) {
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                httpURLConnection.disconnect();
            }
        } catch (IOException unused) {
            return null;
        }
    }

    private int getColour() {
        return 16067670;
    }
}
