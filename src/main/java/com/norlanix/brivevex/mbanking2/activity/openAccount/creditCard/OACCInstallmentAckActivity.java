/*
 * Confirms a credit card installment request. On OK it reloads the card account detail and then
 * returns to the credit card page. The reloaded detail goes into the static
 * BaseCCActivity.sAccountDetail field, so any activity reading that field shares it.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class OACCInstallmentAckActivity extends BaseCCActivity {

    @Override
    protected int innerContentId() {
        return R.layout.activity_oacc_installment_ack;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        GreatMBTextView gtvTitle = findViewById(R.id.gtvTitle);
        GreatMBTextView gtvDescription = findViewById(R.id.gtvDescription);
        GreatMBButtonView gbvOkSuccess = findViewById(R.id.gbvOkSuccess);
        gtvTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvDescription.setTypeface("TheSans-B4SemiLight.otf");

        gbvOkSuccess.setOnClickListener(v -> {
            Loading.showLoading(OACCInstallmentAckActivity.this);
            // Requests transaction history for the account index in sAccountListing, which must be
            // set before this tap or the call fails with a null reference.
            new SetupWS().retrieveAccountTransactionHistory(sAccountListing.getIndex(), "", "", "1", "30", new SimpleSoapResult<SAccountDetail>(OACCInstallmentAckActivity.this) {
                @Override
                public void taskEndResult(SAccountDetail sAccountDetail) {
                    Loading.cancelLoading();
                    // Stored before goBackToPageCredit runs, so the fresh detail is already in
                    // place when navigation starts.
                    BaseCCActivity.sAccountDetail = sAccountDetail;
                    goBackToPageCredit();
                }
            });
        });
    }
}
