/*
 * Editor action handler that returns false for every action, so the TextView keeps its default
 * behaviour.
 */
package com.dortaria.greatbase_reg.shutil;

import android.view.KeyEvent;
import android.widget.TextView;

public class SHEditorActionListener implements TextView.OnEditorActionListener{

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
