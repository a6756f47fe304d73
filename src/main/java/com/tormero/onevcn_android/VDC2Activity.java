/*
 * Drives a verification-code step. On creation it asks the server to generate a code. The user can
 * type the code, or it arrives through a local "otp" broadcast while the screen is resumed, and
 * then it is encrypted and validated. A correct code opens VDC3Activity, unless the intent carries
 * a "menu" extra. In that case the token step runs, and its finish callback posts a phone-number
 * change that ends on ChangePhoneNumberAck. The code field and button are held in static fields so
 * the static setVerificationCode can reach the live screen.
 */
package com.tormero.onevcn_android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.customview.FontEditText;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.model.CheckResponse;
import com.tormero.onevcn_android.model.CheckVerificationCode;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.session.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VDC2Activity extends ParentActivity {

    Session session;
    /**
     * Static so the static setVerificationCode can reach this screen's views; onDestroy clears
     * them only when they still belong to the instance being destroyed.
     */
    static FontEditText txtVerificationCode;
    static FontButton next;
    /**
     * Registered only between onResume and onPause, for the "otp" action; the "message" extra is
     * filled in and submitted as the code.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setVerificationCode(intent.getStringExtra("message"));
        }
    };
    ArrayList<String> messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vdc2);
        session = new Session(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        messageList = new ArrayList<>();

        txtVerificationCode = findViewById(R.id.txtVerificationCode);
        next = findViewById(R.id.next_btn);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next(view);
            }
        });

        // Runs on every onCreate, so a recreated screen requests a fresh code.
        generateVerificationCode();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (up) acts as back, and super is still consulted for every item, including home.
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only an exactly empty field is rejected here; whitespace-only input is sent to the server as
     * is.
     */
    public void next(View v) {
        if (txtVerificationCode.getText().toString().equals("")) {
            DialogHelper.showWarning(VDC2Activity.this, getString(R.string.msg_pls_input_ver_code));
        }else {
            validateVerificationCode();
        }
    }

    public void generateVerificationCode() {
        // The dialog is shown before the request, and each branch of the callback dismisses it
        // itself.
        final ProgressDialog dialog = ProgressDialog.show(VDC2Activity.this, "",
                getString(R.string.loading));

        Map<String, String> jsonParams = new HashMap<>();
        // All values come from CommonCons globals set earlier in the flow; "A" is the activity
        // type this screen sends to both code endpoints.
        jsonParams.put("instrNoHP", CommonCons.PHONE_NUMBER);
        jsonParams.put("instrActivityType", "A");
        jsonParams.put("instrSessionID", CommonCons.SESSION_ID);
        jsonParams.put("instrUsername", CommonCons.USERNAME);

        JSONObject obj = new JSONObject(jsonParams);
        // The SSL-bypass flag comes from Settings; the request URL is the configured base URL with
        // the endpoint name appended.
        AsyncHttpCall post = new AsyncHttpCall(false,Settings.isByPassSSL());
        post.post(this, Settings.getURL()+"generateVerificationCode", obj.toString(),true,true, new AsyncHttpResponse() {
            @Override
            public void response(boolean status, String response) {
                // Any body containing the text "errorCode" is parsed as ErrorCode before the
                // normal model is tried. Code "403" dismisses the progress dialog and logs
                // out; other codes dismiss it and show the code.
                if (response.contains("errorCode")) {
                    Gson gson = new Gson();
                    ErrorCode errorResponse = gson.fromJson(response.toString(), ErrorCode.class);
                    if (errorResponse.getErrorCode().equals("403")) {
                        dialog.dismiss();
                        ConnectionHelper.logout(VDC2Activity.this, getString(R.string.msg_session_expired));
                    } else {
                        dialog.dismiss();
                        DialogHelper.showErrorDialog(VDC2Activity.this, errorResponse.getErrorCode());
                    }
                } else {
                    Gson gson = new Gson();
                    CheckVerificationCode checkVerificationCode = gson.fromJson(response.toString(), CheckVerificationCode.class);
                    // On success only the dialog closes; the user still has to enter the code.
                    if (checkVerificationCode.isSuccess()) {
                        dialog.dismiss();
                    } else {
                        // The language is compared case-insensitively to "en": "en" or "EN" shows
                        // getMessage, and any other language shows getMessageID.
                        if(LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                            dialog.dismiss();
                            DialogHelper.showErrorDialog(VDC2Activity.this, checkVerificationCode.getMessage());
                        }else {
                            dialog.dismiss();
                            DialogHelper.showErrorDialog(VDC2Activity.this, checkVerificationCode.getMessageID());
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the entered code for checking and routes the user according to the reply.
     */
    public void validateVerificationCode() {
        final ProgressDialog dialog = ProgressDialog.show(VDC2Activity.this, "",
                getString(R.string.loading));

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("instrNoHP", CommonCons.PHONE_NUMBER);
        jsonParams.put("instrActivityType", "A");
        // Only the entered code is encrypted, keyed with CommonCons.SESSION_ID_SUBSTR; the other
        // fields match generateVerificationCode.
        jsonParams.put("instrGenerateNumber", ONCoreHelper.getEncrypt(txtVerificationCode.getText().toString(), CommonCons.SESSION_ID_SUBSTR));
        jsonParams.put("instrSessionID", CommonCons.SESSION_ID);
        jsonParams.put("instrUsername", CommonCons.USERNAME);

        JSONObject obj = new JSONObject(jsonParams);
        AsyncHttpCall post = new AsyncHttpCall(false,Settings.isByPassSSL());
        post.post(this, Settings.getURL()+"validateVerificationCode", obj.toString(),true,true, new AsyncHttpResponse() {
            @Override
            public void response(boolean status, String response) {
                // Error bodies are handled exactly as in generateVerificationCode: "403" logs out,
                // and any other code is shown.
                if (response.contains("errorCode")) {
                    Gson gson = new Gson();
                    ErrorCode errorResponse = gson.fromJson(response.toString(), ErrorCode.class);
                    if (errorResponse.getErrorCode().equals("403")) {
                        dialog.dismiss();
                        ConnectionHelper.logout(VDC2Activity.this, getString(R.string.msg_session_expired));
                    } else {
                        dialog.dismiss();
                        DialogHelper.showErrorDialog(VDC2Activity.this, errorResponse.getErrorCode());
                    }
                } else {
                    Gson gson = new Gson();
                    CheckVerificationCode checkVerificationCode = gson.fromJson(response.toString(), CheckVerificationCode.class);
                    // Two checks must both pass: the request-level success flag, then
                    // data.isLocalCorrectValue for the code itself; a successful request with a
                    // wrong code falls to the message dialog below.
                    if (checkVerificationCode.isSuccess()) {
                        if(checkVerificationCode.getData().isLocalCorrectValue()){
                            // Only the presence of "menu" matters, not its value: with it the
                            // token step runs and this screen stays open; without it the
                            // registration flow continues to VDC3Activity.
                            if(getIntent().hasExtra("menu")) {
                                dialog.dismiss();
                                VDC2Activity.this.sendToken(VDC2Activity.this);
                            }else {
                                Intent selectingPage = new Intent(getApplicationContext(), VDC3Activity.class);
                                dialog.dismiss();
                                // Finishing before starting the next screen removes this one from
                                // the back stack, so back from VDC3Activity does not return here.
                                finish();
                                startActivity(selectingPage);
                            }
                        }else {
                            if(LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                                dialog.dismiss();
                                DialogHelper.showErrorDialog(VDC2Activity.this, checkVerificationCode.getMessage());
                            }else {
                                dialog.dismiss();
                                DialogHelper.showErrorDialog(VDC2Activity.this, checkVerificationCode.getMessageID());
                            }
                        }
                    } else {
                        if(LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                            dialog.dismiss();
                            DialogHelper.showErrorDialog(VDC2Activity.this, checkVerificationCode.getMessage());
                        }else {
                            dialog.dismiss();
                            DialogHelper.showErrorDialog(VDC2Activity.this,checkVerificationCode.getMessageID());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Registered before super.onResume, so a broadcast can be handled from the moment the
        // screen resumes.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("otp"));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered on pause, so codes broadcast while another screen is in front are not
        // delivered here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        // Another instance may already have overwritten the static views. Example: with instance A
        // replaced by B, A's onDestroy sees B's button, the comparison fails, and B's references
        // are kept.
        if (next == findViewById(R.id.next_btn)) {
            txtVerificationCode = null;
            next = null;
        }
        super.onDestroy();
    }

    // Fills in the received code and submits it
    public static void setVerificationCode(String code) {
        // Does nothing unless an instance is between onCreate and onDestroy, because the static
        // fields are null otherwise.
        // performClick goes through next(), so an empty code still gets the warning instead of
        // being sent.
        if (txtVerificationCode == null || next == null) {
            return;
        }
        txtVerificationCode.setText(code);
        next.performClick();
    }

    @Override
    protected void onFinishToken(Activity activity) {
        // Called back when the token step finishes; it passes the VDC PAN and chunk settings and
        // the current phone number to the change request.
        this.changePhoneNumber(activity, CommonCons.CIF, CommonCons.SETTING_PAN_VDC, CommonCons.SETTING_CHUNK_VDC, CommonCons.PHONE_NUMBER);
    }

    @Override
    public void onFailureToken(Activity activity, String message) {
        // The failure message is shown in the current language, and dismissing it closes the
        // activity that reported the failure.
        DialogUtil.showDialog(activity, message, LocaleHelper.getLanguage(activity.getApplicationContext()), new ONeDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull ONeDialog dialog) {
                activity.finish();
            }
        });
    }

    @Override
    public void onCancelToken(Activity activity) {
        // Cancelling the token step only finishes the given activity; no request is sent.
        activity.finish();
    }

    /**
     * Posts the phone-number change; the given activity receives the error dialogs, while the
     * request and the logout use this screen.
     */
    public void changePhoneNumber(final Activity activity, String cif, String pan, String chunk, String phoneNumber) {
        final ProgressDialog dialog = ProgressDialog.show(activity, "",
                getString(R.string.loading));

        Map<String, String> jsonParams = new HashMap<>();
        // instrCIF is built from CommonCons.CIF encrypted with the session substring, not from the
        // cif parameter; PAN, chunk and phone number are sent unencrypted.
        jsonParams.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        jsonParams.put("instrPAN", pan);
        jsonParams.put("instrChunk", chunk);
        jsonParams.put("instrNoHp", phoneNumber);
        // These keys are spelled as the server endpoint receives them, and "U" is the action type
        // sent with this change.
        jsonParams.put("inchrActionType", "U");
        jsonParams.put("instrSessionID", CommonCons.SESSION_ID);
        jsonParams.put("instrUsername", CommonCons.USERNAME);

        JSONObject obj = new JSONObject(jsonParams);
        AsyncHttpCall post = new AsyncHttpCall(false,Settings.isByPassSSL());
        post.post(this, Settings.getURL()+"changeMobileNo3DS", obj.toString(),true,true, new AsyncHttpResponse() {
            @Override
            public void response(boolean status, String response) {
                if (response.contains("errorCode")) {
                    Gson gson = new Gson();
                    ErrorCode errorResponse = gson.fromJson(response.toString(), ErrorCode.class);
                    if (errorResponse.getErrorCode().equals("403")) {
                        dialog.dismiss();
                        ConnectionHelper.logout(VDC2Activity.this, getString(R.string.msg_session_expired));
                    } else {
                        dialog.dismiss();
                        DialogHelper.showErrorDialog(activity, errorResponse.getErrorCode());
                    }
                } else {
                    Gson gson = new Gson();
                    CheckResponse checkResponse = gson.fromJson(response.toString(), CheckResponse.class);
                    if (checkResponse.isSuccess()) {
                        // CLEAR_TOP plus finishing both the given activity and this one leaves the
                        // acknowledgement screen without these steps behind it.
                        Intent vcc2ation = new Intent(getApplicationContext(), ChangePhoneNumberAck.class);
                        vcc2ation.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        dialog.dismiss();
                        activity.finish();
                        finish();
                        startActivity(vcc2ation);
                    } else {
                        // The same language rule as the code requests decides which message is
                        // shown.
                        if(LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                            dialog.dismiss();
                            DialogHelper.showErrorDialog(activity, checkResponse.getMessage());
                        }else {
                            dialog.dismiss();
                            DialogHelper.showErrorDialog(activity, checkResponse.getMessageID());
                        }
                    }
                }
            }
        });
    }
}
