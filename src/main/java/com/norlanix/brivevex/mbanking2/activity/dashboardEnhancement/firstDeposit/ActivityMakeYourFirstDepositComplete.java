/*
 * Shows the first-deposit completion screen, whose OK button hands the "FirstDeposit" tag to the
 * inherited destroyStack, the same tag the deposit screen's continue button uses; setupData does
 * nothing.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.firstDeposit;

import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;

public class ActivityMakeYourFirstDepositComplete extends BaseActivityDashboardEnhancement {

    GreatMBButtonView gbtnOK;

    @Override
    protected int innerContentId() {
        return R.layout.activity_dashboard_make_your_first_deposit_complete;
    }

    @Override
    protected void setupLayout() {

        gbtnOK = findViewById(R.id.gbtnOK);
        gbtnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No analytics event is logged here, unlike the continue button on
                // ActivityMakeYourFirstDeposit.
                destroyStack("FirstDeposit");
            }
        });
    }

    @Override
    protected void setupData() {

    }
}
