/*
 * Registration PIN screen. It encrypts the entered PIN with RSA, using the exponent and modulus
 * kept on registerBean, and submits it. When the PIN is accepted, it requests the username, saves
 * the returned user ID and opens UserIdActivity. When the server returns an error, it clears the
 * input and reopens the keyboard. If the status code is "MIB.0000129", it also shows the
 * incorrect-PIN message and sets pinIncorrect, which isSkipError reports to SimpleSoapResult.
 */
package com.norlanix.brivevex.eone.activity.registration.passCode;

import android.content.Intent;
import android.view.View;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.registration.UserIdActivity;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.registration.PRegSubmitPin;
import com.norlanix.brivevex.eone.bean.result.registration.PRegUsername;
import com.norlanix.brivevex.eone.crypto.RsaEncryptor;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.util.Loading;

public class EnterPinActivity extends BasePassCodeActivity {
    @Override
    public PassCodeScreenConfig inflateContent() {
        PassCodeScreenConfig config = new PassCodeScreenConfig();
        config.setTitle(getString(R.string.eo_lbl_enterPin));
        config.setSubHeader(getString(R.string.eo_lbl_enterPinSubHeader));
        config.setKeyboardEnabled(false);
        showBackButton();
        return config;
    }

    @Override
    public void submitPassCode(final String passCode) {
        // The loading indicator stays up through both chained requests and is cancelled only in
        // onUsernameReceived.
        Loading.showLoading(this);
        new SetupWS().registrationSubmitPIN(encryptPin(passCode), new SimpleSoapResult(this) {
            // Each submission creates a new result object, so this flag starts false again on
            // every attempt.
            boolean pinIncorrect = false;

            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                PRegSubmitPin bean = (PRegSubmitPin) result;
                onPinSubmitted(bean);
            }

            @Override
            public void taskEndServerError(SoapShareBaseBean result, boolean isInternetError) {
                PRegSubmitPin bean = (PRegSubmitPin) result;
                onPinSubmitError(bean, isInternetError);
            }

            public void onPinSubmitted(PRegSubmitPin bean) {
                // The username request is nested in the PIN callback so it is sent only after the
                // PIN has been accepted.
                new SetupWS().registrationUsername("", new SimpleSoapResult(EnterPinActivity.this) {
                    /*
                     * Override the SimpleSoapResult class method.
                     * To forward to the next screen.
                     */
                    @Override
                    public void taskEndResult(SoapShareBaseBean result) {
                        PRegUsername bean = (PRegUsername) result;
                        onUsernameReceived(bean);
                    }

                    public void onUsernameReceived(PRegUsername bean) {
                        Loading.cancelLoading();
                        clearInput();
                        // Saved on the shared registerBean so UserIdActivity can read the ID.
                        registerBean.setUserId(bean.getUserId());
                        startActivity(new Intent(EnterPinActivity.this, UserIdActivity.class));
                    }
                });
            }

            public void onPinSubmitError(PRegSubmitPin bean, boolean isInternetError) {
                clearInput();
                setKeyboardVisible(true);
                // Only this status code, compared ignoring case, counts as a wrong PIN; other
                // errors leave the message hidden and pinIncorrect false.
                if (bean.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000129")) {
                    pinIncorrect = true;
                    findViewById(R.id.gtvIncorrectPin).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean isSkipError() {
                return pinIncorrect;
            }
        });
    }

    /**
     * If encryption throws, the stack trace is printed and an empty string is returned, so
     * submitPassCode still sends a request.
     */
    private String encryptPin(String passCode) {
        String encryptedStr = "";
        try {
            encryptedStr = RsaEncryptor.encryptToBase64(passCode, registerBean.getExponent(), registerBean.getModulus());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedStr;
    }

    @Override
    public String getModuleType() {
        return null;
    }
}
