/*
 * Builds the settings screen titled by R.string.vitrual_debit and loads the server parameters it
 * needs. onCreate wires four rows to their own settings activities and then calls requestParam.
 * requestParam posts to getParameter, copies the returned limits into Session and the allowed
 * product codes into CommonCons. It then calls initData, followed by getListCard. initData
 * re-reads StaticData.loginResponse to refresh the shared CommonCons account set, phone number,
 * CIF, session id and username. getListCard then uses those refreshed values to request card
 * details.
 */
package com.tormero.onevcn_android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.constants.StringCode;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.model.Account;
import com.tormero.onevcn_android.model.CardDetails;
import com.tormero.onevcn_android.model.CustomerTokenDto;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.User;
import com.tormero.onevcn_android.model.VDCRequestParam;
import com.tormero.onevcn_android.session.Session;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no data of its own apart from views and the Session; data is shared with other screens
 * through static CommonCons fields.
 */
public class SettingsVCActivity extends ParentActivity {

    /**
     * Each row opens a separate activity with a plain startActivity, so no result comes back to
     * this screen.
     */
    RelativeLayout rlChangeSourceAccount, rlChangePhoneNumber, rlChangeSecurityQuestion, rlChangeTransLimit;
    Session session;
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_vc);

        // The toolbar title is blanked because the screen title is shown in tvTitle instead.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);
        session = new Session(getApplicationContext());
        tvTitle = findViewById(R.id.title);
        // toUpperCase() without arguments uses the device's default locale.
        tvTitle.setText(getString(R.string.vitrual_debit).toUpperCase());


        rlChangeSecurityQuestion = (RelativeLayout) findViewById(R.id.rlChangeSecurityQuestion);
        rlChangeSecurityQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SettingsVCActivity.this, SettingSecurityQuestionActivity.class);
                startActivity(i);
            }
        });

        rlChangePhoneNumber = (RelativeLayout) findViewById(R.id.rlChangePhoneNumber);
        rlChangePhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SettingsVCActivity.this, SettingPhoneNumberActivity.class);
                startActivity(i);
            }
        });

        rlChangeSourceAccount = (RelativeLayout) findViewById(R.id.rlChangeSourceAccount);
        rlChangeSourceAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SettingsVCActivity.this, ChangeSourceAccountActivity.class);
                startActivity(i);
            }
        });

        rlChangeTransLimit = (RelativeLayout) findViewById(R.id.rlChangeTransLimit);
        rlChangeTransLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SettingsVCActivity.this, SettingsTransLimitActivity.class);
                startActivity(i);
            }
        });


        // Runs only after all rows are wired; the blocking progress dialog it shows covers the
        // screen until the response arrives.
        requestParam();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through the custom onBackPressed below; afterwards super is still
        // called and its result returned.
        switch(item.getItemId()){
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed() is not called: the screen to return to is resolved by class name
        // from StringCode.caller_activity. If that class cannot be found, only a stack trace is
        // printed and this activity stays open.
        try {

            Intent i = new Intent(this, Class.forName(StringCode.caller_activity));
            finish();
            startActivity(i);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches card details from getVdoCardDetails and caches the raw JSON on success; a 403 error
     * code ends the session.
     */
    public void getListCard() {

        final ProgressDialog progress = ProgressDialog.show(this, "", getString(R.string.loading));

        Map<String, Object> params = new HashMap<String, Object>();
        // The CIF is encrypted using SESSION_ID_SUBSTR; requestParam calls initData right before
        // this method, so both values come from the current login response.
        params.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        // PAN and chunk are sent as empty strings.
        params.put("instrPAN", "");
        params.put("instrChunk", "");
        params.put("instrSessionID", CommonCons.SESSION_ID);
        params.put("instrUsername", CommonCons.USERNAME);
        JSONObject jsonobject = new JSONObject(params);


        AsyncHttpCall call = new AsyncHttpCall(false, Settings.isByPassSSL());
        call.post(this, Settings.getURL() + "getVdoCardDetails", jsonobject.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean responseBool, String responseString) {

                // The error branch is chosen by a plain substring test on the raw body, so any
                // response containing the text "errorCode" is parsed as ErrorCode.
                if (responseString.contains("errorCode")) {
                    Gson mGson1 = new Gson();
                    ErrorCode cardDetails = mGson1.fromJson(responseString.toString(), ErrorCode.class);
                    String code = cardDetails.getErrorCode();
                    progress.dismiss();
                    // Only "403" leads to logout; for any other code the dialog is dismissed and
                    // nothing is shown to the user.
                    if (code.equals("403"))
                        ConnectionHelper.logout(SettingsVCActivity.this, SettingsVCActivity.this.getString(R.string.msg_session_expired));
                } else {

                    Gson mGson = new Gson();//initialize  gson parser
                    CardDetails cardDetails = mGson.fromJson(responseString.toString(), CardDetails.class);//fetch corresponding model

                    if (cardDetails.isSuccess()) {

                        // The whole unparsed response is stored, not the parsed CardDetails
                        // object.
                        CommonCons.LIST_ACCOUNT_OK = responseString.toString();
                        session.get("index_fragment", 0);

                        progress.dismiss();
                    } else {
                        progress.dismiss();

                        // The error text is chosen by app language: "en" (any case) uses
                        // getMessage, every other language uses getMessageID.
                        if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                            DialogHelper.showErrorDialog(SettingsVCActivity.this, cardDetails.getMessage());
                        } else {
                            DialogHelper.showErrorDialog(SettingsVCActivity.this, cardDetails.getMessageID());
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads server-side parameters, stores them, and on success continues with initData and
     * getListCard.
     */
    public void requestParam() {

        // Unlike getListCard, the dialog text here is a literal string, not a string resource.
        final ProgressDialog progress = ProgressDialog.show(this, "", "Please wait");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("instrSessionID", CommonCons.SESSION_ID);
        params.put("instrUsername", CommonCons.USERNAME);
        JSONObject jsonobject = new JSONObject(params);

        AsyncHttpCall call = new AsyncHttpCall(false, Settings.isByPassSSL());
        call.post(this, Settings.getURL() + "getParameter", jsonobject.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean responseBool, String responseString) {

                // Same error handling as getListCard: only "403" logs out, and other error codes
                // close the dialog silently.
                if (responseString.contains("errorCode")) {
                    Gson mGson1 = new Gson();
                    ErrorCode paramVDCRequest = mGson1.fromJson(responseString.toString(), ErrorCode.class);
                    String code = paramVDCRequest.getErrorCode();
                    progress.dismiss();
                    if (code.equals("403"))
                        ConnectionHelper.logout(SettingsVCActivity.this, SettingsVCActivity.this.getString(R.string.msg_session_expired));
                } else {

                    Gson mGson = new Gson();//initialize  gson parser
                    VDCRequestParam paramVDCRequest = mGson.fromJson(responseString.toString(), VDCRequestParam.class);

                    if (paramVDCRequest.isSuccess()) {

                        // Each server value is copied into Session under its own key, overwriting
                        // any earlier value.
                        session.set("max_card", paramVDCRequest.getData().getLocalMaxCard());
                        session.set("max_free_card", paramVDCRequest.getData().getLocalMaxFreeCard());
                        session.set("max_free_member", paramVDCRequest.getData().getLocalMaxFreeMember());
                        session.set("charge_member", paramVDCRequest.getData().getLocalChargeMember());
                        session.set("charge_card", paramVDCRequest.getData().getLocalChargeCard());
                        session.set("max_pict_size", paramVDCRequest.getData().getLocalMaxPictSize());
                        session.set("charge_custom_pan", paramVDCRequest.getData().getLocalChargeCustomPAN());
                        session.set("limit_year", paramVDCRequest.getData().getLocalLimitYear());
                        session.set("limit_global_max", paramVDCRequest.getData().getLocalLimitGlobalMax());
                        session.set("max_community", paramVDCRequest.getData().getLocalMaxCommunity());
                        session.set("max_free_community", paramVDCRequest.getData().getLocalMaxFreeCommunity());
                        session.set("security_question_length_max", paramVDCRequest.getData().getLocalSecurityQuestionLengthMax());
                        session.set("security_question_length_min", paramVDCRequest.getData().getLocalSecurityQuestionLengthMin());
                        session.set("security_answer_length_max", paramVDCRequest.getData().getLocalSecurityQuestionAnswerLengthMax());
                        session.set("security_answer_length_min", paramVDCRequest.getData().getLocalSecurityQuestionAnswerLengthMin());
                        session.set("renewal_limit_day", paramVDCRequest.getData().getLocalRenewalLimitNDays());
                        session.set("first_time_community_charge", paramVDCRequest.getData().getLocalFirstTimeCommunityCreationCharge());
                        session.set("max_n_day_past_history", paramVDCRequest.getData().getLocalMaxNDaysPastOfHistory());
                        session.set("max_history_day_range", paramVDCRequest.getData().getLocalMaxHistoryDayRange());

                        // Null product codes are skipped, and the set collapses duplicates.
                        Set<String> stringSet = new HashSet<String>();
                        for (String productTemp : paramVDCRequest.getData().getLocalAllowedAccountProduct().getLocalString()) {
                            if (productTemp != null) {
                                stringSet.add(productTemp);
                            }
                        }

                        // The set is replaced as a whole and must be in place before initData,
                        // which filters accounts against it.
                        CommonCons.LIST_ALLOWED_PRODUCT = stringSet;

                        // The order matters: initData refreshes CIF and SESSION_ID_SUBSTR before
                        // getListCard encrypts with them. This dialog is dismissed right after
                        // getListCard starts its request, and getListCard shows its own dialog.
                        initData();
                        getListCard();
                        progress.dismiss();
                    } else {

                        // On failure neither initData nor getListCard runs, so the CommonCons
                        // values from earlier stay as they were.
                        if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                            DialogHelper.showErrorDialog(SettingsVCActivity.this, paramVDCRequest.getMessage());
                        } else {
                            DialogHelper.showErrorDialog(SettingsVCActivity.this, paramVDCRequest.getMessageID());
                        }

                        progress.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Parses the stored login response into a User and refreshes the shared CommonCons fields from
     * it.
     */
    public void initData() {
        try {
            // StaticData.loginResponse must be JSON with a "responseObject" field holding the user
            // JSON as a string. On a JSONException only a stack trace is printed and no CommonCons
            // field is changed.
            JSONObject resu = new JSONObject(StaticData.loginResponse);// full login

            Gson mGson = new Gson();//initialize  gson parser
            User userObject = mGson.fromJson(resu.getString("responseObject"), User.class);//fetch corresponding model

            // An account is kept only if it has a number, its product code equals one of
            // LIST_ALLOWED_PRODUCT, and its currency is "idr" in any case. For example, allowed
            // {"P1"}: an account with P1/IDR is added, P1/USD is skipped, and P2/IDR is skipped.
            Set<String> stringSet = new HashSet<String>();
            if (userObject.getListAccountPerCIF() != null) {
                for (Account acc : userObject.getListAccountPerCIF()) {
                    if (acc.getAccountNo() != null) {
                        for (String productTemp : CommonCons.LIST_ALLOWED_PRODUCT) {
                            if (productTemp.equals(acc.getProductCode())) {
                                if (acc.getProductCode() != null) {
                                    if (acc.getAccountCcy().equalsIgnoreCase("idr")) {
                                        stringSet.add(acc.getAccountNo());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The account set is rebuilt on every call, so accounts no longer allowed drop out.
            CommonCons.SET_ACCOUNT = stringSet;
            if (userObject.getListCustomerTokenDto() != null) {
                for (CustomerTokenDto customerToken : userObject.getListCustomerTokenDto()) {
                    // If several SMS tokens exist, the last one in the list wins. If none exists,
                    // PHONE_NUMBER keeps its previous value.
                    if (customerToken.getTokenTypeNo().equals("SMS")) {
                        CommonCons.PHONE_NUMBER = customerToken.getDeviceNumber();
                    }
                }
            }

            if (getIntent().hasExtra("status")) {
                CommonCons.CIF = userObject.getCif();
            } else {
                CommonCons.CIF = userObject.getCif();
            }
            CommonCons.SESSION_ID = userObject.getSessionId();
            // The session id must have at least 8 characters, or substring throws; for example
            // "ABCDEFGH1234" gives "ABCDEFGH".
            CommonCons.SESSION_ID_SUBSTR = CommonCons.SESSION_ID.substring(0, 8);
            CommonCons.USERNAME = userObject.getUserFuid();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
