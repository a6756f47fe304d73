/*
 * Offers two ways into a Tanda360 account: learning about the product or opening an account. Both
 * buttons stop early when the OA_TD360 module is not allowed, and otherwise start FetchTD360 with
 * the inherited sProductList. The two calls differ only in their last boolean argument, and both
 * return to the account overview through noAllowAction. The screen keeps no state of its own.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class KPRCreateNewAccActivity extends BaseSecuredLoanActivity {

    private GreatMBButtonView gbtnLearnTanda360;
    private GreatMBButtonView gbtnOpenTanda360Acc;

    @Override
    protected int innerContentId() {
        return R.layout.activity_secured_loan_kpr_create_new_acc;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        gbtnLearnTanda360 = findViewById(R.id.gbtnLearnTanda360);
        gbtnOpenTanda360Acc = findViewById(R.id.gbtnOpenTanda360Acc);

        gbtnLearnTanda360.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is fetched when the module check fails for this activity.
                if (!BaseTopbarActivity.isAllowModule(KPRCreateNewAccActivity.this, BaseTopbarActivity.ModuleEnum.OA_TD360)) return;
                // The last argument is false here and true for the open-account button; the other
                // arguments match.
                new BaseOpenAccountActivity.FetchTD360(KPRCreateNewAccActivity.this, sProductList, true, false) {
                    @Override
                    protected void noAllowAction() {
                        // Overridden so that a disallowed result from FetchTD360 leads back to the
                        // account overview.
                        backToAccountOverview();
                    }
                };
            }
        });

        gbtnOpenTanda360Acc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BaseTopbarActivity.isAllowModule(KPRCreateNewAccActivity.this, BaseTopbarActivity.ModuleEnum.OA_TD360)) return;
                new BaseOpenAccountActivity.FetchTD360(KPRCreateNewAccActivity.this, sProductList, true, true) {
                    @Override
                    protected void noAllowAction() {
                        backToAccountOverview();
                    }
                };
            }
        });

        GreatMBTextView gtvSuccessTitle = findViewById(R.id.gtvSuccessTitle);
        GreatMBTextView gtvDesc1 = findViewById(R.id.gtvDesc1);

        // Fonts are applied in code by file name on the title and the description.
        gtvSuccessTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvDesc1.setTypeface("TheSans-B4SemiLight.otf");
    }
}
