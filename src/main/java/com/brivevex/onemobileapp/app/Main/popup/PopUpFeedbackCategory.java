/*
 * Shows a full-screen popup listing feedback categories and reports the one the user taps. show
 * inflates the layout and has setViewHolder fill the static view fields. It then builds the
 * window, and only after that calls initListView and wires the buttons, because those steps read
 * the fields. Choosing an item reports the category together with the window. Cancel, overlay taps
 * and the window's own dismissal all report onDismiss. None of these paths closes the window
 * inside this class.
 */
package com.brivevex.onemobileapp.app.Main.popup;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.Parser;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.adapters.FeedbackCategoryAdapter;
import com.brivevex.onemobileapp.app.Main.models.FeedbackCategory;
import com.brivevex.onemobileapp.utils.ListViewUtil;

import java.util.ArrayList;

public class PopUpFeedbackCategory {
    /**
     * These static fields are overwritten on each show and refer to the latest popup's views.
     */
    static Button cancelButton;
    static FrameLayout overlayFrame;
    static ListView categoryListView;

    public interface PopUpCallBack {
        void onSelected(FeedbackCategory category, PopupWindow popupWindow);
        void onDismiss(PopupWindow popupWindow);
    }

    public static void show(final Activity activity, ArrayList<FeedbackCategory> list, final PopUpCallBack callBack)
    {
        RelativeLayout rootLayout = (RelativeLayout) activity.findViewById(R.id.rlFeedback);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.onemobile_feedback_category_popup, null);

        setViewHolder(activity, popupView);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        // The window covers the whole display in pixels, and true makes it focusable.
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                width,
                height,
                true);

        // Must run after setViewHolder, since it uses categoryListView, which that method assigns.
        initListView(activity, list, popupWindow, callBack);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                callBack.onDismiss(popupWindow);
            }
        });

        cancelButton.setText(activity.getResources().getString(R.string.feedback_cancel));
        // Cancel does not dismiss the window itself; like the overlay tap below, it hands the
        // window to onDismiss for the receiver to close.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onDismiss(popupWindow);
            }
        });
        overlayFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onDismiss(popupWindow);
            }
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        if (!popupWindow.isShowing()) {
            int statusBarHeight = Parser.getStatusBarHeight(activity);
            // With CENTER gravity, the status bar height is added as a downward y offset, for
            // example 63 px below centre.
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, statusBarHeight);
        }

    }

    private static void initListView(final Activity activity, ArrayList<FeedbackCategory> list, final PopupWindow popupWindow, final PopUpCallBack callBack) {
        FeedbackCategoryAdapter adapter = new FeedbackCategoryAdapter(activity, list);
        categoryListView.setAdapter(adapter);
        // A null divider removes the separator line drawn between rows.
        categoryListView.setDivider(null);

        // Called after setAdapter, so the adapter's items are in place when the list height is set
        // from its children.
        ListViewUtil.setListViewHeightBasedOnChildren(categoryListView);

        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                Click.onlyOne(new Click.ClickListener() {
                    @Override
                    public void process() {
                        // The item is read from the parent's adapter at click time by the tapped
                        // position, so tapping the first row gives position 0 and the first
                        // category in the list.
                        FeedbackCategory feedbackCategory = (FeedbackCategory) parent.getAdapter().getItem(position);
                        callBack.onSelected(feedbackCategory, popupWindow);
                    }
                });
            }
        });
    }

    private static void setViewHolder(Activity activity, View popupView) {
        cancelButton = (Button) popupView.findViewById(R.id.btnCancel);

        overlayFrame = (FrameLayout) popupView.findViewById(R.id.flOverlay);
        categoryListView = (ListView) popupView.findViewById(R.id.lvFeedbackCategory);
    }
}
