/*
 * Runs the token's main menu and chains each action through PIN entry to a screen that shows the
 * generated code. The first button gets a PIN-derived value from InputPINActivity and shows it in
 * OTPResultActivity. The second posts an init request to the server and opens InputPINActivity for
 * "appli2" only if the server accepts. The QR button collects a PIN, passes it through
 * QRIntroActivity and the SDK scanner, then RequestCRTask decrypts the scanned message and
 * generates a response in the background. onActivityResult links these screens by request code,
 * and the PIN travels between the steps in the savedState bundle.
 */
package com.brivevex.mobile.softwaretoken.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.DeviceData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.mobile.softwaretoken.R;
import com.brivevex.mobile.softwaretoken.common.AppConstant;
import com.brivevex.mobile.softwaretoken.components.BaseCompatActivity;
import com.brivevex.mobile.softwaretoken.model.MasterParam;
import com.brivevex.mobile.softwaretoken.model.Parameters;
import com.brivevex.mobile.softwaretoken.utils.SecureStorageUtils;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.cyvevex.digipass.sdk.DigipassSDK;
import com.cyvevex.digipass.sdk.responses.GenerationResponse;
import com.cyvevex.digipass.sdk.responses.SecureChannelDecryptionResponse;
import com.cyvevex.digipass.sdk.responses.SecureChannelParseResponse;
import com.cyvevex.digipass.sdk.utils.qrcodescanner.QRCodeScannerSDKActivity;
import com.cyvevex.digipass.sdk.utils.qrcodescanner.QRCodeScannerSDKException;
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException;
import com.cyvevex.message.client.SecureMessagingSDKClient;
import com.cyvevex.message.exception.SecureMessagingSDKException;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class MainActivity extends BaseCompatActivity {

    private TextView tvHowChangePIN;

    private Button appli1Button;
    private Button appli2Button;
    private Button qrCodeButton;
    private Gson gson = new Gson();
    /**
     * Request codes given to startActivityForResult and matched again in onActivityResult; they
     * only need to be distinct from one another.
     */
    private static final int CAMERA_INTRO_DIALOG = 4;
    private static final int INPUT_PIN_QR_CODE_DIALOG = 5;
    private static final int INPUT_PIN_APPLI1_DIALOG = 6;
    private static final int INPUT_PIN_APPLI2_DIALOG = 7;
    private static final int INPUT_CHALLENGE_DIALOG = 8;
    private static final int CHANGE_PIN_DIALOG = 9;
    private static final int QR_CODE_CAMERA_REQ = 10;
    public static final String CHANGE_PIN_REQ = "change_pin_request";
    /**
     * Starts as the bundle passed to onCreate, which is null on a first launch and holds
     * onSaveInstanceState's "pin_plain" after recreation. startCamera stores the PIN here and the
     * scanner result reads it back; an empty string marks it as used.
     */
    Bundle savedState;
    /**
     * Set by RequestCRTask on its worker thread when parsing, decryption or challenge extraction
     * fails. showResult reads it only when no GenerationResponse came back.
     */
    private String errorMsg = null;
    /**
     * True when the "setup" extra is set, as OTPResultActivity does when returning here. In that
     * mode back navigation goes to the registered caller interface instead of the previous screen.
     */
    private boolean fromSetup;
    private ImageButton ibtnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;

        setContentView(R.layout.activity_main);

        Intent intent = getIntent();
        // Defaults to false, so a plain launch keeps normal back behaviour.
        fromSetup = intent.getBooleanExtra("setup", false);

        appli1Button = findViewById(R.id.appli1_button);
        appli2Button = findViewById(R.id.appli2_button);
        qrCodeButton = findViewById(R.id.qr_code_btn);
        tvHowChangePIN = findViewById(R.id.tvHowChangePIN);

        appli1Button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        Click.onlyOne(new Click.ClickListener() {
                            @Override
                            public void process() {
                                Intent intent = new Intent(view.getContext(), InputPINActivity.class);
                                intent.putExtra("sourceFrom", "appli1");
                                intent.putExtra("isLogin", false);
                                // The result comes back in onActivityResult, which forwards its
                                // "pin_key" extra to OTPResultActivity.
                                startActivityForResult(intent, INPUT_PIN_APPLI1_DIALOG);
                            }
                        });
                    }
                });

        appli2Button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        Click.onlyOne(new Click.ClickListener() {
                            @Override
                            public void process() {
                                // No PIN screen opens yet: sendInitRequestNumber opens it only
                                // after the server answers with the success code.
                                sendInitRequestNumber();

                            }
                        });
                    }
                });

        qrCodeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        Click.onlyOne(new Click.ClickListener() {
                            @Override
                            public void process() {
                                Intent intent = new Intent(view.getContext(), InputPINActivity.class);
                                intent.putExtra("sourceFrom", "cronto");
                                intent.putExtra("isLogin", false);
                                // On RESULT_OK, onActivityResult passes the returned "pin_plain"
                                // to onImageScannerClick, which starts the intro-then-camera
                                // chain.
                                startActivityForResult(intent, INPUT_PIN_QR_CODE_DIALOG);
                            }
                        });
                    }
                });

        tvHowChangePIN.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.dialogNoImage(MainActivity.this,
                                getResources().getString(R.string.change_pin_softoken),
                                getResources().getString(R.string.forgot_info_massage_software_token),
                                getResources().getString(R.string.ok_text),
                                new ONeDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull ONeDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                });

        ibtnBack = findViewById(R.id.ibtnBack);
        ibtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same routing as onBackPressed: in setup mode a registered caller interface
                // receives this activity; otherwise normal back navigation runs.
                if (fromSetup) {
                    if (SoftwareTokenUtils.methoDCallerInterface != null) {
                        SoftwareTokenUtils.methoDCallerInterface.onSuccess(MainActivity.this);
                    } else {
                        onBackPressed();
                    }
                } else {
                    onBackPressed();
                }
            }
        });

        // Permission results come back in onRequestPermissionsResult, which closes the screen if
        // the storage permission is refused.
        SoftwareTokenUtils.permissionCheck(this);

        // Done here in onCreate, ahead of every click-driven path that reads
        // SecureStorageUtils.platformFingerprint or the stored vectors.
        SecureStorageUtils.init(this);
    }

    @Override
    public void onBackPressed() {

        // With fromSetup false, or with no caller interface registered, the default back behaviour
        // applies.
        if (fromSetup) {
            if (SoftwareTokenUtils.methoDCallerInterface != null) {
                SoftwareTokenUtils.methoDCallerInterface.onSuccess(this);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Serialises a Parameters object to JSON and posts it to INIT_CRONTO_URL while the loading
     * overlay shows. On transport success the body is parsed as MasterParam: errorCode "000000"
     * opens InputPINActivity as "appli2" with plain startActivity, so no result returns here, and
     * any other code shows the server's errorDesc. On transport failure a generic retry message
     * appears. Every branch cancels the loading overlay before opening its screen or dialog.
     */
    private void sendInitRequestNumber() {
        Loading.showLoading(MainActivity.this);
        AsyncHttpCall async = new AsyncHttpCall();
        Parameters parameter = new Parameters();

        parameter.setUserID(SharedPreferencesUtil.userName(MainActivity.this));
        // Read from SecureStorageUtils, which onCreate initialised before any click could reach
        // this method.
        parameter.setDeviceFingerPrint(SecureStorageUtils.platformFingerprint);
        parameter.setOtipType("");
        parameter.setOperationCode("000");
        parameter.setChannel("MB");
        parameter.setLang(LocaleHelper.getLanguage(this));
        parameter.setDeviceName(DeviceData.DEVICE_MODEL);
        final String json = gson.toJson(parameter);

        async.post(this, AppConstant.INIT_CRONTO_URL, json, true, false, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String result) {
                if (success) {
                    MasterParam masterParam = gson.fromJson(result, MasterParam.class);

                    if (masterParam.getErrorCode().equals("000000")){
                        Loading.cancelLoading();

                        Intent intent = new Intent(MainActivity.this, InputPINActivity.class);
                        intent.putExtra("sourceFrom", "appli2");
                        intent.putExtra("isLogin", false);
                        startActivity(intent);
                    }
                    else {
                        Loading.cancelLoading();
                        DialogUtil.showDialog(MainActivity.this,
                                masterParam.getErrorDesc(),
                                LocaleHelper.getLanguage(MainActivity.this),
                                new ONeDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull ONeDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                    }

                } else {
                    Loading.cancelLoading();
                    DialogUtil.showDialog(MainActivity.this,
                            getResources().getString(R.string.please_try_again_later),
                            LocaleHelper.getLanguage(MainActivity.this),
                            new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                }
            }
        });
    }

    /**
     * The PIN from the input screen goes to QRIntroActivity. That screen must return it as
     * "pin_plain" with RESULT_OK before startCamera runs.
     */
    public void onImageScannerClick(String pinPlain) {
        Intent intent = new Intent(MainActivity.this, QRIntroActivity.class);
        intent.putExtra("pin_plain", pinPlain);
        startActivityForResult(intent, CAMERA_INTRO_DIALOG);
    }

    /**
     * Opens the SDK scanner with the option extras it reads. The PIN is also kept in savedState
     * because the scanner result handler reads the PIN from savedState, not from the result
     * intent. The bundle is created here when the first launch left it null.
     */
    private void startCamera(String pinPlain) {
        Intent intent = new Intent(MainActivity.this,
                QRCodeScannerSDKActivity.class);

        // Pass extras to the Activity
        intent.putExtra("extra_vibrate", true);
        intent.putExtra("extra_code_type", 3);
        intent.putExtra("extra_scanner_overlay", true);
        intent.putExtra("pin_plain", pinPlain);
        startActivityForResult(intent, QR_CODE_CAMERA_REQ);
        if (savedState == null) {
            savedState = new Bundle();
        }
        savedState.putString("pin_plain", pinPlain);
    }

    /**
     * Each request code is honoured only with RESULT_OK: intro leads to the camera, QR PIN to the
     * intro, appli1 PIN to the OTP screen, appli2 PIN to ChallengeActivity, challenge to the OTP
     * screen with "request_code" true, and scanner output to RequestCRTask. The branches are
     * tested in order, so a cancel on any request reaches the RESULT_CANCELED branch, and the
     * scanner's code 2 is tested only after that.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_INTRO_DIALOG && resultCode == Activity.RESULT_OK) {
            startCamera(data.getStringExtra("pin_plain"));
        } else if (requestCode == INPUT_PIN_QR_CODE_DIALOG && resultCode == Activity.RESULT_OK) {
            onImageScannerClick(data.getStringExtra("pin_plain"));
        } else if (requestCode == INPUT_PIN_APPLI1_DIALOG && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(MainActivity.this, OTPResultActivity.class);
            intent.putExtra("pin_key", data.getStringExtra("pin_key"));
            startActivity(intent);
        } else if (requestCode == INPUT_PIN_APPLI2_DIALOG && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(MainActivity.this, ChallengeActivity.class);
            intent.putExtra("pin_plain", data.getStringExtra("pin_plain"));
            startActivityForResult(intent, INPUT_CHALLENGE_DIALOG);

        } else if (requestCode == INPUT_CHALLENGE_DIALOG && resultCode == Activity.RESULT_OK) {
            // "request_code" true lets OTPResultActivity tell a challenge-based result from the
            // others.
            Intent intent = new Intent(MainActivity.this, OTPResultActivity.class);
            intent.putExtra("pin_key", data.getStringExtra("pin_key"));
            intent.putExtra("request_code", true);
            startActivity(intent);
        } else if (requestCode == QR_CODE_CAMERA_REQ && resultCode == Activity.RESULT_OK) {
            // A scanner result is handled only when savedState exists, because the PIN must be
            // read from it.
            if (savedState != null) {

                String othersInputs = data.getStringExtra("output_result");
                String pin_plain = savedState.getString("pin_plain");

                if (othersInputs != null) {

                    // The array holds the PIN at index 0 and the scanned payload at index 1, the
                    // order decryptAndGenerate reads.
                    RequestCRTask task = new RequestCRTask();

                    task.execute(new String[]{pin_plain, othersInputs});

                    // execute has already captured the PIN in its array, so clearing savedState
                    // here does not affect the running task. It keeps the PIN out of any later
                    // onSaveInstanceState.
                    savedState.putString("pin_plain", "");
                } else {
                    DialogUtil.showDialog(this,
                            getResources().getString(R.string.unable_scan_image_software_token),
                            LocaleHelper.getLanguage(this),
                            new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                }
                            });

                }

            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Any cancelled request, from any screen, clears the stored PIN, so
            // onSaveInstanceState no longer carries it.
            if (savedState != null) {
                savedState.putString("pin_plain", "");
            }
        } else if (requestCode == QR_CODE_CAMERA_REQ && resultCode == 2) {

            // A result code of 2 carries the SDK exception as a serializable extra. Each listed
            // error code selects its own message resource, and the -4500 case puts the cause's
            // message into its string. Codes not listed show nothing.
            QRCodeScannerSDKException exception = (QRCodeScannerSDKException) data.getSerializableExtra("output_exception");
            switch (exception.getErrorCode()) {
                case -4502:
                    DialogUtil.showDialog(this,
                            getResources().getString(R.string.camera_unavailable_software_token),
                            LocaleHelper.getLanguage(this),
                            new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                    break;
                case -4503:
                    DialogUtil.showDialog(this,
                            getResources().getString(R.string.camera_permission_invalid_software_token),
                            LocaleHelper.getLanguage(this),
                            new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                    break;
                case -4504:
                    DialogUtil.showDialog(this,
                            getResources().getString(R.string.camera_lib_not_loaded_software_token),
                            LocaleHelper.getLanguage(this),
                            new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                    break;
                case -4500:
                    DialogUtil.showDialog(this,
                            getResources().getString(R.string.camera_internal_error_software_token, exception.getCause().getMessage()),
                            LocaleHelper.getLanguage(this),
                            new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                    break;
            }

        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Wraps the base context with ViewPump so views inflated by this activity pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the PIN for the scanner result when the activity is recreated.
        if (savedState != null) {
            outState.putString("pin_plain", savedState.getString("pin_plain"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code PERMISSION_LOCAL_STORAGE, one denied permission is enough to close the
        // screen. An empty result array changes nothing.
        if (requestCode == SoftwareTokenUtils.PERMISSION_LOCAL_STORAGE)
            for (int g : grantResults) {
                if (g != PackageManager.PERMISSION_GRANTED) {
                    finish();
                }
            }
    }

    /**
     * Raw AsyncTask: onPreExecute shows the loading overlay on the UI thread, and doInBackground
     * runs decryptAndGenerate off it. onPostExecute hands the result to showResult back on the UI
     * thread, and showResult cancels the overlay. A null result means parsing, decryption or
     * challenge extraction failed and errorMsg was set on that path.
     */
    private class RequestCRTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            // execute received a String[], which Java passes as the varargs array itself, so the
            // cast recovers it; objects[0] is the PIN and objects[1] is the scanned text.
            GenerationResponse response = decryptAndGenerate((String[]) objects);
            return response;
        }

        @Override
        protected void onPostExecute(Object obj) {
            showResult((GenerationResponse) obj);
        }


        /**
         * Parses the scanned secure channel message, loads the static and dynamic vectors and the
         * time shift, and decrypts the body with the platform fingerprint. It then extracts the
         * challenge's clear text, generates a response from it with the PIN, and saves the new
         * dynamic vector. Each failure before generation stores "<code> <SDK message>" in errorMsg
         * and ends with null.
         */
        protected GenerationResponse decryptAndGenerate(String... strings) {
            // Analyze the received secure channel
            SecureChannelParseResponse parseResp = DigipassSDK.parseSecureChannelMessage(strings[1]);

            //strings[0] -> PIN
            //strings[1] -> QR code message
            GenerationResponse generationResponse = null;

            if (parseResp.getReturnCode() != 0) {
                // Concatenating with "" turns the int return code into text, so a code r gives "r
                // " followed by the SDK's message.
                errorMsg = "" + parseResp.getReturnCode() + " "
                        + DigipassSDK.getMessageForReturnCode(parseResp.getReturnCode());
            } else {

                //get the digipass security vectors
                byte[] staticVector = SecureStorageUtils.getBytes(MainActivity.this, "staticVector");
                byte[] dynamicVector = SecureStorageUtils.getBytes(MainActivity.this, "dynamicVector");

                //get the stored time shift
                long stored_time_shift = SecureStorageUtils.getLong(MainActivity.this, "timeShift");

                // we decrypt it
                SecureChannelDecryptionResponse decryptResp =
                        DigipassSDK.decryptSecureChannelMessageBody(staticVector,
                                dynamicVector,
                                parseResp.getMessage(),
                                SecureStorageUtils.platformFingerprint);

                if (decryptResp.getReturnCode() != 0) {
                    errorMsg = "" + decryptResp.getReturnCode() + " "
                            + DigipassSDK.getMessageForReturnCode(decryptResp.getReturnCode());
                } else {
                    System.out.println("decryptSecureChannelMessageBody SUCCEEDED\n");
                    String transactionRequestBody = decryptResp.getMessageBody();
                    String challenge = null;
                    try {
                        // The decrypted body is itself a transaction request; only its challenge's
                        // clear text feeds response generation.
                        challenge = SecureMessagingSDKClient
                                .parseBodyTransactionRequest(transactionRequestBody)
                                .getChallenge().getClearText();
                    } catch (SecureMessagingSDKException e) {
                        errorMsg = e.getErrorMessage();
                        return null;
                    }


                    int otpTimeInt = 2;
                    generationResponse = DigipassSDK.generateResponseFromChallenge(
                            staticVector,
                            dynamicVector,
                            challenge,
                            strings[0],
                            stored_time_shift,
                            otpTimeInt,
                            SecureStorageUtils.platformFingerprint);

                    // The response carries an updated dynamic vector. Saving it under
                    // "dynamicVector" means the next run loads the new state; if saving fails, the
                    // next run reads the previous vector.
                    dynamicVector = generationResponse.getDynamicVector();

                    try {
                        SecureStorageUtils.putBytes(MainActivity.this, "dynamicVector", dynamicVector);
                    } catch (SecureStorageSDKException e) {
                        // A failure to persist the dynamic vector is ignored
                    }
                }
            }

            // Returned even when the SDK reports a non-zero code, so showResult can turn that code
            // into a message.
            return generationResponse;
        }

        @Override
        protected void onPreExecute() {
            Loading.showLoading(MainActivity.this);
        }

        /**
         * Handles three outcomes. Return code 0 opens OTPResultActivity with the response as
         * "pin_key". A non-null response with another code shows
         * SecureStorageUtils.getErrorMessage for that code. Null shows errorMsg, or the generic
         * retry text when errorMsg is null. The loading overlay started in onPreExecute is
         * cancelled last in every case.
         */
        protected void showResult(GenerationResponse generationResponse) {

            if (generationResponse != null &&
                    generationResponse.getReturnCode() == 0) {
                Intent intent = new Intent(MainActivity.this, OTPResultActivity.class);
                intent.putExtra("pin_key", generationResponse.getResponse());
                startActivity(intent);

            } else {

                if (generationResponse != null) {
                    DialogUtil.showDialog(MainActivity.this,
                            SecureStorageUtils.getErrorMessage(generationResponse.getReturnCode(),
                                    MainActivity.this),
                            LocaleHelper.getLanguage(MainActivity.this),
                            new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                }
                            });

                } else {
                    if (errorMsg != null) {
                        DialogUtil.showDialog(MainActivity.this,
                                errorMsg,
                                LocaleHelper.getLanguage(MainActivity.this),
                                new ONeDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull ONeDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        DialogUtil.showDialog(MainActivity.this,
                                getResources().getString(R.string.please_try_again_later),
                                LocaleHelper.getLanguage(MainActivity.this),
                                new ONeDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull ONeDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
            }
            Loading.cancelLoading();
        }

    }

    @Override
    protected void onDestroy() {
        // Each lifecycle override reports to the instrumentation Callback before calling super;
        // the other overrides below follow the same pattern.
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
