/*
 * Shows a BOID upload error screen laid out from activity_dashboard_boid_sorry_for_mess. Its
 * try-again button calls the inherited destroyStack with the "BO" tag and starts no screen itself.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadBOID;

import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;

public class ActivityDashboardBOIDSorryForMess extends BaseActivityDashboardEnhancement {

    GreatMBButtonView gbtnTryAgain;

    @Override
    protected int innerContentId() {
        return R.layout.activity_dashboard_boid_sorry_for_mess;
    }

    @Override
    protected void setupLayout() {

        gbtnTryAgain = findViewById(R.id.gbtnTryAgain);
        gbtnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matches ActivityDashboardBOIDCannotReach, so the two error screens end the flow
                // through the same tag.
                destroyStack("BO");
            }
        });
    }

    @Override
    protected void setupData() {

    }
}
