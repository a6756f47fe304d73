/*
 * Lets the user answer their stored security question before changing it. On creation it fetches
 * the question and shows it as the hint of the answer field. The button sends the typed answer for
 * checking, and only a successful check opens SettingSecurityQuestionActivity. Both requests send
 * the card value, session ID and username from CommonCons and handle responses the same way:
 * logout on error code 403, and a dialog in the app language when the result is unsuccessful.
 */
package com.tormero.onevcn_android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.customview.FontEditText;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.SecurityQuestionRequest;
import com.tormero.onevcn_android.session.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChangeSecQueAct extends ParentActivity {

    FontEditText etQuestion;
    FontButton btChangeQuestion;
    Session session;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_change_sec_que_act);
        session = new Session(getApplicationContext());
        etQuestion = (FontEditText) findViewById(R.id.etQuestion);
        btChangeQuestion = (FontButton) findViewById(R.id.btChangeQuestion);

        // The answer is checked only when the button is pressed, and an empty field is sent as it
        // is.
        btChangeQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateSecurityAnswer();
            }
        });

        // The question is fetched after the listener is set, so the button can be pressed before
        // the hint arrives.
        getSecurityQuestion();
    }

    /**
     * The progress dialog is shown before the request and dismissed on every response path,
     * including error codes other than 403.
     */
    public void validateSecurityAnswer() {
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.loading));
        final Map<String, Object> mapParams = new HashMap<>();
        // SETTING_PAN_VDC is sent as stored, without ONCoreHelper.getDecrypt; the key is present
        // in the body in both branches.
        if (!CommonCons.SETTING_PAN_VDC.equals(""))
            mapParams.put("virtualCardNumber", CommonCons.SETTING_PAN_VDC);
        else
            mapParams.put("virtualCardNumber", "");
        // The typed answer is sent verbatim, without trimming.
        mapParams.put("securityAnswer", etQuestion.getText().toString());
        if (!CommonCons.SESSION_ID.equals(""))
            mapParams.put("instrSessionID", CommonCons.SESSION_ID);
        else
            mapParams.put("instrSessionID", "");
        mapParams.put("instrUsername", CommonCons.USERNAME);
        JSONObject jsonObj = new JSONObject(mapParams);
        final AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, Settings.isByPassSSL());

        // A substring test for "errorCode" on the raw body decides whether it is parsed as
        // ErrorCode or as SecurityQuestionRequest.
        asyncHttpCall.post(ChangeSecQueAct.this, Settings.getURL() + "checkSecurityQuestion", jsonObj.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String content) {
                if (content.contains("errorCode")) {
                    progressDialog.dismiss();
                    ErrorCode error = new Gson().fromJson(content.toString(), ErrorCode.class);
                    if (error.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(ChangeSecQueAct.this, getString(R.string.msg_session_expired));
                    }
                } else {
                    SecurityQuestionRequest request = new Gson().fromJson(content.toString(), SecurityQuestionRequest.class);
                    if (request.isSuccess()) {
                        // This activity is not finished, so going back from the next screen
                        // returns here.
                        Intent i = new Intent(ChangeSecQueAct.this, SettingSecurityQuestionActivity.class);
                        progressDialog.dismiss();
                        startActivity(i);
                    } else {
                        // The language is compared to "en" ignoring case: English uses getMessage,
                        // and any other language uses getMessageID.
                        if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                            DialogHelper.showErrorDialog(ChangeSecQueAct.this, request.getMessage());
                        } else {
                            DialogHelper.showErrorDialog(ChangeSecQueAct.this, request.getMessageID());
                        }
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Sends the same body as validateSecurityAnswer without the answer, and uses the result only
     * to fill the hint.
     */
    public void getSecurityQuestion() {
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.loading));
        final Map<String, Object> mapParams = new HashMap<>();
        if (!CommonCons.SETTING_PAN_VDC.equals(""))
            mapParams.put("virtualCardNumber", CommonCons.SETTING_PAN_VDC);
        else
            mapParams.put("virtualCardNumber", "");
        if (!CommonCons.SESSION_ID.equals(""))
            mapParams.put("instrSessionID", CommonCons.SESSION_ID);
        else
            mapParams.put("instrSessionID", "");
        mapParams.put("instrUsername", CommonCons.USERNAME);
        JSONObject jsonObj = new JSONObject(mapParams);
        final AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, Settings.isByPassSSL());

        asyncHttpCall.post(ChangeSecQueAct.this, Settings.getURL() + "getSecurityQuestion", jsonObj.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String content) {
                if (content.contains("errorCode")) {
                    progressDialog.dismiss();
                    ErrorCode error = new Gson().fromJson(content.toString(), ErrorCode.class);
                    if (error.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(ChangeSecQueAct.this, getString(R.string.msg_session_expired));
                    }
                } else {
                    SecurityQuestionRequest request = new Gson().fromJson(content.toString(), SecurityQuestionRequest.class);
                    if (request.isSuccess()) {
                        // The question is placed as a hint rather than text, so the field stays
                        // empty for typing and the hint disappears once the user types.
                        etQuestion.setHint(request.getData().getSecurityQuestion());
                        progressDialog.dismiss();

                    } else {
                        if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                            DialogHelper.showErrorDialog(ChangeSecQueAct.this, request.getMessage());
                        } else {
                            DialogHelper.showErrorDialog(ChangeSecQueAct.this, request.getMessageID());
                        }
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }
}
