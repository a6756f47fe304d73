/*
 * Shows the acknowledgement screen after a related account has been accepted for a secured loan
 * offer. The top bar is hidden, the OK button returns to the account overview, and the title and
 * first description get fixed font files. The screen keeps no state of its own, so saving instance
 * state only defers to the base class.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class KPRHaveSuitableRelatedAccAckActivity extends BaseSecuredLoanActivity {

    @Override
    protected int innerContentId() {
        return R.layout.activity_secured_loan_kpr_have_suitable_related_acc_ack;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        findViewById(R.id.gbtnOk).setOnClickListener(new View.OnClickListener() {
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
