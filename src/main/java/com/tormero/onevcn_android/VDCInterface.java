/*
 * Starts the virtual card flow for the signed-in user and routes to the first screen based on
 * server data. vdc() and setting() both create the Session and copy the current user's fields into
 * CommonCons through setSession(). vdc() then calls requestParam(), which stores server limits in
 * Session and the allowed product set in CommonCons, and only on success chains into
 * requestData(). requestData() fetches the user's cards and opens either VDCActivity or
 * VDCComLanding, saving the number of usable cards as "total_card". Both requests show a progress
 * dialog and treat any response text containing "errorCode" as an error.
 */
package com.tormero.onevcn_android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.domain.CustomerTokenDTO;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.constants.StringCode;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.model.CardDetails;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.VDCCard;
import com.tormero.onevcn_android.model.VDCRequestParam;
import com.tormero.onevcn_android.session.Session;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Holds no state besides the Session, so one instance serves one run of vdc() or setting().
 */
public class VDCInterface {

    /**
     * Assigned only in vdc() and setting(); requestData() and requestParam() write to it in their
     * callbacks, so one of those two entry methods must run first.
     */
    Session session;

    /**
     * Order matters: setSession() must fill CommonCons before requestParam() reads SESSION_ID and
     * USERNAME for the request body.
     */
    public void vdc(Activity activity, String language) {
        session = new Session(activity);
        // The caller comes from Settings here, whereas setting() records the calling activity's
        // own class name.
        StringCode.caller_activity = Settings.getCallerActivity();
        setSession();
        requestParam(activity);
        LocaleHelper.setLocale(activity, language);
    }

    /**
     * Opens SettingsVCActivity straight away without any server call, after loading the user's
     * session fields.
     */
    public void setting(Activity activity, String language) {
        session = new Session(activity);
        StringCode.caller_activity = activity.getClass().getName();
        setSession();
        activity.startActivity(new Intent(activity.getApplicationContext(), SettingsVCActivity.class));
        LocaleHelper.setLocale(activity, language);
    }

    /**
     * Copies identity data from StaticData.currentUser into the static CommonCons fields that the
     * request methods and other screens read.
     */
    public void setSession() {
        for (CustomerTokenDTO tokenDTO : StaticData.currentUser.getListCustomerTokenDto()) {
            // If several tokens have type "SMS", the last one wins; if none match,
            // PHONE_NUMBER_USER keeps its previous value.
            if (tokenDTO.getTokenTypeNo().equalsIgnoreCase("SMS")) {
                CommonCons.PHONE_NUMBER_USER = tokenDTO.getDeviceNumber();
            }
        }
        CommonCons.SESSION_ID = StaticData.currentUser.getSessionId();
        // Requires a session ID of at least eight characters, or substring throws; this prefix is
        // passed to ONCoreHelper.getEncrypt by the request methods.
        CommonCons.SESSION_ID_SUBSTR = CommonCons.SESSION_ID.substring(0, 8);
        CommonCons.CIF = StaticData.currentUser.getCif();
        CommonCons.USERNAME = StaticData.currentUser.getUserFuid();
        CommonCons.USER_NICKNAME = StaticData.currentUser.getUserName();
        CommonCons.USER_LOGIN_NICKNAME = StaticData.currentUser.getNickname();
    }

