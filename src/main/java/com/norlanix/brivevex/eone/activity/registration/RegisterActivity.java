/*
 * Registration form that collects a card number, email, phone number and birth date, then checks
 * eligibility with the server. Each edit re-runs inflateContent, which reports whether every field
 * has content, and setContinueEnabled uses that to switch the continue button's look and listener
 * together. Continue validates the inputs, copies them into the inherited registerBean and calls
 * registrationValidateEligibilities. On success it stores the returned exponent and modulus and
 * opens EnterPinActivity; for a fixed set of status codes it shows an invalid-info dialog instead
 * of the default error. The cross, onboarding and cancel controls lead out of the form, the first
 * two refreshing the session first.
 */
package com.norlanix.brivevex.eone.activity.registration;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.funding.YourInfoActivity;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.activity.registration.passCode.EnterPinActivity;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.registration.PRegValidateEligibility;
import com.norlanix.brivevex.eone.bean.result.share.SRefreshSession;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOInputLayout;
import com.norlanix.brivevex.eone.component.GreatEOTextLayout;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.eone.util.Validate;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHCalendarDialog;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHDateTime;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;

import java.util.Date;

public class RegisterActivity extends BaseRegistrationActivity {

    /**
     * Kept as fields because validateInputs reads them; the birth date layout stays local to
     * initViews.
     */
    private GreatEOInputLayout cardNumberLayout, emailLayout, phoneLayout;

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_register;
    }

    @Override
    public void initViews() {

        setTitle2(getString(R.string.eo_lbl_register));

        // The registration flow is reopened only from taskEndResult, that is, after the session
        // refresh returns a result.
        setCrossButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SetupWS().registrationRefreshSession(new SimpleSoapResult(RegisterActivity.this) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                        onSessionRefreshed((SRefreshSession) soapShareBaseBean);
                    }

                    public void onSessionRefreshed(SRefreshSession sRefreshSession) {
                        openRegistrationFlow();
                    }
                });
            }
        });

        cardNumberLayout = findViewById(R.id.gilCardNumber);
        // Limits are 16, 100 and 13 characters. validateInputs rejects a card number shorter than
        // 16, so with this limit only a 16-character number passes.
        cardNumberLayout.setInputTypeWithLength(GreatEOInputLayout.InputType.NUMBER, 16);
        emailLayout = findViewById(R.id.gilEmail);
        emailLayout.setInputTypeWithLength(GreatEOInputLayout.InputType.EMAIL, 100);
        phoneLayout = findViewById(R.id.gilPhone);
        phoneLayout.setInputTypeWithLength(GreatEOInputLayout.InputType.NUMBER, 13);
        // This layout gets no text watcher, so onDateSet must re-check the continue state itself.
        final GreatEOTextLayout birthDateLayout = findViewById(R.id.gtlBirthDate);

        // One shared watcher serves all three inputs, so any keystroke re-evaluates the whole
        // form.
        cardNumberLayout.getGtEditText().addTextChangedListener(textWatcher);
        phoneLayout.getGtEditText().addTextChangedListener(textWatcher);
        emailLayout.getGtEditText().addTextChangedListener(textWatcher);

        findViewById(R.id.gtvCallBoarding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Marks the cached user input as not existing and saves it before YourInfoActivity
                // is started through refreshSessionAndStart.
                CacheUserInputRequestBean bean = CacheStore.UserInputCache.get(RegisterActivity.this);

                bean.setExisting(false);
                CacheStore.UserInputCache.save(RegisterActivity.this, bean);

                Intent intent = new Intent(RegisterActivity.this, YourInfoActivity.class);
                refreshSessionAndStart(intent);
            }
        });

        birthDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The calendar opens at today's date and is passed null as its third argument.
                Date today = new Date();

                new SHCalendarDialog(RegisterActivity.this, today, null) {

                    @Override
                    public void onDateSet(Date date, String s, long l) {
                        // Stored in "dd MMM yyyy" form, the pattern continueClickListener parses
                        // back. For example, 05 Mar 1990 is shown here and later sent as 05031990
                        // ("ddMMyyyy").
                        birthDateLayout.setInputContent(SHDateTime.Formatter.toFormat(date, "dd MMM yyyy"));
                        setContinueEnabled(inflateContent());
                    }
                };
            }
        });

        findViewById(R.id.gbvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation first; the callback passed here calls navigateToLogout.
                SHAlert.showAlertDialog(RegisterActivity.this, getString(R.string.eo_err_notice),
                        getString(R.string.eo_err_confirmationToQuit), getString(R.string.btn_confirm), getString(R.string.btn_cancel), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                navigateToLogout();
                            }
                        });
            }
        });

        // Sets the starting state; with empty fields the button starts disabled and has no click
        // listener.
        setContinueEnabled(inflateContent());
    }

    private SHTextWatchBase textWatcher = new SHTextWatchBase() {

        @Override
        public void afterTextChanged(Editable s) {
            setContinueEnabled(inflateContent());
        }
    };

    // Returns true only when every input and text field in the form has content
    private boolean inflateContent() {

        // Only direct children of llParent are checked, so fields nested in another layout are
        // ignored. A parent with no children yields true.
        LinearLayout parentLayout = findViewById(R.id.llParent);

        for (int i = 0; i < parentLayout.getChildCount(); i++) {

            // The two instanceof checks are independent; a child of any other type is skipped and
            // cannot block the result.
            if (parentLayout.getChildAt(i) instanceof GreatEOInputLayout) {
                if (TextUtils.isEmpty(((GreatEOInputLayout) parentLayout.getChildAt(i)).getGtEditText().getText())) {
                    return false;
                }
            }

            if (parentLayout.getChildAt(i) instanceof GreatEOTextLayout) {
                if (TextUtils.isEmpty(((GreatEOTextLayout) parentLayout.getChildAt(i)).getGtvText().getText())) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public String getModuleType() {
        return null;
    }

    /**
     * Attached only through setContinueEnabled(true), so it runs only once every field has
     * content. It re-reads each view by id instead of using the cached fields.
     */
    public View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (validateInputs()) {
                registerBean.setDebitCard(((GreatEOInputLayout) RegisterActivity.this.findViewById(R.id.gilCardNumber)).getInputText());
                registerBean.setPersonalEmail(((GreatEOInputLayout) RegisterActivity.this.findViewById(R.id.gilEmail)).getInputText());
                registerBean.setPhoneNumber(((GreatEOInputLayout) RegisterActivity.this.findViewById(R.id.gilPhone)).getInputText());

                String date = ((GreatEOTextLayout) RegisterActivity.this.findViewById(R.id.gtlBirthDate)).getGtvText().getText().toString();
                // Converts the displayed "dd MMM yyyy" text to "ddMMyyyy" for the request.
                registerBean.setBirthday(SHDateTime.Formatter.fromValueToValue(date, "dd MMM yyyy", "ddMMyyyy"));

                // The loading indicator is cancelled in onEligibilityValidated before
                // EnterPinActivity starts.
                Loading.showLoading(RegisterActivity.this);
                new SetupWS().registrationValidateEligibilities(registerBean, new SimpleSoapResult(RegisterActivity.this) {

                    // Read by SimpleSoapResult through isSkipError. It starts false and becomes
                    // true only for the status codes handled in onEligibilityError.
                    boolean skipError = false;

                    @Override
                    public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
                        onEligibilityValidated((PRegValidateEligibility) soapShareBaseBean);
                    }

                    @Override
                    public void taskEndServerError(SoapShareBaseBean soapShareBaseBean, boolean isLocalError) {
                        onEligibilityError((PRegValidateEligibility) soapShareBaseBean, isLocalError);
                    }

                    public void onEligibilityValidated(final PRegValidateEligibility regValidateEligibility) {
                        Loading.cancelLoading();
                        // The exponent and modulus from the response are kept on registerBean for
                        // the screens that follow.
                        registerBean.setExponent(regValidateEligibility.getExponent());
                        registerBean.setModulus(regValidateEligibility.getModulus());
                        startActivity(new Intent(RegisterActivity.this, EnterPinActivity.class));
                    }

                    public void onEligibilityError(final PRegValidateEligibility regValidateEligibility, boolean isLocalError) {

                        // Only the six listed codes show the invalid-info dialog. Any other code
                        // leaves skipError false.
                        switch (regValidateEligibility.getObHeader().getStatusCode()) {
                            case "omni.001":
                            case "omni.002":
                            case "omni.003":
                            case "omni.004":
                            case "omni.005":
                            case "omni.999":
                                skipError = true;
                                showDialogWithType(DialogFactory.invalidInfoDialog(RegisterActivity.this,
                                        getString(R.string.eo_dialog_incorrectInfo),
                                        getString(R.string.eo_dialog_incorrectInfoDesc)),
                                        new ShareDialogFragment.ShareDialogCallback() {
                                            @Override
                                            public void onActionSelected(UIDialogBeanBase bean) {
                                                // For the invalid-info dialog, the retry action just
                                                // clears dialogs so the user stays on the form; any
                                                // other action reopens the registration flow.
                                                switch (bean.getTag()) {
                                                    case "key dialog invalid info":
                                                        if (bean.getActionId().equalsIgnoreCase("key action retry"))
                                                            clearDialogs();
                                                        else
                                                            openRegistrationFlow();
                                                        break;
                                                }
                                            }
                                        });
                                break;
                        }
                    }

                    @Override
                    public boolean isSkipError() {
                        return skipError;
                    }
                });
            }
        }
    };

    /**
     * The look and the listener are switched together, so a button shown as disabled cannot
     * trigger validation.
     */
    public void setContinueEnabled(boolean enabled) {
        if (enabled) {
            ((GreatEOButtonView) findViewById(R.id.gbvContinue)).setDisabledState(false);
            findViewById(R.id.gbvContinue).setOnClickListener(continueClickListener);
        } else {
            ((GreatEOButtonView) findViewById(R.id.gbvContinue)).setDisabledState(true);
            findViewById(R.id.gbvContinue).setOnClickListener(null);
        }
    }

    private boolean validateInputs() {

        // Checks run in order (card, email, phone), and the first failure shows its own alert and
        // returns false without checking the rest.
        if (cardNumberLayout.getGtEditText().getText().length() < 16) {
            SHAlert.showAlertDialog(RegisterActivity.this, getString(R.string.eo_lbl_err), getString(R.string.eo_err_enterValidDebitCard));
            return false;
        } else if (!Validate.isValidEmail(RegisterActivity.this, emailLayout.getGtEditText().getText().toString(), false)) {
            SHAlert.showAlertDialog(RegisterActivity.this, getString(R.string.sh_title_error), getString(R.string.eo_err_enterValidEmailAddDesc));
            return false;
        } else if (!Validate.isValidPhoneNum(RegisterActivity.this, phoneLayout.getGtEditText().getText().toString(), false)) {
            SHAlert.showAlertDialog(RegisterActivity.this, getString(R.string.sh_title_error), getString(R.string.eo_err_enterValidPhoneNo));
            return false;
        }

        return true;
    }

}
