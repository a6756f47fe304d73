/*
 * Lets the user pick one of their active virtual cards and then opens a settings screen for it. On
 * creation the activity first fetches server parameters and stores them in the session, along with
 * the set of allowed product codes. It then rebuilds login-derived globals from the saved login
 * response, and only after that requests card details, because that request needs the CIF and
 * session-id prefix set by the previous step. Cards whose status reads "card ok" fill the spinner.
 * The Next button copies the chosen card's identifiers into shared static fields in CommonCons and
 * opens the screen named by the "menu" extra.
 */
package com.tormero.onevcn_android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.tormero.onevcn_android.adapter.SpinnerFontAdapter;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.model.Account;
import com.tormero.onevcn_android.model.CardDetails;
import com.tormero.onevcn_android.model.CustomerTokenDto;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.User;
import com.tormero.onevcn_android.model.VDCCard;
import com.tormero.onevcn_android.model.VDCRequestParam;
import com.tormero.onevcn_android.session.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class VCSelectAccount extends ParentActivity {
    FontButton btnNext;
    Spinner spVC;
    Session session;
    SpinnerFontAdapter spinnerFontAdapter;
    /**
     * Holds only the cards that passed the status filter in addData; the spinner adapter is built
     * on this list, so spinner positions map directly to it.
     */
    List<VDCCard> listCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vc_select_account);
        session= new Session(getApplicationContext());
        Toolbar mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mtoolbar.setTitle("");
        setSupportActionBar(mtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);
        spVC = findViewById(R.id.spVC);
        btnNext = findViewById(R.id.next_btn);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no card passed the filter the spinner is empty, so the selected item is
                // null and a click does nothing.
                if (spVC.getSelectedItem() == null) {
                    return;
                }
                // Without a "menu" extra the button has no effect.
                if (getIntent().hasExtra("menu")) {

                    // The four checks are independent exact string matches, so an unknown value
                    // starts nothing. The new Intent carries no extras; the target screen reads
                    // the card from the CommonCons statics set just before startActivity.
                    if (getIntent().getStringExtra("menu").equals("change_security_question")) {
                        Intent i = new Intent(VCSelectAccount.this, ChangeSecQueAct.class);
                        CommonCons.SETTING_PAN_VDC = ((VDCCard) spVC.getSelectedItem()).getLocalCONTRACT_NUMBER();
                        CommonCons.SETTING_CHUNK_VDC = ((VDCCard) spVC.getSelectedItem()).getLocalCHUNK();
                        startActivity(i);
                    }
                    if (getIntent().getStringExtra("menu").equals("change_phone_number")) {
                        Intent i = new Intent(VCSelectAccount.this, SettingPhoneNumberActivity.class);

                        CommonCons.SETTING_CHUNK_VDC = ((VDCCard) spVC.getSelectedItem()).getLocalCHUNK();
                        CommonCons.SETTING_PAN_VDC = ((VDCCard) spVC.getSelectedItem()).getLocalCONTRACT_NUMBER();

                        startActivity(i);
                    }
                    if (getIntent().getStringExtra("menu").equals("change_source_account")) {
                        Intent i = new Intent(VCSelectAccount.this, ChangeSourceAccountActivity.class);

                        CommonCons.SETTING_PAN_VDC = ((VDCCard) spVC.getSelectedItem()).getLocalCONTRACT_NUMBER();
                        CommonCons.SETTING_CHUNK_VDC = ((VDCCard) spVC.getSelectedItem()).getLocalCHUNK();
                        // Only the source-account and transaction-limit paths also pass the card's
                        // RBS number.
                        CommonCons.SETTING_RBS_VDC = ((VDCCard) spVC.getSelectedItem()).getLocalRBS_NUMBER();

                        startActivity(i);
                    }

                    if (getIntent().getStringExtra("menu").equals("change_trans_limit")) {
                        Intent i = new Intent(VCSelectAccount.this, SettingsTransLimitActivity.class);

                        CommonCons.SETTING_PAN_VDC = ((VDCCard) spVC.getSelectedItem()).getLocalCONTRACT_NUMBER();
                        CommonCons.SETTING_CHUNK_VDC = ((VDCCard) spVC.getSelectedItem()).getLocalCHUNK();
                        CommonCons.SETTING_RBS_VDC = ((VDCCard) spVC.getSelectedItem()).getLocalRBS_NUMBER();

                        // The transaction-limit path also saves the card's recurring and
                        // e-commerce amounts in the session under these two keys, alongside the
                        // static card identifiers.
                        session.set("2005setting",((VDCCard) spVC.getSelectedItem()).getLocalRECR_AMOUNT());
                        session.set("2006setting",((VDCCard) spVC.getSelectedItem()).getLocalECOM_AMOUNT());
                        startActivity(i);
                    }
                }
            }
        });
        // Starts the chain requestParam, then initData, then getListCard; the card list is only
        // requested if the parameter call succeeds.
        requestParam();

    }

    /**
     * Requests the user's card details and, on success, hands the raw response to addData to fill
     * the spinner. The call must run after initData, which sets the CIF and SESSION_ID_SUBSTR used
     * to build the request.
     */
    public void getListCard() {
        // show progress dialog
        ProgressDialog progressDialog;
        progressDialog = ProgressDialog.show(VCSelectAccount.this, "",
                getString(R.string.loading));

        //http request
        Map<String, Object> params = new HashMap<>();
        // The CIF is encrypted with the first eight characters of the session id as key. PAN and
        // chunk are sent empty.
        params.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        params.put("instrPAN", "");
        params.put("instrChunk", "");
        params.put("instrSessionID", CommonCons.SESSION_ID);
        params.put("instrUsername", CommonCons.USERNAME);

        JSONObject jsonObject = new JSONObject(params);
        AsyncHttpCall request = new AsyncHttpCall(false, Settings.isByPassSSL());
        request.post(VCSelectAccount.this, Settings.getURL() + "getVdoCardDetails", jsonObject.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean status, String result) {
                String JSON_ID = "errorCode";
                // Any body containing the text "errorCode" anywhere is treated as an error object,
                // before success parsing is tried.
                if (result.contains(JSON_ID)) {
                    progressDialog.dismiss();
                    // get error code
                    Gson gson = new Gson();
                    ErrorCode errorCode = gson.fromJson(result.toString(), ErrorCode.class);
                    // Code "403" ends the session through logout with the expired message; every
                    // other code is shown in an error dialog.
                    if (errorCode.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(VCSelectAccount.this, getString(R.string.msg_session_expired));
                    } else {
                        DialogHelper.showErrorDialog(VCSelectAccount.this, errorCode.getErrorCode());
                    }
                } else {

                    Gson gson = new Gson();
                    CardDetails cardDetails = gson.fromJson(result.toString(), CardDetails.class);
                    if (cardDetails.isSuccess()) {
                        // The raw JSON is kept in CommonCons, and addData parses it again from
                        // there instead of receiving the parsed object.
                        CommonCons.LIST_ACCOUNT_OK = result.toString();
                        session.get("index_fragment", 0);
                        addData();
                        progressDialog.dismiss();

                    } else {
                        progressDialog.dismiss();
                        // An English locale shows the message field; any other language shows the
                        // messageID field.
                        if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                            DialogHelper.showErrorDialog(VCSelectAccount.this, cardDetails.getMessage());

                        } else {
                            DialogHelper.showErrorDialog(VCSelectAccount.this, cardDetails.getMessageID());
                        }
                    }
                }

            }
        });

    }

    /**
     * Rebuilds listCard from scratch on each call, so earlier cards never linger, and then
     * attaches a new adapter to the spinner.
     */
    private void addData() {

        listCard = new ArrayList<>();
        String JSON_NAME = CommonCons.LIST_ACCOUNT_OK;

        Gson gson = new Gson();

        CardDetails cardDetails = gson.fromJson(JSON_NAME, CardDetails.class);


        // A null parse result or null details leaves listCard empty, and the spinner is still
        // given an adapter with no items.
        if (cardDetails != null) {

            if (cardDetails.getData().getDetails() != null) {
                List<VDCCard> listDtl = cardDetails.getData().getDetails();
                for (VDCCard cardDtl : listDtl) {
                    // The status is lowercased before comparing, so "CARD OK" and "Card Ok" both
                    // pass. A value with extra spaces, such as "card ok ", is dropped.
                    if (cardDtl.getLocalCARDSTATUS().toLowerCase().equals("card ok")) {
                        listCard.add(cardDtl);
                    }
                }

            }

        }
        spinnerFontAdapter = new SpinnerFontAdapter(getApplicationContext(), R.layout.support_simple_spinner_dropdown_item, listCard);
        spVC.setAdapter(spinnerFontAdapter);

    }


    /**
     * Fetches server-side limits and settings, saves each one in the session under a fixed key,
     * and then triggers initData and getListCard. It reads SESSION_ID and USERNAME as they already
     * stand in CommonCons, before initData refreshes them.
     */
    public void requestParam() {
        // show progress dialog
        ProgressDialog progressDialog;
        progressDialog = ProgressDialog.show(VCSelectAccount.this, "", "Please wait");

        //http request
        Map<String, Object> params = new HashMap<>();

        params.put("instrSessionID", CommonCons.SESSION_ID);
        params.put("instrUsername", CommonCons.USERNAME);

        JSONObject jsonObject = new JSONObject(params);
        AsyncHttpCall request = new AsyncHttpCall(false, Settings.isByPassSSL());
        request.post(VCSelectAccount.this, Settings.getURL() + "getParameter", jsonObject.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean status, String result) {

                String JSON_ID = "errorCode";
                if (result.contains(JSON_ID)) {
                    progressDialog.dismiss();
                    // get error code
                    Gson gson = new Gson();
                    ErrorCode errorCode = gson.fromJson(result.toString(), ErrorCode.class);
                    if (errorCode.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(VCSelectAccount.this, getString(R.string.msg_session_expired));
                    } else {
                        DialogHelper.showErrorDialog(VCSelectAccount.this, errorCode.getErrorCode());
                    }
                } else {
                    Gson gson = new Gson();
                    VDCRequestParam vdcRequestParam = gson.fromJson(result.toString(), VDCRequestParam.class);
                    if (vdcRequestParam.isSuccess()) {
                        // Each value goes into the session under its own key, so other screens can
                        // read these limits later without a second call.
                        session.set("max_card", vdcRequestParam.getData().getLocalMaxCard());
                        session.set("max_free_card", vdcRequestParam.getData().getLocalMaxFreeCard());
                        session.set("max_free_member", vdcRequestParam.getData().getLocalMaxFreeMember());
                        session.set("charge_member", vdcRequestParam.getData().getLocalChargeMember());
                        session.set("charge_card", vdcRequestParam.getData().getLocalChargeCard());
                        session.set("max_pict_size", vdcRequestParam.getData().getLocalMaxPictSize());
                        session.set("charge_custom_pan", vdcRequestParam.getData().getLocalChargeCustomPAN());
                        session.set("limit_year", vdcRequestParam.getData().getLocalLimitYear());
                        session.set("limit_global_max", vdcRequestParam.getData().getLocalLimitGlobalMax());
                        session.set("max_community", vdcRequestParam.getData().getLocalMaxCommunity());
                        session.set("max_free_community", vdcRequestParam.getData().getLocalMaxFreeCommunity());
                        session.set("security_question_length_max", vdcRequestParam.getData().getLocalSecurityQuestionLengthMax());
                        session.set("security_question_length_min", vdcRequestParam.getData().getLocalSecurityQuestionLengthMin());
                        session.set("security_answer_length_max", vdcRequestParam.getData().getLocalSecurityQuestionAnswerLengthMax());
                        session.set("security_answer_length_min", vdcRequestParam.getData().getLocalSecurityQuestionAnswerLengthMin());
                        session.set("renewal_limit_day", vdcRequestParam.getData().getLocalRenewalLimitNDays());
                        session.set("first_time_community_charge", vdcRequestParam.getData().getLocalFirstTimeCommunityCreationCharge());
                        session.set("max_n_day_past_history", vdcRequestParam.getData().getLocalMaxNDaysPastOfHistory());
                        session.set("max_history_day_range", vdcRequestParam.getData().getLocalMaxHistoryDayRange());

                        Set<String> setPAL = new HashSet<>();
                        // Null product codes are skipped, and a HashSet collapses duplicates, so
                        // ["A", null, "A"] becomes {"A"}.
                        for (String pl : vdcRequestParam.getData().getLocalAllowedAccountProduct().getLocalString()) {
                            if (pl != null) {
                                setPAL.add(pl);
                            }
                        }
                        // This replaces the previous allowed-product set entirely. initData
                        // depends on it to pick eligible accounts.
                        CommonCons.LIST_ALLOWED_PRODUCT = setPAL;
                        initData();
                        getListCard();
                        // This dialog closes only after getListCard has opened its own, so a
                        // loading indicator stays visible between the two calls.
                        progressDialog.dismiss();
                    } else {
                        if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                            DialogHelper.showErrorDialog(VCSelectAccount.this, vdcRequestParam.getMessage());
                        } else {
                            DialogHelper.showErrorDialog(VCSelectAccount.this, vdcRequestParam.getMessageID());
                        }

                        progressDialog.dismiss();
                    }
                }
            }
        });

    }

    /**
     * Parses the stored login response and refreshes the CommonCons globals: eligible accounts,
     * SMS phone number, CIF, session id, its prefix and username. A malformed response is caught
     * as JSONException and only logged, which leaves the earlier values in place.
     */
    public void initData() {
        try {
            String JSON_NAME = StaticData.loginResponse;
            JSONObject json = new JSONObject(JSON_NAME);

            Gson gson = new Gson();
            String responseObject = json.getString("responseObject");
            User mUser = gson.fromJson(responseObject, User.class);
            Set<String> setAccount = new HashSet<>();
            // An account is kept only if it has an account number, its product code is in
            // LIST_ALLOWED_PRODUCT, and its currency is IDR in any case. For example, product "A"
            // in "idr" is kept, but "A" in "USD" is not. The set stops an account from being added
            // twice.
            for (Account account : mUser.getListAccountPerCIF()) {
                if (account.getAccountNo() != null) {
                    for (String pl : CommonCons.LIST_ALLOWED_PRODUCT) {
                        if (account.getProductCode() != null && account.getProductCode().equals(pl) && account.getAccountCcy().equalsIgnoreCase("idr")) {

                            setAccount.add(account.getAccountNo());
                        }
                    }
                }
            }
            CommonCons.SET_ACCOUNT = setAccount;

            // If several SMS tokens exist the last one wins; if there is none, PHONE_NUMBER keeps
            // its previous value.
            for (CustomerTokenDto cT : mUser.getListCustomerTokenDto()) {
                if (cT.getTokenTypeNo().equals("SMS")) {
                    CommonCons.PHONE_NUMBER = cT.getDeviceNumber();
                }
            }

            if (getIntent().hasExtra("status")) {
                CommonCons.CIF = mUser.getCif();
            } else {
                CommonCons.CIF = mUser.getCif();
            }

            CommonCons.SESSION_ID = mUser.getSessionId();
            // The session id must have at least eight characters. A shorter one throws
            // StringIndexOutOfBoundsException, which the JSONException handler below does not
            // catch.
            CommonCons.SESSION_ID_SUBSTR = CommonCons.SESSION_ID.substring(0, 8);
            CommonCons.USERNAME = mUser.getUserFuid();
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the system back button.
            case android.R.id.home: {
                onBackPressed();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
