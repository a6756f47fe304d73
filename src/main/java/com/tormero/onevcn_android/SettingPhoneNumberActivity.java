/*
 * Lets the user change the phone number registered to one of their virtual cards. On creation,
 * addData filters the cached account JSON into the card spinner. Selecting a card stores its
 * contract number, chunk and company name in shared CommonCons statics. It also asks the
 * getList3DS endpoint whether that card has a phone number, and the button is enabled or dimmed to
 * match. Pressing the button validates both inputs, then sends the same request with the stored
 * card values and compares the returned number with the typed current number.
 * ChangePhoneNumberConfirm opens only on a match, and a 403 error from either request logs the
 * user out.
 */
package com.tormero.onevcn_android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.customview.FontEditText;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.helper.StringHelper;
import com.tormero.onevcn_android.model.CardDetails;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.List3DSResponse;
import com.tormero.onevcn_android.model.VDCCard;
import com.tormero.onevcn_android.session.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SettingPhoneNumberActivity extends ParentActivity {

    /**
     * Inputs for the current and new numbers; both are length-checked on click, then formatted
     * into the confirmation screen's extras.
     */
    FontEditText etCurrentPhoneNumber, etNewPhoneNumber;
    Session session;
    FontButton btChangePhoneNumber;
    SpinnerFontAdapter spinnerFontAdapter;
    /**
     * Shows listCard; the selected entry decides which card the later requests use, through the
     * CommonCons statics.
     */
    Spinner spVC;
    /**
     * Holds only the cards whose status passed the filter in addData; it is the adapter's backing
     * list.
     */
    List<VDCCard> listCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override in this class forwards to the instrumentation Callback before
        // calling the superclass.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_phone_number);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        etCurrentPhoneNumber = findViewById(R.id.etCurrentPhoneNumber);
        etNewPhoneNumber = findViewById(R.id.etNewPhoneNumber);
        session = new Session(getApplicationContext());
        // Placed after setSupportActionBar, so these settings apply to the toolbar installed
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        spVC=findViewById(R.id.spVC);
        // A Spinner reports its initial selection once an adapter with items is set, so the first
        // card is looked up without a tap.
        spVC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String pan=((VDCCard)spVC.getSelectedItem()).getLocalCONTRACT_NUMBER();
                String chunk=((VDCCard)spVC.getSelectedItem()).getLocalCHUNK();
                // The button handler reads these statics, not the spinner. If no card is ever
                // selected, it sends whatever values they already held.
                CommonCons.SETTING_PAN_VDC = pan;
                CommonCons.SETTING_CHUNK_VDC = chunk;
                CommonCons.SETTING_NAME_COMM = ((VDCCard)spVC.getSelectedItem()).getLocalCOMPANY_NAME();
                // Refreshes the button state for the newly chosen card; a card without a
                // registered number leaves the button disabled.
                getPhoneNumber(CommonCons.CIF, pan, chunk, "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btChangePhoneNumber = (FontButton) findViewById(R.id.btChangePhoneNumber);
        btChangePhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //change phone number
                if (etCurrentPhoneNumber.getText().toString().length() == 0 ||
                        etCurrentPhoneNumber.getText().toString() == null) {
                    DialogHelper.showWarning(SettingPhoneNumberActivity.this, getString(R.string.put_current_phone_number));
                } else if (etNewPhoneNumber.getText().toString().length() == 0 ||
                        etNewPhoneNumber.getText().toString() == null) {
                    DialogHelper.showWarning(SettingPhoneNumberActivity.this, getString(R.string.put_new_phone_number));
                } else {
                    if (etCurrentPhoneNumber.getText().toString().length() < 10) {
                        DialogHelper.showWarning(SettingPhoneNumberActivity.this, getString(R.string.msg_pls_input_phone_no_min));
                    } else if (etNewPhoneNumber.getText().toString().length() < 10) {
                        DialogHelper.showWarning(SettingPhoneNumberActivity.this, getString(R.string.msg_pls_input_phone_no_min));
                    } else {
                        // Verification runs on the server's stored number for the selected card
                        // before any navigation happens.
                        checkPhoneNumber(CommonCons.CIF, CommonCons.SETTING_PAN_VDC, CommonCons.SETTING_CHUNK_VDC, etCurrentPhoneNumber.getText().toString());
                    }
                }
            }
        });

        addData();
    }

    /**
     * Sends the getList3DS request for the given card and compares the first returned phone number
     * with currentNoHp. On a match it opens ChangePhoneNumberConfirm; otherwise it shows a
     * warning.
     */
    public void checkPhoneNumber(final String cif, String pan, String chunk, final String currentNoHp) {
        //show progress dialog
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.loading));

        Map<String, String> listData = new HashMap<>();
        // Only the CIF is encrypted, keyed with the session ID substring; the PAN, chunk, session
        // ID and username are sent as plain fields.
        listData.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF,
                CommonCons.SESSION_ID_SUBSTR));
        listData.put("instrPAN", pan);
        listData.put("instrChunk", chunk);
        listData.put("instrSessionID", CommonCons.SESSION_ID);
        listData.put("instrUsername", CommonCons.USERNAME);

        JSONObject jsonData = new JSONObject(listData);
        // Posts the map as a JSON string; the outcome arrives asynchronously in response().
        new AsyncHttpCall(false, Settings.isByPassSSL()).post(this, Settings.getURL() + "getList3DS", jsonData.toString(),
                true, true, new AsyncHttpResponse() {
                    @Override
                    public void response(boolean status, String resp) {
                        // A body containing the text "errorCode" is treated as an error payload
                        // before any success parsing. Only code "403" does more than close the
                        // dialog: it logs the user out with the session-expired message.
                        if (resp.contains("errorCode")) {
                            //error hit api
                            progressDialog.dismiss();
                            ErrorCode errorCode = new Gson().fromJson(resp.toString(), ErrorCode.class);
                            if (errorCode.getErrorCode().equals("403")) {
                                ConnectionHelper.logout(SettingPhoneNumberActivity.this, getString(R.string.msg_session_expired));
                            }
                        } else {
                            List3DSResponse list3DSResponse = new Gson().fromJson(resp.toString(), List3DSResponse.class);
                            if (list3DSResponse.isSuccess()) {

                                //list is not empty, go to phone number confirmation
                                if (list3DSResponse.getData().getDetails() != null && !list3DSResponse.getData().getDetails().isEmpty()) {
                                    //not null
                                    if (list3DSResponse.getData().getDetails().get(0).getLocalNoHp() != null) {
                                        //check phone number
                                        if (list3DSResponse.getData().getDetails().get(0).getLocalNoHp().matches(
                                                "0" + StringHelper.formatPhoneNumber(currentNoHp))) {
                                            //input number same
                                            Intent intent = new Intent(getApplicationContext(), ChangePhoneNumberConfirm.class);
                                            Bundle bundle = new Bundle();
                                            // Both numbers are passed formatted, under the keys
                                            // "new_phone_number" and "current_phone_number".
                                            bundle.putString("new_phone_number", StringHelper.formatPhoneNumber(
                                                    etNewPhoneNumber.getText().toString()));
                                            bundle.putString("current_phone_number", StringHelper.formatPhoneNumber(
                                                    etCurrentPhoneNumber.getText().toString()));
                                            intent.putExtras(bundle);
                                            progressDialog.dismiss();
                                            startActivity(intent);
                                        } else {
                                            //input number doesnt match
                                            progressDialog.dismiss();
                                            DialogHelper.showWarning(SettingPhoneNumberActivity.this, getString(R.string.msg_phone_no_doesnt_match));
                                        }
                                    } else {
                                        //phone number not found
                                        progressDialog.dismiss();
                                        DialogHelper.showWarning(SettingPhoneNumberActivity.this, getString(R.string.msg_cannot_find_phone_no));
                                    }
                                } else {
                                    //phone number not found
                                    progressDialog.dismiss();
                                    DialogHelper.showWarning(SettingPhoneNumberActivity.this, getString(R.string.msg_cannot_find_phone_no));
                                }

                            } else {
                                progressDialog.dismiss();
                                //request failed, show message in current language
                                if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                                    DialogHelper.showErrorDialog(SettingPhoneNumberActivity.this, list3DSResponse.getMessage());
                                } else {
                                    DialogHelper.showErrorDialog(SettingPhoneNumberActivity.this, list3DSResponse.getMessageID());
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Sends the same getList3DS request as checkPhoneNumber, but only uses the result to enable or
     * disable the change button. Its currentNoHp argument is not part of the request body.
     */
    public void getPhoneNumber(final String cif, String pan, String chunk, String currentNoHp) {
        //show progress dialog
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.loading));

        Map<String, String> listData = new HashMap<>();
        listData.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF,
                CommonCons.SESSION_ID_SUBSTR));
        listData.put("instrPAN", pan);
        listData.put("instrChunk", chunk);
        listData.put("instrSessionID", CommonCons.SESSION_ID);
        listData.put("instrUsername", CommonCons.USERNAME);

        JSONObject jsonData = new JSONObject(listData);
        new AsyncHttpCall(false, Settings.isByPassSSL()).post(this, Settings.getURL() + "getList3DS", jsonData.toString(),
                true, true, new AsyncHttpResponse() {
                    @Override
                    public void response(boolean status, String resp) {
                        if (resp.contains("errorCode")) {
                            //error hit api
                            progressDialog.dismiss();
                            ErrorCode errorCode = new Gson().fromJson(resp.toString(), ErrorCode.class);
                            if (errorCode.getErrorCode().equals("403")) {
                                ConnectionHelper.logout(SettingPhoneNumberActivity.this, getString(R.string.msg_session_expired));
                            }
                        } else {
                            List3DSResponse list3DSResponse = new Gson().fromJson(resp.toString(), List3DSResponse.class);
                            if (list3DSResponse.isSuccess()) {

                                //enable the change button only when a phone number exists
                                if (list3DSResponse.getData().getDetails() != null && !list3DSResponse.getData().getDetails().isEmpty()) {
                                    //not null
                                    if (list3DSResponse.getData().getDetails().get(0).getLocalNoHp() != null) {
                                        // A registered number makes the button fully opaque and
                                        // clickable. The other branches set alpha to 0.5 and
                                        // disable it, so a change cannot start for a card with no
                                        // number.
                                        btChangePhoneNumber.setAlpha(1);
                                        btChangePhoneNumber.setEnabled(true);
                                        progressDialog.dismiss();
                                    } else {
                                        btChangePhoneNumber.setAlpha((float) 0.5);
                                        btChangePhoneNumber.setEnabled(false);
                                        progressDialog.dismiss();
                                        // A null number on the first entry shows an info dialog,
                                        // while an empty or null list below shows a warning; both
                                        // use the same message.
                                        DialogHelper.showInfo(SettingPhoneNumberActivity.this, getString(R.string.msg_number_not_exist));
                                    }
                                } else {
                                    btChangePhoneNumber.setAlpha((float) 0.5);
                                    btChangePhoneNumber.setEnabled(false);
                                    progressDialog.dismiss();
                                    DialogHelper.showWarning(SettingPhoneNumberActivity.this, getString(R.string.msg_number_not_exist));
                                }

                            } else {
                                progressDialog.dismiss();
                                //request failed, show message in current language
                                if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                                    DialogHelper.showErrorDialog(SettingPhoneNumberActivity.this, list3DSResponse.getMessage());
                                } else {
                                    DialogHelper.showErrorDialog(SettingPhoneNumberActivity.this, list3DSResponse.getMessageID());
                                }
                            }
                        }
                    }
                });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as Back; the call still falls through to super, whose result
        // is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds listCard from the cached LIST_ACCOUNT_OK JSON and binds it to the spinner. It runs at
     * the end of onCreate, after the selection listener is attached, so the initial selection
     * reaches that listener.
     */
    private void addData() {
        listCard = new ArrayList<VDCCard>();

        // An empty cached string skips parsing, leaving listCard empty and triggering the no-card
        // dialog below.
        if (CommonCons.LIST_ACCOUNT_OK.length() > 0) {
            String respon = CommonCons.LIST_ACCOUNT_OK;
            CardDetails cardDetails = new Gson().fromJson(respon, CardDetails.class);


            if (cardDetails != null && cardDetails.getData().getDetails() != null) {
                for (VDCCard listCards : cardDetails.getData().getDetails()) {

                    // Statuses are lower-cased before comparison, so case differences are ignored;
                    // only these three statuses are kept. For example, "Card OK" becomes "card ok"
                    // and is kept, while any other status is dropped.
                    if (listCards.getLocalCARDSTATUS().toLowerCase().equals("card ok") ||
                            listCards.getLocalCARDSTATUS().toLowerCase().equals("card blocked (by customer)") ||
                            listCards.getLocalCARDSTATUS().toLowerCase().equals("card blocked (virtual card)")) {
                        listCard.add(listCards);
                    }

                }
            }
        }

        // With no eligible card, pressing "ok" finishes the activity. The adapter is still set
        // below with the empty list, so the spinner has nothing to select and no lookup runs.
        if (listCard.size() == 0) {
            DialogUtil.dialogNoImage(this,
                    getString(R.string.msg_info),
                    getString(R.string.you_dont_have_vdc_card),
                    "ok",
                    new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            finish();
                        }
                    });
        }

        // The adapter wraps listCard with the support dropdown item layout; setting it on spVC is
        // what triggers the first selection callback.
        spinnerFontAdapter = new SpinnerFontAdapter(getApplicationContext(), R.layout.support_simple_spinner_dropdown_item, listCard);
        spVC.setAdapter(spinnerFontAdapter);

    }

    /**
     * These lifecycle overrides add only the instrumentation call; the superclass behaviour is
     * unchanged.
     */
    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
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
