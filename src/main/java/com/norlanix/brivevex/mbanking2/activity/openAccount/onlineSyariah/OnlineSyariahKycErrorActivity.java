/*
 * Shows the screen opened when the step-1 service returns the KYC status code. It uses the shared
 * error layout with the account-exist icon and the KYC title and description from resources. Its
 * OK button calls backToOpenAccountActivity with false, the same exit as the general error screen.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.onlineSyariah;

import android.view.View;
import android.widget.ImageView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class OnlineSyariahKycErrorActivity extends BaseOnlineSyariahActivity {

    @Override
    protected int innerContentId() {
        return R.layout.activity_online_syariah_error;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        ImageView ivAckIcon = findViewById(R.id.ivAckIcon);
        GreatMBTextView gtvTitle = findViewById(R.id.gtvTitle);
        GreatMBTextView gtvDesc = findViewById(R.id.gtvDesc);
        GreatMBButtonView gbtnOk = findViewById(R.id.gbtnOk);

        gbtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToOpenAccountActivity(false);
            }
        });


        ivAckIcon.setImageResource(R.drawable.ic_online_syariah_account_exist);

        gtvTitle.setText(getString(R.string.mb2_banking_online_syariah_error_kyc));

        gtvDesc.setText(getString(R.string.mb2_banking_online_syariah_error_kyc_desc));

    }
}
