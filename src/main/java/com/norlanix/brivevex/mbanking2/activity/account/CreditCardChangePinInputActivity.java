/*
 * Collects a new credit card PIN twice and starts a change request once both entries have at least
 * six characters and match. The new PIN is RSA-encrypted with the exponent and modulus from
 * ISubject and sent with the card number. The transaction id that comes back goes into a
 * serializable Verification callback. Depending on the server type, that callback goes to
 * VerificationCodeActivityMB2 or to VerificationCodeHelper. When verification yields a token, the
 * callback calls the static requestAcknowledgement. That method sends the acknowledgement, opens
 * CreditCardChangePinAckActivity, and finishes both the verification activity and this screen. The
 * static context field is how that static code reaches this screen.
 */
package com.norlanix.brivevex.mbanking2.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHCryptoRSA;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SCardPinAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SCardPinConfirmation;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;

public class CreditCardChangePinInputActivity extends BaseTopbarActivity {

    /**
     * Set to the current instance in setupLayout and cleared in onDestroy. The confirm flow uses
     * it for the loading dialog and the SOAP callback, and the static finishInputScreen uses it to
     * close this screen from the acknowledgement callbacks.
     */
    private static Context contextCreditCardChangePinInput;

    public static final String KEY_CHANGE_CREDIT_CARD_NUMBER = "change pin credit card number";
    /**
     * Same string as CreditCardChangePinAckActivity.KEY_DATA_CREDIT_PRODUCT_NAME, so
     * requestAcknowledgement's putExtra under this key is what the acknowledgement screen reads as
     * its product name.
     */
    public static final String KEY_PRODUCT_NAME = "product name";

    GreatMBInputLayout gilNewPin, gilConfirmNewPin;
    LinearLayout llErrorContainer;
    GreatMBTextView gtvErrorMsg;
    GreatMBButtonView gbtnConfirm;

    /**
     * ccNumber is sent in the confirmation request and travels on as the first Verification
     * parameter; productName is the third.
     */
    String ccNumber, productName;

    @Override
    protected int innerContentId() {
        return R.layout.activity_credit_card_change_pin_input;
    }

