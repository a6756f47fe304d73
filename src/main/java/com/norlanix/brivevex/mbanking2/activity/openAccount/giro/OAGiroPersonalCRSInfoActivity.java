/*
 * Shows a screen of six yes/no questions in the giro account-opening flow and wires up its inputs.
 * setupLayout looks up the six question layouts, stores them in fields and attaches one shared
 * listener, onQuestionClick, to each of them. That listener matches the tapped view's id against
 * the six ids and passes the matching field, together with the Yes/No choices, to showPopList. The
 * continue button opens OASavingsTncActivity. Each lifecycle override reports to the Dynatrace
 * callback before it delegates to the superclass.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.giro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savings.OASavingsTncActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;

public class OAGiroPersonalCRSInfoActivity extends BaseOAGiroActivity {

    /**
     * These are kept as fields because onQuestionClick passes the matching layout to showPopList.
     * They stay null until setupLayout assigns them, and the listener is attached in that same
     * method, so no tap can reach it earlier.
     */
    private GreatMBTextLayout gtlQuestionUsCard;
    private GreatMBTextLayout gtlQuestionBirthOfUS;
    private GreatMBTextLayout gtlQuestionAddress;
    private GreatMBTextLayout gtlQuestionValidBank;
    private GreatMBTextLayout gtlQuestionAddressValidForFFI;
    private GreatMBTextLayout gtlQuestionAuthGrantPerson;

    /**
     * All six questions share this option list, so every showPopList call receives this same array
     * instance.
     */
    private String[] yesOrNo = { "Yes", "No" };

    @Override
    protected int innerContentId() {
        return R.layout.content_oa_giro_personal_crs_info;
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_oa_lbl_titleFatcaInformation));
        setTopbarWhite();

        // Checkbox
        GreatMBCheckBoxView gcbvTnc = (GreatMBCheckBoxView) findViewById(R.id.gcbvtnc);
        gcbvTnc.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        gcbvTnc.setTextClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // A tap on continue starts OASavingsTncActivity with a plain startActivity and no extras.
        // It does not read any answer or the checkbox state.
        findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent oaTncIntent = new Intent(OAGiroPersonalCRSInfoActivity.this, OASavingsTncActivity.class);

                startActivity(oaTncIntent);
            }
        });

        // Every question layout is bound to the one shared listener, which tells them apart by
        // view id. A layout added here also needs a matching branch in onQuestionClick.
        gtlQuestionUsCard = (GreatMBTextLayout) findViewById(R.id.gtlQuestionUsCard);
        gtlQuestionUsCard.setOnClickListener(onQuestionClick);

        gtlQuestionBirthOfUS = (GreatMBTextLayout) findViewById(R.id.gtlQuestionBirthOfUS);
        gtlQuestionBirthOfUS.setOnClickListener(onQuestionClick);

        gtlQuestionAddress = (GreatMBTextLayout) findViewById(R.id.gtlQuestionAddress);
        gtlQuestionAddress.setOnClickListener(onQuestionClick);

        gtlQuestionValidBank = (GreatMBTextLayout) findViewById(R.id.gtlQuestionValidBank);
        gtlQuestionValidBank.setOnClickListener(onQuestionClick);

        gtlQuestionAddressValidForFFI = (GreatMBTextLayout) findViewById(R.id.gtlQuestionAddressValidForFFI);
        gtlQuestionAddressValidForFFI.setOnClickListener(onQuestionClick);

        gtlQuestionAuthGrantPerson = (GreatMBTextLayout) findViewById(R.id.gtlQuestionAuthGrantPerson);
        gtlQuestionAuthGrantPerson.setOnClickListener(onQuestionClick);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Every lifecycle override reports the event to the Dynatrace callback first and then
        // calls super, in the same order in all nine hooks.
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

    /**
     * This is a public field rather than a method, so the same listener instance can be registered
     * on all six layouts.
     */
    public View.OnClickListener onQuestionClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The listener dispatches on the tapped view's id, and an id outside the six falls
            // through every branch so nothing happens. Example: tapping gtlQuestionAddress matches
            // the third branch, which passes gtlQuestionAddress and the Yes/No array to
            // showPopList.
            int id = view.getId();
            if(id == R.id.gtlQuestionUsCard) {
                showPopList(OAGiroPersonalCRSInfoActivity.this, gtlQuestionUsCard, yesOrNo);
            } else if(id == R.id.gtlQuestionBirthOfUS) {
                showPopList(OAGiroPersonalCRSInfoActivity.this, gtlQuestionBirthOfUS, yesOrNo);
            } else if(id == R.id.gtlQuestionAddress) {
                showPopList(OAGiroPersonalCRSInfoActivity.this, gtlQuestionAddress, yesOrNo);
            } else if(id == R.id.gtlQuestionValidBank) {
                showPopList(OAGiroPersonalCRSInfoActivity.this, gtlQuestionValidBank, yesOrNo);
            } else if(id == R.id.gtlQuestionAddressValidForFFI) {
                showPopList(OAGiroPersonalCRSInfoActivity.this, gtlQuestionAddressValidForFFI, yesOrNo);
            } else if(id == R.id.gtlQuestionAuthGrantPerson) {
                showPopList(OAGiroPersonalCRSInfoActivity.this, gtlQuestionAuthGrantPerson, yesOrNo);
            }
        }
    };

}
