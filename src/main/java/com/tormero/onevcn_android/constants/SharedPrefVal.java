/*
 * Names the shared-preferences file so every reader and writer opens the same one.
 */
package com.tormero.onevcn_android.constants;

public class SharedPrefVal {
    public static final String PREFS_NAME = "MyPrefsFile";
}
