/*
 * Shows a modal popup over the activity's rlSendMoney layout that lists one contact's phone
 * numbers, and reports the tapped row to the caller. show inflates the layout, binds its views
 * into static fields via setViewHolder, fills in the name and a PhoneNumberAdapter built from the
 * given list, optionally blurs the background, creates the PopupWindow if none exists, and
 * attaches listeners before displaying it. The dismiss listener nulls every static field, so the
 * window and its views are tracked for only one popup at a time.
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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.ocbcnispcore.tasks.ImageBlurTask;
import com.lib.ocbcnispcore.util.Parser;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.GoCash.adapters.PhoneNumberAdapter;

import java.util.ArrayList;

public class PopUpContactPhone {

    static PopupWindow popupWindow;
    static TextView titleText, phoneNameText;
    static ImageButton closeButton;
    static ListView phoneList;
    static FrameLayout overlay;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void show(final Activity activity, String name,
                            ArrayList<String> phones, AdapterView.OnItemClickListener listener) {

        // The activity must contain rlSendMoney, already measured, because its width and height
        // set the size of the popup.
        RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.rlSendMoney);
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.gocash_phonenumber_popup, null);
        setViewHolder(activity, view);

        // These views exist only after setViewHolder has run, so these calls must stay after it.
        phoneNameText.setText(name);
        // A new adapter is built on every call, and this class passes the phones list to it
        // unchanged.
        PhoneNumberAdapter adapter = new PhoneNumberAdapter(activity, phones);
        phoneList.setAdapter(adapter);

        // Overlay for blur background
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            new ImageBlurTask(new ImageBlurTask.ResultListener() {
                @Override
                public void onSuccess(Drawable d) {
                    // onDismiss nulls overlay, so a blur that completes after the popup has closed
                    // is ignored rather than applied to a released view.
                    if (overlay == null) {
                        return;
                    }
                    Drawable[] layers = new Drawable[2];
                    layers[0] = overlay.getBackground();
                    layers[1] = d;

                    // Cross-fades from the overlay's current background (layer 0) to the blurred
                    // image (layer 1) over 200 ms.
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
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                    titleText = null;
                    phoneNameText = null;
                    closeButton = null;
                    phoneList = null;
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

        // Row taps go only to the caller's listener; the popup stays open unless that listener
        // calls hide().
        phoneList.setOnItemClickListener(listener);

        // Any touch that reaches the overlay dismisses the popup; returning false means the event
        // is not consumed.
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
            popupWindow.showAtLocation(view, Gravity.CENTER, 0,
                    Parser.getStatusBarHeight(activity));
        }
    }

    private static void setViewHolder(Activity activity, View view) {
        closeButton     = (ImageButton) view.findViewById(R.id.ibtnClose);
        phoneList       = (ListView) view.findViewById(R.id.lvSelectPhone);
        phoneNameText   = (TextView) view.findViewById(R.id.tvPhoneName);
        titleText       = (TextView) view.findViewById(R.id.tvTitleBar);
        overlay         = (FrameLayout) view.findViewById(R.id.flOverlay);

        titleText.setText(activity.getResources().getString(R.string.select_phone_number));
    }

    /**
     * Does nothing when no window exists, so calling it again, or after the close button has
     * already dismissed the popup, has no effect.
     */
    public static void hide() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
