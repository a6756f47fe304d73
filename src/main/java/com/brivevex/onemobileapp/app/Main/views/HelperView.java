/*
 * Finds the web view in the given root once, in the constructor, and returns it unchanged from its
 * getter.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.webkit.WebView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class HelperView extends BaseView {
    private WebView wvHelper;

    public HelperView(View view) {
        super(view);
        wvHelper = (WebView)view.findViewById(R.id.wvHelper);
    }

    public WebView getWvHelper() {
        return wvHelper;
    }
}
