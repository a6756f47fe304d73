package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.widget.TextView;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class SplashScreenView extends BaseView {
    CTextView
        splashScreenView,
        copyRightView;

    public SplashScreenView(View view) {
        super(view);

        splashScreenView = (CTextView) view.findViewById(R.id.tvSplashScreen);
        copyRightView = (CTextView)view.findViewById(R.id.tvCopyRight);
    }

    /**
     * Returns the CTextView widened to TextView, so a caller that needs CTextView members must
     * cast.
     */
    public TextView getTvSplashScreen() {
        return splashScreenView;
    }

    public CTextView getTvCopyRight() {
        return copyRightView;
    }
}
