/*
 * Collects a card number, phone number and birth date, then runs phase one of the forgotten user
 * ID or password flow. initEventListener wires the views, formats the card number as it is typed
 * and sends Submit to submitProcess. submitProcess flags any empty field; when all three are
 * filled, stepOneProcess builds a ForgotAuthParameter and calls LoginServices.forgotAuthPhaseOne.
 * On success it passes the returned cif, name, request id and RSA key to ForgotAuthPINActivity in
 * a bundle named forgotAuthParam. StaticData.forgetAuth, which the other screens in the flow also
 * read, picks the title.
 */
package com.lib.ocbcnispmodule.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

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
import com.lib.ocbcnispmodule.view.ForgotAuthView;

import java.util.Date;

public class ForgotAuthActivity extends BaseActivity {

    /**
     * Assigned in onCreate before setContentInit, and read by every listener and check below.
     */
    ForgotAuthView forgotAuthView;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_forgot_auth);
        forgotAuthView = viewHolder(ForgotAuthView.class);
        setContentInit();
    }

    @Override
    public void initEventListener() {
        btnBackPressed(forgotAuthView.getIbtnBack());
        setUpTitleBar();

        // The calendar button and the birthday text both open the same picker, so the date can
        // only be entered through it.
        forgotAuthView.getiBtnCalendar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalendar();
            }
        });

        forgotAuthView.getTvBirthdayField().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalendar();
            }
        });

        // Returning "" drops the whole inserted chunk if any character in it is not a digit or
        // '-', so pasting "12a4" inserts nothing. Returning null keeps the input as typed.
        InputFilter ONLY_DIGIT_OR_MINUS_FILTER = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isDigit(source.charAt(i)) && !Character.toString(source.charAt(i)).equals("-")) {
                        return "";
                    }
                }
                return null;
            }
        };

        // 19 characters is 16 digits plus the three '-' separators added by the watcher below.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(19);

        // The character filter runs first, then the length cap.
        forgotAuthView.getEtCardNumber().setFilters(new InputFilter[] { ONLY_DIGIT_OR_MINUS_FILTER , lengthFilter });

        forgotAuthView.getEtCardNumber().addTextChangedListener(new TextWatcher() {
            private static final char space = '-';

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Keeps the text grouped as "1234-5678-9012-3456", where positions 5, 10 and 15 hold
            // the dash. Edits made to the Editable here fire afterTextChanged again, so each step
            // must leave text that a second pass leaves unchanged.
            @Override
            public void afterTextChanged(Editable editable) {
                // Remove spacing char
                if (editable.length() > 0 && (editable.length() % 5) == 0) {
                    // At a length that is a multiple of 5, the last character should be a digit. A
                    // trailing dash here comes from a backspace, as in "1234-5" to "1234-", and is
                    // removed so the user deletes past it.
                    if (space == editable.charAt(editable.length() - 1)) {
                        editable.delete(editable.length() - 1, editable.length());
                    }
                } else if(editable.length() > 0 && !Character.isDigit(editable.charAt(editable.length() - 1))) {
                    // At any other length, a trailing non-digit, such as a dash typed by hand, is
                    // removed.
                    editable.delete(editable.length() - 1, editable.length());
                }

                // Insert char where needed.
                if (editable.length() > 0 && (editable.length() % 5) == 0) {
                    char c = editable.charAt(editable.length() - 1);

                    // Inserting is allowed only while there are at most three groups, so no more
                    // than three dashes are ever added.
                    if (Character.isDigit(c) && TextUtils.split(editable.toString(), String.valueOf(space)).length <= 3) {
                        // Typing '5' after "1234" gives "12345" (length 5). The dash goes before
                        // the last digit, giving "1234-5". The nested pass sees length 6 and
                        // changes nothing.
                        editable.insert(editable.length() - 1, String.valueOf(space));
                    }
                }

                // The first digit picks the card icon: '4' shows ic_visa, '5' shows ic_mastercard,
                // and any other digit or empty text hides it.
                if (editable.length() > 0) {
                    switch (editable.charAt(0)) {
                        case '4':
                            forgotAuthView.getIvCardNumber().setImageResource(R.drawable.ic_visa);
                            forgotAuthView.getIvCardNumber().setVisibility(View.VISIBLE);
                            break;
                        case '5':
                            forgotAuthView.getIvCardNumber().setImageResource(R.drawable.ic_mastercard);
                            forgotAuthView.getIvCardNumber().setVisibility(View.VISIBLE);
                            break;
                        default:
                            forgotAuthView.getIvCardNumber().setVisibility(View.GONE);
                            break;
                    }
                }
                else {
                    forgotAuthView.getIvCardNumber().setVisibility(View.GONE);
                }
            }
        });

        forgotAuthView.getBtnCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls BaseActivity's onBackPressed directly, leaving the flow the same way the
                // back button does.
                ForgotAuthActivity.super.onBackPressed();
            }
        });

        forgotAuthView.getBtnSubmit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitProcess();
            }
        });
    }

    /**
     * All three fields are checked, not stopping at the first empty one, so each field's flag is
     * shown or hidden in a single pass. The request is sent only when none is empty.
     * Whitespace-only input counts as filled.
     */
    private void submitProcess() {
        String message = getResources().getString(R.string.please_completed_your_field);

        boolean isCardNumberFilled = true;
        boolean isPhoneNumberFilled = true;
        boolean isDateOfBirthFilled = true;

        if(forgotAuthView.getEtCardNumber().getText().toString().equalsIgnoreCase("")) {
            isCardNumberFilled = false;
            forgotAuthView.getTvFlagCardNumber().setVisibility(View.VISIBLE);
        } else {
            forgotAuthView.getTvFlagCardNumber().setVisibility(View.GONE);
        }

        if(forgotAuthView.getEtPhoneNumber().getText().toString().equalsIgnoreCase("")) {
            isPhoneNumberFilled = false;
            forgotAuthView.getTvFlagPhoneNumber().setVisibility(View.VISIBLE);
        } else {
            forgotAuthView.getTvFlagPhoneNumber().setVisibility(View.GONE);
        }

        if(forgotAuthView.getTvBirthdayField().getText().toString().equalsIgnoreCase("")) {
            isDateOfBirthFilled = false;
            forgotAuthView.getTvFlagBirthday().setVisibility(View.VISIBLE);
        } else {
            forgotAuthView.getTvFlagBirthday().setVisibility(View.GONE);
        }

        // Any empty field shows the mandatory banner and a dismiss-only dialog, and no request is
        // made.
        if(!isCardNumberFilled || !isPhoneNumberFilled || !isDateOfBirthFilled) {
            forgotAuthView.getLlMandatory().setVisibility(View.VISIBLE);

            DialogUtil.showDialog(this, message, LocaleHelper.getLanguage(this), new ONeDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull ONeDialog dialog) {
                    dialog.dismiss();
                }
            });
        }
        else {
            forgotAuthView.getLlMandatory().setVisibility(View.GONE);
            stepOneProcess();
        }
    }

    private void stepOneProcess() {
        final ForgotAuthParameter forgotAuthParameter = new ForgotAuthParameter();
        forgotAuthParameter.setLang(LocaleHelper.getLanguage(this));
        // Dashes added by the watcher are stripped, so "1234-5678-9012-3456" is sent as
        // "1234567890123456".
        forgotAuthParameter.setCardNumber(forgotAuthView.getEtCardNumber().getText().toString().replace("-",""));
        // The birthday text is written by openCalendar in "dd MMM yyyy" and converted to the
        // "ddMMyyyy" pattern for the request. The patterns in the three places must match.
        forgotAuthParameter.setDateOfBirth(Parser.fromValueToValue(forgotAuthView.getTvBirthdayField().getText().toString(), "dd MMM yyyy", "ddMMyyyy"));
        forgotAuthParameter.setPhoneNumber(forgotAuthView.getEtPhoneNumber().getText().toString());

        // The loading indicator is cancelled in both branches of the callback before moving on or
        // showing the error.
        Loading.showLoading(this);
        LoginServices.forgotAuthPhaseOne(this, forgotAuthParameter, new BaseResponseInterface() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse baseResponse) {
                if(isSuccess) {
                    Loading.cancelLoading();
                    Intent forgotAuthPinActivity = new Intent(ForgotAuthActivity.this, ForgotAuthPINActivity.class);
                    Bundle forgotAuthParam = new Bundle();
                    // The username is taken from this activity's own intent and relayed through
                    // the bundle, so ForgotAuthPINActivity can pass it on to the result screen.
                    forgotAuthParam.putString("username", getIntent().getStringExtra("username"));
                    forgotAuthParam.putString("cif", baseResponse.getResponseBody().getCif());
                    forgotAuthParam.putString("fullName", baseResponse.getResponseBody().getFullName());
                    forgotAuthParam.putString("requestId", baseResponse.getResponseBody().getRequestId());
                    // The dash-free card number and converted birth date are forwarded, not the
                    // displayed text, so phase two sends the same values as phase one.
                    forgotAuthParam.putString("cardNumber", forgotAuthParameter.getCardNumber());
                    forgotAuthParam.putString("phoneNumber", forgotAuthView.getEtPhoneNumber().getText().toString());
                    forgotAuthParam.putString("dateOfBirth", forgotAuthParameter.getDateOfBirth());
                    // The RSA modulus and exponent from phase one are what
                    // ForgotAuthPINActivity.encryptPin uses to encrypt the PIN.
                    forgotAuthParam.putString("modulus", baseResponse.getResponseBody().getRsaPublicKeyParsed().getModulus());
                    forgotAuthParam.putString("exponent", baseResponse.getResponseBody().getRsaPublicKeyParsed().getExponent());
                    forgotAuthPinActivity.putExtra("forgotAuthParam", forgotAuthParam);
                    startActivity(forgotAuthPinActivity);
                } else {
                    Loading.cancelLoading();
                    DialogUtil.showDialog(ForgotAuthActivity.this, baseResponse.getErrorDesc(), getLanguage(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    private void setUpTitleBar() {
        // Only "PASSWORD" (case-insensitive) selects the password title. Any other value shows the
        // user ID title.
        if(StaticData.forgetAuth.equalsIgnoreCase("PASSWORD")) {
            forgotAuthView.getTvToolbarTitle().setText(getResources().getString(R.string.forgot_password_title));
        } else {
            forgotAuthView.getTvToolbarTitle().setText(getResources().getString(R.string.forgot_user_ids_title));
        }
        // Labels this as step 1 of 2. ForgotAuthPINActivity labels itself 2 of 2.
        forgotAuthView.getTvStep().setText(getResources().getString(R.string.of_with_format, "1", "2"));
    }

    private void openCalendar() {
        // The current moment is passed as the picker's maximum date.
        Date maxDate = new Date();
        // The picker opens on the date already in the field, parsed with the same "dd MMM yyyy"
        // pattern that onDateSet writes.
        Date nowDate = forgotAuthView.getTvBirthdayField().getText().toString() != null ? Parser.toDate(forgotAuthView.getTvBirthdayField().getText().toString(), "dd MMM yyyy") : maxDate;

        new ONCalendarDialog(this, true, maxDate, null, nowDate) {
            @Override
            public void onDateSet(Date dateSelectd, String formatedDates, long inMillis) {
                // The chosen date is stored only as display text. stepOneProcess parses it back
                // from that text.
                forgotAuthView.getTvBirthdayField().setText(Parser.toFormat(dateSelectd, "dd MMM yyyy"));
            }
        };
    }

    @Override
    public void updateContentBaseLanguage() {
        // Only defers to the base class; this screen refreshes no text of its own.
        super.updateContentBaseLanguage();

    }
}
