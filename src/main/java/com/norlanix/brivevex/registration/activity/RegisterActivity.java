/*
 * Collects the debit card number, email, phone number and birth date that start registration, and
 * enables continue only while all four are filled. On continue it validates the fields, copies
 * them into the shared registration bean and calls the eligibility web service. A success stores
 * the returned exponent and modulus in the bean and opens the PIN screen, which receives the bean
 * through the inherited startActivity. Listed server error codes appear in a reused custom dialog
 * that either logs out or lets the user correct the form. Cancel asks for confirmation before
 * logging out.
 */
package com.norlanix.brivevex.registration.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase_reg.shutil.SHAlert;
import com.dortaria.greatbase_reg.shutil.SHCalendarDialog;
import com.dortaria.greatbase_reg.shutil.SHDateTime;
import com.dortaria.greatbase_reg.shutil.SHTextWatchBase;
import com.dortaria.greatbase_reg.shutil.SHValidate;
import com.norlanix.brivevex.registration.R;
import com.norlanix.brivevex.registration.activity.passCode.EnterPinActivity;
import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegValidateEligibility;
import com.norlanix.brivevex.registration.component.GreatRegButtonView;
import com.norlanix.brivevex.registration.component.GreatRegInputLayout;
import com.norlanix.brivevex.registration.component.GreatRegTextLayout;
import com.norlanix.brivevex.registration.component.GreatRegTextView;
import com.norlanix.brivevex.registration.net.SetupWS;
import com.norlanix.brivevex.registration.net.SimpleSoapResult;
import com.norlanix.brivevex.registration.util.EventTracker;
import com.norlanix.brivevex.registration.util.HelpUrlProvider;
import com.norlanix.brivevex.registration.util.LoadingDialog;

import java.util.Date;

