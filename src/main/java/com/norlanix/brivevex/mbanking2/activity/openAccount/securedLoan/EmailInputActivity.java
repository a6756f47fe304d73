/*
 * Collects the email address for a secured loan application and routes the user on depending on
 * whether the address was changed. The status inquiry and loan product type come from the
 * launching intent on first start and from saved state after recreation. The field is prefilled
 * from the inquiry's email or, if that is empty, from the logged-in subject's email. On Continue,
 * an unchanged address leads to fetching the data parameters and opening document upload. A
 * changed address is first validated, then sent with the product type to the generate-link service
 * before ConfirmEmailActivity opens.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.SLResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGenerateLink;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetDataParameter;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLStatusInquiry;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

public class EmailInputActivity extends BaseSecuredLoanActivity {

    /**
     * Both keys serve as intent extras and as saved-state keys, so callers must launch this screen
     * with the same constants.
     */
    public static final String KEY_SECURED_LOAN_RESPONSE_INQUIRY = "response status inquiry";
    public static final String KEY_SECURED_LOAN_TYPE_PRODUCT_LOAN = "key type product loan";

    private GreatMBEditText getEmailInput;
    private GreatMBButtonView gbtnContinue;

    private SSLStatusInquiry sslStatusInquiry;
    private String typeProductLoan;

    /**
     * Baseline for the "unchanged" test on Continue; it stays "" when neither the inquiry nor the
     * subject has an address.
     */
    private String email = "";
    /**
     * Written only by the text watcher, so it holds the latest typed text and stays "" until the
     * user edits the field.
     */
    private String emailEdited = "";

    @Override
    protected int innerContentId() {
        return R.layout.activity_secured_loan_email_input;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SECURED_LOAN_RESPONSE_INQUIRY, sslStatusInquiry);
        outState.putString(KEY_SECURED_LOAN_TYPE_PRODUCT_LOAN, typeProductLoan);
    }

    @Override
    protected void setupData() {
        // After recreation the saved state wins over the intent, so values restored in
        // onSaveInstanceState are used.
        if (savedInstanceState != null) {
            sslStatusInquiry = (SSLStatusInquiry) savedInstanceState.getSerializable(KEY_SECURED_LOAN_RESPONSE_INQUIRY);
            typeProductLoan = savedInstanceState.getString(KEY_SECURED_LOAN_TYPE_PRODUCT_LOAN);
        } else {
            sslStatusInquiry = (SSLStatusInquiry) getIntent().getSerializableExtra(KEY_SECURED_LOAN_RESPONSE_INQUIRY);
            typeProductLoan = getIntent().getStringExtra(KEY_SECURED_LOAN_TYPE_PRODUCT_LOAN);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_securedloan_lbl_yourEmailAddress));
        getEmailInput = findViewById(R.id.getEmailInput);
        gbtnContinue = findViewById(R.id.gbtnContinue);
        // Relies on setupData having filled sslStatusInquiry before this runs.
        if (!TextUtils.isEmpty(sslStatusInquiry.getEmailAddress())) {
            email = sslStatusInquiry.getEmailAddress().trim();
        } else if (!TextUtils.isEmpty(ISubject.getInstance().getEmail())) {
            email = ISubject.getInstance().getEmail().trim();
        }
        getEmailInput.setText(email);
        // The watcher is attached after the prefill, so the initial setText does not update
        // emailEdited.
        getEmailInput.addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                emailEdited = s.toString();
                checkMandatoryField();
            }
        });
        findViewById(R.id.gbtnCancel).setOnClickListener(onCancelClick);

        gbtnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getEmailInput.getText().toString().equalsIgnoreCase(email)) {
                    new FetchGetDataParameter(EmailInputActivity.this, productType, null) {
                        @Override
                        public void result(SSLGetDataParameter sslGetDataParameter) {
                            // A fresh SLResultBean replaces the inherited one and holds only the
                            // fetched data parameters.
                            slResultBean = new SLResultBean();
                            slResultBean.setSslGetDataParameter(sslGetDataParameter);
                            Intent intent = new Intent(EmailInputActivity.this, SecuredLoanUploadDocActivity.class);
                            startActivity(intent);
                        }
                    };
                } else {
                    // Format validation runs only on a changed address; an invalid one leaves the
                    // user on this screen.
                    if (checkEmailValidation()) {
                        Loading.showLoading(EmailInputActivity.this);
                        // Loading is shown before the call and dismissed in taskEndResult, and the
                        // edited address is forwarded under a literal key.
                        new SetupWS().securedLoanGenerateLink(emailEdited, typeProductLoan, new SimpleSoapResult<SSLGenerateLink>(EmailInputActivity.this) {
                            @Override
                            public void taskEndResult(SSLGenerateLink sslGenerateLink) {
                                Loading.cancelLoading();
                                Intent intent = new Intent(EmailInputActivity.this, ConfirmEmailActivity.class);
                                intent.putExtra("secured loan edited email", emailEdited);
                                intent.putExtra(KEY_SECURED_LOAN_TYPE_PRODUCT_LOAN, typeProductLoan);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });

        // Runs once so the button colour matches the prefilled text, since the watcher does not
        // fire for it.
        checkMandatoryField();
    }

    private boolean checkEmailValidation() {
        return MB2Validate.isValidEmail(EmailInputActivity.this, getEmailInput.getText().toString(), true);
    }

    /**
     * Only emptiness is checked here; the email format is checked when Continue is tapped.
     */
    private void checkMandatoryField() {
        gbtnContinue.updateEnabledColor(!TextUtils.isEmpty(getEmailInput.getText().toString()));
    }
}
