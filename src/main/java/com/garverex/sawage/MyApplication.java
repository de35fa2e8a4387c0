/*
 * Initialises OneSignal when the process starts: foreground pushes show as notifications, and the
 * device unsubscribes while notifications are disabled.
 */
package com.garverex.sawage;

import android.app.Application;

import com.onesignal.OneSignal;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(getApplicationContext()).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
    }
}