public class RegisterActivity extends BaseRegistrationActivity {
    private GreatRegInputLayout cardNumberLayout;
    private GreatRegInputLayout emailLayout;
    private GreatRegInputLayout phoneLayout;
    private GreatRegTextLayout birthDateLayout;
    private Dialog dialog;
    /**
     * Runs only after validateInputs passes. It reads each value again from the views by id and
     * writes them to the bean before the network call, so the request and the next screen see the
     * same values.
     */
    public View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (validateInputs()) {
                registrationBean.setDebitCard(((GreatRegInputLayout) findViewById(R.id.gilCardNumber)).getEditText().getText().toString());
                registrationBean.setPersonalEmail(((GreatRegInputLayout) findViewById(R.id.gilEmail)).getEditText().getText().toString());
                registrationBean.setPhoneNumber(((GreatRegInputLayout) findViewById(R.id.gilPhone)).getEditText().getText().toString());

                String birthdate = ((GreatRegTextLayout) findViewById(R.id.gtlBirthDate)).getGreatText().getText().toString();
                // The picker writes the date as text such as "05 Mar 1990"; the bean stores it
                // reformatted as "05031990".
                birthdate = SHDateTime.Formatter.fromValueToValue(birthdate, "dd MMM yyyy", "ddMMyyyy");

                registrationBean.setBirthday(birthdate);

                // The loading dialog is dismissed in handleEligibility.
                LoadingDialog.showLoading(RegisterActivity.this);

                EventTracker eventTracker = new EventTracker(RegisterActivity.this);
                eventTracker.logEvent("Register_OneMobile_Start");

                // Both the success and the error callbacks cast the returned bean to
                // PRegValidateEligibility, so the call must deliver that type.
                new SetupWS().registrationValidateEligibilities(registrationBean, new SimpleSoapResult(RegisterActivity.this) {
                    // A new handler is created on each tap, so this starts false for every
                    // request. It becomes true once a listed status code has been shown in the
                    // custom dialog.
                    boolean errorHandled = false;

                    @Override
                    public void taskEndResult(SoapShareBaseBean taskEndResult) {
                        handleEligibility((PRegValidateEligibility) taskEndResult);
                    }

                    @Override
                    public void taskEndServerError(SoapShareBaseBean taskEndServerError) {
                        handleServerError((PRegValidateEligibility) taskEndServerError);
                    }

                    public void handleEligibility(PRegValidateEligibility eligibilityBean) {
                        LoadingDialog.dismiss();
                        // The exponent and modulus are kept on the bean so they travel with it to
                        // the PIN screen.
                        registrationBean.setExponent(eligibilityBean.getExponent());
                        registrationBean.setModulus(eligibilityBean.getModulus());
                        // This goes through the overridden startActivity, which attaches
                        // registrationBean to the intent.
                        startActivity(new Intent(RegisterActivity.this, EnterPinActivity.class));
                    }

                    public void handleServerError(PRegValidateEligibility taskEndServerError) {
                        // Only these six codes are handled here, each showing the service's status
                        // message under an incorrect-information title. Any other code leaves
                        // errorHandled false.
                        switch (taskEndServerError.getObHeader().getStatusCode()) {
                            case "omni.001":
                            case "omni.002":
                            case "omni.003":
                            case "omni.004":
                            case "omni.005":
                            case "omni.999":
                                errorHandled = true;
                                showErrorDialog(getString(R.string.reg_lbl_incorrectInformation),
                                        taskEndServerError.getObHeader().getStatusMessage());
                                break;
                        }
                    }

                    @Override
                    public boolean isSkipError() {
                        // Reports whether handleServerError already showed this error.
                        return errorHandled;
                    }
                });
            }



        }
    };

    @Override
    public int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void setupViews() {
        useDefaultCross();
        setTopTitle(getString(R.string.reg_lbl_register));

        // The three edit fields share fieldTextWatcher, so each keystroke re-evaluates the
        // continue button. The birth date is not typed, so the picker callback re-evaluates it
        // instead.
        cardNumberLayout = (GreatRegInputLayout) findViewById(R.id.gilCardNumber);
        emailLayout = (GreatRegInputLayout) findViewById(R.id.gilEmail);
        phoneLayout = (GreatRegInputLayout) findViewById(R.id.gilPhone);
        birthDateLayout = (GreatRegTextLayout) findViewById(R.id.gtlBirthDate);

        //Initialize text watcher listener
        cardNumberLayout.getEditText().addTextChangedListener(fieldTextWatcher);
        phoneLayout.getEditText().addTextChangedListener(fieldTextWatcher);
        emailLayout.getEditText().addTextChangedListener(fieldTextWatcher);

        findViewById(R.id.gtvCallBoarding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToCallBoarding();
            }
        });

        // Created once and reused by showErrorDialog, which replaces its content each time it is
        // shown.
        dialog = new Dialog (this, -2);
        // getWindow can return null, so the black background is set only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.text_black));
        }

        birthDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current date each time, not at a previously chosen date.
                Date date = new Date();

                new SHCalendarDialog(RegisterActivity.this, date, null) {
                    @Override
                    public void onDateSet(Date getDate, String date, long longDate) {
                        // Shown as "dd MMM yyyy", the same pattern the continue handler parses
                        // when it reformats the date for the bean.
                        birthDateLayout.setText(SHDateTime.Formatter.toFormat(getDate, "dd MMM yyyy"));
                        // The birth date has no text watcher, so setting it here is what can
                        // enable continue once the other three fields are filled.
                        setContinueEnabled(initContent());
                    }
                };
            }
        });

        findViewById(R.id.gbvContinue).setOnClickListener(continueClickListener);
        findViewById(R.id.gbvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming quits registration through navigateToLogout; the negative button only
                // closes the alert and keeps the form.
                SHAlert.showAlertDialog(RegisterActivity.this,
                        getString(R.string.reg_err_notice),
                        getString(R.string.reg_err_confirmation_to_quit),
                        getString(R.string.btn_confirm),
                        getString(R.string.btn_cancel),
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (which == DialogAction.POSITIVE) {
                                    navigateToLogout();
                                } else if (which == DialogAction.NEGATIVE) {
                                    dialog.dismiss();
                                }
                            }
                        });
            }
        });
        GreatRegTextView gtvNeedHelp = (GreatRegTextView) findViewById(R.id.gtvNeedHelp);
        gtvNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent helpIntent = new Intent(RegisterActivity.this, HelpOneMobileCoreActivity.class);
                // HelpUrlProvider supplies the help page address passed under this extra key.
                helpIntent.putExtra("key of help function url", HelpUrlProvider.helpUrl);
                startActivity(helpIntent);

            }
        });
        gtvNeedHelp.setTypeface("TheSans-B7Bold.otf");
    }

    /**
     * Returns true only when all four fields are non-empty. It checks presence only and leaves
     * format checks to validateInputs. For example, a filled card, phone and email with an empty
     * birth date returns false.
     */
    private boolean initContent() {
        return (TextUtils.isEmpty(cardNumberLayout.getEditText().getText().toString()) ||
                TextUtils.isEmpty(phoneLayout.getEditText().getText().toString()) ||
                TextUtils.isEmpty(emailLayout.getEditText().getText().toString()) ||
                TextUtils.isEmpty(birthDateLayout.getGreatText().getText().toString()))? false: true;
    }

    /**
     * Enables or disables the continue button.
     *
     * @param enable
     */
    public void setContinueEnabled(boolean enable) {
        // Enabled state and text color change together, so the button looks disabled whenever it
        // cannot be tapped.
        if (enable) {
            findViewById(R.id.gbvContinue).setEnabled(true);
            ((GreatRegButtonView) findViewById(R.id.gbvContinue)).updateTextColor(true);
        } else {
            findViewById(R.id.gbvContinue).setEnabled(false);
            ((GreatRegButtonView) findViewById(R.id.gbvContinue)).updateTextColor(false);
        }
    }

    /**
     * Shared by the card, phone and email fields; after any edit it recomputes whether all four
     * fields are filled.
     */
    private SHTextWatchBase fieldTextWatcher = new SHTextWatchBase() {

        @Override
        public void afterTextChanged(Editable s) {
            setContinueEnabled(initContent());
        }
    };

    /**
     * Checks run in the order card, email, phone. The first failure shows its own alert and stops,
     * so only one error is reported per tap. The birth date is not checked here because
     * initContent already requires it to be non-empty.
     */
    private boolean validateInputs() {
        // Length is the only card check here: at least 16 characters are needed, so a 15-digit
        // entry fails.
        if (cardNumberLayout.getEditText().getText().length() < 16) {
            SHAlert.showAlertDialog(RegisterActivity.this, getString(R.string.reg_err), getString(R.string.reg_err_please_enter_a_valid_debit_card));
            return false;
        } else if (!(SHValidate.isValidEmail(RegisterActivity.this, emailLayout.getEditText().getText().toString(), false))) {
            SHAlert.showAlertDialog(RegisterActivity.this, getString(R.string.sh_title_error), getString(R.string.reg_err_please_enter_a_valid_email_add));
            return false;
        } else if (!(SHValidate.isValidPhoneNum(RegisterActivity.this, phoneLayout.getEditText().getText().toString(), false))) {
            SHAlert.showAlertDialog(RegisterActivity.this, getString(R.string.sh_title_error), getString(R.string.reg_err_please_enter_a_valid_phone_number));
            return false;
        }
        return true;
    }

    /**
     * Called from the eligibility error callback. setContentView inflates a new layout on each
     * call, so both button listeners must be bound again after it every time.
     */
    private void showErrorDialog(String title, String message) {
        //Initialize Custom Alert Dialog
        dialog.setContentView(R.layout.dialog_reg_custom_layout);
        ((GreatRegTextView) dialog.findViewById(R.id.gtvTitle)).setText(title);
        ((GreatRegTextView) dialog.findViewById(R.id.gtvMessage)).setText(message);

        dialog.show();

        ((GreatRegButtonView) dialog.findViewById(R.id.gbvCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's cancel button abandons registration entirely.
                navigateToLogout();
            }
        });

        ((GreatRegButtonView) dialog.findViewById(R.id.gbvContinue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue only closes the dialog, so the user can correct the form and submit
                // again.
                dialog.dismiss();
            }
        });
    }

}
