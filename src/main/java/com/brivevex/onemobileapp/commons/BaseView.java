/*
 * Looks up the shared toolbar views, back and close image buttons plus title and subtitle, once
 * from a given root view and exposes them through getters.
 */
package com.brivevex.onemobileapp.commons;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivevex.onemobileapp.R;

public class BaseView {

    /**
     * Never assigned in this class, so getBtnBack returns null unless same-package code sets this
     * package-private field.
     */
    Button btnBack;

    ImageButton ibtnBack;
    ImageButton ibtnClose;

    TextView tvToolbarTitle;
    TextView tvToolbarSubTitle;

    /**
     * findViewById returns null for any id absent from the passed view tree, so each getter may
     * return null.
     */
    public BaseView(View view) {
        ibtnBack = (ImageButton) view.findViewById(R.id.ibtnBack);
        ibtnClose = (ImageButton) view.findViewById(R.id.ibtnClose);
        tvToolbarTitle = (TextView) view.findViewById(R.id.tvToolbarTitle);
        tvToolbarSubTitle = (TextView) view.findViewById(R.id.tvToolbarSubTitle);
    }

    public Button getBtnBack() {
        return btnBack;
    }

    public ImageButton getIbtnBack() {
        return ibtnBack;
    }

    public TextView getTvToolbarTitle() {
        return tvToolbarTitle;
    }

    public ImageButton getIbtnClose() {
        return ibtnClose;
    }

    public TextView getTvToolbarSubTitle() {
        return tvToolbarSubTitle;
    }

}
