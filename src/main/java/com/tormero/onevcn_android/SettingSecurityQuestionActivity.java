/*
 * Lets the user replace the security question of a chosen virtual card. onCreate reads the length
 * bounds from Session, then addData fills the card spinner from the cached account list in
 * CommonCons. Each spinner selection records the card in static CommonCons fields and calls
 * getSecurityQuestion to show that card's current question. The button checks the inputs locally,
 * then validate posts the current answer to the server and, on success, passes the new question
 * and answer to SettingsSecQueConfirmActivity. Both server calls open a progress dialog that every
 * response branch dismisses.
 */
package com.tormero.onevcn_android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.tormero.onevcn_android.adapter.SpinnerFontAdapter;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.customview.FontEditText;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.model.CardDetails;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.SecurityQuestionRequest;
import com.tormero.onevcn_android.model.VDCCard;
import com.tormero.onevcn_android.session.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SettingSecurityQuestionActivity extends ParentActivity {


    Spinner spVC;

    SpinnerFontAdapter spinnerFontAdapter;
    /**
     * Holds only the cards that pass the status filter in addData, and backs the spinner adapter.
     */
    List<VDCCard> listCard;


    FontButton btChangeQuestion;


    /**
     * etQuestion holds the user's answer to the current question, which validate sends as
     * securityAnswer; it is not a question.
     */
    FontEditText etQuestion, etNewQuestion, etNewAnswer;

    Session session;

    /**
     * Inclusive bounds, read once in onCreate and used only by the button's local checks.
     */
    int maxLengthQuestion, minLengthQuestion, maxLengthAnswer, minLengthAnswer;

    /**
     * Shows the selected card's current question; it is made visible only after a successful
     * fetch.
     */
    TextView txtQuestion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_security_question);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        etQuestion = (FontEditText) findViewById(R.id.etQuestion);
        etNewQuestion = (FontEditText) findViewById(R.id.etNewQuestion);
        etNewAnswer = (FontEditText) findViewById(R.id.etNewAnswer);
        txtQuestion = (TextView) findViewById(R.id.txtSecurityQuestion);

        session = new Session(getApplicationContext());

        // Session must hold integer strings under these four keys; a missing key yields the empty
        // default, and parseInt then throws NumberFormatException and onCreate stops.
        maxLengthQuestion = Integer.parseInt(session.get("security_question_length_max", ""));
        minLengthQuestion = Integer.parseInt(session.get("security_question_length_min", ""));
        maxLengthAnswer = Integer.parseInt(session.get("security_answer_length_max", ""));
        minLengthAnswer = Integer.parseInt(session.get("security_answer_length_min", ""));


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        spVC = (Spinner) findViewById(R.id.spVC);
        spVC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The chosen card is written to static CommonCons fields, so validate and later
                // screens such as SettingTransLimitAck work on whichever card was selected last.
                CommonCons.SETTING_PAN_VDC = ((VDCCard) spVC.getSelectedItem()).getLocalCONTRACT_NUMBER();
                CommonCons.SETTING_CHUNK_VDC = ((VDCCard) spVC.getSelectedItem()).getLocalCHUNK();
                CommonCons.SETTING_NAME_COMM = ((VDCCard) spVC.getSelectedItem()).getLocalCOMPANY_NAME();
                // Clears the inputs so that an answer typed for the previous card is not sent with
                // the new one.
                etQuestion.setText("");
                etNewAnswer.setText("");
                etNewQuestion.setText("");

                getSecurityQuestion(CommonCons.SETTING_PAN_VDC);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

        btChangeQuestion = (FontButton) findViewById(R.id.btChangeQuestion);
        btChangeQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are checked in screen order, so only the first empty one is reported;
                // both the equals test and the length test catch an empty field.
                if (!((etQuestion.getText().toString().equals("") || etQuestion.length() == 0))) {
                    if (!((etNewQuestion.getText().toString().equals("") || etNewQuestion.length() == 0))) {
                        if (!((etNewAnswer.getText().toString().equals("") || etNewAnswer.length() == 0))) {

                            // Bounds are inclusive and are checked question first, then answer,
                            // giving one warning per click; with min 5 and max 50, a 4-character
                            // question warns, 5 or 50 passes, and 51 warns.
                            if (etNewQuestion.length() < minLengthQuestion) {
                                DialogHelper.showWarning(SettingSecurityQuestionActivity.this, getString(R.string.msg_min_sec_question)+" "+minLengthQuestion+ " digit!");
                            }
                            else if (etNewQuestion.length() > maxLengthQuestion) {
                                DialogHelper.showWarning(SettingSecurityQuestionActivity.this, getString(R.string.msg_max_sec_question)+" "+maxLengthQuestion + " digit!");
                            }
                            else if (etNewAnswer.length() < minLengthAnswer) {
                                DialogHelper.showWarning(SettingSecurityQuestionActivity.this, getString(R.string.msg_min_sec_answer)+" "+minLengthAnswer + " digit!");
                            }
                            else if (etNewAnswer.length() > maxLengthAnswer) {
                                DialogHelper.showWarning(SettingSecurityQuestionActivity.this, getString(R.string.msg_max_sec_answer)+" "+maxLengthAnswer + " digit!");
                            }
                            else {
                                // Reached only when every field is filled and within its bounds.
                                validate();
                            }



                        } else {
                            DialogHelper.showWarning(SettingSecurityQuestionActivity.this, getString(R.string.msg_pls_input_new_sec_answer));
                        }
                    } else {
                        DialogHelper.showWarning(SettingSecurityQuestionActivity.this, getString(R.string.msg_pls_input_new_sec_question));
                    }
                } else {
                    DialogHelper.showWarning(SettingSecurityQuestionActivity.this, getString(R.string.msg_pls_input_sec_answer));
                }

            }
        });

        addData();
    }

    public void validate() {

        // Each branch of the response callback dismisses this dialog before showing anything else.
        final ProgressDialog pDialog = ProgressDialog.show(this, "", getString(R.string.loading));

        final Map<String, String> mParams = new HashMap<String, String>();


        if (!CommonCons.SETTING_PAN_VDC.equals("")) {
            mParams.put("virtualCardNumber", CommonCons.SETTING_PAN_VDC);
        } else {
            mParams.put("virtualCardNumber", "");
        }
        // Only the current answer goes to checkSecurityQuestion; the new question and answer stay
        // on the device until the confirmation screen.
        mParams.put("securityAnswer", etQuestion.getText().toString());
        if (!CommonCons.SESSION_ID.equals("")) {
            mParams.put("instrSessionID", CommonCons.SESSION_ID);
        } else {
            mParams.put("instrSessionID", "");
        }
        mParams.put("instrUsername", CommonCons.USERNAME);

        final JSONObject obj = new JSONObject(mParams);

        final AsyncHttpCall call = new AsyncHttpCall(false, Settings.isByPassSSL());
        // The endpoint name is appended to Settings.getURL() and the parameters are sent as a JSON
        // body.
        call.post(this, Settings.getURL() + "checkSecurityQuestion", obj.toString(), true, true,
                new AsyncHttpResponse() {

                    @Override
                    public void response(boolean hasError, String message) {
                        // Any body containing "errorCode" is read as an ErrorCode. "403" logs out
                        // with the session-expired message; other codes are shown in an error dialog.
                        if (message.contains("errorCode")) {
                            ErrorCode error = new Gson().fromJson(message.toString(), ErrorCode.class);
                            pDialog.dismiss();
                            if (error.getErrorCode().equals("403")) {
                                ConnectionHelper.logout(SettingSecurityQuestionActivity.this, getString(R.string.msg_session_expired));
                            } else {
                                DialogHelper.showErrorDialog(SettingSecurityQuestionActivity.this, error.getErrorCode());
                            }
                        } else {
                            // Bodies without "errorCode" are parsed as SecurityQuestionRequest,
                            // and isSuccess decides between moving on and showing an error.
                            final SecurityQuestionRequest object = new Gson().fromJson(message.toString(), SecurityQuestionRequest.class);

                            if (object.isSuccess()) {
                                Intent intent = new Intent(SettingSecurityQuestionActivity.this, SettingsSecQueConfirmActivity.class);
                                Bundle bundle = new Bundle();
                                // The new question and answer travel to
                                // SettingsSecQueConfirmActivity as extras under these keys.
                                bundle.putString("security_question", etNewQuestion.getText().toString());
                                bundle.putString("security_answer", etNewAnswer.getText().toString());

                                intent.putExtras(bundle);

                                // Dismissed before startActivity so that the dialog does not
                                // remain over this screen.
                                pDialog.dismiss();

                                startActivity(intent);

                            } else {
                                // The language "en" (in any letter case) gets the message from
                                // getMessage; every other language gets the one from getMessageID.
                                if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                                    DialogHelper.showErrorDialog(SettingSecurityQuestionActivity.this, object.getMessage());
                                } else {
                                    DialogHelper.showErrorDialog(SettingSecurityQuestionActivity.this, object.getMessageID());
                                }
                                pDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Posts the card number with the session id and username to getSecurityQuestion and shows the
     * returned question in txtQuestion. It uses the same error handling as validate, with "403"
     * leading to logout.
     */
    public void getSecurityQuestion(String virtual_card_number) {
        final ProgressDialog pDialog = ProgressDialog.show(this, "", getString(R.string.loading));

        final Map<String, String> mParams = new HashMap<String, String>();
        if (!CommonCons.SESSION_ID.equals("")) {
            mParams.put("instrSessionID", CommonCons.SESSION_ID);
        } else {
            mParams.put("instrSessionID", "");
        }
        mParams.put("virtualCardNumber", virtual_card_number);
        mParams.put("instrUsername", CommonCons.USERNAME);

        final JSONObject obj = new JSONObject(mParams);

        final AsyncHttpCall call = new AsyncHttpCall(false, Settings.isByPassSSL());
        call.post(this, Settings.getURL() + "getSecurityQuestion", obj.toString(), true, true,
                new AsyncHttpResponse() {

                    @Override
                    public void response(boolean hasError, String message) {
                        if (message.contains("errorCode")) {
                            ErrorCode error = new Gson().fromJson(message.toString(), ErrorCode.class);
                            pDialog.dismiss();
                            if (error.getErrorCode().equals("403")) {
                                ConnectionHelper.logout(SettingSecurityQuestionActivity.this, getString(R.string.msg_session_expired));
                            } else {
                                DialogHelper.showErrorDialog(SettingSecurityQuestionActivity.this, error.getErrorCode());
                            }
                        } else {
                            final SecurityQuestionRequest object = new Gson().fromJson(message.toString(), SecurityQuestionRequest.class);

                            if (object.isSuccess()) {
                                // On failure this view is left as it was, so a question fetched
                                // for an earlier card stays on screen.
                                txtQuestion.setText(object.getData().getSecurityQuestion());
                                txtQuestion.setVisibility(View.VISIBLE);
                                pDialog.dismiss();

                            } else {
                                if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                                    DialogHelper.showErrorDialog(SettingSecurityQuestionActivity.this, object.getMessage());
                                } else {
                                    DialogHelper.showErrorDialog(SettingSecurityQuestionActivity.this, object.getMessageID());
                                }
                                pDialog.dismiss();
                            }
                        }
                    }
                });
    }


    /**
     * Builds listCard from the JSON cached in CommonCons.LIST_ACCOUNT_OK and attaches it to the
     * spinner.
     */
    private void addData() {
        listCard = new ArrayList<>();

        // An empty cache skips parsing entirely and leaves listCard empty.
        if (CommonCons.LIST_ACCOUNT_OK.length() > 0) {
            String acc = CommonCons.LIST_ACCOUNT_OK;
            CardDetails details = new Gson().fromJson(acc, CardDetails.class);
            if (details != null) {
                if (details.getData().getDetails() != null) {
                    for (VDCCard account : details.getData().getDetails()) {
                        // Statuses are lowercased before comparing, so letter case is ignored;
                        // only these three statuses are kept and every other card is left out.
                        if (account.getLocalCARDSTATUS().toLowerCase().equals("card ok") || account.getLocalCARDSTATUS().toLowerCase().equals("card blocked (by customer)") || account.getLocalCARDSTATUS().toLowerCase().equals("card blocked (virtual card)")) {
                            listCard.add(account);
                        }
                    }
                }
            }
        }

        // With no usable card, an info dialog is shown whose OK button finishes the activity; the
        // adapter below is still set with the empty list.
        if (listCard.size() == 0) {
            DialogUtil.dialogNoImage(SettingSecurityQuestionActivity.this, getString(R.string.msg_info), getString(R.string.you_dont_have_vdc_card), "ok",
                    new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            finish();
                        }
                    }
            );
        }

        spinnerFontAdapter = new SpinnerFontAdapter(getApplicationContext(), R.layout.support_simple_spinner_dropdown_item, listCard);
        spVC.setAdapter(spinnerFontAdapter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home calls onBackPressed, and super is still called afterwards, with its result
        // returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
