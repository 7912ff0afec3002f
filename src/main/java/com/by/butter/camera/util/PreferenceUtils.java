/*
 * Reads and writes single values in the default SharedPreferences of the given context, fetching
 * that preferences object afresh on each call. Every put uses apply, which updates the in-memory
 * values at once and writes to disk in the background. A get right after a put therefore sees the
 * new value.
 */
package com.by.butter.camera.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values kept in the app's default shared preferences, read and written by key.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** -1 when nothing is stored under the key. */
    public static long getLong(Context context, String key) {
        // A stored -1 and an absent key read the same; callers that need the difference pass their
        // own default.
        return getLong(context, key, -1L);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        // apply returns nothing, so a failed disk write is not reported here.
        preferences(context).edit().putLong(key, value).apply();
    }

    /** null when nothing is stored under the key. */
    public static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
