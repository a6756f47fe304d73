/*
 * Page shown after an email change: it displays the new email in masked form and offers to resend
 * the confirmation link, go back and change the email, or return to the account overview. The
 * edited email and the loan product type come from the saved bundle or the launching intent. They
 * are saved again on recreation, next to the state the base class keeps.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGenerateLink;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class ConfirmEmailActivity extends BaseSecuredLoanActivity{
    /**
     * Intent and bundle key for the edited email, which the page that starts this one must use.
     */
    protected static final String KEY_SECURED_LOAN_EDITED_EMAIL = "secured loan edited email";
    private String emailEdited = "";
    private String typeProductLoan;
    @Override
    protected int innerContentId() {
        return R.layout.activity_secured_loan_confirm_email;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_SECURED_LOAN_EDITED_EMAIL,emailEdited);
        outState.putString("key type product loan",typeProductLoan);
    }

    /**
     * A missing extra leaves a value null; setEmailMasking turns a null email into an empty string
     * for display.
     */
    @Override
    protected void setupData() {
        if(savedInstanceState!=null){
            emailEdited = savedInstanceState.getString(KEY_SECURED_LOAN_EDITED_EMAIL);
            typeProductLoan = savedInstanceState.getString("key type product loan");
        }else {
            emailEdited = getIntent().getStringExtra(KEY_SECURED_LOAN_EDITED_EMAIL);
            typeProductLoan = getIntent().getStringExtra("key type product loan");
        }
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        GreatMBTextView gtvDesc = (GreatMBTextView) findViewById(R.id.gtvDesc);
        // The masked email fills the placeholder in the HTML string resource, so markup in that
        // resource is rendered.
        gtvDesc.setText(Html.fromHtml(getString(R.string.mb2_securedloan_lbl_confirmYourNewEmailAddress_desc,
                setEmailMasking(emailEdited))));
        findViewById(R.id.gbtnResendEmail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loading.showLoading(ConfirmEmailActivity.this);
                // Resends the link for the same email and product type. When the call answers,
                // only the loading indicator is cleared, and nothing else is shown here.
                new SetupWS().securedLoanGenerateLink(emailEdited, typeProductLoan, new SimpleSoapResult<SSLGenerateLink>(ConfirmEmailActivity.this) {
                    @Override
                    public void taskEndResult(SSLGenerateLink sslGenerateLink) {
                        Loading.cancelLoading();

                    }
                });
            }
        });
        findViewById(R.id.gbtnChangeEmail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backWithRefreshSession();
            }
        });
        findViewById(R.id.gbtnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToAccountOverview();
            }
        });
    }
}
