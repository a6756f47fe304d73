package com.tormero.onevcn_android.helper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * While a screen shows one of its popups, the action bar's back button is switched off; it comes
 * back when the popup closes.
 */
public class ActionBarHelper {

    public static void actionBarPopupHandler(AppCompatActivity activity, boolean enabled) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(enabled);
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }
}
