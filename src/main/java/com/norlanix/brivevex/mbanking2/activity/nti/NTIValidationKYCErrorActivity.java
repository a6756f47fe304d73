/*
 * Error page of the NTI flow with one OK button. On tap, it closes the landing screen's drawer and
 * finishes the activity held in LandingMBActivity's static fields, then returns to account
 * overview with a refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

import android.view.Gravity;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.LandingMBActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;

public class NTIValidationKYCErrorActivity extends BaseNtiActivity {
    GreatMBButtonView gbtnOk;

    @Override
    protected int innerContentId() {

        return R.layout.activity_nti_validation_kyc_error_activity;
    }

    @Override
    protected void setupData() {
        setOverlayTopbar();

    }

    @Override
    protected void setupLayout() {
        gbtnOk = findViewById(R.id.gbtnOk);
        gbtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each static reference is cleared right after use, so a later tap does not act on
                // an object that was already closed or finished.
                if (LandingMBActivity.oneMobileDrawer != null) {
                    LandingMBActivity.oneMobileDrawer.closeDrawer(Gravity.START);
                    LandingMBActivity.oneMobileDrawer = null;
                }

                if (LandingMBActivity.activityToBeClose != null) {
                    LandingMBActivity.activityToBeClose.finish();
                    LandingMBActivity.activityToBeClose = null;
                }

                backToAccountOverviewWithRefresh();


            }

        });


    }
}
