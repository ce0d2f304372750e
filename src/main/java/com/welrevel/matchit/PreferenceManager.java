/*
 * Every getter and saver goes through one static SharedPreferences handle that init sets. Each
 * getter returns the given default when the key holds no value. Each saver writes a single key.
 */
package com.welrevel.matchit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings, kept in one SharedPreferences file. init must run before any other call.
 */
public class PreferenceManager {
    /**
     * Stays null until init runs, so any earlier getPref or savePref throws NullPointerException.
     */
    private static SharedPreferences preferences;

    static void init(Context context) {
        // The file is named after the package name, and MODE_PRIVATE keeps it to this app.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    static boolean getPref(String key, boolean defaultValue) {
        // Reading a key that was stored with a different type throws ClassCastException, so each
        // key must keep one type across savePref calls.
        return preferences.getBoolean(key, defaultValue);
    }

    static int getPref(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    static String getPref(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * The saved String, or null when none is saved.
     */
    static String getPref(String key) {
        return preferences.getString(key, null);
    }

    static void savePref(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getPref straight after sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    static void savePref(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    static void savePref(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
