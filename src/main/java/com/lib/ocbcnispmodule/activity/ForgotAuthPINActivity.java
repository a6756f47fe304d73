/*
 * Runs phase two of the forgotten user ID or password flow once a six-character PIN is entered. It
 * rebuilds a ForgotAuthParameter from the forgotAuthParam bundle set by ForgotAuthActivity, adds
 * the RSA-encrypted PIN and StaticData.forgetAuth as the registration code, and calls
 * LoginServices.forgotAuthPhaseTwo. Success opens ForgotAuthResultActivity with the username;
 * failure shows the error and clears the PIN entry.
 */
package com.lib.ocbcnispmodule.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lib.external.CryptoRSA;
import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseActivity;
import com.lib.ocbcnispcore.base.BaseResponseInterface;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.parameters.ForgotAuthParameter;
import com.lib.ocbcnispcore.service.LoginServices;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.component.passcode.Passcode;
import com.lib.ocbcnispmodule.view.ForgotAuthView;

public class ForgotAuthPINActivity extends BaseActivity {

    ForgotAuthView forgotAuthView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_forgot_auth_pin);
        forgotAuthView = viewHolder(ForgotAuthView.class);
        setContentInit();
    }

    @Override
    public void initEventListener() {
        setUpTitleBar();
        btnBackPressed(forgotAuthView.getIbtnBack());

        forgotAuthView.getPcPassword().setOnPinEnteredListener(new Passcode.OnPinEnteredListener() {
            @Override
            public void onPinEntered(String pin) {
                // Shorter entries are ignored, so the request fires only once the sixth character
                // arrives.
                if (pin.length() == 6) {
                    forgotAuthViewPhaseTwo(pin);
                }
            }
        });
    }

    /**
     * Every value except the PIN and language is read from the forgotAuthParam bundle, so this
     * screen must be started by ForgotAuthActivity's success path.
     */
    private void forgotAuthViewPhaseTwo(String pin) {
        Loading.showLoading(this);
        ForgotAuthParameter forgotAuthParameter = new ForgotAuthParameter();
        forgotAuthParameter.setLang(getLanguage());
        forgotAuthParameter.setCardNumber(getIntent().getBundleExtra("forgotAuthParam").getString("cardNumber"));
        forgotAuthParameter.setPhoneNumber(getIntent().getBundleExtra("forgotAuthParam").getString("phoneNumber"));
        // Email is always sent empty in this phase.
        forgotAuthParameter.setEmail("");
        forgotAuthParameter.setDateOfBirth(getIntent().getBundleExtra("forgotAuthParam").getString("dateOfBirth"));
        forgotAuthParameter.setPin(encryptPin(pin));
        // The same StaticData.forgetAuth value that picks the titles tells the service which item
        // to recover.
        forgotAuthParameter.setRegistrationCd(StaticData.forgetAuth);
        forgotAuthParameter.setCif(getIntent().getBundleExtra("forgotAuthParam").getString("cif"));
        forgotAuthParameter.setFullName(getIntent().getBundleExtra("forgotAuthParam").getString("fullName"));
        forgotAuthParameter.setRequestId(getIntent().getBundleExtra("forgotAuthParam").getString("requestId"));

        LoginServices.forgotAuthPhaseTwo(this, forgotAuthParameter, new BaseResponseInterface() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse baseResponse) {
                if(isSuccess) {
                    Loading.cancelLoading();
                    // The username is passed as a plain string extra, matching how
                    // ForgotAuthResultActivity reads it with getStringExtra.
                    Intent forgotAuthActivity = new Intent(ForgotAuthPINActivity.this, ForgotAuthResultActivity.class).putExtra("username", getIntent().getBundleExtra("forgotAuthParam").getString("username") );
                    startActivity(forgotAuthActivity);
                } else {
                    Loading.cancelLoading();
                    DialogUtil.showDialog(ForgotAuthPINActivity.this, baseResponse.getErrorDesc(), getLanguage(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            dialog.dismiss();
                            // Clearing the passcode after the error lets the user type a new
                            // six-character PIN, which triggers a fresh request.
                            forgotAuthView.getPcPassword().clearText();
                        }
                    });
                }
            }
        });
    }

    private void setUpTitleBar() {
        if(StaticData.forgetAuth.equalsIgnoreCase("PASSWORD")) {
            forgotAuthView.getTvToolbarTitle().setText(getResources().getString(R.string.forgot_password_title));
        } else {
            forgotAuthView.getTvToolbarTitle().setText(getResources().getString(R.string.forgot_user_ids_title));
        }
        forgotAuthView.getTvStep().setText(getResources().getString(R.string.of_with_format, "2", "2"));
    }

    @Override
    public void updateContentBaseLanguage() {
        super.updateContentBaseLanguage();
    }

    /**
     * Encrypts the PIN with the modulus and exponent that phase one returned. If CryptoRSA throws,
     * the exception is swallowed and an empty string is returned, so the request is still sent.
     */
    private String encryptPin(String pin) {
        String modulus, exponent;
        modulus = getIntent().getBundleExtra("forgotAuthParam").getString("modulus");
        exponent = getIntent().getBundleExtra("forgotAuthParam").getString("exponent");

        String pinEncrypted = null;
        try {
            pinEncrypted = CryptoRSA.encrypt(pin, exponent, modulus);
        } catch (Exception e) {
            pinEncrypted = "";
        }
        return pinEncrypted;
    }
}
