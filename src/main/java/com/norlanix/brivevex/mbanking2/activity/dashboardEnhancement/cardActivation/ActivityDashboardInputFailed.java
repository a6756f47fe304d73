/*
 * Shows a card-activation failure screen whose single try-again button opens
 * ActivityDashboardEnter4Number. The layout comes from innerContentId and the button is wired in
 * setupLayout, both hooks of the inherited base activity; setupData is left empty.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.cardActivation;

import android.content.Intent;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;

public class ActivityDashboardInputFailed extends BaseActivityDashboardEnhancement {

    GreatMBButtonView gbtnTryAgain;

    @Override
    protected int innerContentId() {
        return R.layout.activity_dashboard_input_failed;
    }

    @Override
    protected void setupLayout() {

        gbtnTryAgain = findViewById(R.id.gbtnTryAgain);

        gbtnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new ActivityDashboardEnter4Number with no extras, and nothing
                // here finishes this screen, so it stays beneath the new one.
                Intent intent = new Intent(ActivityDashboardInputFailed.this, ActivityDashboardEnter4Number.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setupData() {

    }
}
