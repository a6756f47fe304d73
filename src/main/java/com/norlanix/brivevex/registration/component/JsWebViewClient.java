/*
 * WebViewClient that configures the given WebView, registers a JavaScript bridge named
 * callbackFrom, and after each page load calls the page's onGetRequest with session id, session
 * token and base URL. The page reports the outcome by calling sucessFrom or failFrom on the
 * bridge. Both log the body and forward it to ResultCallback. The constructor does not install
 * itself, so the caller must pass it to setWebViewClient and build it before loading the page.
 */
package com.norlanix.brivevex.registration.component;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lib.ocbcnispcore.config.ServiceName;
import com.norlanix.brivevex.registration.bean.request.RegisterWithResultBean;

public class JsWebViewClient extends WebViewClient{
    private Context context;
    private RegisterWithResultBean request;
    private WebView webView;
    private String sessionToken;
    private String sessionId;
    private ResultCallback callback;

    public JsWebViewClient(Context context, WebView webView, RegisterWithResultBean request, String sessionToken, String sessionId, ResultCallback callback ){
        this.context = context;
        this.sessionToken = sessionToken;
        this.sessionId = sessionId;
        this.context = context;
        this.callback = callback;
        this.webView = webView;
        this.request = request;
        WebSettings webSettings = webView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        // The page reaches the bridge as the global callbackFrom; the JavaScript must use these
        // exact method names, including the sucessFrom spelling.
        webView.addJavascriptInterface(new JsBridge(), "callbackFrom");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every finished load, including redirects. Session id, token and base URL are
        // spliced into single-quoted script literals, and the result of onGetRequest is shown
        // through alert.
        view.loadUrl("javascript:alert(onGetRequest('"+sessionId+"','"+sessionToken+"','" + ServiceName.getServiceUrl("baseUrl") + "'))");
    }

    /**
     * Bridge methods are called on the WebView's background bridge thread, not the main thread, so
     * ResultCallback implementations that touch views must post to the UI thread.
     */
    class JsBridge{
        @JavascriptInterface
        public String sucessFrom(String bodyParam){
            Log.e("console.log", bodyParam);
            callback.onSuccess(bodyParam);
            // This string is returned to the JavaScript caller as the call's result.
            return "callbackFrom";

        }

        @JavascriptInterface
        public String failFrom(String bodyParam){
            Log.e("console.log", bodyParam);
            callback.onFail(bodyParam);
            return "callbackFrom";
        }
    }

    /**
     * Receives the raw body string the page passed to the bridge, on success or on failure.
     */
    public interface ResultCallback{
        void onSuccess(String result);
        void onFail(String result);
    }
}
