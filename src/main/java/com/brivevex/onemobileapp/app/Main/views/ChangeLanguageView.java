/*
 * Keeps the widgets of the language-choice screen. For each of the Indonesian and English options,
 * the constructor finds a check ImageView, a RelativeLayout row and a CTextView label, and the
 * getters let callers toggle the checks and attach click handling.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class ChangeLanguageView extends BaseView {

    ImageView ivCheckEng, ivCheckInd;
    RelativeLayout rlIndonesia, rlEnglish;
    CTextView tvIndonesian, tvEnglish;

    public ChangeLanguageView(View changeLanguageView) {
        super(changeLanguageView);

        // These fields are package-private, so classes in this package can also reach them
        // directly instead of through the getters, and both routes give the same object.
        ivCheckEng = (ImageView) changeLanguageView.findViewById(R.id.ivCheckEng);
        ivCheckInd = (ImageView) changeLanguageView.findViewById(R.id.ivCheckInd);
        rlIndonesia = (RelativeLayout) changeLanguageView.findViewById(R.id.rlIndonesia);
        rlEnglish = (RelativeLayout) changeLanguageView.findViewById(R.id.rlEnglish);
        tvIndonesian = (CTextView) changeLanguageView.findViewById(R.id.tvIndonesian);
        tvEnglish = (CTextView) changeLanguageView.findViewById(R.id.tvEnglish);

    }

    public ImageView getIvCheckInd() {
        return ivCheckInd;
    }

    public ImageView getIvCheckEng() {
        return ivCheckEng;
    }

    public RelativeLayout getRlIndonesia() {
        return rlIndonesia;
    }

    public RelativeLayout getRlEnglish() {
        return rlEnglish;
    }

    public CTextView getTvIndonesian() {
        return tvIndonesian;
    }

    public CTextView getTvEnglish() {
        return tvEnglish;
    }
}
