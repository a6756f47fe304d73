/*
 * Shows the outcome screen of a secured loan application, driven by an SSLAcknowledgement read
 * from the launching intent or, after recreation, from saved state. setupLayout reads the field
 * that setupData fills, so it depends on the data step having run first. The navigation value
 * picks between a failure layout, with a call button, and a success layout that shows the user's
 * email. Either way, the OK button leaves the flow through backToAccountOverviewWithRefresh.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLAcknowledgement;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class SecuredLoanAckActivity extends BaseSecuredLoanActivity
{
    /**
     * The same key is used for the intent extra and for the saved-state entry, so any caller
     * opening this screen must put the acknowledgement under it.
     */
    public static final String KEY_SECURE_LOAN_ACKNOWLEDGEMENT = "KEY_SECURE_LOAN_ACKNOWLEDGEMENT";

    private SSLAcknowledgement sslAckgt;

    @Override
    protected int innerContentId() {
        return R.layout.activity_secured_loan_ack;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the acknowledgement lets setupData restore it from the bundle after recreation
        // instead of reading the intent again.
        outState.putSerializable(KEY_SECURE_LOAN_ACKNOWLEDGEMENT,sslAckgt);
    }

    @Override
    protected void setupData() {
        // A null bundle means a fresh launch, so the data comes from the intent; otherwise the
        // saved copy is used.
        if (savedInstanceState == null)
        {
            sslAckgt = (SSLAcknowledgement) getIntent().getSerializableExtra(KEY_SECURE_LOAN_ACKNOWLEDGEMENT);
        }
        else
        {
            sslAckgt = (SSLAcknowledgement) savedInstanceState.getSerializable(KEY_SECURE_LOAN_ACKNOWLEDGEMENT);
        }
    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        ImageView ivAckIcon = findViewById(R.id.ivAckIcon);
        GreatMBButtonView gbtnCallOCBC = findViewById(R.id.gbtnCallOCBC);
        GreatMBButtonView gbtnOk = findViewById(R.id.gbtnOk);
        GreatMBTextView gtvSuccessTitle = findViewById(R.id.gtvSuccessTitle);
        GreatMBTextView gtvSuccessDesc1 = findViewById(R.id.gtvSuccessDesc1);
        GreatMBTextView gtvSuccessDesc2 = findViewById(R.id.gtvSuccessDesc2);
        GreatMBTextView gtvUserEmail = findViewById(R.id.gtvUserEmail);

        gtvSuccessTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvSuccessDesc1.setTypeface("TheSans-B4SemiLight.otf");
        gtvSuccessDesc2.setTypeface("TheSans-B4SemiLight.otf");
        gtvUserEmail.setTypeface("TheSans-B8ExtraBold.otf");

        // The match ignores case, so "FAIL" and "fail" both pick the failure layout; any other
        // value, including an empty string, falls through to the success layout.
        if (sslAckgt.getNavigation().equalsIgnoreCase("FAIL"))
        {
            ivAckIcon.setImageResource(R.drawable.img_denied);
            gtvSuccessTitle.setText(getString(R.string.mb2_securedloan_lbl_failed_title));
            gtvSuccessDesc1.setText(getString(R.string.mb2_securedloan_lbl_failed_desc));
            gtvSuccessDesc2.setVisibility(View.GONE);
            gtvUserEmail.setVisibility(View.GONE);
            gbtnCallOCBC.setVisibility(View.VISIBLE);
        }
        else
        {
            // The success branch keeps the title and first description from the layout and only
            // fills the second description and the email.
            gbtnCallOCBC.setVisibility(View.GONE);
            gtvSuccessDesc2.setText(getString(R.string.mb2_securedloan_lbl_email_verification_desc_2));
            gtvUserEmail.setText(sslAckgt.getEmailAddress());
        }

        // The listener is set in both branches, but the button can only be tapped in the failure
        // case, since the success branch hides it.
        gbtnCallOCBC.setOnClickListener(onCallOCBCClick);

        gbtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                backToAccountOverviewWithRefresh();
            }
        });
    }
}
