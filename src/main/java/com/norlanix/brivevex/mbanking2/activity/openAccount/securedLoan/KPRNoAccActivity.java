/*
 * Shows the screen for the case with no usable account for the secured housing loan. Both the back
 * action and the OK button go to the account overview rather than to the previous screen. The
 * title and first description get fixed font files, and the screen keeps no state of its own, so
 * saving instance state only defers to the base class.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class KPRNoAccActivity extends BaseSecuredLoanActivity {
    private GreatMBButtonView gbtnOk;

    @Override
    protected int innerContentId() {
        return R.layout.activity_secured_loan_kpr_no_acc;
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
        // Back gets its own listener, so it goes to the account overview instead of returning to
        // the previous screen.
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToAccountOverview();
            }
        });
        setTopbarWhite();

        gbtnOk = (GreatMBButtonView) findViewById(R.id.gbtnOk);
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
