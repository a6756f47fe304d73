/*
 * Collects a debit card number, a phone number and a birth date, checks that none is empty, and
 * sends them to LoginServices.forgotAuthPhaseOne. On success it opens PinPasswordActivity with a
 * bundle holding the inputs plus the cif, full name, request id and RSA key parts from the
 * response; on failure it shows the response's error description in a dialog. The card field is
 * filtered to digits and hyphens and reformatted on every edit into hyphen-separated groups of
 * four, with a brand icon chosen by its first digit. isAllValid is shared state: isInputValid
 * resets it and either setError overload may clear it.
 */
package com.lib.ocbcnispmodule.activity.revamp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseActivity;
import com.lib.ocbcnispcore.base.BaseResponseInterface;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.parameters.ForgotAuthParameter;
import com.lib.ocbcnispcore.service.LoginServices;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCalendarDialog;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.component.ui.CNEditText;
import com.lib.ocbcnispmodule.component.ui.CNTextView;

import java.util.Date;
import java.util.Objects;

public class ForgotPasswordActivity extends BaseActivity {
    private CNTextView tvBirthDate;
    private CNEditText etPhoneNumber, etDebitCardNumber;
    private boolean isAllValid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        setContentInit();
    }

    @Override
    public void initEventListener() {
        View viewToolbar = findViewById(R.id.toolbar);
        ImageView ivBack = viewToolbar.findViewById(R.id.ivBack);
        btnBackPressed(ivBack);
        etPhoneNumber = findViewById(R.id.etPhoneNumber);
        etPhoneNumber.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilter[] FilterArray = new InputFilter[1];
        // Caps the phone number at 20 characters.
        FilterArray[0] = new InputFilter.LengthFilter(20);
        etPhoneNumber.getEditText().setFilters(FilterArray);

        tvBirthDate = findViewById(R.id.tvBirthDate);
        tvBirthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalendar();
            }
        });
        etDebitCardNumber = findViewById(R.id.etDebitCardNumber);
        // Accepts only digits and hyphens
        InputFilter inputFilterDigit = new InputFilter() {
            // If any character in the inserted range is not a digit or a hyphen, the whole
            // insertion is dropped by returning ""; returning null keeps the input unchanged. For
            // example, pasting "12a4" inserts nothing.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isDigit(source.charAt(i)) && !Character.toString(source.charAt(i)).equals("-")) {
                        return "";
                    }
                }
                return null;
            }
        };
        // 19 characters fit 16 digits plus the three separators, as in "1234-5678-9012-3456".
        InputFilter inputFilterLength = new InputFilter.LengthFilter(19);
        etDebitCardNumber.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        etDebitCardNumber.getEditText().setFilters(new InputFilter[]{inputFilterDigit, inputFilterLength});
        // Formats the card number in groups of four digits separated by hyphens
        etDebitCardNumber.getEditText().addTextChangedListener(new TextWatcher() {
            private static final char space = '-';
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lengths 5, 10 and 15 are where a separator would be the last character, so a
                // hyphen typed there is removed ("1234-" becomes "1234"). At any other length, a
                // last character that is not a digit is also removed, so hyphens the user types
                // never stay.
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    final char c = s.charAt(s.length() - 1);
                    if (space == c) {
                        s.delete(s.length() - 1, s.length());
                    }
                } else {
                    if (s.length() > 0 && !Character.isDigit(s.charAt(s.length() - 1))) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
                // When the fifth, tenth or fifteenth character is a digit, a hyphen is inserted
                // before it: "12345" becomes "1234-5". The check of at most three parts keeps the
                // result to three hyphens. Editing s inside afterTextChanged fires this watcher
                // again on the new text.
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    char c = s.charAt(s.length() - 1);
                    if (Character.isDigit(c)) {
                        String[] split = TextUtils.split(s.toString(), String.valueOf(space));
                        if (split.length <= 3) {
                            s.insert(s.length() - 1, String.valueOf(space));
                        }
                    }
                }
                // A leading 4 shows the Visa icon and a leading 5 the Mastercard icon; any other
                // first character or an empty field clears the icon.
                if (s.length() > 0) {
                    switch (s.charAt(0)) {
                        case '4':
                            etDebitCardNumber.setRightIcon(ContextCompat.getDrawable(ForgotPasswordActivity.this, R.drawable.ic_visa));
                            break;
                        case '5':
                            etDebitCardNumber.setRightIcon(ContextCompat.getDrawable(ForgotPasswordActivity.this, R.drawable.ic_mastercard));
                            break;
                        default:
                            etDebitCardNumber.setRightIcon(null);
                    }
                } else {
                    etDebitCardNumber.setRightIcon(null);
                }
            }
        });
        findViewById(R.id.btnContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInputValid()) {
                    submitProcess();
                }
            }
        });

    }

    private void openCalendar() {
        Date now = new Date();
        Date date;
        // Reopens the calendar on the date already chosen, parsed back from its display format;
        // with no date yet it starts on today.
        if (tvBirthDate.getContent() != null && !tvBirthDate.getContent().isEmpty())
            date = Parser.toDate(tvBirthDate.getContent(), "dd MMM yyyy");
        else date = now;
        new ONCalendarDialog(ForgotPasswordActivity.this, true, now, null, date) {
            @Override
            public void onDateSet(Date date, String timeZone, long timeInMillis) {
                // The picked date is kept only as display text in the "dd MMM yyyy" pattern, which
                // submitProcess later parses again.
                tvBirthDate.setContent(Parser.toFormat(date, "dd MMM yyyy"));
            }
        };
    }

    /**
     * Checks all three fields without stopping at the first empty one, so every missing field
     * shows its error at once. Filled fields get an empty message, which clears any earlier error.
     */
    private boolean isInputValid() {
        isAllValid = true;
        String strCompletedField = getResources().getString(R.string.please_completed_your_field);
        if (etDebitCardNumber.getEditText().getText() != null) {
            if (etDebitCardNumber.getEditText().getText().toString().isEmpty()) {
                setError(etDebitCardNumber, strCompletedField);
            } else {
                setError(etDebitCardNumber, "");
            }
        } else {
            setError(etDebitCardNumber, strCompletedField);
        }
        if (etPhoneNumber.getEditText().getText() != null) {
            if (etPhoneNumber.getEditText().getText().toString().isEmpty()) {
                setError(etPhoneNumber, strCompletedField);
            } else {
                setError(etPhoneNumber, "");
            }
        } else {
            setError(etPhoneNumber, strCompletedField);
        }
        if (tvBirthDate.getContent() != null) {
            if (tvBirthDate.getContent().isEmpty()) {
                setError(tvBirthDate, strCompletedField);
            } else {
                setError(tvBirthDate, "");
            }
        } else {
            setError(tvBirthDate, strCompletedField);
        }
        return isAllValid;
    }

    private void setError(CNEditText input, String errMsg) {
        // Only a non-empty message clears the flag. Once false, it stays false until the next
        // isInputValid call sets it back to true.
        if (isAllValid) if (!errMsg.isEmpty()) isAllValid = false;
        input.setError(errMsg);
    }

    private void setError(CNTextView input, String errMsg) {
        if (isAllValid) if (!errMsg.isEmpty()) isAllValid = false;
        input.setError(errMsg);
    }

    private void submitProcess() {
        ForgotAuthParameter item = new ForgotAuthParameter();
        item.setLang(LocaleHelper.getLanguage(this));
        // Hyphens are removed so the service gets digits only: "1234-5678-9012-3456" is sent as
        // "1234567890123456".
        item.setCardNumber(Objects.requireNonNull(etDebitCardNumber.getEditText().getText()).toString().replace("-", ""));
        // Converts the display date to the request format, e.g. "05 Mar 1990" becomes "05031990".
        item.setDateOfBirth(Parser.fromValueToValue(tvBirthDate.getContent(), "dd MMM yyyy", "ddMMyyyy"));
        item.setPhoneNumber(Objects.requireNonNull(etPhoneNumber.getEditText().getText()).toString());
        // The loading indicator shown here is cancelled on both the success and the failure branch
        // of the callback.
        Loading.showLoading(this);
        LoginServices.forgotAuthPhaseOne(this, item, new BaseResponseInterface() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse responses) {
                if (isSuccess) {
                    Loading.cancelLoading();
                    Intent intent = new Intent(ForgotPasswordActivity.this, PinPasswordActivity.class);
                    Bundle mBundle = new Bundle();
                    // The username comes from the shared StaticData module, not from this form.
                    // The card number, phone number and birth date come from the request object,
                    // so they are passed on in the same cleaned form that was sent.
                    mBundle.putString("username", StaticData.currentModule.getUsername());
                    mBundle.putString("cif", responses.getResponseBody().getCif());
                    mBundle.putString("fullName", responses.getResponseBody().getFullName());
                    mBundle.putString("requestId", responses.getResponseBody().getRequestId());
                    mBundle.putString("cardNumber", item.getCardNumber());
                    mBundle.putString("phoneNumber", item.getPhoneNumber());
                    mBundle.putString("dateOfBirth", item.getDateOfBirth());
                    mBundle.putString("modulus", responses.getResponseBody().getRsaPublicKeyParsed().getModulus());
                    mBundle.putString("exponent", responses.getResponseBody().getRsaPublicKeyParsed().getExponent());
                    intent.putExtra("forgotAuthParam", mBundle);
                    startActivity(intent);
                    return;
                }
                // Failure path: after the loading is cancelled, the server's error description is
                // shown, and the dialog's only button just dismisses it, leaving the form as it
                // was.
                Loading.cancelLoading();
                DialogUtil.showDialog(ForgotPasswordActivity.this, responses.getErrorDesc(), getLanguage(), new ONeDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull ONeDialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }
}
