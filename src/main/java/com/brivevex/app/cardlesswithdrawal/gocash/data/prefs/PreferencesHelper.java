package com.brivevex.app.cardlesswithdrawal.gocash.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's own preferences file. It keeps whether the scanning intro has been dismissed for
 * good: "0" (the default) shows the intro before scanning, "1" skips it.
 */
public class PreferencesHelper {
    private static final String PREF_KEY_INTRO_DIALOG = "PREF_KEY_INTRO_DIALOG";

    private final SharedPreferences mPrefs;

    public PreferencesHelper(Context context, String prefFileName) {
        mPrefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    public String getIntroDialogValue() {
        return mPrefs.getString(PREF_KEY_INTRO_DIALOG, "0");
    }

    public void setIntroDialogValue(String intro) {
        mPrefs.edit().putString(PREF_KEY_INTRO_DIALOG, intro).apply();
    }
}