    /**
     * Loads the user's virtual cards and picks the next screen, finishing the current activity
     * before starting the new one.
     */
    public void requestData(final Activity activity) {
        boolean isByPass = false;
        if (Settings.isByPassSSL()) {
            isByPass = true;
        }
        final ProgressDialog progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.msg_pls_wait));
        Map<String, String> requestParam = new HashMap<>();
        // The CIF goes through ONCoreHelper.getEncrypt with SESSION_ID_SUBSTR, so setSession()
        // must already have run; PAN and chunk are sent empty to ask for all cards.
        requestParam.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        requestParam.put("instrPAN", "");
        requestParam.put("instrChunk", "");
        requestParam.put("instrSessionID", CommonCons.SESSION_ID);
        requestParam.put("instrUsername", CommonCons.USERNAME);
        JSONObject jsonObject = new JSONObject(requestParam);
        AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, isByPass);
        asyncHttpCall.post(activity, Settings.getURL() + "getVdoCardDetails", jsonObject.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean isConnected, String responseString) {
                // Error bodies are detected by a plain substring test before any parsing, so the
                // CardDetails branch never sees a body containing "errorCode".
                if (responseString.contains("errorCode")) {
                    Gson gson = new Gson();
                    ErrorCode responseModel = gson.fromJson(responseString.toString(), ErrorCode.class);
                    progressDialog.dismiss();
                    // Error code "403" ends the session through ConnectionHelper.logout; any other
                    // code shows the maintenance dialog.
                    if (responseModel.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(activity, activity.getString(R.string.msg_session_expired));
                    } else {
                        DialogHelper.showErrorDialog(activity, activity.getString(R.string.msg_maintenance));
                    }
                } else {
                    Gson gson = new Gson();
                    CardDetails responseModel = gson.fromJson(responseString.toString(), CardDetails.class);
                    if (responseModel.isSuccess()) {
                        // matches("00") needs the whole response code to be exactly "00", not just
                        // contain it.
                        if (responseModel.getData().getResponseValue().getLocalResponseCode().matches("00")) {
                            if (responseModel.getData().getDetails() != null) {
                                if (responseModel.getData().getDetails().size() > 0) {
                                    // A card counts when its status, lowercased, is exactly "card
                                    // ok", "card blocked (by customer)" or "card blocked (virtual
                                    // card)". For example, statuses "Card OK", "Card Blocked (By
                                    // Customer)" and "Card Expired" give countVDC 2 and rv false.
                                    int countVDC = 0;
                                    boolean rv = true;
                                    for (VDCCard detail : responseModel.getData().getDetails()) {
                                        boolean cardOk = detail.getLocalCARDSTATUS().toLowerCase().equals("card ok");
                                        boolean blockedByCustomer = detail.getLocalCARDSTATUS().toLowerCase().equals("card blocked (by customer)");
                                        boolean blockedVdc = detail.getLocalCARDSTATUS().toLowerCase().equals("card blocked (virtual card)");
                                        if (cardOk || blockedByCustomer || blockedVdc) {
                                            rv = false;
                                            countVDC++;
                                        }
                                    }
                                    // rv stays true only when no card has a counted status, so the
                                    // user is treated as having no cards and total_card is 0.
                                    if (rv) {
                                        Intent intent = new Intent(activity.getApplicationContext(), VDCActivity.class);
                                        session.set("total_card", 0);
                                        progressDialog.dismiss();
                                        activity.finish();
                                        activity.startActivity(intent);
                                    } else {
                                        // At least one counted card was found, so VDCComLanding
                                        // opens with total_card set to that count.
                                        Intent intent = new Intent(activity.getApplicationContext(), VDCComLanding.class);
                                        session.set("total_card", countVDC);
                                        progressDialog.dismiss();
                                        activity.finish();
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    // An empty card list takes the same path as no counted cards.
                                    Intent intent = new Intent(activity.getApplicationContext(), VDCActivity.class);
                                    session.set("total_card", 0);
                                    progressDialog.dismiss();
                                    activity.finish();
                                    activity.startActivity(intent);
                                }
                            } else {
                                // A null details list is handled like an empty one.
                                Intent intent = new Intent(activity.getApplicationContext(), VDCActivity.class);
                                session.set("total_card", 0);
                                progressDialog.dismiss();
                                activity.finish();
                                activity.startActivity(intent);
                            }
                        } else {
                            // A response code other than "00" shows the maintenance dialog and
                            // does not navigate away.
                            DialogHelper.showErrorDialog(activity, activity.getString(R.string.msg_maintenance));
                        }
                        progressDialog.dismiss();
                    } else {
                        DialogHelper.showErrorDialog(activity, activity.getString(R.string.msg_maintenance));
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Fetches the server's configured limits and must succeed before requestData() runs; every
     * failure path shows the maintenance dialog and stops the flow.
     */
    public void requestParam(final Activity activity) {
        boolean isByPass = false;
        if (Settings.isByPassSSL()) {
            isByPass = true;
        }
        // Unlike requestData(), the wait text here is a fixed English string rather than a string
        // resource.
        final ProgressDialog progressDialog = ProgressDialog.show(activity, "", "Please wait");
        Map<String, String> requestParam = new HashMap<>();
        requestParam.put("instrSessionID", CommonCons.SESSION_ID);
        requestParam.put("instrUsername", CommonCons.USERNAME);
        JSONObject jsonObject = new JSONObject(requestParam);
        AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, isByPass);
        asyncHttpCall.post(activity, Settings.getURL() + "getParameter", jsonObject.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean isConnected, String responseString) {
                if (responseString.contains("errorCode")) {
                    Gson gson = new Gson();
                    ErrorCode responseModel = gson.fromJson(responseString.toString(), ErrorCode.class);
                    progressDialog.dismiss();
                    if (responseModel.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(activity, activity.getString(R.string.msg_session_expired));
                    } else {
                        DialogHelper.showErrorDialog(activity, activity.getString(R.string.msg_maintenance));
                    }
                } else {
                    // Only this request checks isConnected; a body without "errorCode" is still
                    // rejected when the call reports no connection.
                    if (isConnected) {
                        Gson gson = new Gson();
                        VDCRequestParam responseModel = gson.fromJson(responseString.toString(), VDCRequestParam.class);
                        if (responseModel.isSuccess()) {
                            // Each server limit is stored in Session under its own key for later
                            // screens to read.
                            session.set("max_card", responseModel.getData().getLocalMaxCard());
                            session.set("max_free_card", responseModel.getData().getLocalMaxFreeCard());
                            session.set("max_free_member", responseModel.getData().getLocalMaxFreeMember());
                            session.set("charge_member", responseModel.getData().getLocalChargeMember());
                            session.set("charge_card", responseModel.getData().getLocalChargeCard());
                            session.set("max_pict_size", responseModel.getData().getLocalMaxPictSize());
                            session.set("charge_custom_pan", responseModel.getData().getLocalChargeCustomPAN());
                            session.set("limit_year", responseModel.getData().getLocalLimitYear());
                            session.set("limit_global_max", responseModel.getData().getLocalLimitGlobalMax());
                            session.set("max_community", responseModel.getData().getLocalMaxCommunity());
                            session.set("max_free_community", responseModel.getData().getLocalMaxFreeCommunity());

                            session.set("security_question_length_max", responseModel.getData().getLocalSecurityQuestionLengthMax());
                            session.set("security_question_length_min", responseModel.getData().getLocalSecurityQuestionLengthMin());
                            session.set("security_answer_length_max", responseModel.getData().getLocalSecurityQuestionAnswerLengthMax());
                            session.set("security_answer_length_min", responseModel.getData().getLocalSecurityQuestionAnswerLengthMin());

                            session.set("renewal_limit_day", responseModel.getData().getLocalRenewalLimitNDays());
                            session.set("first_time_community_charge", responseModel.getData().getLocalFirstTimeCommunityCreationCharge());
                            session.set("max_n_day_past_history", responseModel.getData().getLocalMaxNDaysPastOfHistory());
                            session.set("max_history_day_range", responseModel.getData().getLocalMaxHistoryDayRange());

                            // A HashSet collapses duplicate product codes, and null entries in the
                            // server list are skipped.
                            Set<String> listAllowedProduct = new HashSet<>();

                            for (String product : responseModel.getData().getLocalAllowedAccountProduct().getLocalString()) {
                                if (product != null) {
                                    listAllowedProduct.add(product);
                                }
                            }
                            // Replaces the whole global set instead of merging with any earlier
                            // value.
                            CommonCons.LIST_ALLOWED_PRODUCT = listAllowedProduct;

                            // The card request starts from inside this callback, so it only begins
                            // after the parameters are stored.
                            requestData(activity);

                            progressDialog.dismiss();
                        } else {
                            progressDialog.dismiss();
                            DialogHelper.showErrorDialog(activity, activity.getString(R.string.msg_maintenance));
                        }
                    } else {
                        progressDialog.dismiss();
                        DialogHelper.showErrorDialog(activity, activity.getString(R.string.msg_maintenance));
                    }
                }
            }
        });
    }
}
