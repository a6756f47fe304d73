/*
 * Holds the about screen's widgets. The constructor looks up three CTextView labels and a share
 * Button once from the root view it is given, and each getter returns the same reference so
 * callers can fill the labels or wire the button.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.widget.Button;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class AboutView extends BaseView {

    public int counterAbout;
    /**
     * This field is static, so its starting value of 5 is shared by every AboutView, and a change
     * made through one instance is seen by all of them. The instance field counterAbout above
     * starts at 0 in each new object.
     */
    public static int maxCounter = 5;

    CTextView tvVersion, tvLastUpdate, tvCopyRight;
    Button btnShareApp;

    public AboutView(View aboutView) {
        super(aboutView);

        tvVersion = (CTextView) aboutView.findViewById(R.id.tvVersion);
        tvLastUpdate = (CTextView) aboutView.findViewById(R.id.tvlastUpdate);
        tvCopyRight = (CTextView) aboutView.findViewById(R.id.tvCopyRight);
        btnShareApp = (Button) aboutView.findViewById(R.id.btnShareApp);
    }

    public CTextView getTvVersion() {
        return tvVersion;
    }

    public CTextView getTvlastUpdate() {
        return tvLastUpdate;
    }

    public CTextView getTvCopyRight() {
        return tvCopyRight;
    }

    public Button getBtnShareApp() {
        return btnShareApp;
    }
}
