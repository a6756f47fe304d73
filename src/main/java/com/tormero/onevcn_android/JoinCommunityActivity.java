/*
 * Lets the user join an existing community by entering its code and choosing one of their eligible
 * cards. The card list is built once in onCreate from JSON strings held in CommonCons and is
 * handed to the spinner. Pressing next checks the code against the getDetailCommunity service.
 * When a community comes back, sendToken in ParentActivity runs the token step, and its success
 * hook onFinishToken calls joinCommunity. joinCommunity posts updateMemberCommunity and, on
 * success, opens JoinedCommunityActivity with the code. The PAN, chunk and communityId fields
 * carry the chosen values between these steps.
 */
package com.tormero.onevcn_android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.tormero.onevcn_android.adapter.SpinnerFontAdapter;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.customview.FontEditText;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.model.CardDetails;
import com.tormero.onevcn_android.model.CommunityCreateResponse;
import com.tormero.onevcn_android.model.CommunityDetail;
import com.tormero.onevcn_android.model.CommunityDetailByIDResponse;
import com.tormero.onevcn_android.model.CommunityResponse;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.VDCCard;
import com.tormero.onevcn_android.session.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JoinCommunityActivity extends ParentActivity{

    Session session;
    private List<VDCCard> listCard;
    private FontEditText inputComunityCode;
    private Spinner inputAsignFor;
    private SpinnerFontAdapter spinnerFontAdapter;
    private RelativeLayout welldone;
    /**
     * Set in next and again in onFinishToken, then read by joinCommunity as request values; PAN is
     * the selected spinner item's toString text, and chunk comes from the selected VDCCard.
     */
    String PAN,chunk,communityId;


    boolean found = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_community);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        session = new Session(getApplicationContext());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_close_red);

        inputComunityCode = findViewById(R.id.inputComunityCode);
        welldone = findViewById(R.id.well_done);

        // addCommunity must run before the adapter is built, because it creates listCard, and the
        // adapter is given that list, so the spinner offers only the cards the filter kept.
        addCommunity();
        inputAsignFor = findViewById(R.id.inputAsignFor);
        spinnerFontAdapter = new SpinnerFontAdapter(getApplicationContext(),R.layout.support_simple_spinner_dropdown_item,listCard);
        inputAsignFor.setAdapter(spinnerFontAdapter);

        inputComunityCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The done marker shows only while a code is typed and the selected card's text is
                // non-empty; it is checked on each edit of the code field, not when the spinner
                // selection changes.
                if (inputComunityCode.length()>0 && inputAsignFor.getSelectedItem().toString().length()>0){
                    welldone.setVisibility(View.VISIBLE);
                } else {
                    welldone.setVisibility(View.GONE);
                }
            }
        });

        // With no eligible card there is nothing to assign, so a dialog is shown whose OK button
        // finishes the activity.
        if(listCard.size() ==0 ){
            showWarning();
        }

    }

    public void showWarning() {

        DialogUtil.dialogNoImage(JoinCommunityActivity.this,
                getString(R.string.msg_info),
                getString(R.string.msg_you_dont_have_card_community),
                "ok",
                new ONeDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull ONeDialog dialog) {
                        finish();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home indicator, set to the close icon, acts as back; this branch does not return, so
        // the item also reaches super.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        // The activity finishes before VDCComInfo starts, so this screen is not kept on the back
        // stack.
        if (id == R.id.create_com) {
            Intent intent = new Intent(getApplicationContext(), VDCComInfo.class);
            finish();
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Rebuilds listCard from the account and joined-community JSON strings in CommonCons. If the
     * community JSON parses to null, every card whose status reads "card ok" in any letter case is
     * kept; otherwise the nested loop below decides, and listCard stays empty when either details
     * list is null.
     */
    private void addCommunity(){
        listCard = new ArrayList<>();

        String tmpCardDetail = CommonCons.LIST_ACCOUNT_OK;
        String tmpCommDetail = CommonCons.LIST_ACCOUNT_JOINED_COMM;

        CommunityResponse joinComResponse = new Gson().fromJson(tmpCommDetail, CommunityResponse.class);
        CardDetails cardDetailsResponse = new Gson().fromJson(tmpCardDetail, CardDetails.class);

        if (cardDetailsResponse !=null){
           //Card only
            if (joinComResponse ==null){
                for (VDCCard vdcCard :cardDetailsResponse.getData().getDetails()){
                    if (vdcCard.getLocalCARDSTATUS().toLowerCase().equals("card ok")){
                        listCard.add(vdcCard);
                    }
                }
            }
            else {
                 if (cardDetailsResponse.getData().getDetails() !=null && joinComResponse.getData().getDetails()!=null){
                     for (VDCCard vdcCard :cardDetailsResponse.getData().getDetails()){
                         // An active card that leads no community is listed unless a community entry holds its PAN
                         boolean found = false;
                         // found is set again for each community entry and ends true only if the
                         // card is "card ok", has an empty company name and its contract number
                         // differs from every community PAN. Example: a card with contract number
                         // X checked against PANs A then X; A sets found true, X sets it false and
                         // breaks, so the card is left out. An empty community list leaves found
                         // false, so no card is added.
                         for (CommunityDetail communityDetail :joinComResponse.getData().getDetails()){
                             if (vdcCard.getLocalCARDSTATUS().toLowerCase().equals("card ok")){
                                 if (vdcCard.getLocalCOMPANY_NAME().equals("")){
                                     found = !vdcCard.getLocalCONTRACT_NUMBER().equals(communityDetail.getLocalPAN());
                                     if (!found) break;
                                 } else {
                                     // A card with a company name gets found false on every pass,
                                     // so it is never listed.
                                     found = false;
                                 }
                             }
                         }

                         if (found){
                             listCard.add(vdcCard);
                         }
                     }
                 }
            }
        }

    }

    public void next(View view) {
        // The checks run in order: a missing code warns first, then an empty card selection; only
        // when both pass are the values stored and the code checked with the server.
        if (inputComunityCode.length()==0){
            DialogHelper.showWarning(JoinCommunityActivity.this,getString(R.string.msg_pls_input_comm_code));
        }
        else if (inputAsignFor.getSelectedItem().toString().length()==0){
            DialogHelper.showWarning(JoinCommunityActivity.this,getString(R.string.msg_pls_select_assign_card));
        }
        else{
            PAN = inputAsignFor.getSelectedItem().toString();
            chunk = ((VDCCard)inputAsignFor.getSelectedItem()).getLocalCHUNK();
            communityId = inputComunityCode.getText().toString();
            checkData(communityId);
        }
    }

    public void checkData(String comCode){
        // Every branch of the response callback dismisses this dialog.
        final ProgressDialog progressDialog = ProgressDialog.show(JoinCommunityActivity.this, "", getString(R.string.loading));

        Map<String, String> loginParam = new HashMap<String, String>();
        loginParam.put("instrCommunityID",comCode);
        loginParam.put("instrSessionID",CommonCons.SESSION_ID);
        loginParam.put("instrUsername",CommonCons.USERNAME);

        JSONObject paramJSON = new JSONObject(loginParam);
        new AsyncHttpCall(false, Settings.isByPassSSL()).post(JoinCommunityActivity.this, Settings.getURL() + "getDetailCommunity",paramJSON.toString(),  true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean result, String response) {

                // Any response text containing "errorCode" is parsed as an error object; a 403
                // code logs the user out with a session-expired message, while other codes only
                // close the dialog.
                if ( response.contains("errorCode")){
                    progressDialog.dismiss();
                    ErrorCode errorCode = new Gson().fromJson(response, ErrorCode.class);
                    if (errorCode.getErrorCode().equals("403")){
                        ConnectionHelper.logout(JoinCommunityActivity.this, getString(R.string.msg_session_expired));
                    }
                }
                else {
                    CommunityDetailByIDResponse loginResponse = new Gson().fromJson(response, CommunityDetailByIDResponse.class);
                    if (loginResponse.isSuccess()) {
                        // A successful reply without a community ID is treated like a failed reply
                        // and shows the not-found warning.
                        if (loginResponse.getData().getCommunityId()!=null){
                            progressDialog.dismiss();
                            // The join is not sent here: sendToken starts the token check, and the
                            // join request follows only through onFinishToken.
                            sendToken(JoinCommunityActivity.this);
                        }else {
                            DialogHelper.showWarning(JoinCommunityActivity.this,getString(R.string.msg_comm_not_found));
                            progressDialog.dismiss();
                        }

                    }else {
                        DialogHelper.showWarning(JoinCommunityActivity.this,getString(R.string.msg_comm_not_found));
                        progressDialog.dismiss();
                    }
                }
            }

        });
    }



    @Override
    protected void onFinishToken(Activity activity) {
        // Called by ParentActivity after the token step succeeds; the values are read again from
        // the views, so the request uses what the screen shows at that moment, and joinCommunity
        // then sends them.
        PAN = inputAsignFor.getSelectedItem().toString();
        chunk = ((VDCCard)inputAsignFor.getSelectedItem()).getLocalCHUNK();
        communityId = inputComunityCode.getText().toString();
        joinCommunity();
    }

    @Override
    public void onFailureToken(final Activity activity, String errorDesc) {
        DialogUtil.showDialog(activity, errorDesc, LocaleHelper.getLanguage(activity.getApplicationContext()), new ONeDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull ONeDialog dialog) {
                activity.finish();
            }
        });

    }

    @Override
    public void onCancelToken(Activity activity) {
        activity.finish();
    }

    public void joinCommunity(){

        final ProgressDialog progressDialog = ProgressDialog.show(JoinCommunityActivity.this, "", getString(R.string.loading));
        // The CIF is encrypted by ONCoreHelper.getEncrypt with CommonCons.SESSION_ID_SUBSTR as its
        // second argument, while PAN, chunk and community ID are sent as stored in the fields.
        String encCIF = ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR);

        Map<String, String> loginParam = new HashMap<String, String>();
        loginParam.put("instrCIF",encCIF);
        loginParam.put("instrPAN",PAN);
        loginParam.put("instrChunk",chunk);
        loginParam.put("instrCommunityID",communityId);
        loginParam.put("inchrUpdateCode","J");
        loginParam.put("instrSessionID",CommonCons.SESSION_ID);
        loginParam.put("instrUsername",CommonCons.USERNAME);

        JSONObject paramJSON = new JSONObject(loginParam);
        new AsyncHttpCall(false, Settings.isByPassSSL()).post(JoinCommunityActivity.this, Settings.getURL() + "updateMemberCommunity",paramJSON.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean result, String response) {

                if ( response.contains("errorCode")){
                    progressDialog.dismiss();
                    ErrorCode errorCode = new Gson().fromJson(response, ErrorCode.class);
                    if (errorCode.getErrorCode().equals("403")){
                        ConnectionHelper.logout(JoinCommunityActivity.this, getString(R.string.msg_session_expired));
                    }
                }
                else {
                    CommunityCreateResponse communityJoinResponse = new Gson().fromJson(response, CommunityCreateResponse.class);
                    if (communityJoinResponse.isSuccess()) {
                        Intent intent = new Intent(getApplicationContext(), JoinedCommunityActivity.class);
                        Bundle bundle = new Bundle();
                        // The community code travels under the extra key "1812", which
                        // JoinedCommunityActivity reads back to load the community details.
                        bundle.putString("1812", communityId);
                        intent.putExtras(bundle);
                        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
                        // JoinedCommunityActivity in the task; this activity itself is not
                        // finished here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        progressDialog.dismiss();
                        startActivity(intent);
                    }else {

                        progressDialog.dismiss();
                        // The English message is shown when the app language is "en" in any letter
                        // case; any other language gets the messageID text.
                        if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                            DialogHelper.showWarning(JoinCommunityActivity.this,communityJoinResponse.getMessage());
                        }
                        else {
                            DialogHelper.showWarning(JoinCommunityActivity.this,communityJoinResponse.getMessageID());
                        }

                    }
                }
            }

        });
    }

}
