/*
 * Shows a full-screen modal popup that pages through a list of device bindings and hands the
 * chosen one back for deletion. show inflates the layout, stores its views and the list in static
 * fields, wires the clicks to the listener and displays the window. The dismiss handler clears
 * every one of those fields. The close, overlay and delete taps only report to the listener along
 * with the window, so closing it is left to the listener. On newer platform versions an image task
 * later fades its drawable onto the overlay, and the callback checks the overlay field first
 * because the popup may already be gone.
 */
package com.brivevex.onemobileapp.app.Main.popup;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lib.ocbcnispcore.model.DeviceBinding;
import com.lib.ocbcnispcore.tasks.ImageBlurTask;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.adapters.DeviceBindingAdapter;

import java.util.ArrayList;

public class PopUpDeviceBinding {
    /**
     * The views and the list are static, so they refer only to the most recent popup and are
     * nulled when it is dismissed.
     */
    static ViewPager bindingPager;
    static LinearLayout dotsLayout;
    static ImageButton closeButton;
    static RelativeLayout overlayLayout, contentLayout;
    static ArrayList<DeviceBinding> bindingList;

    static CButton deleteButton;

    static TabLayout tabIndicator;

    static CTextView titleView, descView;

    public interface PopUpDeviceBindingListener {
        void onClose(PopupWindow popupWindow);
        void onDelete(PopupWindow popupWindow, DeviceBinding deviceBinding);
        void onDismiss(PopupWindow popupWindow);
    }

    public static void show(final Activity activity, ArrayList<DeviceBinding> deviceBindingList, final PopUpDeviceBindingListener listener) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.onemobile_device_binding_popup, null);

        bindingPager = (ViewPager) popupView.findViewById(R.id.vpDeviceBinding);
        dotsLayout = (LinearLayout) popupView.findViewById(R.id.llListDot);
        closeButton = (ImageButton) popupView.findViewById(R.id.ibtnClose);
        overlayLayout = (RelativeLayout) popupView.findViewById(R.id.rlOverlay);
        contentLayout = (RelativeLayout) popupView.findViewById(R.id.rlPopUpContent);
        deleteButton = (CButton) popupView.findViewById(R.id.btnDelete);

        tabIndicator = (TabLayout) popupView.findViewById(R.id.tlIndicator);

        titleView = (CTextView) popupView.findViewById(R.id.tvTitle);
        descView = (CTextView) popupView.findViewById(R.id.tvDesc);

        // VERSION_CODES.KITKAT is API level 19, so the backdrop image is only requested on API 20
        // and newer; older devices keep the overlay's layout background.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
            new ImageBlurTask(new ImageBlurTask.ResultListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    // The task finishes later; if the popup was dismissed first, this field is
                    // null and the result is dropped.
                    if (overlayLayout == null) return;
                    // Layer 0 is the current overlay background and layer 1 the delivered
                    // drawable, so startTransition(200) cross-fades from the old background to the
                    // new one over 200 ms.
                    Drawable[] layers = {overlayLayout.getBackground(), drawable};
                    TransitionDrawable transitionDrawable = new TransitionDrawable(layers);

                    overlayLayout.setBackground(transitionDrawable);
                    transitionDrawable.startTransition(200);
                }
            }).execute(activity);

        // The window is sized to the whole display in pixels, for example 1080 by 2340, and the
        // final true makes it focusable so it receives key and back events.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                width,
                height,
                true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The listener is told first, while its window is still valid; then every static
                // reference is dropped so the popup's views are not held after it closes and a
                // late blur result sees null.
                listener.onDismiss(popupWindow);
                bindingPager = null;
                dotsLayout = null;
                closeButton = null;
                overlayLayout = null;
                contentLayout = null;
                bindingList = null;
                deleteButton = null;
                tabIndicator = null;
                titleView = null;
                descView = null;
            }
        });

        titleView.setText(activity.getResources().getString(R.string.can_not_login));
        descView.setText(activity.getResources().getString(R.string.can_not_login_desc));

        // Neither this tap nor the overlay tap closes the window; it stays up until the listener
        // dismisses it.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose(popupWindow);
            }
        });

        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose(popupWindow);
            }
        });

        // Swallows clicks so they don't reach the overlay behind the content
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        bindingList = deviceBindingList;
        DeviceBindingAdapter adapter = new DeviceBindingAdapter(activity, bindingList);
        bindingPager.setAdapter(adapter);
        // Passing true keeps the tab indicator in step with the adapter if its contents change,
        // giving one indicator tab per binding page.
        tabIndicator.setupWithViewPager(bindingPager, true);

        deleteButton.setText(activity.getResources().getString(R.string.unbound));
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager's current page index selects the entry. For example, on the third page
                // getCurrentItem returns 2 and bindingList.get(2) is passed. The lookup needs a
                // non-empty list.
                listener.onDelete(popupWindow, bindingList.get(bindingPager.getCurrentItem()));
            }
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        if (!popupWindow.isShowing()) {
            // Any open soft keyboard is hidden through the focused view's window token. When
            // nothing has focus there is no token, and nothing is hidden.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            View focusedView = activity.getCurrentFocus();
            if (focusedView != null) {
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }

            int statusBarHeight = Parser.getStatusBarHeight(activity);
            // With CENTER gravity, the y offset moves the popup down from the screen centre by the
            // status bar height, for example 63 px; the decor view supplies the window token.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, statusBarHeight);
        }

    }
}
