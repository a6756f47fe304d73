/*
 * A closing screen of the dashboard flow with only a back action and an OK button. Both end the
 * whole flow through destroyStack with an empty marker, and OK first records the "KYC_Branch"
 * event. The screen carries no data of its own, so setupData is empty.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement;

import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;

public class ActivityDashboardComeToBranch extends BaseActivityDashboardEnhancement {

    GreatMBButtonView gbtnOK;

    @Override
    protected int innerContentId() {
        return R.layout.activity_dashboard_come_to_branch;
    }

    @Override
    protected void setupLayout() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty string reaches the first screen of the flow as its "finishTask" result
                // extra, the same as the OK path.
                destroyStack("");

            }
        });

        gbtnOK = findViewById(R.id.gbtnOK);
        gbtnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AppsFlyer(ActivityDashboardComeToBranch.this).setAppsFlyerEvent("KYC_Branch");
                destroyStack("");
            }
        });
    }

    @Override
    protected void setupData() {

    }
}
