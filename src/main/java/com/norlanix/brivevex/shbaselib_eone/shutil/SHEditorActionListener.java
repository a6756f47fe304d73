/*
 * Editor action listener that returns false for every action, so the TextView's default handling
 * still runs.
 */
package com.norlanix.brivevex.shbaselib_eone.shutil;

import android.view.KeyEvent;
import android.widget.TextView;

public class SHEditorActionListener implements TextView.OnEditorActionListener{

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
