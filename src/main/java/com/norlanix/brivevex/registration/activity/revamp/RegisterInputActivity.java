/*
 * Collects the debit card number, email, phone and birth date for registration, checks them
 * locally and asks the server to validate eligibility. Continue runs initContent, which flags
 * empty fields inline and then raises an alert for the first malformed value. Only a true result
 * copies the inputs into registrationBean and starts the request. A successful response stores the
 * RSA exponent and modulus and opens RegisterDebitCardPinActivity, where the PIN is encrypted with
 * them. Six server status codes open a reusable error dialog whose buttons either cancel
 * registration or dismiss it for correction.
 */
package com.norlanix.brivevex.registration.activity.revamp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.util.ONCalendarDialog;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.lib.ocbcnispmodule.component.ui.CNEditText;
import com.lib.ocbcnispmodule.component.ui.CNTextView;
import com.dortaria.greatbase_reg.shutil.SHAlert;
import com.dortaria.greatbase_reg.shutil.SHDateTime;
import com.dortaria.greatbase_reg.shutil.SHValidate;
import com.norlanix.brivevex.registration.R;
import com.norlanix.brivevex.registration.activity.BaseRegistrationActivity;
import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegValidateEligibility;
import com.norlanix.brivevex.registration.component.GreatRegButtonView;
import com.norlanix.brivevex.registration.component.GreatRegTextView;
import com.norlanix.brivevex.registration.net.SetupWS;
import com.norlanix.brivevex.registration.net.SimpleSoapResult;
import com.norlanix.brivevex.registration.util.EventTracker;
import com.norlanix.brivevex.registration.util.HelpUrlProvider;
import com.norlanix.brivevex.registration.util.LoadingDialog;

import java.util.Date;
import java.util.Objects;

public class RegisterInputActivity extends BaseRegistrationActivity {
    CNEditText debitCardInput;
    CNEditText emailInput;
    CNEditText phoneInput;
    CNTextView birthDateView;
    AppCompatTextView needHelpView;
    AppCompatButton continueButton;
    /**
     * Running validity flag for one initContent pass; it is reset to true at the start of each
     * pass and only ever lowered by setFieldError.
     */
    private boolean inputValid;
    /**
     * Single dialog created in setupViews and reused by showErrorDialog for every handled server
     * error.
     */
    private Dialog dialog;

    @Override
    public int getContentLayout() {
        return R.layout.activity_revamp_register_input;
    }

