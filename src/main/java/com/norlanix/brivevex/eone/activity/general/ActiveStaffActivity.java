/*
 * Staff sign-in screen: the user enters an ID and a password, and Continue either runs a two-step
 * login against the web service or, for server types not listed, goes straight to
 * YourInfoActivity. The first POST asks for an RSA public key, and its exponent and modulus feed
 * loginStaff, which encrypts the credentials and sends the second POST. Both responses are parsed
 * as SPublicKey JSON and are accepted only when status is "00", the inner error code is "000" and
 * the authenticate flag is set. On success the screen opens YourInfoActivity and closes itself.
 */
package com.norlanix.brivevex.eone.activity.general;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.activity.funding.YourInfoActivity;
import com.norlanix.brivevex.eone.bean.request.ActiveWSGetPublicKey;
import com.norlanix.brivevex.eone.bean.request.ActiveWsGetLogin;
import com.norlanix.brivevex.eone.bean.result.share.SPublicKey;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOInputLayout;
import com.norlanix.brivevex.eone.crypto.AesEncryptor;
import com.norlanix.brivevex.eone.crypto.RsaEncryptor;
import com.norlanix.brivevex.eone.net.AsyncWebService;
import com.norlanix.brivevex.eone.net.NetProperty;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class ActiveStaffActivity extends BaseTopbarActivity {


    /**
     * Sent in plain form with both requests; its first eight characters also key the AES
     * encryption of the user ID, so a value shorter than eight characters makes substring throw.
     */
    private String appAuthKey ="APP_AUTH_KEY_PLACEHOLDER";
    /**
     * Kept as fields because the completeness check and loginStaff read their text after initViews
     * returns.
     */
    GreatEOInputLayout userIdLayout,passwordLayout;
    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_staff;
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.eo_lbl_staff_login_title));
        setNumbering(getString(R.string.eo_lbl_available));

        userIdLayout = findViewById(R.id.gilUserId);
        userIdLayout.setInputTypeWithLength(GreatEOInputLayout.InputType.NORMAL, 100);
        userIdLayout.setOnChangeTextWatch(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateContinueButton();
            }
        });

        passwordLayout = findViewById(R.id.gilPassword);
        passwordLayout.setOnChangeTextWatch(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateContinueButton();
            }
        });

        passwordLayout.setInputTypeWithLength(GreatEOInputLayout.InputType.PASSWORD, 100);

        findViewById(R.id.gbvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSessionAndFinish();
            }
        });
        // Applies the button state before any typing.
        updateContinueButton();
    }
    private boolean isInputComplete() {
        // Both fields must be non-empty; text is not trimmed, so spaces count.
        boolean isComplete = !TextUtils.isEmpty(passwordLayout.getInputText())
                && !TextUtils.isEmpty(userIdLayout.getInputText());
        return isComplete;
    }

    private void updateContinueButton() {
        GreatEOButtonView continueButton = findViewById(R.id.gbvContinue);
        if (isInputComplete()) {
            continueButton.setDisabledState(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkPreconditions(ActiveStaffActivity.this)) {

                        // Only these five server types run the real key-then-login exchange; any
                        // other type skips authentication and opens YourInfoActivity directly.
                        switch (NetProperty.getInstance().getServerType()) {
                            case SIT:
                            case UAT:
                            case PRO:
                            case vSIT:
                            case vUAT:
                                requestPublicKey(ActiveStaffActivity.this);
                                break;
                            default:
                                goToYourInfo(ActiveStaffActivity.this);
                                break;
                        }
                    }

                }
            });
        } else {
            continueButton.setDisabledState(true);
            continueButton.setOnClickListener(null);
        }
    }

    /**
     * finish() removes the staff screen from the back stack, so going back from the info screen
     * does not return here.
     */
    private void goToYourInfo(Context context){
        Intent intent = new Intent(context, YourInfoActivity.class);
        startActivity(intent);
        finish();
    }

    private void requestPublicKey(Context context) {
        // The indicator is cancelled at the start of onSuccess or in showLoginError, and
        // loginStaff shows it again for the second request.
        Loading.showLoading(context);
        final ActiveWSGetPublicKey request = new ActiveWSGetPublicKey();
        request.setParamKey(appAuthKey);

        AsyncWebService aws = new AsyncWebService();
        aws.post(context, request.getMethodName(), new Gson().toJson(request), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Loading.cancelLoading();
                // new String(bytes) decodes with the platform default charset.
                String resultString = new String(bytes);
                SPublicKey result = new Gson().fromJson(resultString, SPublicKey.class);

                // If the JSON does not parse, result is null and the resulting exception is caught
                // below. Crypto exceptions thrown by loginStaff also land here, and in both cases
                // loading is cancelled and an error dialog is shown.
                try {
                    // A null status or null response object also throws and lands in the catch
                    // below.
                    if (result.getStatus().equals("00")) {
                        if (result.getResponseObject().getErrorCode().equals("000") && result.getResponseObject().isAuthenticateResult()){
                            loginStaff(
                                    context,
                                    result.getResponseObject().getRsaPublicKeyParsed().getExponent(),
                                    result.getResponseObject().getRsaPublicKeyParsed().getModulus()
                            );
                            // The return skips the error dialog; loading was already cancelled at
                            // the top of this callback, and loginStaff has shown it again.
                            return;
                        }
                        Loading.cancelLoading();
                        SHAlert.showAlertDialog(context, result.getResponseObject().getErrorCode(), result.getResponseObject().getErrorDesc());
                    } else {
                        Loading.cancelLoading();
                        SHAlert.showAlertDialog(context, result.getErrorCode(), result.getErrorDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showLoginError(context);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Transport errors and non-2xx responses show the generic service-unavailable
                // alert.
                showLoginError(context);
            }
        });
    }

    /**
     * exp and mode are the exponent and modulus from the key response and are passed straight to
     * RsaEncryptor; any crypto exception propagates to the catch in requestPublicKey.
     */
    private void loginStaff(Context context, String exp, String mode) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Loading.showLoading(context);
        final ActiveWsGetLogin request = new ActiveWsGetLogin();
        request.setParamAppAuthKey(this.appAuthKey);
        // user id is encrypted with the first 8 characters of the app key, the password with the server's RSA key
        request.setParamName(AesEncryptor.encrypt(appAuthKey.substring(0,8),userIdLayout.getInputText()));
        request.setParamPassword(RsaEncryptor.encryptToBase64(passwordLayout.getInputText(),exp,mode));

        AsyncWebService aws = new AsyncWebService();
        aws.post(context, request.getMethodName(), new Gson().toJson(request), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Loading.cancelLoading();
                String resultString = new String(bytes);
                // The login response reuses the SPublicKey type, so the same status, error-code
                // and authenticate checks decide success.
                SPublicKey result = new Gson().fromJson(resultString, SPublicKey.class);

                try {
                    if (result.getStatus().equals("00")) {
                        if (result.getResponseObject().getErrorCode().equals("000") && result.getResponseObject().isAuthenticateResult()){
                            // Success opens the info screen and finishes this one; every other
                            // outcome keeps the user here with a dialog.
                            goToYourInfo(context);
                            return;
                        }
                        Loading.cancelLoading();
                        SHAlert.showAlertDialog(context, result.getResponseObject().getErrorCode(), result.getResponseObject().getErrorDesc());
                    } else {
                        Loading.cancelLoading();
                        SHAlert.showAlertDialog(context, result.getErrorCode(), result.getErrorDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showLoginError(context);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                showLoginError(context);
            }
        });
    }

    /**
     * Cancels any loading indicator and shows the generic staff-login alert; used for transport
     * failures and for any exception thrown while a response is handled.
     */
    private void showLoginError(Context context) {
        Loading.cancelLoading();
        SHAlert.showAlertDialog(context, getString(R.string.eo_lbl_staff_login_title), getString(R.string.eo_alert_serviceUnavailable));
    }

    private boolean checkPreconditions(Context context) {
        return true;
    }

    @Override
    public String getModuleType() {
        return null;
    }
}
