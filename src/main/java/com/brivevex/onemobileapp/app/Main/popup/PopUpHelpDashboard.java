/*
 * Shows one help popup over the dashboard with a caller-supplied title and description, kept in
 * the static dashboardPopup field. show builds a window only when that field is empty, sized to
 * the dashboard's sliding panel layout. Close, OK, touching the overlay and hide each dismiss the
 * window and empty the field, so the next call builds a new one. On API 20 and up, an image task
 * may later fade its drawable onto the overlay background.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lib.ocbcnispcore.tasks.ImageBlurTask;
import com.lib.ocbcnispcore.util.Parser;
import com.brivevex.onemobileapp.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class PopUpHelpDashboard {

    /**
     * Null when no popup is held; cleared both by the dismiss listener and by each close path.
     */
    static PopupWindow dashboardPopup;

    static ImageButton closeButton;
    static Button okButton;
    static TextView titleView, descView;
    static FrameLayout overlayFrame;

    public static void show(final Activity activity, String title, String desc) {
        SlidingUpPanelLayout rootLayout = (SlidingUpPanelLayout) activity.findViewById(R.id.slidingDashboard);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.onemobile_help_dashboard_popup, null);

        setViewHolder(activity, popupView);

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

        // A held window is reused rather than rebuilt. getWidth and getHeight give the root's
        // laid-out size, which is 0 before its first layout pass.
        if (dashboardPopup == null) {
            dashboardPopup = new PopupWindow(
                    popupView,
                    rootLayout.getWidth(),
                    rootLayout.getHeight(),
                    true);
            dashboardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dashboardPopup = null;
                }
            });
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss also fires the listener that nulls the field, so setting it to null here
                // again gives the same result.
                dashboardPopup.dismiss();
                dashboardPopup = null;
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dashboardPopup.dismiss();
                dashboardPopup = null;
            }
        });

        titleView.setText(title);
        descView.setText(desc);

        overlayFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the overlay closes the popup; returning false leaves the event
                // unconsumed.
                hide();
                return false;
            }
        });

        dashboardPopup.setOutsideTouchable(true);
        dashboardPopup.setFocusable(true);

        if (!dashboardPopup.isShowing()) {
            int statusBarHeight = Parser.getStatusBarHeight(activity);
            dashboardPopup.showAtLocation(popupView, Gravity.CENTER, 0, statusBarHeight);
        }

    }

    private static void setViewHolder(Activity activity, View popupView) {
        closeButton = (ImageButton) popupView.findViewById(R.id.ibtnClose);
        okButton = (Button) popupView.findViewById(R.id.btnOK);

        titleView = (TextView) popupView.findViewById(R.id.tvTitle);
        descView = (TextView) popupView.findViewById(R.id.tvDesc);

        overlayFrame = (FrameLayout) popupView.findViewById(R.id.flOverlay);
    }

    /**
     * Does nothing when no window is held, so it can be called whether or not the popup is open.
     */
    public static void hide() {
        if (dashboardPopup != null) {
            dashboardPopup.dismiss();
            dashboardPopup = null;
        }
    }

}
