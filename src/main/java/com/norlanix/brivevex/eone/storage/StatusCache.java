/*
 * Each call fetches the preference file afresh from the given context and reads or writes one
 * string key, and this class holds no state of its own. Callers such as CacheStore store JSON or
 * plain strings here and parse them themselves.
 */
package com.norlanix.brivevex.eone.storage;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

/**
 * Thin string access to SharedPreferences. Unless a file name is passed, every value lives in the
 * private "BRIVEVEX_EOne" file.
 */
public final class StatusCache {
    public static String getString(Context context, String key) {
        // A null default lets callers tell an absent key apart, and CacheStore relies on Gson
        // turning that null into a null bean.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        ContextWrapper contextWrapper = new ContextWrapper(context);
        SharedPreferences preferences = contextWrapper.getSharedPreferences("BRIVEVEX_EOne", Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    public static String getString(Context context, String key, String defValue, String prefName) {
        ContextWrapper contextWrapper = new ContextWrapper(context);
        // Same lookup against the named file; CacheStore reads the your-info bean from its own
        // file this way.
        SharedPreferences preferences = contextWrapper.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        ContextWrapper contextWrapper = new ContextWrapper(context);
        SharedPreferences preferences = contextWrapper.getSharedPreferences("BRIVEVEX_EOne", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once, so a following getString sees the new value,
        // while the disk write happens later with no success or failure reported.
        editor.apply();
    }
}
