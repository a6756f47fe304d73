/*
 * Shows a yes/no popup over the landing screen. It uses a caller-given title, while the toolbar
 * text, description and button labels come from resources. The window lives in static
 * landingPopup, built only when that field is empty and sized to the landing root layout. Yes
 * dismisses the window, clears the field and then calls UnBindDevice. Close, no, touching the
 * overlay and hide only dismiss and clear. On API 20 and up, an image task may later fade its
 * drawable onto the overlay background.
 */
package com.brivevex.onemobileapp.app.Main.popup;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lib.ocbcnispcore.tasks.ImageBlurTask;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;

public class PopUpHelpLanding {

    static PopupWindow landingPopup;

    static ImageButton closeButton;
    static CButton yesButton, noButton;
    static CTextView titleView, toolbarTitleView;
    static CTextView descView;
    static FrameLayout overlayFrame;

    /**
     * The callback is run only when the user answers yes.
     */
    public static interface UnbindInterface{
        public void UnBindDevice();
    }
    public static void show(final Activity activity, String title,final UnbindInterface listener) {
        RelativeLayout rootLayout = (RelativeLayout) activity.findViewById(R.id.rlLandingOneMobile);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.onemobile_help_landing_popup, null);

        // Must run before the listeners below are set, because it assigns the static view fields
        // they use.
        setViewHolder(activity, popupView, title);

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
            new ImageBlurTask(new ImageBlurTask.ResultListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    Drawable[] layers = {overlayFrame.getBackground(), drawable};
                    TransitionDrawable transitionDrawable = new TransitionDrawable(layers);

                    overlayFrame.setBackground(transitionDrawable);
                    transitionDrawable.startTransition(200);
                }
            }).execute(activity);

        if (landingPopup == null) {
            // Built in a local so the dismiss listener can compare the field against this exact
            // window.
            final PopupWindow window = new PopupWindow(
                    popupView,
                    rootLayout.getWidth(),
                    rootLayout.getHeight(),
                    true);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clears the field only if it still points at this window, so dismissing an
                    // older window cannot clear a newer one stored later.
                    if (landingPopup == window) {
                        landingPopup = null;
                    }
                }
            });
            landingPopup = window;
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                landingPopup.dismiss();
                landingPopup = null;
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is closed and the field emptied before UnBindDevice runs, so the
                // callback finds no popup held and a new show would build a fresh window.
                landingPopup.dismiss();
                landingPopup = null;
                listener.UnBindDevice();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                landingPopup.dismiss();
                landingPopup = null;
            }
        });



        overlayFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the overlay closes the popup, and returning false leaves the event
                // unconsumed.
                hide();
                return false;
            }
        });

        landingPopup.setOutsideTouchable(true);
        landingPopup.setFocusable(true);

        if (!landingPopup.isShowing()) {
            int statusBarHeight = Parser.getStatusBarHeight(activity);
            // The y offset moves the centred popup down by the status bar height.
            landingPopup.showAtLocation(popupView, Gravity.CENTER, 0, statusBarHeight);
        }

    }

    /**
     * Besides finding the views, this sets the passed title on the main title view and loads the
     * toolbar title, description and yes/no labels from string resources.
     */
    private static void setViewHolder(Activity activity, View popupView, String title) {
        closeButton = (ImageButton) popupView.findViewById(R.id.ibtnClose);
        noButton = (CButton) popupView.findViewById(R.id.btnNo);
        yesButton = (CButton) popupView.findViewById(R.id.btnYes);

        titleView = (CTextView) popupView.findViewById(R.id.tvTitle);
        toolbarTitleView = (CTextView) popupView.findViewById(R.id.tvTitleToolbar);
        descView = (CTextView) popupView.findViewById(R.id.tvDesc);

        overlayFrame = (FrameLayout) popupView.findViewById(R.id.flOverlay);

        // Set Text Data //
        noButton.setText(activity.getResources().getString(R.string.no));
        yesButton.setText(activity.getResources().getString(R.string.yes));

        toolbarTitleView.setText(activity.getResources().getString(R.string.tv_title_help_Landing));
        titleView.setText(title);
        descView.setText(activity.getResources().getString(R.string.tv_desc_help_Landing));

    }

    /**
     * Does nothing when no window is held, so it can be called whether or not the popup is open.
     */
    public static void hide() {
        if (landingPopup != null) {
            landingPopup.dismiss();
            landingPopup = null;
        }
    }

}
