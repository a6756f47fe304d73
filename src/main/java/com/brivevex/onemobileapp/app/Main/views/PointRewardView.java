/*
 * Binds the widgets of a point-reward screen in its constructor: four labels for the title, point
 * value, description and browser hint, plus a button that opens a browser. Getters return them
 * unchanged, and setting their text is left to the caller.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class PointRewardView extends BaseView {
    CTextView
            titleView,
            pointView,
            descView,
            openBrowserDescView;
    CButton openBrowserButton;

    /**
     * All five lookups search the given root; a missing id yields a null field, and a non-matching
     * widget type throws ClassCastException.
     */
    public PointRewardView(View view) {
        super(view);

        titleView = (CTextView)view.findViewById(R.id.tvTitle);
        pointView = (CTextView)view.findViewById(R.id.tvPoint);
        descView = (CTextView)view.findViewById(R.id.tvDesc);
        openBrowserDescView = (CTextView)view.findViewById(R.id.tvOpenBrowserDesc);
        openBrowserButton = (CButton)view.findViewById(R.id.btnOpenBrowser);
    }

    public CTextView getTvTitle() {
        return titleView;
    }

    public CTextView getTvPoint() {
        return pointView;
    }

    public CTextView getTvDesc() {
        return descView;
    }

    public CTextView getTvOpenBrowserDesc() {
        return openBrowserDescView;
    }

    public CButton getBtnOpenBrowser() {
        return openBrowserButton;
    }
}
