/*
 * Saves and reads string settings in one private preferences file named "device": a user id, a
 * device token, vibration and sound choices, and an image value. The constructor opens the file
 * and keeps one editor that every setter reuses. Each setter writes one key and commits at once.
 */
package com.garverex.sawage.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedHelper {

    /**
     * These values are the keys in the file, so renaming one orphans any value already saved under
     * the old key.
     */
    private final String userid = "userid";
    private final String deviceToken = "deviceToken";

    private final String vibrations = "vibrations";
    private final String sounds = "sounds";
    private final String image = "image";

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    public SharedHelper(Context context) {
        // Only this app can read the file.
        pref = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * SETTING THE DEVICE TOKEN
     */
    public void setDeviceToken(String deviceTokenValue) {
        editor.putString(deviceToken, deviceTokenValue);
        // commit writes to disk on the calling thread, and its success result is ignored.
        editor.commit();
    }

    /**
     * GETTING THE DEVICE TOKEN
     */
    public String getDeviceToken() {
        // When the key has never been set, the getter returns an empty string.
        return pref.getString(deviceToken, "");
    }

    /**
     * SETTING THE UDI
     */
    public void setUserid(String usid) {
        editor.putString(userid, usid);
        editor.commit();
    }

    /**
     * GETTING THE UDI
     */


    public String getUserid() {
        return pref.getString(userid, "");
    }

    /**
     * SETTING THE vibration
     */
    public void setvibration(String vibration) {
        editor.putString(vibrations, vibration);
        editor.commit();
    }

    /**
     * GETTING THE vibration
     */


    public String getvivration() {
        return pref.getString(vibrations, "");
    }

    /**
     * SETTING THE sound
     */
    public void setsound(String sound) {
        editor.putString(sounds, sound);
        editor.commit();
    }

    /**
     * GETTING THE sound
     */


    public String getsound() {
        return pref.getString(sounds, "");
    }

    /***
     * image uri
     */

    public void setImage(String imageValue) {
        editor.putString(image, imageValue);
        editor.commit();
    }
    public String getImage() {
        return pref.getString(image, "");
    }


}
