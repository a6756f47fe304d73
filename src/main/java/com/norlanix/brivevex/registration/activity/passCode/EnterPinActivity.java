/*
 * Registration step where the user enters a six-digit PIN, which is RSA-encrypted with the
 * exponent and modulus on the registration bean and submitted over SOAP. On success a second
 * request fetches the username, stores its user id on the bean and opens UserIdActivity. On a
 * server error the field is cleared and the keyboard reopened. One status code is shown as an
 * inline message, and a flag then reports through isSkipError that the generic error can be
 * skipped.
 */
package com.norlanix.brivevex.registration.activity.passCode;

import android.content.Intent;
import android.view.View;

import com.dortaria.greatbase_reg.shutil.SHCryptoRSA;
import com.norlanix.brivevex.registration.R;
import com.norlanix.brivevex.registration.activity.UserIdActivity;
import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegSubmitPin;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegUsername;
import com.norlanix.brivevex.registration.net.SetupWS;
import com.norlanix.brivevex.registration.net.SimpleSoapResult;
import com.norlanix.brivevex.registration.util.LoadingDialog;

public class EnterPinActivity extends BasePassCodeActivity {

    @Override
    public PassCodeScreenState initContent() {
        PassCodeScreenState state = new PassCodeScreenState();
        state.setTitle(getString(R.string.reg_lbl_enterPin));
        state.setSubHeader(getString(R.string.reg_lbl_enterPinSubHeader));
        state.setKeyboardVisible(false);

        useDefaultBack();
        return state;
    }

    @Override
    public void onPassCodeEntered(String passCode) {
        // Shown before the first request and dismissed in handleUsername after the second one
        // returns.
        LoadingDialog.showLoading(this);
        new SetupWS().registrationSubmitPIN(encryptPin(passCode), new SimpleSoapResult(this) {
            // Per-request flag read by isSkipError; it starts false and is set only for the
            // inline-error status code.
            boolean skipErrors = false;

            @Override
            public void taskEndResult(SoapShareBaseBean resultObj) {
                handleSubmitPinSuccess((PRegSubmitPin) resultObj);
            }

            @Override
            public void taskEndServerError(SoapShareBaseBean resultObj) {
                handleSubmitPinError((PRegSubmitPin) resultObj);
            }

            public void handleSubmitPinSuccess(PRegSubmitPin submitPin) {
                // An empty string is sent as the username argument; the reply supplies the user id
                // stored below.
                new SetupWS().registrationUsername("", new SimpleSoapResult(EnterPinActivity.this) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean resultObj) {
                        handleUsername((PRegUsername) resultObj);
                    }

                    public void handleUsername(PRegUsername username) {
                        LoadingDialog.dismiss();
                        clearPassCode();
                        registrationBean.setUserId(username.getUserId());
                        startActivity(new Intent(EnterPinActivity.this, UserIdActivity.class));
                    }
                });
            }

            public void handleSubmitPinError(PRegSubmitPin submitPin) {
                clearPassCode();
                toggleKeyboard(true);
                // an incorrect PIN is shown inline instead of the generic error
                if (submitPin.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000129")) {
                    // From here on isSkipError returns true for this request, so the shared
                    // handler can leave out its generic error display.
                    skipErrors = true;
                    findViewById(R.id.gtvIncorrectPin).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean isSkipError() {
                return skipErrors;
            }
        });
    }

    /**
     * If encryption throws, the stack trace is printed and an empty string is returned, so the
     * submit request is still sent, with an empty PIN value.
     */
    private String encryptPin(String pin) {
        try {
            return SHCryptoRSA.encrypt(pin, registrationBean.getExponent(), registrationBean.getModulus());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