    /**
     * Kept up to date by the two text watchers; both stay null until their field first changes.
     */
    String strNewPin, strConfirmNewPin;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a Serializable but read back with getString, which works because the stored
        // value is a String.
        outState.putSerializable(KEY_CHANGE_CREDIT_CARD_NUMBER, ccNumber);
        outState.putSerializable(KEY_PRODUCT_NAME, productName);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            ccNumber = getIntent().getStringExtra(KEY_CHANGE_CREDIT_CARD_NUMBER);
            productName = getIntent().getStringExtra(KEY_PRODUCT_NAME);
        } else {
           ccNumber = savedInstanceState.getString(KEY_CHANGE_CREDIT_CARD_NUMBER);
            productName = getIntent().getStringExtra(KEY_PRODUCT_NAME);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_cc_change_pin_title));
        setTopbarWhite();

        gilNewPin = findViewById(R.id.gilNewPin);
        gilConfirmNewPin = findViewById(R.id.gilConfirmNewPin);
        llErrorContainer = findViewById(R.id.llErrorContainer);
        gtvErrorMsg = findViewById(R.id.gtvErrorMsg);
        gbtnConfirm = findViewById(R.id.gbtnConfirm);

        // Must be assigned before the confirm button can be tapped, since the loading dialog and
        // the SOAP result callback both take this static context.
        contextCreditCardChangePinInput = this;

        gilConfirmNewPin.getContentInput().setTypeface("TheSans-B6SemiBold.otf");
        gilNewPin.getContentInput().setTypeface("TheSans-B6SemiBold.otf");

        GreatMBTextView gtvNeedHelp = findViewById(R.id.gtvNeedHelp);
        gtvNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the shared help screen, passing the change-PIN help URL under the key that
                // screen reads.
                Intent intent = new Intent(CreditCardChangePinInputActivity.this
                        , HelpOneMobileCoreActivity.class);
                intent.putExtra(
                        "key of help function url",
                        MB2HelpFunctionURL.MBModuleCcChangePin);
                CreditCardChangePinInputActivity.this.startActivity(intent);
            }
        });
        gtvNeedHelp.setTypeface("TheSans-B7Bold.otf");

        gbtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ini untuk cek apakah New PIN dan Confirm New PIN sudah sama nilainya
                if (!strNewPin.equalsIgnoreCase(strConfirmNewPin)) {
                    llErrorContainer.setVisibility(View.VISIBLE);
                    gtvErrorMsg.setText(getString(R.string.mb2_cc_change_pin_error_pin_mismatched));
                    return;
                } else {
                    llErrorContainer.setVisibility(View.GONE);
                }

                // Cancelled in taskEndResult once the confirmation result arrives.
                Loading.showLoading(contextCreditCardChangePinInput);


                SetupWS setupWS = new SetupWS();
                // The new PIN goes out through getEncryption, which hands back an empty string if
                // encryption throws.
                setupWS.cardChangePINConfirmation(ccNumber, getEncryption(strNewPin), new SimpleSoapResult<SCardPinConfirmation>(contextCreditCardChangePinInput) {
                    @Override
                    public void taskEndResult(SCardPinConfirmation result) {
                        Loading.cancelLoading();

                        // This id links the confirmation to the later acknowledgement call and is
                        // carried as the second Verification parameter.
                        String transactionId = result.getTransactionId();

                        // LOCAL, PHILEO, SIT and vSIT open the verification screen directly; UAT,
                        // vUAT and PRO go through VerificationCodeHelper. Any other server type
                        // does nothing here.
                        SHEServerType projectType = NetProperty.getInstance().getServerType();
                        switch (projectType) {
                            case LOCAL:
                            case PHILEO:
                            case SIT:
                            case vSIT: {
                                Intent intent = new Intent(CreditCardChangePinInputActivity.this, VerificationCodeActivityMB2.class);
                                // Parameter order is card number, transaction id, product name,
                                // matching the get(0), get(1) and get(2) reads in Verification.
                                intent.putExtra("key call back", new Verification(ccNumber, transactionId, productName));
                                nextWithRefreshSession(intent);
                                break;
                            }

                            case UAT:
                            case vUAT:
                            case PRO:
                            {
                                VerificationCodeHelper.goVerification(CreditCardChangePinInputActivity.this, new Verification(ccNumber, transactionId, productName));
                                break;
                            }
                        }
                    }
                });
            }
        });

        // Each watcher stores the latest text and then recomputes the button state, so the button
        // follows every edit in either field.
        gilNewPin.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                strNewPin = editable.toString();
                checkMandatoryField();
            }
        });

        gilConfirmNewPin.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                strConfirmNewPin = editable.toString();
                checkMandatoryField();
            }
        });

        // Runs once at setup; both strings are still null, so isEmpty is true and the button
        // starts in its disabled colour.
        checkMandatoryField();
    }


    private void checkMandatoryField() {
        // Only the button colour is switched here; the click listener is attached regardless.
        gbtnConfirm.updateEnabledColor(!isEmpty());
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points at this instance, so destroying an
        // older instance cannot wipe the reference held by a newer one.
        if (contextCreditCardChangePinInput == this) {
            contextCreditCardChangePinInput = null;
        }
        super.onDestroy();
    }

    private static void finishInputScreen() {
        // Does nothing when the reference is null, since instanceof is false for null, or when the
        // screen is already finishing.
        if (contextCreditCardChangePinInput instanceof Activity
                && !((Activity) contextCreditCardChangePinInput).isFinishing()) {
            ((Activity) contextCreditCardChangePinInput).finish();
        }
    }

    private boolean isEmpty() {
        // True if either field is empty or shorter than six characters. For example, "12345" and
        // "123456" give true because of the first field's length, while "123456" in both gives
        // false. The lengths are read from the views themselves.
        return TextUtils.isEmpty(strNewPin)
                || TextUtils.isEmpty(strConfirmNewPin)
                || gilNewPin.getContentInput().getText().toString().length() < 6
                || gilConfirmNewPin.getContentInput().getText().toString().length() < 6;
    }




    /**
     * Static so the serialized Verification callback can call it without holding this activity.
     * The incoming intent is reused: setClass points it at the acknowledgement screen and the
     * extras are added to it.
     */
    private static void requestAcknowledgement(Intent intent, final Activity activity, final String cardNo, final String transactionId, final String productName, final String otpToken) {
        // The loading dialog appears after 200 ms and the request is sent after 1000 ms, so
        // loading is already showing when the call starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(activity);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                SetupWS setupWS = new SetupWS();
                setupWS.cardChangePINAcknowledgement(transactionId, otpToken, new SimpleSoapResult<SCardPinAcknowledgement>(activity) {

                    // Starts false and is set true by taskEndServerError; isSkipError reports it
                    // to the SimpleSoapResult base.
                    boolean isSkip = false;



                    @Override
                    public void taskEndResult(SCardPinAcknowledgement result) {
                        // Hides the loading dialog, opens the acknowledgement screen with the
                        // result, then finishes the verification activity and this input screen.
                        Loading.cancelLoading();
                        intent.setClass(activity, CreditCardChangePinAckActivity.class);
                        intent.putExtra(CreditCardChangePinAckActivity.KEY_DATA_CREDIT_CARD_CHANGE_PIN_ACK_BEAN, result);
                        intent.putExtra(KEY_CHANGE_CREDIT_CARD_NUMBER, cardNo);
                        intent.putExtra(KEY_PRODUCT_NAME, productName);
                        activity.startActivity(intent);
                        activity.finish();
                        finishInputScreen();
                    }

                    @Override
                    public boolean isSkipError() {
                        return isSkip;
                    }

                    @Override
                    public void taskEndServerError(SCardPinAcknowledgement result, boolean isUserAborted) {
                        isSkip = true;

                        String statusCode = result.getObHeader().getStatusCode();

                        // These six codes open the acknowledgement screen, which has a message for
                        // each; any other code shows an alert with the raw code and message and
                        // stays on the verification activity.
                        if (statusCode.equalsIgnoreCase(CreditCardChangePinAckActivity.CARD_BLOCK)
                                || statusCode.equalsIgnoreCase(CreditCardChangePinAckActivity.DATA_INVALID)
                                || statusCode.equalsIgnoreCase(CreditCardChangePinAckActivity.CARD_INACTIVE)
                                || statusCode.equalsIgnoreCase(CreditCardChangePinAckActivity.CARD_INACTIVE2)
                                || statusCode.equalsIgnoreCase(CreditCardChangePinAckActivity.SESSION_TIMEOUT)
                                || statusCode.equalsIgnoreCase(CreditCardChangePinAckActivity.CARD_HIT_CHANGE_LIMIT)) {

                            intent.setClass(activity, CreditCardChangePinAckActivity.class);
                            intent.putExtra(CreditCardChangePinAckActivity.KEY_DATA_CREDIT_CARD_CHANGE_PIN_ACK_BEAN, result);
                            intent.putExtra(KEY_CHANGE_CREDIT_CARD_NUMBER, cardNo);
                            intent.putExtra(KEY_PRODUCT_NAME, productName);
                            activity.startActivity(intent);
                            activity.finish();
                            finishInputScreen();
                        }else {
                            SHAlert.showAlertDialog(activity, result.getObHeader().getStatusCode(), result.getObHeader().getStatusMessage());

                        }



                    }
                });
            }
        }, 1000);

    }


    private String getEncryption(String plainPassword) {
        // Encrypts with the card-PIN exponent and modulus from ISubject; any exception is printed
        // and an empty string is returned.
        try {
            return SHCryptoRSA.encrypt(plainPassword,
                    ISubject.getInstance().getCardPINExponent(),
                    ISubject.getInstance().getCardPINModulus());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Serializable callback holding card number, transaction id and product name. It can be put in
     * an intent extra or handed to VerificationCodeHelper, and both result overloads forward to
     * requestAcknowledgement.
     */
    private static class Verification extends VerificationCallBack {
        /**
         * Fixed so a serialized instance still matches this class when it is read back.
         */
        private static final long serialVersionUID = -7635311590124438807L;

        public Verification(Serializable... params) {
            super(params);
        }

        @Override
        public void result(Intent intent, Activity activity, String generateToken) {
            // Here the token is the generated token passed in by the verification step.
            requestAcknowledgement(intent, activity, (String) getSerializables().get(0), (String) getSerializables().get(1), (String) getSerializables().get(2), generateToken);
        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse baseResponse) {
            // Falls back to an empty token when the response is null or its response code is
            // empty; otherwise the response code is used as the OTP token.
            String otpToken = "";
            if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode()))
                otpToken = baseResponse.getResponseBody().getResponseCode();
            requestAcknowledgement(intent, activity, (String) getSerializables().get(0), (String) getSerializables().get(1), (String) getSerializables().get(2), otpToken);
        }
    }



}
