/*
 * Shows a help web page in a WebView with a close button. setupData reads the URL and title from
 * intent extras, defaulting both to empty, and setupLayout loads that URL. setupLayout reads the
 * helpUrl field, so setupData must run first.
 */
package com.norlanix.brivevex.accountonboarding.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.norlanix.brivevex.accountonboarding.R;

public class HelpNyalaBasicActivity extends BaseActivity {

    private WebView webView;
    private String helpTitle, helpUrl;

    @Override
    protected int setContentView() {
        return R.layout.activity_nyala_basic_helper_webview;
    }

    @Override
    protected void setupLayout() {
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.wvHelper);
        loadHelpUrl(helpUrl);
    }

    @Override
    protected void setupData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // A missing key falls back to the empty-string default, as does a missing bundle
            // below.
            helpUrl = b.getString("key of help function url", "");
            helpTitle = b.getString("key of help function title", "");
        } else {
            helpUrl = "";
            helpTitle = "";
        }
    }

    public void loadHelpUrl(String url) {
        // JavaScript is enabled, and a plain WebViewClient keeps link navigation inside this
        // WebView. The title is set only when it is non-empty; otherwise the toolbar keeps its
        // layout text.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

        if (!TextUtils.isEmpty(helpTitle)) {
            CTextView ctvTitle = findViewById(R.id.toolbarTitle);
            ctvTitle.setText(helpTitle);
        }
    }

    @Override
    public String getScreenTitle() {
        // Returns no screen title.
        return null;
    }
}
