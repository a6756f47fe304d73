/*
 * Shows a cancelable white tooltip with the given text, anchored to a view and styled with the
 * app's semi-light font and popup dimension resources. A null view shows nothing.
 */
package com.norlanix.brivevex.mbanking2.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.tooltip.Tooltip;

public final class PopUpView {
    private PopUpView() {
    }

    public static void showPopUp(Context context, View view, String txt) {
        if (view == null) return;

        new Tooltip.Builder(view)
                .setText(txt)
                .setBackgroundColor(Color.WHITE)
                .setCornerRadius(R.dimen.popUpCornerRadius)
                .setTextSize(R.dimen.popUpTextSize)
                .setPadding(R.dimen.popUpPadding)
                .setTypeface(FontUtil.getTypeFace(context, "TheSans-B4SemiLight.otf"))
                .setCancelable(true)
                .show();
    }
}
