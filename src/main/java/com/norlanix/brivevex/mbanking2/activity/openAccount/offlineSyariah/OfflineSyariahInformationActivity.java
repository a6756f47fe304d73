/*
 * Collects the email address and mobile number for an offline Syariah account request and submits
 * them with the product code. setupData restores the SProductList from the intent or saved state,
 * then setupLayout prefills both fields from ISubject, attaches watchers so the Continue colour
 * follows isInputValidated, and wires Cancel to the inherited onCancelClickOfflineSyariah
 * listener. Continue runs the MB2Validate checks and calls onaOfflineSyariah through SetupWS only
 * when both pass; the returned acknowledgement and the product are then passed to
 * OfflineSyariahAckActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.offlineSyariah;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta.SKTAAckgt;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

import java.io.Serializable;

public class OfflineSyariahInformationActivity extends BaseOfflineSyariahActivity {

    /**
     * The input layouts' inner content views hold the typed values; both fields drive the button
     * colour and are sent in the request.
     */
    private GreatMBInputLayout gilEmail, gilMobileNumber;
    private GreatMBButtonView gbvContinue;
    private SProductList sProductList;

    @Override
    protected int innerContentId() {
        return R.layout.activity_offline_syariah_information;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle state) {
        super.onSaveInstanceState(state);
        state.putSerializable("openAccountProductBean", sProductList);
    }

    @Override
    protected void setupData() {
        // A null saved state means a fresh launch, so the product is read from the intent;
        // otherwise it comes from the bundle, using the same key in both cases.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            sProductList = (SProductList) intent.getSerializableExtra("openAccountProductBean");
        } else {
            sProductList = (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_oa_offline_syariah_lbl));

        gilEmail = findViewById(R.id.gilEmailAddress);
        gilMobileNumber = findViewById(R.id.gilMobileNumber);

        // Prefilling happens before the watcher is attached, so it does not trigger
        // isEnableButton; the explicit call at the end of setupLayout sets the initial colour
        // instead.
        gilEmail.getContentInput().setText(ISubject.getInstance().getEmail());
        gilEmail.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                isEnableButton();
            }
        });

        gilMobileNumber.getContentInput().setText(ISubject.getInstance().getPhoneNumber());
        gilMobileNumber.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                isEnableButton();
            }
        });

        gbvContinue = findViewById(R.id.govContinue);
        GreatMBButtonView gbvCancel = findViewById(R.id.govCancel);

        gbvCancel.setOnClickListener(onCancelClickOfflineSyariah);
        // Clicks are checked again here by isFieldValidated, separately from the colour set by
        // isEnableButton, so a malformed email or number stops the request at this point.
        gbvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFieldValidated()) {
                    callOnaOfflineSyariahWs();
                }
            }
        });
        isEnableButton();
    }

    /**
     * Recolours Continue from isInputValidated; for example, an email with a blank mobile number
     * gives false and the disabled colour.
     */
    private void isEnableButton() {
        if (isInputValidated()){
            gbvContinue.updateEnabledColor(true);
        } else {
            gbvContinue.updateEnabledColor(false);
        }
    }

    /**
     * True only when both fields contain text; when both are non-empty the final OR is also true,
     * so it never changes the outcome.
     */
    private boolean isInputValidated() {
        return !TextUtils.isEmpty(gilMobileNumber.getContentInput().getText().toString()) &&
                !TextUtils.isEmpty(gilEmail.getContentInput().getText().toString()) &&
                (!TextUtils.isEmpty(gilMobileNumber.getContentInput().getText().toString()) ||
                !TextUtils.isEmpty(gilEmail.getContentInput().getText().toString()));
    }

    private boolean isFieldValidated() {
        // Both validators receive true as their last argument, and because && short-circuits, the
        // phone check runs only after the email check passes.
        return MB2Validate.isValidEmail(this, gilEmail.getContentInput().getText().toString(), true) && MB2Validate.isValidPhoneNum(this, gilMobileNumber.getContentInput().getText().toString(), true);
    }

    private void callOnaOfflineSyariahWs() {
        // The request sends email, mobile number and product code in that order; the loader is
        // cancelled in the success callback before the next screen starts.
        Loading.showLoading(this);
        new SetupWS().onaOfflineSyariah(
                gilEmail.getContentInput().getText().toString(),
                gilMobileNumber.getContentInput().getText().toString(),
                sProductList.getProductCode(),

                new SimpleSoapResult<SKTAAckgt>(this) {
                    @Override
                    public void taskEndResult(SKTAAckgt sktaAckgt) {
                        Loading.cancelLoading();
                        // The product reuses the same key so the next screen can read it the same
                        // way, and the acknowledgement goes under
                        // KEY_OFFLINE_SYARIAH_ACKNOWLEDGEMENT; this activity is not finished here.
                        Intent intent = new Intent(OfflineSyariahInformationActivity.this, OfflineSyariahAckActivity.class);
                        intent.putExtra("openAccountProductBean", (Serializable) sProductList);
                        intent.putExtra("KEY_OFFLINE_SYARIAH_ACKNOWLEDGEMENT", sktaAckgt);
                        startActivity(intent);
                    }
                }
        );
    }

}
