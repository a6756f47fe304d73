/*
 * Lets the user choose a registration user ID, prefilled from the shared registration bean. Next
 * validates the entry. An unchanged ID goes straight to the confirmation request, while a new one
 * is first checked by the username service, whose result updates the bean's user ID and phone
 * number. After the confirmation service succeeds, the passcode screen opens and receives the bean
 * through the inherited startActivity. A taken ID reveals an inline message instead of an alert.
 */
package com.norlanix.brivevex.registration.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase_reg.shutil.SHAlert;
import com.dortaria.greatbase_reg.shutil.SHTextWatchBase;
import com.norlanix.brivevex.registration.R;
import com.norlanix.brivevex.registration.activity.passCode.EnterPassCodeActivity;
import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegConfirmation;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegUsername;
import com.norlanix.brivevex.registration.component.GreatRegButtonView;
import com.norlanix.brivevex.registration.component.GreatRegEditText;
import com.norlanix.brivevex.registration.component.GreatRegTextView;
import com.norlanix.brivevex.registration.net.SetupWS;
import com.norlanix.brivevex.registration.net.SimpleSoapResult;
import com.norlanix.brivevex.registration.util.HelpUrlProvider;
import com.norlanix.brivevex.registration.util.LoadingDialog;

public class UserIdActivity extends BaseRegistrationActivity {
    private GreatRegEditText userIdField;

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_id;
    }

    @Override
    public void setupViews() {
        useDefaultBack();
        setTopTitle(getString(R.string.reg_lbl_yourUserId));

        userIdField = (GreatRegEditText) findViewById(R.id.gtUserID);
        userIdField.setText(registrationBean.getUserId());
        // The watcher is added after the prefill, so it only reacts to edits made after that
        // point.
        userIdField.addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                // Caps the field at 12 characters, the exact length validateUserId requires for a
                // new ID.
                userIdField.setMaxLength(12);
                updateNextButton(s.toString());
            }
        });
        findViewById(R.id.gbvNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validateUserId shows its own alert on failure, so nothing else happens here when
                // it returns false.
                if (validateUserId()) {
                    LoadingDialog.showLoading(UserIdActivity.this);
                    //If the user id not changed, not doing any web service to check
                    if (registrationBean.getUserId().equals(userIdField.getText().toString())) {
                        // The loading dialog is still showing at this point; handleConfirmation
                        // dismisses it.
                        initContent();
                    } else {
                        new SetupWS().registrationUsername(userIdField.getText().toString(), new SimpleSoapResult(UserIdActivity.this) {
                            boolean errorHandled = false;

                            @Override
                            public void taskEndResult(SoapShareBaseBean taskEndResult) {
                                handleUsername((PRegUsername) taskEndResult);
                            }

                            @Override
                            public void taskEndServerError(SoapShareBaseBean taskEndServerError) {
                                handleServerError((PRegUsername) taskEndServerError);
                            }

                            public void handleUsername(PRegUsername userBean) {
                                // The service's user ID and phone number overwrite the bean's. A
                                // later tap with the same ID then takes the unchanged-ID shortcut.
                                registrationBean.setUserId(userBean.getUserId());
                                registrationBean.setPhoneNumber(userBean.getPhoneNumber());

                                initContent();
                            }

                            public void handleServerError(PRegUsername taskEndServerError) {
                                // The comparison ignores case. Only this code is handled here, by
                                // showing the inline taken message and setting errorHandled for
                                // isSkipError.
                                if (taskEndServerError.getObHeader().getStatusCode().equalsIgnoreCase("omni.UNA-001")) {
                                    errorHandled = true;
                                    findViewById(R.id.gtlUserIdIsTaken).setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public boolean isSkipError() {
                                return errorHandled;
                            }
                        });
                    }
                }
            }
        });

        GreatRegTextView gtvNeedHelp = (GreatRegTextView) findViewById(R.id.gtvNeedHelp);
        gtvNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent helpIntent = new Intent(UserIdActivity.this, HelpOneMobileCoreActivity.class);
                helpIntent.putExtra("key of help function url", HelpUrlProvider.helpUrl);
                startActivity(helpIntent);

            }
        });
        gtvNeedHelp.setTypeface("TheSans-B7Bold.otf");
    }

    /**
     * Sends the confirmation request with no arguments. Only the success path is handled here: it
     * dismisses the loading dialog and opens the passcode screen through the overridden
     * startActivity, so the bean goes along.
     */
    private void initContent() {
        new SetupWS().registrationConfirmation(new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean taskEndResult) {
                handleConfirmation((PRegConfirmation) taskEndResult);
            }

            public void handleConfirmation(PRegConfirmation confirmBean) {
                LoadingDialog.dismiss();
                // The passcode of the first login goes to the phone; it is entered next.
                startActivity(new Intent(UserIdActivity.this, EnterPassCodeActivity.class));
            }
        });
    }

    /**
     * Next is enabled whenever the text is non-empty; length and pattern are checked only when it
     * is tapped.
     */
    public void updateNextButton(String s) {
        if (!TextUtils.isEmpty(s)) {
            findViewById(R.id.gbvNext).setEnabled(true);
            ((GreatRegButtonView) findViewById(R.id.gbvNext)).updateTextColor(true);
        } else {
            findViewById(R.id.gbvNext).setEnabled(false);
            ((GreatRegButtonView) findViewById(R.id.gbvNext)).updateTextColor(false);
        }
    }

    /**
     * An ID equal to the bean's passes without checks. Any other ID must be 12 characters: a
     * letter followed by eleven letters or digits. So "a12345678901" passes, while "1abc45678901"
     * or an 11-character ID shows the invalid-ID alert.
     */
    private boolean validateUserId() {
        if (userIdField.getText().toString().equals(registrationBean.getUserId())) {
            return true;
        } else if (userIdField.getText().length() < 12 || !userIdField.getText().toString().matches("^[a-zA-Z][a-zA-Z0-9]{11}$")) {
            SHAlert.showAlertDialog(UserIdActivity.this, getString(R.string.reg_err), getString(R.string.reg_err_invalid_user_id));
            return false;
        }
        return true;
    }
}
