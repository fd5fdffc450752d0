/*
 * Wraps the private "insta_session" preference file with string and boolean getters and setters,
 * keyed by the constants here. Writes go through apply(), which updates the in-memory values at
 * once and writes to disk in the background. Reads fall back to "" or false for keys never set, so
 * a logged-out state reads as empty strings and ISINSTALOGIN false.
 */
package com.drasavik.allvideovpn.download_util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the Instagram session that Download_LoginActivity keeps.
 */
public class SharePrefs {
    public static final String ISINSTALOGIN = "IsInstaLogin";
    public static final String COOKIES = "Cookies";
    public static final String CSRF = "csrf";
    public static final String SESSIONID = "session_id";
    public static final String USERID = "user_id";

    private final SharedPreferences preferences;

    private SharePrefs(Context context) {
        // The application context is used, so a store created from an activity keeps no reference
        // to that activity.
        preferences = context.getApplicationContext().getSharedPreferences("insta_session", Context.MODE_PRIVATE);
    }

    public static SharePrefs getInstance(Context context) {
        // The system keeps one SharedPreferences per name, so every instance reads the same store.
        return new SharePrefs(context);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putBoolean(String key, Boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
