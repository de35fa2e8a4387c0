/*
 * Stand-in for the push SDK's extender service. It hands a push to the app's subclass as the push
 * service would: started with an intent whose "push" extra is the push as JSON (title, body,
 * bigPicture, additionalData), it calls onNotificationProcessing off the main thread.
 */
package com.onesignal;

import android.app.IntentService;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends IntentService {

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        try {
            JSONObject push = new JSONObject(intent.getStringExtra("push"));
            result.payload.title = push.optString("title", null);
            result.payload.body = push.optString("body", null);
            result.payload.bigPicture = push.optString("bigPicture", null);
            result.payload.additionalData = push.optJSONObject("additionalData");
        } catch (JSONException e) {
            throw new IllegalArgumentException("The push is not JSON", e);
        }
        onNotificationProcessing(result);
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult result);
}
