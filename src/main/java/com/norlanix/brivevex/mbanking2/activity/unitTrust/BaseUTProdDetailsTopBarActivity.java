/*
 * Holds the top-bar beans for unit trust product screens and redraws the top view from them.
 * refreshTopUi redraws the view only when a bean list is given, then waits for the next layout
 * pass to hand the laid-out height to setTopImageHeight.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;

import java.util.ArrayList;

public abstract class BaseUTProdDetailsTopBarActivity extends BaseUnitTrustActivity {

    public UIStyle.UITop uiTop;
    protected ArrayList<AccountTopUiBean> unitTrustTopUiBean = new ArrayList<>();
    protected ArrayList<AccountDetailBean> unitTrustDetailUiBean = new ArrayList<>();

    public void refreshTopUi(final UIStyle.UITop uiTop, final LinearLayout llTopView, ArrayList<AccountTopUiBean> unitTrustTopUiBean) {
        if (unitTrustTopUiBean != null) {
            uiTop.refresh(llTopView, unitTrustTopUiBean);
        }
        // The view's height is zero until layout runs, so it is read in a one-shot listener that
        // removes itself first, so later layout passes do not resize the image again.
        llTopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llTopView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setTopImageHeight(llTopView.getHeight());
            }
        });
    }
}
