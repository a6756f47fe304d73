/*
 * Private Banking acknowledgement screen: it shows the email from the acknowledgement bean and
 * returns to the account overview on OK. setupData restores the bean from the intent or saved
 * state and logs the success event only on first creation. setupLayout hides the top bar, sets
 * typefaces and texts, and wires the OK button.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.privateBanking;

import android.os.Bundle;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingAck;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;

public class PrivateBankingAckActivity extends BasePrivateBankingActivity {

    /**
     * Key for the acknowledgement bean, used both for the launching intent and for saved state.
     */
    public static final String KEY_PRIVATE_BANKING_ACKNOWLEDGEMENT = "KEY_PRIVATE_BANKING_ACKNOWLEDGEMENT";

    private SPrivatePremierBankingAck sPrivatePremierBankingAck;

    @Override
    protected int innerContentId() {
        return R.layout.activity_premier_private_ack;
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sPrivatePremierBankingAck = (SPrivatePremierBankingAck)
                    getIntent().getSerializableExtra(KEY_PRIVATE_BANKING_ACKNOWLEDGEMENT);

            // Logged only on first entry, not when the screen is recreated.
            new AppsFlyer(this).setAppsFlyerEvent("privatebanking_success");
        } else {
            // On recreation the bean comes from the bundle written by onSaveInstanceState.
            sPrivatePremierBankingAck = (SPrivatePremierBankingAck)
                    savedInstanceState.getSerializable(KEY_PRIVATE_BANKING_ACKNOWLEDGEMENT);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the bean lets setupData restore it after the activity is recreated.
        outState.putSerializable(KEY_PRIVATE_BANKING_ACKNOWLEDGEMENT, sPrivatePremierBankingAck);
    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        // Each id must exist in activity_premier_private_ack, the layout returned by
        // innerContentId.
        GreatMBButtonView gbtnOk = (GreatMBButtonView) findViewById(R.id.gbtnOk);
        GreatMBTextView gtvUserEmail = (GreatMBTextView) findViewById(R.id.gtvUserEmail);
        GreatMBTextView gtvSuccessTitle = (GreatMBTextView) findViewById(R.id.gtvSuccessTitle);
        GreatMBTextView gtvDesc1 = (GreatMBTextView) findViewById(R.id.gtvDesc1);
        GreatMBTextView gtvDesc2 = (GreatMBTextView) findViewById(R.id.gtvDesc2);

        // Font
        gtvSuccessTitle.setTypeface("TheSans-B8ExtraBold.otf");
        // The two description views only get a typeface here; no text is set on them in this
        // class.
        gtvDesc1.setTypeface("TheSans-B6SemiBold.otf");
        gtvDesc2.setTypeface("TheSans-B6SemiBold.otf");
        gtvUserEmail.setTypeface("TheSans-B8ExtraBold.otf");

        // Content
        gtvSuccessTitle.setText(getString(R.string.mb2_private_banking_acknowledgment_title));
        // Reads the email from the bean restored in setupData, so setupData must run before this.
        gtvUserEmail.setText(sPrivatePremierBankingAck.getEmail());

        // Click
        gbtnOk.setOnClickListener(view -> backToAccountOverviewWithRefresh());
    }

    /**
     * The lifecycle overrides below only call the superclass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
