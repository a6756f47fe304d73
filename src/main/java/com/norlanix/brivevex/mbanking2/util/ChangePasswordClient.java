package com.norlanix.brivevex.mbanking2.util;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lib.ocbcnispcore.config.ServiceName;

import java.util.Locale;

/**
 * Runs the bundled passcode script (jscript/fileTest.html) on the old and new passcodes, with the
 * bank's address, once the page has loaded. The script answers through the "callbackFrom" bridge
 * with a JSON string, success or error alike, which goes to the listener.
 */
public class ChangePasswordClient extends WebViewClient {
    private final String oldPassword;
    private final String newPassword;
    private final OnRespondJScript listener;

    public ChangePasswordClient(Context context, WebView webView, String oldPassword, String newPassword, OnRespondJScript listener) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.listener = listener;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webView.addJavascriptInterface(new JsBridge(), "callbackFrom");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:onGetRequest('" + jsEscape(oldPassword) + "','" + jsEscape(newPassword) + "','" + ServiceName.getServiceUrl("baseUrl") + "')");
    }

    private static String jsEscape(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() * 6);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    class JsBridge {
        @JavascriptInterface
        public String sucessFrom(String bodyParam) {
            listener.OnReceive(bodyParam);
            return "callbackFrom";
        }

        @JavascriptInterface
        public String failFrom(String bodyParam) {
            listener.OnReceive(bodyParam);
            return "callbackFrom";
        }
    }

    public interface OnRespondJScript {
        void OnReceive(String result);
    }
}
