/*
 * Collects the debit card PIN during registration, RSA-encrypts it with the exponent and modulus
 * held in registrationBean, and submits it. A successful submission chains a second call for the
 * user id, stores that id in registrationBean and opens RegisterUserIdActivity. A rejection clears
 * the field, and one status code also shows an inline incorrect-PIN label. The passcode text
 * watcher starts submitPin once the entry is longer than five characters. The back arrow refreshes
 * the session before closing the screen, and each lifecycle override reports to the monitoring
 * callback before calling super.
 */
package com.norlanix.brivevex.registration.activity.revamp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import com.lib.ocbcnispmodule.component.passcode.Passcode;
import com.dortaria.greatbase_reg.shutil.SHCryptoRSA;
import com.dortaria.greatbase_reg.shutil.SHTextWatchBase;
import com.norlanix.brivevex.registration.R;
import com.norlanix.brivevex.registration.activity.BaseRegistrationActivity;
import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.registration.bean.result.login.SRefreshSession;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegSubmitPin;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegUsername;
import com.norlanix.brivevex.registration.net.SetupWS;
import com.norlanix.brivevex.registration.net.SimpleSoapResult;
import com.norlanix.brivevex.registration.util.LoadingDialog;

public class RegisterDebitCardPinActivity extends BaseRegistrationActivity {
    /**
     * Passcode widget for the PIN; its text drives submission, and it is cleared after both
     * success and server error so the next entry starts from zero.
     */
    Passcode passcodeField;

    @Override
    public int getContentLayout() {
        return R.layout.activity_revamp_debit_card_pin;
    }

    @Override
    public void setupViews() {
        initBaseViews();

        ImageView ivBack = findViewById(com.lib.ocbcnispcore.R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen closes only after the session refresh reports a result through
                // taskEndResult; the cast assumes that result is an SRefreshSession.
                new SetupWS().registrationRefreshSession(new SimpleSoapResult(RegisterDebitCardPinActivity.this) {

                    @Override
                    public void taskEndResult(SoapShareBaseBean result) {
                        onRefreshSession((SRefreshSession)result);
                    }

                    public void onRefreshSession(SRefreshSession result) {
                        RegisterDebitCardPinActivity.this.finish();
                    }
                });
            }
        });

        passcodeField = findViewById(R.id.pcPassword);
        passcodeField.addTextChangedListener(new SHTextWatchBase() {

            @Override
            public void afterTextChanged(Editable s) {
                // Submit once all six PIN digits are entered
                if(s.length() > 5) {
                    // Reads the field rather than s; clearing it later with setText("") fires this
                    // watcher again with length 0, which does not submit.
                    submitPin(passcodeField.getText().toString());
                }
            }
        });
        passcodeField.callFocus();
    }

    /**
     * Shows the loading dialog, then posts the encrypted PIN. Each call builds a new callback, so
     * skipErrorFlag starts false on every attempt.
     */
    private void submitPin(String pin) {
        LoadingDialog.showLoading(RegisterDebitCardPinActivity.this);
        new SetupWS().registrationSubmitPIN(encryptPin(pin), new SimpleSoapResult(this) {
            boolean skipErrorFlag = false;

            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                onPinSubmitted((PRegSubmitPin) result);
            }

            @Override
            public void taskEndServerError(SoapShareBaseBean result) {
                onPinError((PRegSubmitPin) result);
            }

            // Chains the username request. The loading dialog opened in submitPin is dismissed
            // only when this second call returns, and its user id is kept on registrationBean
            // before RegisterUserIdActivity opens.
            public void onPinSubmitted(PRegSubmitPin result) {
                new SetupWS().registrationUsername("", new SimpleSoapResult(RegisterDebitCardPinActivity.this) {

                    @Override
                    public void taskEndResult(SoapShareBaseBean result) {
                        onUsernameResult((PRegUsername)result);
                    }

                    public void onUsernameResult(PRegUsername result) {
                        LoadingDialog.dismiss();
                        passcodeField.setText("");

                        registrationBean.setUserId(result.getUserId());

                        RegisterDebitCardPinActivity.this.startActivity(new Intent(RegisterDebitCardPinActivity.this, RegisterUserIdActivity.class));
                    }
                });
            }

            // Any server error empties the field; only status code MIB.0000129 sets skipErrorFlag
            // and shows the gtvIncorrectPin label, while other codes leave the flag false.
            public void onPinError(PRegSubmitPin result) {
                passcodeField.setText("");
                if(result.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000129")) {
                    skipErrorFlag = true;
                    RegisterDebitCardPinActivity.this.findViewById(R.id.gtvIncorrectPin).setVisibility(View.VISIBLE);
                }
            }

            // Returned through the overridden isSkipError; false unless onPinError saw the
            // matching status code during this request.
            @Override
            public boolean isSkipError() {
                return skipErrorFlag;
            }
        });
    }

    /**
     * Encrypts with the exponent and modulus that RegisterInputActivity stored from the
     * eligibility response. If encryption throws, the stack trace is printed and the empty string
     * returned is still passed to registrationSubmitPIN.
     */
    private String encryptPin(String pin) {
        try {
            return SHCryptoRSA.encrypt(pin, registrationBean.getExponent(), registrationBean.getModulus());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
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
