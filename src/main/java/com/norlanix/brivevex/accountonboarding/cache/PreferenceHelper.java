/*
 * Reads and writes string values in Android SharedPreferences. getValue, getValueOrDefault and
 * putValue use the private file "BRIVEVEX_OnBoarding", and putValueInFile uses a file named by the
 * caller.
 */
package com.norlanix.brivevex.accountonboarding.cache;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

/**
 * A helper to handle storing values to preference.
 */

public final class PreferenceHelper {

    public static String getValue(final Context context, final String field) {
        // Returns null when the field has never been stored.
        return getValueOrDefault(context, field, null);
    }

    public static String getValueOrDefault(final Context context, final String field, final String defaultValue) {
        final ContextWrapper cw = new ContextWrapper(context);
        SharedPreferences sp = cw.getSharedPreferences( "BRIVEVEX_OnBoarding" , Context.MODE_PRIVATE);
        // SharedPreferences throws ClassCastException here if the field holds a non-String value.
        return sp.getString(field, defaultValue);
    }

    public static void putValue(final Context context, final String field, final String value) {
        final ContextWrapper cw = new ContextWrapper(context);
        SharedPreferences sp = cw.getSharedPreferences( "BRIVEVEX_OnBoarding" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(field, value);
        // apply updates the in-memory copy at once, so a following getValue sees the value, while
        // the disk write happens in the background. A null value removes the field.
        editor.apply();
    }

    /**
     * Writes to the named file, which getValue cannot read unless that file is
     * "BRIVEVEX_OnBoarding".
     */
    public static void putValueInFile(final Context context, final String field, final String value,final String Filename) {
        final ContextWrapper cw = new ContextWrapper(context);
        SharedPreferences sp = cw.getSharedPreferences( Filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(field, value);
        editor.apply();
    }

}
