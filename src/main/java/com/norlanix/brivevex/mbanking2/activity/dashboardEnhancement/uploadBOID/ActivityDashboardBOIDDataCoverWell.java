/*
 * Shows a BOID upload screen laid out from activity_dashboard_boid_data_cover_well, whose
 * try-again button calls the inherited destroyStack and opens nothing itself; setupData is left
 * empty.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadBOID;

import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;

public class ActivityDashboardBOIDDataCoverWell extends BaseActivityDashboardEnhancement {

    GreatMBButtonView gbtnTryAgain;

    @Override
    protected int innerContentId() {
        return R.layout.activity_dashboard_boid_data_cover_well;
    }

    @Override
    protected void setupLayout() {

        gbtnTryAgain = findViewById(R.id.gbtnTryAgain);
        gbtnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty tag, unlike the "BO" and "BO_SUCCESS" tags the other BOID
                // screens pass, so any tag-based handling in destroyStack sees a different value
                // here.
                destroyStack("");
            }
        });
    }

    @Override
    protected void setupData() {

    }
}
