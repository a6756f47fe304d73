package com.tormero.onevcn_android.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.tormero.onevcn_android.constants.SharedPrefVal;

/**
 * The VDC module's values that outlive a screen (server parameters, the chosen card and account,
 * photo paths), kept in the module's preferences file.
 */
public class Session {

    private final SharedPreferences prefs;

    public Session(Context context) {
        prefs = context.getSharedPreferences(SharedPrefVal.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void set(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void set(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String get(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public boolean has(String key) {
        return prefs.contains(key);
    }
}
