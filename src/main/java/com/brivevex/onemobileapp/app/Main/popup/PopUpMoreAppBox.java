/*
 * Shows a popup over the landing screen with a grid of extra features, and sends each tapped item
 * to its screen or to a callback. show() inflates a fresh view and binds its widgets into static
 * fields through setViewHolder. It then fills the grid through initMoreAppBox, starts an optional
 * background blur, and creates or reuses the single static PopupWindow before showing it. The
 * close button, an overlay touch and hide() all dismiss and clear that shared window. The
 * firstInitMorePopUp flag is reset on every show and cleared once the first tapped item is
 * handled, and each tap passes its current value to Click.onlyOne.
 */
package com.brivevex.onemobileapp.app.Main.popup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.lib.ocbcnispcore.tasks.ImageBlurTask;
import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.Parser;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Locator.activities.LocatorInitActivity;
import com.brivevex.onemobileapp.app.Main.activities.AboutActivity;
import com.brivevex.onemobileapp.app.Main.activities.ContactUsActivity;
import com.brivevex.onemobileapp.app.Main.activities.FaqActivity;
import com.brivevex.onemobileapp.app.Main.activities.FeedbackActivity;
import com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity;
import com.brivevex.onemobileapp.app.Main.adapters.MoreAppBoxAdapter;
import com.brivevex.onemobileapp.app.Main.models.AppBox;
import com.brivevex.onemobileapp.app.Rates.activities.RatesLandingActivity;
import com.brivevex.onemobileapp.app.WebView.WebviewController;

public class PopUpMoreAppBox {
    /**
     * These static fields are shared across calls and rebound by each show, so only one popup of
     * this kind is tracked at a time.
     */
    static PopupWindow popupWindow;
    static TextView moreFeaturesTitle;
    static ImageButton closeButton;
    static GridView moreAppBoxGrid;
    static FrameLayout overlayLayout;
    /**
     * True from show() until the first grid item is processed. It is read at tap time, so the
     * first tap after each show passes true and later taps pass false.
     */
    private static boolean firstInitMorePopUp = true;

