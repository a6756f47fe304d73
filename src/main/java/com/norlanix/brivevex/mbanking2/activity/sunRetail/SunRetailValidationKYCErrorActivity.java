/*
 * Shown when step 1 of the primary bond flow returns a particular error status, this screen has
 * one OK button. The button closes the landing drawer and finishes the stored activity, but only
 * for references that are non-null, and clears each static reference after use. It then returns to
 * the account overview with a refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.LandingMBActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;

public class SunRetailValidationKYCErrorActivity extends BaseSunRetailActivity {

    GreatMBButtonView gbtnOk;

    @Override
    protected int innerContentId() {
        return R.layout.activity_sun_retail_validation_kyc_error_activity;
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
            public void onClick(View view) {
                if (LandingMBActivity.oneMobileDrawer != null) {
                    LandingMBActivity.oneMobileDrawer.closeDrawer(GravityCompat.START);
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
