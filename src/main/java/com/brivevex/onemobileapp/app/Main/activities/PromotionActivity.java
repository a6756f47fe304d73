/*
 * Shows promotions in a WebView that loads a page bundled in the app's assets and gives that page
 * a JavaScript bridge named "webview". A progress bar stays visible until 1.5 s after the page
 * finishes loading, and then the WebView replaces it. In parallel, the cloud token from the intent
 * is sent to AzureModuleService.listPromo, whose callback here does nothing with the result.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.WebView.jsinterface.WebviewInterface;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.models.AzureReq;
import com.brivevex.onemobileapp.services.AzureModuleService;

public class PromotionActivity extends BaseActivity {

    /**
     * Intent extra key under which callers pass the cloud token.
     */
    public static final String KEY_DATA_CLOUD_TOKEN = "KEY_DATA_CLOUD_TOKEN";

    private CTextView tvToolbarTitle;
    private WebView wvPanelPromo;
    private ProgressBar pbWebView;
    private String cloudToken;

    @Override
    public void getExtras() {
        // If the extra is absent, cloudToken stays null and is sent as null by callPromotion.
        cloudToken = getIntent().getStringExtra(KEY_DATA_CLOUD_TOKEN);
    }

    @Override
    public void setViewHolder() {
        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        wvPanelPromo = findViewById(R.id.wvPanelPromo);
        pbWebView = findViewById(R.id.pbWebView);
    }

    @Override
    public void onCreate() {
        ImageView btnBack = findViewById(R.id.btnClose);
        btnBackPressed(btnBack);

        setWebView();
        callPromotion();
    }

    @Override
    public void onLanguage() {
        tvToolbarTitle.setText(toTranslate(R.string.promo));
    }

    private void callPromotion() {
        AzureReq azureReq = new AzureReq();
        azureReq.setToken(cloudToken);

        // The empty callback means nothing in this activity reacts to the response, whether it
        // succeeds or fails.
        AzureModuleService.listPromo(this, azureReq, (isSuccess, response) -> {});
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {
        wvPanelPromo.setWebChromeClient(new WebChromeClient());
        wvPanelPromo.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished runs on the UI thread, so a Handler built here posts to the UI
                // thread. The 1500 ms delay keeps the spinner up after loading ends before the
                // page is revealed.
                new Handler().postDelayed(() -> {
                    pbWebView.setVisibility(View.GONE);
                    wvPanelPromo.setVisibility(View.VISIBLE);
                }, 1500);
            }
        });
        wvPanelPromo.getSettings().setJavaScriptEnabled(true);
        // Pages loaded from file URLs may read other file URLs, but the next line keeps universal
        // access from file URLs turned off.
        wvPanelPromo.getSettings().setAllowFileAccessFromFileURLs(true);
        wvPanelPromo.getSettings().setAllowUniversalAccessFromFileURLs(false);
        final WebviewInterface webInterface = new WebviewInterface(this, this, true);
        // The WebviewInterface instance is reachable from the page's scripts as the global object
        // "webview".
        wvPanelPromo.addJavascriptInterface(webInterface, "webview");
        // The "#promoCard" fragment is passed to the bundled page along with its file URL.
        wvPanelPromo.loadUrl("file:///android_asset/WebView/index.html#promoCard");
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_promotion;
    }
}
