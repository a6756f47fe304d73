/*
 * Shows a full-screen success message with a title and description, and reports the user's
 * response to a PopUpListener. Each call builds a new PopupWindow the size of the display and
 * hides the soft keyboard before showing it. The window itself is passed to onTap, so closing it
 * after a tap is left to the listener.
 */
package com.brivevex.onemobileapp.app.Main.popup;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;

public class PopUpSuccess {
    /**
     * Rebound on every show, so they always refer to the most recent popup.
     */
    static RelativeLayout successLayout;
    static CTextView titleText;
    static CTextView descriptionText;

    public static void show(Activity activity, String title, String desc, final PopUpListener listener) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.onemobile_success, null);

        successLayout = (RelativeLayout) popupView.findViewById(R.id.rlSuccess);
        titleText = (CTextView) popupView.findViewById(R.id.tvTitle);
        descriptionText = (CTextView) popupView.findViewById(R.id.tvDesc);

        titleText.setText(title);
        descriptionText.setText(desc);

        // Uses the full display metrics, so the window covers the whole screen rather than only
        // the landing layout.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        final PopupWindow popupWindow = new PopupWindow(
            popupView,
            width,
            height,
            true
        );

        // onTap runs on every dismissal, including outside touches and the back key, as well as on
        // taps of the layout below. A dismissal made by the listener during a tap does not call it
        // a second time.
        final boolean[] inTap = {false};
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!inTap[0]) {
                    listener.onTap(popupWindow);
                }
            }
        });

        // inTap is set only while onTap runs and is reset in finally. An exception thrown by the
        // listener therefore does not leave later dismissals silenced.
        successLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inTap[0] = true;
                try {
                    listener.onTap(popupWindow);
                } finally {
                    inTap[0] = false;
                }
            }
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        if(!popupWindow.isShowing()) {
            // Hides the keyboard of the focused view so it does not stay over the popup. With no
            // focused view this step is skipped.
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusedView = activity.getCurrentFocus();
            if (focusedView != null) {
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }

            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, Parser.getStatusBarHeight(activity));
        }
    }

    /**
     * onTap receives the window so the listener can dismiss it.
     */
    public interface PopUpListener {
        void onTap(PopupWindow popupWindow);
    }
}
