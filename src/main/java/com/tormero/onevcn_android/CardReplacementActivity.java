/*
 * Lets the user pick one of their cards and ask for it to be replaced. At creation a spinner is
 * filled with cards parsed from a JSON constant, keeping only those whose status is one of three
 * accepted values. The Replace button posts an inquiry to the inquiryCardReplacement service. Its
 * reply either sends the user straight to CardReplacementStep2Activity or first shows a charge
 * popup over a blurred background, whose yes button opens the same screen with the same three card
 * values. Back closes the popup if it is open; otherwise it reopens the screen named by
 * StringCode.caller.
 */
package com.tormero.onevcn_android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.tormero.onevcn_android.adapter.SpinnerFontAdapter;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.constants.StringCode;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.model.CardDetails;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.VDCCard;
import com.tormero.onevcn_android.session.Session;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class CardReplacementActivity extends ParentActivity {

    FontButton btnReplace;

    Spinner spVC;
    ImageView ivBlur;
    private TextView txtMemberCharge;
    /**
     * Charge popup; while it is visible the Replace button is hidden, and back or cancel closes
     * it.
     */
    private RelativeLayout popupChargeMember;

    /**
     * Currency formatter for the id-ID locale; its symbol is stripped in showChargeMember and
     * replaced by an IDR prefix.
     */
    NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("id","ID"));

    /**
     * Cards eligible for replacement, in the order they appear in the parsed JSON; backs the
     * spinner.
     */
    List<VDCCard> listCard;

    SpinnerFontAdapter spinnerFontAdapter;

    /**
     * Read for the charge amount shown in the popup.
     */
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_replacement);

        session = new Session(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        spVC = findViewById(R.id.spVC);

        // The spinner is filled once here and is not refreshed while the screen stays open.
        addData();

        ivBlur = findViewById(R.id.ivBlur);
        txtMemberCharge = findViewById(R.id.tvMemberCharge);
        popupChargeMember = findViewById(R.id.popupChargeReplaceMember);
        btnReplace = findViewById(R.id.btnReplace);
        btnReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Integer maxCard = Integer.parseInt(session.get("max_card", ""));
                Integer maxFreeCard = Integer.parseInt(session.get("max_free_card", ""));
                int maxLifeTimeCard = session.get("total_card", 0);

                // The click only starts the inquiry; the reply decides whether the popup or the
                // next screen follows.
                cardReplacementWS();

            }
        });
    }

    public void showChargeMember() {
        // The session value charge_card is formatted as currency, the locale's Rp symbol is
        // removed, and IDR is put in front.
        txtMemberCharge.setText("IDR " + nf.format(Integer.parseInt(session.get("charge_card", ""))).replaceAll("Rp", ""));

        showBlur(true);
        showPopUp(popupChargeMember, true);
    }
    /**
     * Keeps the popup and the Replace button mutually exclusive, and sets or clears the blur to
     * match.
     */
    private void showPopUp(RelativeLayout popup, boolean show) {
        showBlur(show);

        if (show) {
            btnReplace.setVisibility(View.GONE);
            popup.setVisibility(View.VISIBLE);
        } else {
            btnReplace.setVisibility(View.VISIBLE);
            popup.setVisibility(View.GONE);
        }
    }

    /**
     * On show, the bitmap returned by ImageHelper.cropAndBlur fills ivBlur; on hide, the image is
     * cleared to null.
     */
    private void showBlur(boolean show){
        if(show){
            ImageHelper ih = new ImageHelper();
            Bitmap blurredImage = ih.cropAndBlur(this);
            ivBlur.setImageBitmap(blurredImage);

        }else{
            ivBlur.setImageBitmap(null);
        }
    }

    public void showWarning(){
        DialogHelper.showWarning(this, getString(R.string.card_limit_cant));
    }

    /**
     * If the JSON parses to null or has no details list, the spinner gets an empty list.
     */
    private void addData(){
        listCard = new ArrayList<>();

        String sjson = CommonCons.LIST_ACCOUNT_OK;

        Gson gson = new Gson();
        CardDetails cardDetails = gson.fromJson(sjson, CardDetails.class);
        if(cardDetails != null){
            if(cardDetails.getData().getDetails() != null){
                for (VDCCard vc : cardDetails.getData().getDetails()) {

                    // Status is compared in lower case, so any capitalisation of the three
                    // accepted statuses matches; every other status is left out.
                    if(vc.getLocalCARDSTATUS().toLowerCase().equals("card ok") || vc.getLocalCARDSTATUS().toLowerCase().equals("card blocked (virtual card)") || vc.getLocalCARDSTATUS().toLowerCase().equals("card blocked (by customer)")){

                        listCard.add(vc);
                    }
                }
            }
        }


        spinnerFontAdapter = new SpinnerFontAdapter(getApplicationContext(), R.layout.support_simple_spinner_dropdown_item, listCard);
        spVC.setAdapter(spinnerFontAdapter);
    }

    public void cancel(View v) {
        showPopUp(popupChargeMember, false);
    }

    /**
     * The popup is closed before leaving, so it is already hidden if the user comes back to this
     * screen.
     */
    public void yes(View v) {
        showPopUp(popupChargeMember, false);

        Intent go = new Intent(CardReplacementActivity.this, CardReplacementStep2Activity.class);
        Bundle bundle = new Bundle();
        // The selected card's contract number, chunk and RBS number go under keys 2001, 2002 and
        // 2004, the same as in the free path of cardReplacementWS.
        bundle.putString("2001", ((VDCCard) spVC.getSelectedItem()).getLocalCONTRACT_NUMBER());
        bundle.putString("2002", ((VDCCard) spVC.getSelectedItem()).getLocalCHUNK());
        bundle.putString("2004", ((VDCCard) spVC.getSelectedItem()).getLocalRBS_NUMBER());
        go.putExtras(bundle);
        startActivity(go);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow runs the same logic as the hardware back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // With the popup open, back only hides it and shows the Replace button again, staying on
        // this screen.
        if (popupChargeMember.getVisibility() == View.VISIBLE) {
            showPopUp(popupChargeMember, false);
            return;
        }
        else {
            try {
                // Class.forName runs before finish(), so if the class named by StringCode.caller
                // cannot be found, the exception skips finish() and this screen stays open.
                Intent go = new Intent(CardReplacementActivity.this,
                        Class.forName(StringCode.caller));
                finish();
                startActivity(go);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    public void cardReplacementWS(){

        // The dialog stays up until the reply; each branch dismisses it. A non-403 error code
        // dismisses it and returns without showing a message.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.loading));

        Map<String, String> params = new HashMap<String, String>();
        // The CIF is sent encrypted with CommonCons.SESSION_ID_SUBSTR; the session ID and username
        // are sent as stored in CommonCons.
        params.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        params.put("instrSessionID", CommonCons.SESSION_ID);
        params.put("instrUsername", CommonCons.USERNAME);

        JSONObject jso = new JSONObject(params);

        AsyncHttpCall ahc = new AsyncHttpCall(false, Settings.isByPassSSL());
        // The parameters are posted as one JSON object body to the base URL from Settings with
        // inquiryCardReplacement appended.
        ahc.post(this, Settings.getURL() + "inquiryCardReplacement", jso.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean result, String output) {
                // An error code ends here, 403 with a logout. A body whose errorCode is null falls
                // through to the parsing below.
                if (output.contains("errorCode")) {
                    Gson logout = new Gson();
                    ErrorCode errorResponse = logout.fromJson(output.toString(), ErrorCode.class);
                    if (errorResponse.getErrorCode() != null) {
                        progressDialog.dismiss();
                        if (errorResponse.getErrorCode().equals("403"))
                            ConnectionHelper.logout(CardReplacementActivity.this, getString(R.string.msg_session_expired));
                        return;
                    }
                }

                // Values are pulled by splitting on the key name, taking text up to the next comma
                // and removing - + . ^ : , " \ } {. For example,
                // ..."replacementCountThisMonth":2,... gives ":2 and then 2. Each key is read
                // only in the branch that needs it (a failure reply has no counts or responseCode).
                // The message text is cut at its first comma and loses the stripped characters,
                // such as full stops.
                String message      	        = output.split("\"message\":")[1].split(",")[0].replaceAll("[-+.^:,\"\\\\}{]","");
                String messageID      	        = output.split("\"messageID\":")[1].split(",")[0].replaceAll("[-+.^:,\"\\\\}{]","");
                String success                  = output.split("\"success\":")[1].split(",")[0].replaceAll("[-+.^:,\"\\\\}{]","");

                // success is compared case-insensitively, so true and TRUE both count as success.
                if(success.equalsIgnoreCase("true")){
                    // The key is split without its quotes, so "responseCode":"00", leaves ":"00"
                    // before the first comma, and stripping gives 00.
                    String responseCode             = output.split("responseCode")[1].split(",")[0].replaceAll("[-+.^:,\"\\\\}{]","");
                    if(responseCode.equalsIgnoreCase("00")){
                        String replacementCountThisMonth = output.split("replacementCountThisMonth")[1].split(",")[0].replaceAll("[-+.^:,\"\\\\}{]","");
                        String maxFreeReplacement       = output.split("maxFreeReplacement")[1].split(",")[0].replaceAll("[-+.^:,\"\\\\}{]","");
                        // The counts compare as integers: with 2 replacements this month and a
                        // free maximum of 2, the charge popup shows; with 1 of 2, the user goes
                        // straight to the next screen.
                        if(Integer.parseInt(replacementCountThisMonth)>=Integer.parseInt(maxFreeReplacement)){
                            //tampilkan biaya penggantian kartu
                            showChargeMember();
                        } else {
                            //ke next step
                            Intent go = new Intent(CardReplacementActivity.this, CardReplacementStep2Activity.class);
                            // Carries the same three card values under the same keys as yes(), so
                            // step 2 gets identical input whether or not a charge was shown.
                            Bundle bundle = new Bundle();
                            bundle.putString("2001", ((VDCCard) spVC.getSelectedItem()).getLocalCONTRACT_NUMBER());
                            bundle.putString("2002", ((VDCCard) spVC.getSelectedItem()).getLocalCHUNK());
                            bundle.putString("2004", ((VDCCard) spVC.getSelectedItem()).getLocalRBS_NUMBER());
                            go.putExtras(bundle);
                            startActivity(go);
                        }
                        progressDialog.dismiss();
                    } else {
                        // Only an English locale shows message; any other language shows
                        // messageID.
                        if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                            DialogHelper.showErrorDialog(CardReplacementActivity.this, message);
                        } else {
                            DialogHelper.showErrorDialog(CardReplacementActivity.this, messageID);
                        }
                        progressDialog.dismiss();
                    }

                } else {
                    if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                        DialogHelper.showErrorDialog(CardReplacementActivity.this, message);
                    } else {
                        DialogHelper.showErrorDialog(CardReplacementActivity.this, messageID);
                    }
                    progressDialog.dismiss();
                }
            }
        });
    }
}
