/*
 * Binds a session-validation screen in its constructor: a title, a status image, a subtitle, an OK
 * button in its own layout, and a separate fingerprint-check layout with its title. Getters return
 * each widget unchanged. Switching between the OK area and the fingerprint area is left to the
 * caller.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class ValidateSessionView extends BaseView {
    CTextView titleView;
    ImageView statusImageView;
    CTextView subtitleView;
    CButton okButton;
    CTextView fingerprintCheckTitleView;
    LinearLayout okLayout;
    LinearLayout fingerprintCheckLayout;

    /**
     * These ids use underscores, unlike the camel-case ids in the other screens, so they must
     * match this layout's resource exactly.
     */
    public ValidateSessionView(View view) {
        super(view);

        titleView = (CTextView) view.findViewById(R.id.tv_title_validate);
        statusImageView = (ImageView) view.findViewById(R.id.img_status_validate);
        subtitleView = (CTextView) view.findViewById(R.id.tv_subtitle_validate);
        okButton = (CButton) view.findViewById(R.id.btn_ok_validate);
        fingerprintCheckTitleView = (CTextView) view.findViewById(R.id.tv_title_fp_check);
        okLayout = (LinearLayout) view.findViewById(R.id.ll_btn_ok);
        fingerprintCheckLayout = (LinearLayout) view.findViewById(R.id.ll_fingerprint_check);
    }

    /**
     * Returns the layout that wraps the OK button, so the caller can hide the whole area instead
     * of just the button.
     */
    public LinearLayout getLlBtnOk() { return okLayout; }

    public LinearLayout getLlFingerprintCheck() {
        return fingerprintCheckLayout;
    }

    public CTextView getTvTitleFingerprintCheck() {
        return fingerprintCheckTitleView;
    }

    public CTextView getTvTitleValidate() {
        return titleView;
    }

    public ImageView getImgStatusValidate() {
        return statusImageView;
    }

    public CTextView getTvSubtitleValidate() {
        return subtitleView;
    }

    public CButton getBtnOkValidate() {
        return okButton;
    }
}
