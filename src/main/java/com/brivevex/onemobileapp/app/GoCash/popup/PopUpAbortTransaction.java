/*
 * Shows a modal abort-confirmation popup over the activity's rlGoCashDetail layout and removes it
 * again. show inflates the layout, binds its views into static fields through setViewHolder,
 * starts an optional background blur, creates the PopupWindow if none exists, then wires the
 * buttons and overlay before displaying it. Because the window and its views live in static
 * fields, only one such popup is tracked at a time, and the dismiss listener clears every one of
 * those fields once the window closes.
 */
package com.brivevex.onemobileapp.app.GoCash.popup;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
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

public class PopUpAbortTransaction {

    static PopupWindow popupWindow;
    static CTextView titleText, descriptionText;
    static ImageButton closeButton;
    static CButton deleteButton, cancelButton;
    static FrameLayout overlay;

    /**
     * The annotation only silences lint's API-level check for calls such as setBackground; it adds
     * no version check at runtime.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void show(final Activity activity, View.OnClickListener onClickListener) {

        // The activity must contain rlGoCashDetail, and that layout should already be measured,
        // because its current width and height become the popup's size.
        RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.rlGoCashDetail);
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.gocash_abort_transaction_popup, null);
        // This has to run before the listeners below are attached, because it fills the static
        // view fields they dereference.
        setViewHolder(activity, view);

        // Overlay for blur background
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            new ImageBlurTask(new ImageBlurTask.ResultListener() {
                @Override
                public void onSuccess(Drawable d) {
                    // The blur finishes asynchronously; if the popup was dismissed first,
                    // onDismiss has already nulled overlay, so the result is dropped.
                    if (overlay == null) return;
                    Drawable[] layers = new Drawable[2];
                    layers[0] = overlay.getBackground();
                    layers[1] = d;

                    // Layer 0 is the overlay's existing background and layer 1 is the blurred
                    // image, so startTransition(200) cross-fades from the old background to the
                    // blur over 200 ms.
                    TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
                    overlay.setBackground(transitionDrawable);
                    transitionDrawable.startTransition(200);
                }
            }).execute(activity);
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(
                    view,
                    relativeLayout.getWidth(),
                    relativeLayout.getHeight(),
                    true);
            // Clearing the statics here releases the inflated views, and through them the activity
            // they reference, and it turns any later hide() call into a no-op.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                    titleText = descriptionText = null;
                    closeButton = null;
                    deleteButton = cancelButton = null;
                    overlay = null;
                }
            });
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        // The delete button is handed straight to the caller's listener; this class does not
        // dismiss the popup on delete, so that listener must call hide() if the popup should
        // close.
        deleteButton.setOnClickListener(onClickListener);

        // Any touch that reaches the overlay dismisses the popup through hide(); returning false
        // leaves the event unconsumed.
        overlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hide();
                return false;
            }
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        if (!popupWindow.isShowing()) {
            // The popup is centered on screen and shifted down by the status bar height that
            // Parser reports.
            popupWindow.showAtLocation(view, Gravity.CENTER, 0,
                    Parser.getStatusBarHeight(activity));
        }
    }

    private static void setViewHolder(Activity activity,View view) {
        closeButton     = (ImageButton) view.findViewById(R.id.ibtnClose);
        cancelButton    = (CButton) view.findViewById(R.id.btnCancel);
        deleteButton    = (CButton) view.findViewById(R.id.btnOKDelete);
        titleText       = (CTextView) view.findViewById(R.id.tvGoCashAbortTitle);
        descriptionText = (CTextView) view.findViewById(R.id.tvGoCashAbortDesc);
        overlay         = (FrameLayout) view.findViewById(R.id.flOverlay);

        titleText.setText(activity.getResources().getString(R.string.gocash_abort_title));
        descriptionText.setText(activity.getResources().getString(R.string.gocash_abort_desc));
        cancelButton.setText(activity.getResources().getString(R.string.cancel));
        deleteButton.setText(activity.getResources().getString(R.string.delete));
    }

    public static void hide() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
