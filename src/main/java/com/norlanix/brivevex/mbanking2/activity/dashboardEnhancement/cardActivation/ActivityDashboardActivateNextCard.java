/*
 * Intermediate screen shown between card activations. It logs the "Card_Activated1" analytics
 * event when data is set up, and a tap on OK starts ActivityDashboardEnter4Number so the user can
 * enter the next card. The Intent carries no extras, so the next screen finds no serialized card
 * information in it. The lifecycle overrides only forward each event to the monitoring callback
 * before calling the superclass.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.cardActivation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;

public class ActivityDashboardActivateNextCard extends BaseActivityDashboardEnhancement {

    GreatMBButtonView gbtnOK;

    @Override
    protected int innerContentId() {
        return R.layout.activity_dashboard_activate_next_card;
    }

    @Override
    protected void setupLayout() {
        gbtnOK = findViewById(R.id.gbtnOK);
        gbtnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The new screen is pushed on top of this one; this activity is not finished here.
                Intent intent = new Intent(ActivityDashboardActivateNextCard.this, ActivityDashboardEnter4Number.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setupData() {
        // Fires the single-card event every time setupData runs, no matter how many cards remain.
        new AppsFlyer(this).setAppsFlyerEvent("Card_Activated1");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The monitoring hook runs first and super second, matching every other lifecycle override
        // in this class.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }

}
