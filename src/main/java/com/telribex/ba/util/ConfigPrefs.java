/*
 * Keeps three strings, the user id, the password and the boot picture version, in the private
 * SharedPreferences file named config. Each public getter and setter passes its own fixed key to
 * the two private helpers. Those helpers open the file again on every call, so no state is held in
 * this class.
 */
package com.telribex.ba.util;

import android.content.Context;

/**
 * Saved settings: user id, password and boot picture version in the
 * app's SharedPreferences. A getter answers "" when nothing is saved.
 */
public class ConfigPrefs {

    private static String get(Context context, String key) {
        // A missing key gives "", so callers test for an empty string rather than null.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, "");
    }

    private static void set(Context context, String key, String value) {
        // commit writes to disk before returning, on the calling thread; its boolean result is
        // ignored.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getUserId(Context context) {
        return get(context, "UserId");
    }

    public static void setUserId(Context context, String userId) {
        set(context, "UserId", userId);
    }

    public static String getPassword(Context context) {
        return get(context, "Password");
    }

    public static void setPassword(Context context, String password) {
        set(context, "Password", password);
    }

    public static String getBootPictureVersion(Context context) {
        return get(context, "BootPictureVersion");
    }

    public static void setBootPictureVersion(Context context, String version) {
        set(context, "BootPictureVersion", version);
    }
}
