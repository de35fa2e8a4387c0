/*
 * Stand-in for the push SDK's received push: only the payload fields the app reads.
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationReceivedResult {
    public final Payload payload = new Payload();

    public static class Payload {
        public String title;
        public String body;
        public String bigPicture;
        public JSONObject additionalData;
    }
}
