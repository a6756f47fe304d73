/*
 * Shows the BOID upload done screen, whose OK button calls the inherited destroyStack with
 * "BO_SUCCESS", a tag distinct from the "BO" passed by the error screens.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadBOID;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;

public class ActivityDashboardBOIDDone extends BaseActivityDashboardEnhancement {

    GreatMBButtonView gbtnOK;

    @Override
    protected int innerContentId() {
        return R.layout.activity_dashboard_boid_done;
    }

    @Override
    protected void setupLayout() {

        gbtnOK = findViewById(R.id.gbtnOK);
        // A lambda replaces the anonymous listener class used by the sibling screens, with the
        // same effect.
        gbtnOK.setOnClickListener(v -> destroyStack("BO_SUCCESS"));
    }

    @Override
    protected void setupData() {

    }
}
