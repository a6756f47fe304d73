/*
 * Shows a language picker over the landing screen and, once a language is chosen, applies it and
 * restarts the landing screen. show() inflates a fresh view, binds widgets through setViewHolder
 * (including two views taken from the activity itself) and starts an optional background blur. It
 * then creates or reuses the single static window and shows it. Choosing English or Indonesian
 * dismisses the window, updates the activity's language label and flag, and calls setLanguage,
 * which finishes the current activity. The close button, an overlay touch and hide() only dismiss.
 */
package com.brivevex.onemobileapp.app.Main.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.ocbcnispcore.tasks.ImageBlurTask;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.Parser;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity;
import com.norlanix.brivevex.mbanking2.call.CallMethods;

public class PopUpSelectLanguage {
    static PopupWindow popupWindow;
    static ImageButton closeButton;
    static TextView selectLanguageTitle;
    static Button indonesianButton;
    static Button englishButton;

    static FrameLayout overlayLayout;

    /**
     * These two views belong to the activity's layout, not the popup's, so the activity must
     * contain btnLanguageText and ivLanguageImage.
     */
    static Button languageTextButton;
    static ImageView languageImage;

    public static void show(final Activity activity) {
        RelativeLayout rlLandingOneMobile = (RelativeLayout) activity.findViewById(R.id.rlLandingOneMobile);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.onemobile_select_languange_popup, null);

        setViewHolder(activity, popupView);

        // Above API 19, once the task returns, the overlay cross-fades over 200 ms from its
        // current background to the blurred image.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            ImageBlurTask task = new ImageBlurTask(new ImageBlurTask.ResultListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    Drawable[] layers = new Drawable[2];
                    layers[0] = overlayLayout.getBackground();
                    layers[1] = drawable;

                    TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
                    overlayLayout.setBackground(transitionDrawable);
                    transitionDrawable.startTransition(200);
                }
            });
            task.execute(activity);
        }

        // The landing layout must already be laid out for this size to be non-zero. A held window
        // is reused only while it is still showing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new PopupWindow(
                    popupView,
                    rlLandingOneMobile.getWidth(),
                    rlLandingOneMobile.getHeight(),
                    true
            );
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        // Dismissing and clearing come first, so the window is gone before setLanguage finishes
        // the activity.
        englishButton.setText(activity.getResources().getString(R.string.english));
        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
                setLanguageButton("EN", activity);
                setLanguage("EN", activity);
            }
        });

        indonesianButton.setText(activity.getResources().getString(R.string.indonesian));
        indonesianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
                setLanguageButton("IN", activity);
                setLanguage("IN", activity);
            }
        });

        // Returns false, so the touch is not consumed. Any touch event on the overlay closes the
        // popup.
        overlayLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hide();
                return false;
            }
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // The window is centred and shifted down by Parser.getStatusBarHeight. Showing is skipped
        // if a reused window is already on screen.
        if(!popupWindow.isShowing()) {
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, Parser.getStatusBarHeight(activity));
        }
    }

    private static void setViewHolder(Activity activity, View popupView) {
        closeButton = (ImageButton) popupView.findViewById(R.id.ibtnClose);
        selectLanguageTitle = (TextView) popupView.findViewById(R.id.tvSelectLanguage);
        indonesianButton = (Button) popupView.findViewById(R.id.btnLanguageIN);
        englishButton = (Button) popupView.findViewById(R.id.btnLanguageEN);
        overlayLayout = (FrameLayout) popupView.findViewById(R.id.flOverlay);

        languageTextButton = (Button) activity.findViewById(R.id.btnLanguageText);
        languageImage = (ImageView) activity.findViewById(R.id.ivLanguageImage);

        selectLanguageTitle.setText(activity.getResources().getString(R.string.select_language));
    }

    /**
     * The locale gets the lower-case code. CallMethods.setLanguage gets IN for IN in any case and
     * EN for anything else, so en, EN or an unknown code all give EN. The landing activity is then
     * started again and the current one finished, so the rebuilt screen uses the new locale.
     */
    private static void setLanguage(String language, Activity activity) {
        LocaleHelper.setLocale(activity, language.toLowerCase());
        String lang = language.equalsIgnoreCase("IN") ? "IN" : "EN";
        CallMethods.setLanguage(activity, lang);
        Intent intent = new Intent(activity, LandingOneMobileActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Only EN, in any case, shows the English flag and label. Any other code shows the Indonesian
     * ones.
     */
    private static void setLanguageButton(String language, Activity activity) {
        if (language.equalsIgnoreCase("EN")) {
            languageImage.setImageResource(R.drawable.flag_gbp);
            languageTextButton.setText(activity.getResources().getString(R.string.english));
        } else {
            languageImage.setImageResource(R.drawable.flag_idr);
            languageTextButton.setText(activity.getResources().getString(R.string.indonesian));
        }
    }

    /**
     * Dismisses and clears the shared window, and does nothing when no window is held.
     */
    public static void hide() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
