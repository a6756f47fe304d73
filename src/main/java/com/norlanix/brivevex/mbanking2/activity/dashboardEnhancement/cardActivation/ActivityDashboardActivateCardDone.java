/*
 * Final screen of a card activation flow. innerContentId supplies the layout, setupLayout wires
 * the OK button to destroyStack with the "CardActivation" tag, and setupData logs an analytics
 * event chosen from the card count passed in the launching Intent. Each lifecycle override
 * notifies the monitoring callback before delegating to the superclass, so the monitor sees the
 * event ahead of the base-class work.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.cardActivation;

import android.os.Bundle;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;

public class ActivityDashboardActivateCardDone extends BaseActivityDashboardEnhancement {

    /**
     * Intent extra key for the number of cards; setupData reads it as an int with default 1, so a
     * caller that omits it is treated as having one card.
     */
    public static final String KEY_CURRENT_CARD_COUNT = "KEY_CURRENT_CARD_COUNT";
    GreatMBButtonView gbtnOK;

    @Override
    protected int innerContentId() {
        return R.layout.activity_dashboard_activate_card_done;
    }

    @Override
    protected void setupLayout() {
        gbtnOK = findViewById(R.id.gbtnOK);
        gbtnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                destroyStack("CardActivation");
            }
        });
    }

    @Override
    protected void setupData() {
        int cardCount = getIntent().getIntExtra(KEY_CURRENT_CARD_COUNT, 1);
        // Only an exact count of 2 yields "Card_Activated2"; a missing extra (default 1), 0, 3 or
        // any other value logs "Card_Activated1".
        if(cardCount == 2) {
            new AppsFlyer(this).setAppsFlyerEvent("Card_Activated2");
        } else {
            new AppsFlyer(this).setAppsFlyerEvent("Card_Activated1");
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The monitoring hook runs first and super second; every lifecycle override below keeps
        // this same order.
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
