/*
 * Shows the acknowledgement after the email change has been verified. It holds no state of its
 * own, so setupData and onSaveInstanceState add nothing. The OK button fetches the data parameters
 * for the inherited productType, stores them in a new SLResultBean and opens document upload.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.SLResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetDataParameter;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class EmailVerificationAckActivity extends BaseSecuredLoanActivity {

    @Override
    protected int innerContentId() {
        return R.layout.activity_secured_loan_email_verification_ack;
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
        hideTopbar();
        findViewById(R.id.gbtnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // productType is not set in this class; the value held by the base activity is
                // used.
                new BaseSecuredLoanActivity.FetchGetDataParameter(EmailVerificationAckActivity.this, productType, null) {
                    @Override
                    public void result(SSLGetDataParameter sslGetDataParameter) {
                        slResultBean = new SLResultBean();
                        slResultBean.setSslGetDataParameter(sslGetDataParameter);
                        Intent intent = new Intent(EmailVerificationAckActivity.this, SecuredLoanUploadDocActivity.class);
                        startActivity(intent);
                    }
                };
            }
        });

        GreatMBTextView gtvSuccessTitle = findViewById(R.id.gtvSuccessTitle);
        GreatMBTextView gtvDesc1 = findViewById(R.id.gtvDesc1);

        // Fonts are applied in code by file name on the two text views.
        gtvSuccessTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvDesc1.setTypeface("TheSans-B4SemiLight.otf");
    }
}
