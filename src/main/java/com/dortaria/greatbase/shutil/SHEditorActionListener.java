/*
 * Ignores every editor action; returning false leaves it unconsumed, so the TextView's default
 * handling still runs.
 */
package com.dortaria.greatbase.shutil;

import android.view.KeyEvent;
import android.widget.TextView;

public class SHEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return false;
    }
}
