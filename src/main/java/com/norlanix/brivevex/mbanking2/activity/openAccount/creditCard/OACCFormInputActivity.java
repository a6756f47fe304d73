/*
 * Collects a contact email and mobile number for the chosen credit card and sends them as a card
 * application acknowledgement request. The card comes in under KEY_CC_SELECTED and is saved back
 * under that key. Both fields are prefilled from the ISubject customer data, and text watchers
 * update the continue button colour whenever either field changes. A continue tap validates email
 * and then phone, fills an InputBean and calls the web service. On success the acknowledgement
 * page opens, and on a server error an alert appears whose button leads to the open account page.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.OpenAccountActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta.InputBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta.SKTAAckgt;
import com.norlanix.brivevex.mbanking2.bean.ui.UiCreditCardContentBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

public class OACCFormInputActivity extends BaseCCActivity {
    /**
     * One key used by the card picker's intent extra and by this page's saved state.
     */
    public static final String KEY_CC_SELECTED = "key cc selected";

    private GreatMBInputLayout gilEmail, gilMobileNumber;
    private GreatMBButtonView gobvContinue;
    private GreatMBButtonView govCancelClick;

    private UiCreditCardContentBean selectedCardBean;
    /**
     * Created empty in setupData and filled only on a continue tap that passes validation, so each
     * such tap overwrites every field it sets.
     */
    private InputBean ccInputBean;

    @Override
    protected int innerContentId() {
        return R.layout.activity_credit_card_form_input;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_CC_SELECTED, selectedCardBean);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            selectedCardBean = (UiCreditCardContentBean) getIntent().getSerializableExtra(KEY_CC_SELECTED);
        } else {
            selectedCardBean = (UiCreditCardContentBean) savedInstanceState.getSerializable(KEY_CC_SELECTED);
        }

        ccInputBean = new InputBean();
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_oa_lbl_ccContactInformationCaps));

        gilEmail = findViewById(R.id.gilEmail);
        gilMobileNumber = findViewById(R.id.gilMobileNumber);
        gobvContinue = findViewById(R.id.gobvContinue);
        govCancelClick = findViewById(R.id.govCancelClick);

        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap reruns the full email and phone checks, and nothing is sent when either
                // fails.
                if (checkValidation()) {
                    // Customer number and name come from the ISubject session data. Email and
                    // phone come from the typed text, which may differ from the prefilled values.
                    ccInputBean.setCif(ISubject.getInstance().getCif());
                    ccInputBean.setCustEmail(gilEmail.getContentInput().getText().toString());
                    ccInputBean.setCustName(ISubject.getInstance().getName());
                    ccInputBean.setCustPhone(gilMobileNumber.getContentInput().getText().toString());
                    ccInputBean.setEmailType("CC");
                    ccInputBean.setPlafon("");
                    // Needs selectedCardBean to be non-null, and it is only set in setupData from
                    // the intent or the saved bundle.
                    ccInputBean.setProductCode(selectedCardBean.getCardProductCode());
                    ccInputBean.setProductName(selectedCardBean.getCardName());
                    ccInputBean.setTenorKey("");

                    // Cancelled in taskEndResult once the acknowledgement arrives.
                    Loading.showLoading(OACCFormInputActivity.this);
                    new SetupWS().shareKtaAndCCAcknowledgement(ccInputBean, new SimpleSoapResult<SKTAAckgt>(OACCFormInputActivity.this) {
                        // A new callback is built on every tap, so this flag starts false for each
                        // request and turns true only after taskEndServerError runs. isSkipError
                        // returns its current value.
                        boolean isSkipError;

                        @Override
                        public void taskEndResult(SKTAAckgt sktaAckgt) {
                            Loading.cancelLoading();
                            Intent i = new Intent(OACCFormInputActivity.this, OACCAckActivity.class);
                            // Sent under the literal key "key cc ack", which the acknowledgement
                            // page must use to read it.
                            i.putExtra("key cc ack", sktaAckgt);
                            startActivity(i);
                        }

                        @Override
                        public boolean isSkipError() {
                            return isSkipError;
                        }

                        @Override
                        public void taskEndServerError(SKTAAckgt sktaAckgt, boolean hideLoading) {
                            isSkipError = true;
                            // The alert body is the header status code, a space, then the header
                            // status message.
                            SHAlert.showAlertDialog(OACCFormInputActivity.this, getResources().getString(R.string.mb2_common_alert_something_wrong_title), sktaAckgt.getObHeader().getStatusCode() + " " + sktaAckgt.getObHeader().getStatusMessage(), ONeDialog.ImageType.SOMETHING_WRONG, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    // Opens a new OpenAccountActivity without finishing this page.
                                    Intent intent = new Intent(OACCFormInputActivity.this, OpenAccountActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                }
            }
        });
        govCancelClick.setOnClickListener(onCancelClick);

        // Both watchers run the same check, so the button colour always reflects both fields after
        // either one changes.
        gilEmail.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                checkContinueEmptyField();
            }
        });

        gilMobileNumber.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                checkContinueEmptyField();
            }
        });

        // The watchers are attached before the prefill, so setting the text already runs the
        // check. The explicit call that follows makes sure the starting colour is right either
        // way.
        setDefaultData();
        checkContinueEmptyField();
    }

    private void setDefaultData() {
        gilEmail.getContentInput().setText(ISubject.getInstance().getEmail());
        gilMobileNumber.getContentInput().setText(ISubject.getInstance().getPhoneNumber());
    }

    /**
     * The button gets the enabled colour only when both fields are non-empty. For example, a
     * filled email with an empty mobile number gives false.
     */
    private void checkContinueEmptyField() {
        if (TextUtils.isEmpty(gilEmail.getContentInput().getText().toString())
                || TextUtils.isEmpty(gilMobileNumber.getContentInput().getText().toString())) {
            gobvContinue.updateEnabledColor(false);
        } else {
            gobvContinue.updateEnabledColor(true);
        }
    }

    /**
     * Email is checked first and returns early, so when both fields are invalid only the email
     * validator runs. Both validators receive the same trailing true argument.
     */
    private boolean checkValidation() {
        if (!MB2Validate.isValidEmail(this, gilEmail.getContentInput().getText().toString(), true)) {
            return false;
        }

        if (!MB2Validate.isValidPhoneNum(this, gilMobileNumber.getContentInput().getText().toString(), true)) {
            return false;
        }
        return true;
    }
}
