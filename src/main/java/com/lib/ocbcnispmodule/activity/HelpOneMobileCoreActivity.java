/*
 * Shows a help page in a WebView. It reads a URL, a title and a flag from the launching intent's
 * extras and loads the URL with JavaScript enabled. The toolbar title is set when the title is not
 * empty, and the close button ends the activity. The flag changes only the close button's icon.
 * setupLayout must run before setupData, because setHtmlUrl uses the WebView that setupLayout
 * looks up.
 */
package com.lib.ocbcnispmodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseActivity;
import com.lib.ocbcnispmodule.component.ui.CTextView;

public class HelpOneMobileCoreActivity extends BaseActivity {
    private String URL;
    private String title;
    private WebView wvHelper;
    private boolean isFromForgotAuthBranchActivity;

    public static final String KEY_MODULE_HELP_URL = "key of help function url";
    public static final String KEY_MODULE_HELP_TITLE = "key of help function title";
    public static final String KEY_FROM_FORGOT_USERID_PASSWORD = "key of boolean from forgotauthActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helper_webview);
        // This order matters: wvHelper is assigned here and dereferenced by setHtmlUrl, which
        // setupData calls next.
        setupLayout();
        setupData();
    }

    private void setupLayout() {
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        wvHelper = findViewById(R.id.wvHelper);
    }

    private void setupData() {
        Bundle bundle = getIntent().getExtras();

        // With no extras, the URL and title become empty strings and the flag becomes false, so
        // the default close icon is used.
        if (null != bundle) {
            URL = bundle.getString(KEY_MODULE_HELP_URL, "");
            title = bundle.getString(KEY_MODULE_HELP_TITLE, "");
            isFromForgotAuthBranchActivity = bundle.getBoolean(KEY_FROM_FORGOT_USERID_PASSWORD, false);

        } else {
            URL = "";
            title = "";
            isFromForgotAuthBranchActivity = false;
        }

        // Either branch only swaps the drawable; the click still calls finish.
        if(isFromForgotAuthBranchActivity){
            findViewById(R.id.btnClose).setBackground(null);
            findViewById(R.id.btnClose).setBackground(getResources().getDrawable(R.drawable.ic_chevron_left_red));
        }else{
            findViewById(R.id.btnClose).setBackground(getResources().getDrawable(R.drawable.ic_close_red_core));
        }

        setHtmlUrl(URL);
    }

    public void setHtmlUrl(String url) {
        wvHelper.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this WebView rather than in an outside
        // browser.
        wvHelper.setWebViewClient(new WebViewClient());
        wvHelper.loadUrl(url);

        // An empty title keeps the toolbar text from the layout.
        if (!TextUtils.isEmpty(title))
            ((CTextView) findViewById(R.id.toolbarTitle)).setText(title);
    }

}
