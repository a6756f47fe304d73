/*
 * Shows the acknowledgement screen after the offer letter has been declined. The done button
 * returns to the account overview, and the title and first description get fixed font files.
 * Unlike the related-account acknowledgement, it leaves the top bar as the base class sets it. It
 * keeps no state of its own.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class OfferLetterDeclineAckActivity extends BaseSecuredLoanActivity {
    @Override
    protected int innerContentId() {
        return R.layout.activity_secured_loan_decline_offer_ack;
    }

    @Override
    protected void setupData() {}

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupLayout() {
        findViewById(R.id.gbvDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToAccountOverview();
            }
        });

        GreatMBTextView gtvSuccessTitle = findViewById(R.id.gtvSuccessTitle);
        GreatMBTextView gtvDesc1 = findViewById(R.id.gtvDesc1);
        gtvSuccessTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvDesc1.setTypeface("TheSans-B4SemiLight.otf");
    }
}
