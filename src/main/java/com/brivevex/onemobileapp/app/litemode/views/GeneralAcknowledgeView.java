/*
 * Binds the title, subtitle, status image and OK button of a generic acknowledgement layout by the
 * snake_case ids tv_title_ack, tv_subtitle_ack, img_status_ack and btn_ok_ack, after giving the
 * root to BaseView. Getters alone expose them, leaving the text, image and click handling to
 * callers.
 */
package com.brivevex.onemobileapp.app.litemode.views;

import android.view.View;
import android.widget.ImageView;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class GeneralAcknowledgeView extends BaseView {
    CTextView titleLabel;
    CTextView subtitleLabel;
    ImageView statusImage;
    CButton okButton;

    public GeneralAcknowledgeView(View rootView){
        super(rootView);
        titleLabel = (CTextView) rootView.findViewById(R.id.tv_title_ack);
        subtitleLabel = (CTextView) rootView.findViewById(R.id.tv_subtitle_ack);
        statusImage = (ImageView) rootView.findViewById(R.id.img_status_ack);
        okButton = (CButton) rootView.findViewById(R.id.btn_ok_ack);
    }

    public CTextView getTv_title_ack() {
        return titleLabel;
    }

    public CTextView getTv_subtitle_ack() {
        return subtitleLabel;
    }

    public ImageView getImg_status_ack() {
        return statusImage;
    }

    public CButton getBtn_ok_ack() {
        return okButton;
    }
}