    public static void show(
            Activity activity, final LandingOneMobileActivity.PointSeruCallback pointSeruCallback,
            final PopUpMoreAppBoxCallback moreCallback)
    {
        firstInitMorePopUp = true;

        // This is looked up by id in the activity, so the activity's layout must contain it. Its
        // measured width and height become the popup size below.
        RelativeLayout rlLandingOneMobile = (RelativeLayout) activity.findViewById(R.id.rlLandingOneMobile);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so every call makes a new view tree, and the static widget
        // fields are then pointed at this tree.
        final View popupView = inflater.inflate(R.layout.onemobile_moreappbox_popup, null);

        // The order matters: initMoreAppBox uses moreAppBoxGrid, which setViewHolder assigns.
        setViewHolder(activity, popupView);
        initMoreAppBox(activity, pointSeruCallback, moreCallback);

        // The blur runs only above API 19 (KitKat). On older versions the overlay keeps its layout
        // background.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            ImageBlurTask task = new ImageBlurTask(new ImageBlurTask.ResultListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    // Layer 0 is the overlay's current background and layer 1 is the blurred
                    // image, so the 200 ms transition cross-fades from the plain background to the
                    // blur. overlayLayout is read when the result arrives, so it is whichever
                    // overlay the latest show bound.
                    Drawable[] layers = new Drawable[2];
                    layers[0] = overlayLayout.getBackground();
                    layers[1] = drawable;

                    TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
                    overlayLayout.setBackground(transitionDrawable);
                    transitionDrawable.startTransition(200);
                }
            });
            // This runs asynchronously: show carries on and displays the window before the blurred
            // image arrives.
            task.execute(activity);
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        // A window is created when none is held or the held one is no longer showing. Close,
        // overlay touch and hide() all set it to null, so the next show builds a new one.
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

        // Returns false, so the touch is not consumed. Any touch event on the overlay, not only a
        // tap, calls hide(), and once the field is null later events do nothing there.
        overlayLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hide();
                return false;
            }
        });

        // Outside touches dismiss the window, and focus lets it receive the back key, which also
        // dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        if(!popupWindow.isShowing()) {
            // The window is centred on screen and shifted down by the y offset from
            // Parser.getStatusBarHeight. The guard skips showing a reused window that is already
            // on screen.
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, Parser.getStatusBarHeight(activity));
        }

    }

    /**
     * Binds the popup's widgets into the static fields and sets the title text. It must run before
     * any code that uses those fields.
     */
    private static void setViewHolder(Activity context, View popupView) {
        moreFeaturesTitle = (TextView) popupView.findViewById(R.id.tvMoreFeatures);
        closeButton = (ImageButton) popupView.findViewById(R.id.ibtnClose);
        moreAppBoxGrid = (GridView) popupView.findViewById(R.id.gvMoreAppBox);
        overlayLayout = (FrameLayout) popupView.findViewById(R.id.flOverlay);
        moreFeaturesTitle.setText(context.getResources().getString(R.string.more));
    }

    /**
     * Fills the grid from AppBox.getMoreAppBox and maps each tapped item's code to one action.
     * Each tap is wrapped in Click.onlyOne, which receives the value of firstInitMorePopUp at that
     * moment.
     */
    private static void initMoreAppBox(final Activity activity, final LandingOneMobileActivity.PointSeruCallback pointSeruCallback,
                                       final PopUpMoreAppBoxCallback callback) {
        MoreAppBoxAdapter moreAppBoxAdapter = new MoreAppBoxAdapter(activity,AppBox.getMoreAppBox(activity));
        moreAppBoxGrid.setAdapter(moreAppBoxAdapter);
        moreAppBoxGrid.setSelector(R.drawable.landing_gridview_ripple);
        moreAppBoxGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                Click.onlyOne(new Click.ClickListener() {
                    @Override
                    public void process() {
                        // The item is fetched from the adapter by position when the action runs,
                        // and its code string is then mapped to an AppBoxCode.
                        AppBox item = (AppBox) parent.getAdapter().getItem(position);
                        AppBox.AppBoxCode cast = AppBox.AppBoxCode.fromString(item.getCdAppBox());
                        // Cleared before the switch, so every tap after the first passes false to
                        // Click.onlyOne until the next show.
                        PopUpMoreAppBox.firstInitMorePopUp = false;
                        // A code with no case here does nothing. Apart from FEEDBACK, the popup
                        // stays open under the screen that is started.
                        switch (cast) {
                            case RATE:
                                Intent exchangeRates = new Intent(activity, RatesLandingActivity.class);
                                activity.startActivity(exchangeRates);
                                break;
                            case VDC:
                                // VDC and POIN_SERU are handed to the caller's callbacks instead
                                // of starting a screen here.
                                callback.vdcActivity();
                                break;
                            case POIN_SERU:
                                pointSeruCallback.performLogin();
                                break;
                            case WEALTH:
                                // WEALTH, PRODUCT and PROMO all open the same web view controller.
                                // They differ only in the type extra, and each passes loginStatus
                                // as false.
                                Intent wealth = new Intent(activity, WebviewController.class);
                                wealth.putExtra("type", "ONeWealth");
                                wealth.putExtra("loginStatus", false);
                                activity.startActivity(wealth);
                                break;
                            case LOCATION:
                                // Permission is requested only when neither fine nor coarse
                                // location is granted, so holding either one starts the locator.
                                // After a request nothing is started here, and the result goes to
                                // the activity with request code 115.
                                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 115);
                                } else {
                                    Intent locator = new Intent(activity, LocatorInitActivity.class);
                                    activity.startActivity(locator);
                                }
                                break;
                            case PRODUCT:
                                Intent product = new Intent(activity, WebviewController.class);
                                product.putExtra("type", "Product");
                                product.putExtra("loginStatus", false);
                                activity.startActivity(product);
                                break;
                            case PROMO:
                                Intent promotion = new Intent(activity, WebviewController.class);
                                promotion.putExtra("type", "Promotion");
                                promotion.putExtra("loginStatus", false);
                                activity.startActivity(promotion);
                                break;
                            case FAQ:
                                Intent faq = new Intent(activity, FaqActivity.class);
                                activity.startActivity(faq);
                                break;
                            case ABOUT:
                                Intent about = new Intent(activity, AboutActivity.class);
                                activity.startActivity(about);
                                break;
                            case CNTCUS:
                                Intent contactUs = new Intent(activity, ContactUsActivity.class);
                                activity.startActivity(contactUs);
                                break;
                            case CINEMA:
                                // Maps the app language to a URL parameter. A language of in, in
                                // any case, gives id and anything else gives en; for example in
                                // becomes ID, then id.
                                String appLanguage = LocaleHelper.getLanguage(activity).equalsIgnoreCase("IN") ? "ID" : "EN";
                                appLanguage = appLanguage.toLowerCase();
                                // ACTION_VIEW opens the page in an external app that handles the
                                // URL, not in the in-app web view.
                                Intent openBrowser = new Intent(Intent.ACTION_VIEW);
                                openBrowser.setData(Uri.parse("https://mbanking.bank.example/ETicketing.aspx?lang=" + appLanguage));
                                activity.startActivity(openBrowser);
                                break;
                            case FEEDBACK:
                                // Only this case dismisses the popup before starting its screen.
                                hide();
                                Intent feedback = new Intent(activity, FeedbackActivity.class);
                                activity.startActivity(feedback);
                                break;

                        }
                    }
                }, firstInitMorePopUp);
            }
        });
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

    /**
     * Implemented by the caller of show to handle the VDC item.
     */
    public interface PopUpMoreAppBoxCallback {
        void vdcActivity();
    }
}
