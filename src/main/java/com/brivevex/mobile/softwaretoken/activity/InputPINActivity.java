/*
 * Unlocks the software token with a six-digit PIN and checks the resulting one-time password with
 * the server before handing control to whichever flow opened the screen. When PinEntryView reports
 * an entry, RequestOTPTask derives an OTP off the main thread from the stored static and dynamic
 * vectors and time shift, saves the advanced dynamic vector, then posts the OTP with user details
 * and the token's sequence number as JSON. On a success code the SOURCE_FROM extra picks the next
 * step: a fingerprint prompt, a listener callback, a result returned to the caller, or a new
 * screen. The fingerprint callbacks share the fingerprintDialog field with showDialogFingerPrint,
 * and a successful scan either reports success or fills the PIN field from storage.
 */
package com.brivevex.mobile.softwaretoken.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.FingerprintModel;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.FingerprintHandler;
import com.lib.ocbcnispcore.util.FingerprintUtilities;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.SecurityTamper;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.mobile.softwaretoken.R;
import com.brivevex.mobile.softwaretoken.common.AppConstant;
import com.brivevex.mobile.softwaretoken.components.BaseCompatActivity;
import com.brivevex.mobile.softwaretoken.components.PinEntryView;
import com.brivevex.mobile.softwaretoken.model.MasterParam;
import com.brivevex.mobile.softwaretoken.model.Parameters;
import com.brivevex.mobile.softwaretoken.utils.SecureStorageUtils;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.cyvevex.digipass.sdk.DigipassSDK;
import com.cyvevex.digipass.sdk.responses.GenerationResponse;
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class InputPINActivity extends BaseCompatActivity implements FingerprintHandler.Callback, PinEntryView.OnPinEnteredListener {

    public static final int
            OTP_FLAG_FAILED = 101,
            OTP_FLAG_SUCCESS = 100,
            OTP_FLAG_RESULT = 701;
    /**
     * Values expected in the SOURCE_FROM extra, matched exactly in handleResponse to choose what
     * happens after a successful check; OLD_PIN is instead the extra key under which the plain PIN
     * is passed to ChangePINActivity.
     */
    public static final String
            APPLI_ONE_FLAG = "appli1",
            APPLI_TWO_FLAG = "appli2",
            CHECK = "check",
            CRONTO_FLAG = "cronto",
            OTP_FLAG = "otp",
            OLD_PIN = "oldPin",
            CHANGE_PIN_FLAG = "change";
    /**
     * Intent extra keys read once in onCreate.
     */
    public static final String IS_LOGIN = "isLogin";
    public static final String SOURCE_FROM = "sourceFrom";

    private ImageButton ibtnBack;
    private PinEntryView pinEntryView;
    private TextView forgotTextView;
    /**
     * Set in handleResponse to the generated OTP, or to an empty string when the generator's
     * return code is not 0.
     */
    private String otp;

    private Gson gson = new Gson();
    /**
     * Decides the operation code and whether the encrypted CIF is sent; stays false when the extra
     * is absent.
     */
    private boolean isLogin = false;
    /**
     * Must be present for a successful server reply, because handleResponse switches on it and a
     * switch on a null String throws NullPointerException.
     */
    private String sourceFrom;
    private ONeDialog oNeDialog;
    /**
     * Shared by showDialogFingerPrint and the fingerprint callbacks so a new prompt can dismiss
     * the old one and a successful scan can close it.
     */
    AlertDialog fingerprintDialog;

    /**
     * Holds the device fingerprint check result from the last showDialogFingerPrint call.
     */
    String fingerprintStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_pin);

        // A missing extra leaves isLogin false, so the request uses operation code "100" with an
        // empty CIF.
        isLogin = getIntent().getBooleanExtra(IS_LOGIN, false);
        sourceFrom = getIntent().getStringExtra(SOURCE_FROM);
        pinEntryView = (PinEntryView) findViewById(R.id.pin_entry_simple);
        forgotTextView = (TextView) findViewById(R.id.forgot_pin_textview);
        pinEntryView.setOnPinEnteredListener(this);

        forgotTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog only informs the user; its single button just closes it.
                DialogUtil.showDialog(InputPINActivity.this, getResources().getString(R.string.forgot_info_massage_software_token), LocaleHelper.getLanguage(InputPINActivity.this), new ONeDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull ONeDialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // Focuses the PIN field so input starts without a tap; onResume repeats this after the
        // screen returns to the foreground.
        pinEntryView.callFocus();
        ibtnBack = (ImageButton) findViewById(R.id.ibtnBack);
        ibtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputPINActivity.super.onBackPressed();
            }
        });

        /* set click help to open Web */
        findViewById(R.id.tvHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(InputPINActivity.this, HelpOneMobileCoreActivity.class);
                i.putExtra("key of help function url", getHelperURL());
                startActivity(i);
            }
        });
    }

    /**
     * Shows a non-cancelable scan prompt and starts listening, but only on Android M or later and
     * only when the device check reports the enabled status; otherwise nothing appears. Any
     * earlier prompt is dismissed first, so repeated calls from onAuthenticationHelp and
     * onAuthenticationFailed leave a single dialog on screen.
     */
    public void showDialogFingerPrint(){
        if (fingerprintDialog!=null){
            fingerprintDialog.dismiss();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintStatus = FingerprintUtilities.checkDeviceFingerprint(InputPINActivity.this);
            if (fingerprintStatus.equalsIgnoreCase(FingerprintModel.Status.ENABLED.toString())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(InputPINActivity.this);
                builder.setIcon(R.drawable.fingerprint_activation);
                builder.setTitle("Fingerprint Login");
                builder.setMessage("Scan your fingerprint.");
                builder.setCancelable(false);
                builder.setPositiveButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stops the scanner before closing the prompt so no further callbacks
                        // arrive for a dialog the user has closed.
                        FingerprintUtilities.stopListening();
                        dialog.cancel();
                    }
                });

                fingerprintDialog = builder.create();
                fingerprintDialog.show();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    FingerprintUtilities.startListening(InputPINActivity.this, false, new FingerprintUtilities.ScanFingerprintCallback() {
                        @Override
                        public void onListening(final boolean success, String msg) {
                            // An empty message leaves the prompt open and waiting; any other
                            // message replaces the prompt with a notice dialog.
                            if (!msg.equalsIgnoreCase("")) {
                                fingerprintDialog.cancel();
                                DialogUtil.showDialogWithImage(InputPINActivity.this, "Notice", msg,
                                        com.lib.ocbcnispcore.R.drawable.ic_smile, "CLOSE".toUpperCase(),
                                        new ONeDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull ONeDialog dialog) {
                                                dialog.dismiss();
                                                if (success)
                                                    SoftwareTokenUtils.onSuccessOTPListener.onFailure(InputPINActivity.this, "403", "ERROR");
                                            }
                                        });
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pinEntryView.callFocus();

    }

    @Override
    public void onPinEntered(String enteredPin) {

        isValidPIN(enteredPin);
    }

    /**
     * Clears any loading indicator left from an earlier attempt, then starts verification only
     * when exactly six characters were entered; any other length is ignored silently.
     */
    private void isValidPIN(String pin) {
        Loading.cancelLoading();
        if (pin.length() == 6){
            // A new task is created on each call because an AsyncTask instance can execute only
            // once.
            new RequestOTPTask().execute(pin);
        }
    }

    /**
     * Generates an OTP with DigipassSDK.generateResponseOnly from the stored static vector,
     * dynamic vector and time shift plus the typed PIN, then stores the returned dynamic vector so
     * the next generation continues from the updated state. A storage failure returns null, which
     * handleResponse shows as a generation failure.
     */
    private GenerationResponse requestOTP(String plainPIN) {
        GenerationResponse response = null;
        response = DigipassSDK.generateResponseOnly(SecureStorageUtils.getBytes(this, "staticVector"), SecureStorageUtils.getBytes(this, "dynamicVector"), plainPIN, SecureStorageUtils.getLong(this, "timeShift"), 1, SecureStorageUtils.platformFingerprint);
        try {

                SecureStorageUtils.putBytes(this, "dynamicVector", response.getDynamicVector());

        } catch (SecureStorageSDKException ex) {
            return null;
        }

        return response;
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so layout inflation for this screen goes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches anywhere on the screen go to the PIN view instead of the default activity
        // handling.
        return pinEntryView.onTouchEvent(event);
    }

    /**
     * Closes the scan prompt. With source CHECK the success listener is told directly; otherwise
     * the PIN field is filled with the stored PIN, decrypted using the first eight characters of
     * the current session id.
     */
    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        fingerprintDialog.cancel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            if (sourceFrom.equalsIgnoreCase(CHECK)) {
                SoftwareTokenUtils.onSuccessOTPListener.onSuccess(InputPINActivity.this, "Success");
            }else{
                pinEntryView.setText(ONCoreHelper.getDecrypt(SecureStorageUtils.getString(this, SecurityTamper.getBasicSHA256("pin_key")), StaticData.currentUser.getSessionId().substring(0, 8)));
            }
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {

    }

    /**
     * Both help and failure show a toast and then open a fresh prompt, which replaces the current
     * one.
     */
    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Toast.makeText(InputPINActivity.this, "Authentication Failed", Toast.LENGTH_LONG).show();
        showDialogFingerPrint();
    }

    @Override
    public void onAuthenticationFailed() {
        Toast.makeText(InputPINActivity.this, "Authentication Failed", Toast.LENGTH_LONG).show();
        showDialogFingerPrint();
    }

    /**
     * Runs OTP generation in the background and the server check on the main thread. onPreExecute
     * shows the loading indicator, doInBackground calls requestOTP, and onPostExecute passes the
     * result to handleResponse.
     */
    private class RequestOTPTask extends AsyncTask<String, Void, GenerationResponse> {

        /**
         * Written in generateOtp on the worker thread and read later inside the HTTP callback;
         * AsyncTask makes writes in doInBackground visible to onPostExecute.
         */
        private String pinPlain;

        @Override
        protected GenerationResponse doInBackground(String... params) {
            return generateOtp(params);
        }

        @Override
        protected void onPostExecute(GenerationResponse generationResponse) {
            handleResponse(generationResponse);
        }

        protected GenerationResponse generateOtp(String... passwords) {

            pinPlain = passwords[0];
            return requestOTP(pinPlain);
        }

        @Override
        protected void onPreExecute() {
            Loading.showLoading(InputPINActivity.this);
        }

        /**
         * Turns a generated response into a server request and acts on the reply. A null response
         * or a network failure shows the same failure dialog, which clears the PIN when dismissed.
         * A reply whose error code is "000000" is handled per SOURCE_FROM; any other code is
         * reported to the OTP listener or shown as the server's message.
         */
        protected void handleResponse(final GenerationResponse response) {
            if (response == null) {
                Loading.cancelLoading();
                DialogUtil.showDialog(InputPINActivity.this, getResources().getString(R.string.otp_failed_generated_software_token), LocaleHelper.getLanguage(InputPINActivity.this), new ONeDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull ONeDialog dialog) {
                        pinEntryView.clearText();
                        dialog.dismiss();
                    }
                });
                return;
            }
            // A non-zero return code still sends the request, with an empty OTP value.
            otp = (response.getReturnCode() == 0) ? response.getResponse() : "";

            final String cifEnd;
            final String OPCode;
            // Logged-in requests send the encrypted CIF of StaticData.currentUser with operation
            // code "000"; other requests send an empty CIF with "100".
            if (isLogin) {
                cifEnd = ONCoreHelper.cifEncrypt(StaticData.currentUser);
                OPCode = "000";
            } else {
                cifEnd = "";
                OPCode = "100";
            }
            Parameters parameters = new Parameters();
            parameters.setUserID(SharedPreferencesUtil.userName(InputPINActivity.this));
            parameters.setChannel("MB");
            parameters.setUserName(SharedPreferencesUtil.userName(InputPINActivity.this));
            parameters.setOtipType(otp);
            parameters.setAppliNo("1");
            parameters.setOperationCode(OPCode);
            parameters.setLang(LocaleHelper.getLanguage(InputPINActivity.this));
            parameters.setUserCif(cifEnd);
            // Reads the vectors again from storage, after requestOTP saved the new dynamic vector,
            // so the sequence number sent belongs to the OTP just generated.
            parameters.setSeqNo(String.valueOf(DigipassSDK.getDigipassProperties(SecureStorageUtils.getBytes(InputPINActivity.this, "staticVector"), SecureStorageUtils.getBytes(InputPINActivity.this, "dynamicVector")).getSequenceNumber()));
            AsyncHttpCall httpRequest = new AsyncHttpCall();
            httpRequest.post(InputPINActivity.this, AppConstant.OTP_URL, gson.toJson(parameters), true, isLogin, new AsyncHttpResponse() {
                @Override
                public void response(boolean isSuccess, String result) {
                    if (isSuccess) {
                        final MasterParam masterModel = gson.fromJson(result, MasterParam.class);
                        if (masterModel.getErrorCode().equals("000000")) {
                            Loading.cancelLoading();
                            int caseInt = -1;
                            // Matching is exact and case-sensitive, unlike the equalsIgnoreCase
                            // checks elsewhere; for example "otp" gives 1 but "OTP" gives -1. For
                            // -1 the second switch does nothing, so only the loading indicator is
                            // removed.
                            switch (sourceFrom) {
                                case CHECK:
                                    caseInt = 0;
                                    break;
                                case OTP_FLAG:
                                    caseInt = 1;
                                    break;
                                case APPLI_ONE_FLAG:
                                    caseInt = 2;
                                    break;
                                case APPLI_TWO_FLAG:
                                    caseInt = 3;
                                    break;
                                case CRONTO_FLAG:
                                    caseInt = 4;
                                    break;
                                case CHANGE_PIN_FLAG:
                                    caseInt = 5;
                                    break;
                                default:

                                    break;
                            }
                            switch (caseInt) {
                                case 0:
                                    // CHECK: verification succeeded and the screen then offers a
                                    // fingerprint scan.
                                    showDialogFingerPrint();
                                    break;
                                case 1:
                                    if (SoftwareTokenUtils.onSuccessOTPListener != null) {
                                        // OTP: the counter is raised and the raw generator output
                                        // is handed to the registered listener; with no listener
                                        // the screen just clears the PIN and closes.
                                        StaticData.FPCounter++;
                                        SoftwareTokenUtils.onSuccessOTPListener.onSuccess(InputPINActivity.this, response.getResponse());
                                    } else {
                                        pinEntryView.clearText();
                                        InputPINActivity.this.finish();
                                    }
                                    break;
                                case 2:
                                    Intent mIntent = new Intent();
                                    // appli1 returns the normalized otp value and the plain PIN to
                                    // the caller through the activity result.
                                    mIntent.putExtra("pin_key", otp); //otp response
                                    mIntent.putExtra("pin_plain", pinPlain);
                                    setResult(Activity.RESULT_OK, mIntent);
                                    InputPINActivity.this.finish();
                                    break;
                                case 3:
                                    // appli2 opens the challenge screen with the plain PIN and
                                    // closes this one.
                                    Intent challengeIntent = new Intent(InputPINActivity.this, ChallengeActivity.class);
                                    challengeIntent.putExtra("pin_plain", pinPlain);
                                    startActivity(challengeIntent);
                                    InputPINActivity.this.finish();
                                    break;
                                case 4:
                                    Intent mmIntent = new Intent();
                                    // cronto returns the raw generator output, not the normalized
                                    // otp field, together with the plain PIN.
                                    mmIntent.putExtra("pin_key", response.getResponse()); //key response
                                    mmIntent.putExtra("pin_plain", pinPlain);
                                    setResult(Activity.RESULT_OK, mmIntent);
                                    InputPINActivity.this.finish();
                                    break;
                                case 5:
                                    // change opens the PIN change screen with the old PIN, and
                                    // this screen stays on the back stack.
                                    Intent comIntent = new Intent(InputPINActivity.this, ChangePINActivity.class);
                                    comIntent.putExtra("change_pin_request", true);
                                    comIntent.putExtra(OLD_PIN,pinPlain);
                                    startActivity(comIntent);
                                    break;
                                default:

                                    break;
                            }
                        } else {
                            Loading.cancelLoading();
                            // A rejected PIN in the OTP flow goes to the listener as a failure:
                            // code "05005" maps to the blocked message and every other code to the
                            // wrong-PIN message.
                            if (sourceFrom.equalsIgnoreCase(OTP_FLAG) && SoftwareTokenUtils.onSuccessOTPListener != null) {
                                pinEntryView.clearText();
                                String message = "";
                                if (masterModel.getErrorCode().equalsIgnoreCase("05005")) {
                                    message = getString(R.string.wrong_password_blocked);
                                } else {
                                    message = getString(R.string.wrong_password_validation);
                                }
                                SoftwareTokenUtils.onSuccessOTPListener.onFailure(InputPINActivity.this, getString(R.string.sorry).toUpperCase(), message);
                            } else {
                                // Other flows shake the PIN view and show the server's error
                                // description; the PIN is cleared only when that dialog is
                                // dismissed.
                                Animation shakeAnimation = AnimationUtils.loadAnimation(InputPINActivity.this, R.anim.shake);
                                pinEntryView.setAnimation(shakeAnimation);
                                pinEntryView.startAnimation(shakeAnimation);
                                // On KitKat and older the animation is cleared right after it
                                // starts.
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                                    pinEntryView.clearAnimation();
                                }
                                oNeDialog = DialogUtil.showDialog(InputPINActivity.this, masterModel.getErrorDesc(), LocaleHelper.getLanguage(InputPINActivity.this), new ONeDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull ONeDialog dialog) {
                                        pinEntryView.clearText();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    } else {
                        Loading.cancelLoading();
                        DialogUtil.showDialog(InputPINActivity.this, getResources().getString(R.string.otp_failed_generated_software_token), LocaleHelper.getLanguage(InputPINActivity.this), new ONeDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull ONeDialog dialog) {
                                pinEntryView.clearText();
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });
        }
    }

}
