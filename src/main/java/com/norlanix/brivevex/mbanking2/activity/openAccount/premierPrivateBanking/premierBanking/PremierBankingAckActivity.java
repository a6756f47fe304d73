/*
 * Shows the premier banking success screen and displays the email from the acknowledgement bean.
 * The bean comes from the intent on first creation and from saved state afterwards.
 * onSaveInstanceState writes it back under the same key so it survives recreation. The OK button
 * leaves through the base class's backToAccountOverviewWithRefresh instead of finish.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.premierBanking;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingAck;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;

public class PremierBankingAckActivity extends BasePremierBankingActivity {

    /**
     * Extra key that PremierBankingInformationActivity.requestAcknowledgement fills with the
     * server's acknowledgement bean before starting this screen.
     */
    public static final String KEY_PREMIER_BANKING_ACKNOWLEDGEMENT = "KEY_PREMIER_BANKING_ACKNOWLEDGEMENT";

    private SPrivatePremierBankingAck sPrivatePremierBankingAck;

    @Override
    protected int innerContentId() {
        return R.layout.activity_premier_private_ack;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_PREMIER_BANKING_ACKNOWLEDGEMENT, sPrivatePremierBankingAck);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sPrivatePremierBankingAck = (SPrivatePremierBankingAck) getIntent().getSerializableExtra(KEY_PREMIER_BANKING_ACKNOWLEDGEMENT);

            // premier banking success event, sent on first entry only
            new AppsFlyer(this).setAppsFlyerEvent("premierbanking_success");
        } else {
            sPrivatePremierBankingAck = (SPrivatePremierBankingAck) savedInstanceState.getSerializable(KEY_PREMIER_BANKING_ACKNOWLEDGEMENT);
        }
    }

    @Override
    protected void setupLayout() {
        hideTopbar();


        GreatMBButtonView gbtnOk = findViewById(R.id.gbtnOk);
        GreatMBTextView gtvUserEmail = findViewById(R.id.gtvUserEmail);
        GreatMBTextView gtvSuccessTitle = findViewById(R.id.gtvSuccessTitle);
        GreatMBTextView gtvDesc1 = findViewById(R.id.gtvDesc1);
        GreatMBTextView gtvDesc2 = findViewById(R.id.gtvDesc2);

        gtvSuccessTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvDesc1.setTypeface("TheSans-B6SemiBold.otf");
        gtvDesc2.setTypeface("TheSans-B6SemiBold.otf");
        gtvUserEmail.setTypeface("TheSans-B8ExtraBold.otf");

        gtvSuccessTitle.setText(getString(R.string.mb2_premier_banking_acknowledgment_title));

        // Relies on the bean set in setupData; only the email comes from the response, while the
        // title comes from string resources.
        gtvUserEmail.setText(sPrivatePremierBankingAck.getEmail());

        gbtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToAccountOverviewWithRefresh();
            }
        });

    }
}
