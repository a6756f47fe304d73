/*
 * Wraps a WebView in a fixed 230 dp container and loads either an HTML fragment or a URL into it.
 * The constructor that takes HTML stores it before initView, so initView wraps the fragment in a
 * page linking the asset stylesheet and loads it. The other constructors leave the field null and
 * load nothing. setHtmlContent loads its text without that wrapping.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.dortaria.greatbase.shutil.SHUtils;

public class GreatMBWebView extends RelativeLayout {
    WebView webView;
    private String htmlContent;

    public GreatMBWebView(Context context) {
        super(context);
        initView(null);
    }

    public GreatMBWebView(Context context, String htmlContent) {
        super(context);
        this.htmlContent = htmlContent;
        initView(null);
    }

    public GreatMBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public GreatMBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        int defWebViewHeight = SHUtils.applyDimensionDp(getContext(), 200);
        int defHeight = SHUtils.applyDimensionDp(getContext(), 230);

        RelativeLayout.LayoutParams layoutParamsRL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                defHeight);
        setLayoutParams(layoutParamsRL);

        webView = new WebView(getContext());

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                defWebViewHeight);
        webView.setLayoutParams(layoutParams);

        View emptyView = new View(getContext());

        addView(webView);

        if(!TextUtils.isEmpty(htmlContent)) {
            wrapHtml();
        }
    }

    /**
     * Each call replaces htmlContent with the wrapped page, so calling it twice wraps the fragment
     * twice.
     */
    public void wrapHtml() {
        String html = "<html>";
        html += "<head>";
        html += "<link rel=\"stylesheet\" href=\"file:///android_asset/fonts/style.css\">";
        html += "</head>";

        html += "<body>";
        html += htmlContent + "<body></html>";

        htmlContent = html;
        loadContent();
    }

    private void loadContent() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL("file:///android_asset/",
                htmlContent , "text/html", "utf-8", null);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // After loading, the WebView's height switches from its starting 200 dp to wrap content.
        webView.setLayoutParams(layoutParams2);
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
        loadContent();
    }

    public void setHtmlPostMethodUrl(String urlWithParams) {
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps page navigation inside this WebView rather than
        // handing it to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(urlWithParams);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(layoutParams2);
    }

    public WebView getWebView() {
        return webView;
    }
}
