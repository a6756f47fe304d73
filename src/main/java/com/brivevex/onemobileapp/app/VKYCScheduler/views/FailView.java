/*
 * Wraps a failure screen: the constructor looks up the container, logo, title, two description
 * texts and OK button, and the getters hand them to the caller. The public title, description,
 * description2 and after strings are only stored here; nothing in this class reads them or copies
 * them into the text views.
 */
package com.brivevex.onemobileapp.app.VKYCScheduler.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class FailView extends BaseView {

    RelativeLayout failLayout = null;
    ImageView logoView = null;
    CTextView titleView = null, descriptionView = null, description2View = null;
    CButton okButton = null;

    /**
     * Callers may set these plain public fields, but doing so does not change titleView or the
     * other text views.
     */
    public String title;
    public String description;
    public String description2;
    public String after;

    public FailView(View contentView){
        super(contentView);
        failLayout = (RelativeLayout) contentView.findViewById(R.id.rlFail);
        logoView = (ImageView) contentView.findViewById(R.id.ivLogo);
        titleView = (CTextView) contentView.findViewById(R.id.tvTitle);
        descriptionView = (CTextView) contentView.findViewById(R.id.tvDesc);
        description2View = (CTextView) contentView.findViewById(R.id.tvDesc2);
        okButton = (CButton) contentView.findViewById(R.id.btnOk);
    }

    public RelativeLayout getRlFail() {
        return failLayout;
    }

    public ImageView getIvLogo() {
        return logoView;
    }

    public CTextView getTvTitle() {
        return titleView;
    }

    public CTextView getTvDesc() {
        return descriptionView;
    }

    public CTextView getTvDesc2() {
        return description2View;
    }

    public CButton getBtnOk() {
        return okButton;
    }
}
