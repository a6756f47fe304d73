/*
 * Shows bundled HTML pages in a WebView and lets their scripts call native code. onCreate reads
 * the "type" and "loginStatus" extras, initializeWebview configures the WebView and registers a
 * WebviewInterface as "webview", and loadWebView then picks the start page from type. The
 * WebViewClient keeps currentUrl up to date. onBackPressed combines the fragment of currentUrl
 * with the interface's contentDetail flag to decide whether the page's script handles the back
 * press or the activity closes.
 */
package com.brivevex.onemobileapp.app.WebView;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.WebView.jsinterface.WebviewInterface;

public class WebviewController extends AppCompatActivity {
    WebviewInterface webviewInterface;

    String type;
    boolean loginStatus;
    boolean loaded = false;
    /**
     * Set on both page start and page finish, so it holds the latest URL with its fragment. It is
     * null until the first page starts.
     */
    String currentUrl;

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.onemobile_webview_activity);

        // The intent must carry a "type" extra, because loadWebView switches on it and switching
        // on a null string throws NullPointerException.
        Bundle extras = getIntent().getExtras();
        this.type = extras.getString("type");
        this.loginStatus = extras.getBoolean("loginStatus");

        this.initializeWebview();
        this.loadWebView();
    }

    public void initializeWebview() {
        webView = (WebView) findViewById(R.id.activity_main_webview);

        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        webviewInterface = new WebviewInterface(this, this, loginStatus);
        webView.addJavascriptInterface(webviewInterface, "webview");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentUrl = url;
                System.out.println("your current url when webpage loading.." + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                System.out.println("your current url when webpage loading.. finish " + url);
                currentUrl = url;
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(isAssetUrl(url)){
                    view.loadUrl(url);
                    return false;
                }else if("file".equalsIgnoreCase(Uri.parse(url).getScheme())){
                    return true;
                }else{
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        System.out.println("no activity found to handle url " + url);
                    }
                    return true;
                }
            }
        });
    }

    private static boolean isAssetUrl(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        String authority = uri.getAuthority();
        return "file".equalsIgnoreCase(uri.getScheme())
                && (authority == null || authority.isEmpty())
                && path != null
                && path.startsWith("/android_asset/")
                && !uri.getPathSegments().contains("..");
    }

    public void loadWebView() {

        // The type string is mapped to a code first. An unrecognised type leaves -1, which matches
        // no case, so no page is loaded.
        int response = -1;
        switch(type) {
            case "ONeWealth":
                response = 0;
                break;
            case "Promotion":
                response = 1;
                break;
            case "Product":
                response = 2;
                break;
        }
        switch(response) {
            case 0:
                webView.loadUrl("file:///android_asset/WebView/app/OneWealth/index.html#initialize");
                break;
            case 1:
                webView.loadUrl("file:///android_asset/WebView/index.html#promo");
                break;
            case 2:
                webView.loadUrl("file:///android_asset/WebView/index.html#product");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // If the page has set contentDetail to "on", the flag is reset and the page's back handler
        // gets 'buttonPress'. Otherwise the activity closes when the URL has no fragment or the
        // fragment is "promo" or "product". Any other fragment, such as "initialize", goes to the
        // page's back handler. A null currentUrl becomes "" and splits to one part.
        String[] fragment = (currentUrl == null ? "" : currentUrl).split("#");

        if(webviewInterface.getContentDetail().equals("on")) {
            webviewInterface.setContentDetail("off");
            webView.loadUrl("javascript:ONeMobile.App.backButton('buttonPress')");
        } else {
            if(fragment.length == 1) {
                webviewInterface.backToNative();
            } else if (fragment[1].equals("promo") || fragment[1].equals("product")) {
                webviewInterface.backToNative();
            } else {
                webView.loadUrl("javascript:ONeMobile.App.backButton()");
            }
        }
    }
}
