/*
 * Shows the in-progress screen for a unit trust investment, with a back arrow that closes this
 * screen and also the landing activity while its static reference is set.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.LandingMBActivity;

public class NtiGetInvestingUnitTrustOnProgress_Page2 extends BaseTopbarActivity {
    @Override
    protected int innerContentId() {
        return R.layout.activity_nti_get_investing_unit_trust_on_progress;
    }

    @Override
    protected void setupLayout() {

    }

    @Override
    protected void setupData() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The null check covers the case where the landing activity's static reference is
                // not set, so back then only closes this screen.
                if (LandingMBActivity.landingAct!=null)
                    LandingMBActivity.landingAct.finish();
            }
        });
        showTitle(getString(R.string.mb2_nti_lbl_unitTrust_inProgress_title));
    }
}
