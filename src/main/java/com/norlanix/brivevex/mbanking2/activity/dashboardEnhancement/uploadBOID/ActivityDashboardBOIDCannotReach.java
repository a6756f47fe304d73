/*
 * Shows a BOID upload error screen laid out from activity_dashboard_boid_cannot_reach. Its
 * try-again button only calls the inherited destroyStack with the "BO" tag and opens no new screen
 * itself.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadBOID;

import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;

public class ActivityDashboardBOIDCannotReach extends BaseActivityDashboardEnhancement {

    GreatMBButtonView gbtnTryAgain;

    @Override
    protected int innerContentId() {
        return R.layout.activity_dashboard_boid_cannot_reach;
    }

    @Override
    protected void setupLayout() {
        gbtnTryAgain = findViewById(R.id.gbtnTryAgain);
        gbtnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same "BO" tag that ActivityDashboardBOIDSorryForMess passes, so both
                // try-again buttons reach destroyStack with identical input.
                destroyStack("BO");
            }
        });
    }

    @Override
    protected void setupData() {

    }
}
