package com.brivevex.onemobileapp.app.EAlert.views;

import android.view.View;
import android.widget.TextView;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class PushNotificationView extends BaseView {

    CTextView tvSplashScreen;
    CTextView tvCopyRight;

    public PushNotificationView(View v) {
        super(v);
        tvSplashScreen = (CTextView) v.findViewById(R.id.tvSplashScreen);
        tvCopyRight = (CTextView) v.findViewById(R.id.tvCopyRight);
    }

    /**
     * Returns the CTextView as a TextView, which compiles because CTextView is a TextView
     * subclass.
     */
    public TextView getTvSplashScreen() {
        return tvSplashScreen;
    }

    public CTextView getTvCopyRight() {
        return tvCopyRight;
    }
}