    @Override
    public void setupViews() {
        initBaseViews();

        ImageView ivBack = findViewById(com.lib.ocbcnispcore.R.id.ivBack);
        ivBack.setOnClickListener(v -> onBackClicked(v));

        // Built once here with a dark background, so showErrorDialog only has to swap its content.
        dialog = new Dialog(this, -2);
        if (dialog.getWindow() != null)
        {
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.text_black));
        }

        needHelpView = findViewById(R.id.tvNeedHelp);
        debitCardInput = findViewById(R.id.etDebitCardNumber);
        emailInput = findViewById(R.id.etRegEmailAddress);
        phoneInput = findViewById(R.id.etRegPhoneNumber);
        birthDateView = findViewById(R.id.tvBirthDate);
        continueButton = findViewById(R.id.btnContinue);

        // Length filters cap the card at 16 digits, the email at 100 characters and the phone at
        // 13 digits. Because the card cannot exceed 16 digits, the length check in initContent in
        // effect requires exactly 16.
        debitCardInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        debitCardInput.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
        emailInput.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailInput.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
        phoneInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(13) });

        needHelpView.setOnClickListener(v -> onHelpClicked(v));
        birthDateView.setOnClickListener(v -> onBirthDateClicked(v));
        continueButton.setOnClickListener(v -> onContinueClicked(v));
    }

    private void onBackClicked(View view) {
        cancelRegistration();
    }

    private void onHelpClicked(View view) {
        Intent actHelp = new Intent(this, HelpOneMobileCoreActivity.class);
        // The extra key is the literal text shown, so it must stay identical to the key used to
        // read the URL back.
        actHelp.putExtra("key of help function url", HelpUrlProvider.helpUrl);
        startActivity(actHelp);
    }

    private void onBirthDateClicked(View view) {
        showBirthDatePicker();
    }

    private void onContinueClicked(View view) {
        // Nothing is stored, logged or sent unless initContent returns true.
        if(initContent()) {
            registrationBean.setDebitCard(Objects.requireNonNull(debitCardInput.getEditText().getText()).toString());
            registrationBean.setPersonalEmail(Objects.requireNonNull(emailInput.getEditText().getText()).toString());
            registrationBean.setPhoneNumber(Objects.requireNonNull(phoneInput.getEditText().getText()).toString());

            String dob = birthDateView.getContent();
            // Converts the displayed date to the server form, so "05 Mar 1990" becomes "05031990".
            // The source pattern must match the one showBirthDatePicker writes.
            registrationBean.setBirthday(SHDateTime.Formatter.fromValueToValue(dob, "dd MMM yyyy", "ddMMyyyy"));

            LoadingDialog.showLoading(RegisterInputActivity.this);
            // Logged on each attempt that passes local validation, before the server result is
            // known.
            new EventTracker(this).logEvent("Register_OneMobile_Start");
            new SetupWS().registrationValidateEligibilities(registrationBean, new SimpleSoapResult(this) {
                boolean skipErrorFlag = false;

                @Override
                public void taskEndResult(SoapShareBaseBean result) {
                    onEligibilityResult((PRegValidateEligibility) result);
                }

                @Override
                public void taskEndServerError(SoapShareBaseBean result) {
                    onEligibilityError((PRegValidateEligibility) result);
                }

                // Dismisses the loading dialog and keeps the exponent and modulus on
                // registrationBean; RegisterDebitCardPinActivity.encryptPin reads them, so the PIN
                // screen depends on this step.
                public void onEligibilityResult(PRegValidateEligibility result) {
                    LoadingDialog.dismiss();

                    registrationBean.setExponent(result.getExponent());
                    registrationBean.setModulus(result.getModulus());

                    RegisterInputActivity.this.startActivity(new Intent(RegisterInputActivity.this, RegisterDebitCardPinActivity.class));
                }

                // Only the six listed codes set skipErrorFlag and call showErrorDialog with the
                // server message. Any other code leaves the flag false and shows nothing here. The
                // flag is per request, because each click builds a new callback.
                public void onEligibilityError(PRegValidateEligibility result) {
                    switch (result.getObHeader().getStatusCode()) {
                        case "omni.001":
                        case "omni.002":
                        case "omni.003":
                        case "omni.004":
                        case "omni.005":
                        case "omni.999":
                            skipErrorFlag = true;
                            showErrorDialog(RegisterInputActivity.this.getString(R.string.reg_lbl_incorrectInformation), result.getObHeader().getStatusMessage());
                    }
                }

                // Returned through the overridden isSkipError; true only after one of the six
                // handled codes.
                @Override
                public boolean isSkipError() {
                    return skipErrorFlag;
                }
            });
        }
    }

    private void showErrorDialog(String title, String message) {
        // setContentView runs on every call and replaces the previous layout, so the title,
        // message and button listeners are bound again each time.
        dialog.setContentView(R.layout.dialog_reg_custom_layout);

        GreatRegTextView tvTitle = dialog.findViewById(R.id.gtvTitle);
        tvTitle.setText(title);
        GreatRegTextView tvMessage = dialog.findViewById(R.id.gtvMessage);
        tvMessage.setText(message);

        dialog.show();

        // The buttons are looked up after show(). Cancel abandons registration through
        // cancelRegistration, while Continue only dismisses the dialog so the user can correct the
        // fields.
        GreatRegButtonView btnCancel = dialog.findViewById(R.id.gbvCancel);
        btnCancel.setOnClickListener(v -> onDialogCancelClicked(v));
        GreatRegButtonView btnContinue = dialog.findViewById(R.id.gbvContinue);
        btnContinue.setOnClickListener(v -> onDialogContinueClicked(v));
    }

    private void onDialogCancelClicked(View view) {
        cancelRegistration();
    }

    private void onDialogContinueClicked(View view) {
        dialog.dismiss();
    }

    /**
     * Works in two passes. First, each of the four fields is checked for null or empty and gets
     * its inline error set or cleared, so every empty field is marked at once. Then, only if all
     * four are filled, format checks run in order (card, email, phone), and the first failure
     * shows an alert and returns false. For example, an empty email with a 10-digit card flags
     * only the email, because the length check is skipped while inputValid is false.
     */
    private boolean initContent(){
        inputValid = true;
        String errValidation = getResources().getString(R.string.reg_field_empty_validaton);

        if(debitCardInput.getEditText().getText() != null) {
            if (debitCardInput.getEditText().getText().toString().isEmpty()) {
                setFieldError(debitCardInput, errValidation);
            } else {
                setFieldError(debitCardInput, "");
            }
        } else {
            setFieldError(debitCardInput, errValidation);
        }

        if(emailInput.getEditText().getText() != null) {
            if (emailInput.getEditText().getText().toString().isEmpty()) {
                setFieldError(emailInput, errValidation);
            } else {
                setFieldError(emailInput, "");
            }
        } else {
            setFieldError(emailInput, errValidation);
        }

        if(phoneInput.getEditText().getText() != null) {
            if (phoneInput.getEditText().getText().toString().isEmpty()) {
                setFieldError(phoneInput, errValidation);
            } else {
                setFieldError(phoneInput, "");
            }
        } else {
            setFieldError(phoneInput, errValidation);
        }

        if(birthDateView.getContent() != null) {
            if (birthDateView.getContent().isEmpty()) {
                setFieldError(birthDateView, errValidation);
            } else {
                setFieldError(birthDateView, "");
            }
        } else {
            setFieldError(birthDateView, errValidation);
        }

        if(inputValid) {
            // Fewer than 16 digits fails, so a 15-digit entry shows the card alert and stops
            // before the email check.
            if (Objects.requireNonNull(debitCardInput.getEditText().getText()).length() < 16) {
                SHAlert.showAlertDialog(this, getString(R.string.reg_err), getString(R.string.reg_err_please_enter_a_valid_debit_card));
                return false;
            }

            if (!SHValidate.isValidEmail(this, Objects.requireNonNull(emailInput.getEditText().getText()).toString(), false)) {
                SHAlert.showAlertDialog(this, getString(R.string.sh_title_error), getString(R.string.reg_err_please_enter_a_valid_email_add));
                return false;
            }

            if (!SHValidate.isValidPhoneNum(this, Objects.requireNonNull(phoneInput.getEditText().getText()).toString(), false)) {
                SHAlert.showAlertDialog(this, getString(R.string.sh_title_error), getString(R.string.reg_err_please_enter_a_valid_phone_number));
                return false;
            }
        }

        return (inputValid);
    }

    /**
     * Clearing with an empty error never restores inputValid, so once any field fails, the pass
     * stays invalid. The text is always passed to field.setError, including the empty string for a
     * filled field.
     */
    private void setFieldError(CNEditText field, String error)
    {
        if (inputValid && !error.isEmpty())
        {
            inputValid = false;
        }
        field.setError(error);
    }

    /**
     * Same rule as the CNEditText overload, applied to the birth date view.
     */
    private void setFieldError(CNTextView field, String error)
    {
        if (inputValid && !error.isEmpty())
        {
            inputValid = false;
        }
        field.setError(error);
    }

    /**
     * Seeds the calendar with the shown birth date if there is one, otherwise with today. The
     * shown text is parsed with the same "dd MMM yyyy" pattern that onDateSet writes back, so the
     * two must stay in step.
     */
    private void showBirthDatePicker() {
        Date currentDate = new Date();

        Date selectedDate = currentDate;
        if(birthDateView.getContent() != null && !birthDateView.getContent().isEmpty()) {
            selectedDate = Parser.toDate(birthDateView.getContent(), "dd MMM yyyy");
        }

        new ONCalendarDialog(this, true, currentDate, null, selectedDate) {
            @Override
            public void onDateSet(Date dateResult, String strDateDisplay, long lDate) {
                // Stores the picked date as display text; onContinueClicked later reformats it to
                // ddMMyyyy.
                birthDateView.setContent(Parser.toFormat(dateResult, "dd MMM yyyy"));
            }
        };
    }

    /**
     * Each lifecycle override below calls the matching monitoring callback first, then super.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
