/*
 * Binds two labels, an image and a button of the no-default-account screen from the root view,
 * after handing that root to BaseView. Only getters are offered, so after construction the
 * references change only through direct field access from this package.
 */
package com.brivevex.onemobileapp.app.litemode.views;

import android.view.View;
import android.widget.ImageView;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class DontHaveDefaultAccountView extends BaseView {
    CButton getStartedButton;
    CTextView defaultAccountLabel01;
    CTextView defaultAccountLabel02;
    ImageView defaultAccountImage;

    public DontHaveDefaultAccountView(View rootView){
        // Java requires the super call to come first. BaseView receives the same root that the
        // lookups below search.
        super(rootView);
        defaultAccountLabel01 = (CTextView) rootView.findViewById(R.id.tvDontDefaultLabel01);
        defaultAccountLabel02 = (CTextView) rootView.findViewById(R.id.tvDontDefaultLabel02);
        defaultAccountImage = (ImageView) rootView.findViewById(R.id.imgDontDefault);
        getStartedButton = (CButton) rootView.findViewById(R.id.btnGetStartedDefaultAccount);
    }

    public CTextView getTvDontDefaultLabel01() {
        return defaultAccountLabel01;
    }

    public CTextView getTvDontDefaultLabel02() {
        return defaultAccountLabel02;
    }

    public ImageView getImgDontDefault() {
        return defaultAccountImage;
    }

    public CButton getBtnGetStartedDefaultAccount() {
        return getStartedButton;
    }
}
