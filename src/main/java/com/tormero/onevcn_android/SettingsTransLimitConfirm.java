/*
 * Shows the limits chosen on SettingsTransLimitActivity, the global maximum and the selected card
 * number, and on confirm starts the token step with sendToken. The result returns through the
 * three overrides: success calls setupLimit, while failure or cancel finishes the screen.
 * setupLimit posts both limits together with the card fields held in CommonCons, then opens
 * SettingTransLimitAck with the same extras if the server reports success. The card number, chunk
 * and name come from CommonCons, so they must have been set by the earlier screen.
 */
package com.tormero.onevcn_android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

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
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.model.CheckResponse;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.session.Session;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class SettingsTransLimitConfirm extends ParentActivity {

    TextView tvNominal, tvLimit1, tvLimit2, tvVirtualCardNumber;
    FontButton btConfirm;
    /**
     * Rupiah amounts used only for the labels on this screen; the request builds its own strings
     * from the intent extras.
     */
    double recrLimit, ecomLimit, globalMax;
    Session session;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_trans_limit_confirm);
        session = new Session(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_option_menu));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);
        tvNominal = (TextView) findViewById(R.id.tvNominal);
        tvLimit1 = (TextView) findViewById(R.id.tvLimit1);
        tvLimit2 = (TextView) findViewById(R.id.tvLimit2);
        btConfirm = (FontButton) findViewById(R.id.btnTransLimitConfirm);
        tvVirtualCardNumber = (TextView) findViewById(R.id.tvVirtualCardNumber);
        NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("id", "ID"));
        nf.setParseIntegerOnly(true);
        // The global maximum comes from the same session key the previous screen used for its seek
        // bar bound.
        globalMax = new Double(session.get("limit_global_max", ""));
        tvNominal.setText(""+nf.format(globalMax).replaceAll("Rp", ""));
        // Limits arrive as seek bar steps of IDR 100,000
        recrLimit = getIntent().getIntExtra("recr_limit", 0) * 100000;
        ecomLimit = getIntent().getIntExtra("ecom_limit", 0) * 100000;
        tvLimit1.setText("IDR "+nf.format(recrLimit).replaceAll("Rp", ""));
        tvLimit2.setText("IDR "+nf.format(ecomLimit).replaceAll("Rp", ""));
        // An empty stored PAN leaves the card number blank. Otherwise the PAN is decrypted with
        // the session substring key and split into groups of 4-4-4-rest, so "1234567890123456"
        // displays as "1234-5678-9012-3456"; substring throws if the decrypted text is shorter
        // than 12 characters.
        if (!CommonCons.SETTING_PAN_VDC.equals("")){
            String pan = ONCoreHelper.getDecrypt(CommonCons.SETTING_PAN_VDC, CommonCons.SESSION_ID_SUBSTR);
            if (!CommonCons.SETTING_NAME_COMM.equals("")){
                if (CommonCons.SETTING_NAME_COMM.length() > 0){
                    tvVirtualCardNumber.setText(pan.substring(0, 4)+"-"+ pan.substring(4, 8)+"-"+ pan.substring(8, 12)+"-"+ pan.substring(12));
                }else
                    tvVirtualCardNumber.setText(pan.substring(0, 4)+"-"+ pan.substring(4, 8)+"-"+ pan.substring(8, 12)+"-"+ pan.substring(12));
            }else
                tvVirtualCardNumber.setText(pan.substring(0, 4)+"-"+ pan.substring(4, 8)+"-"+ pan.substring(8, 12)+"-"+ pan.substring(12));
        }else {
            tvVirtualCardNumber.setText("");
        }
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only starts the token flow; the limit request is sent later from onFinishToken.
                sendToken(SettingsTransLimitConfirm.this);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onFinishToken(Activity activity) {
        // Sends the stored, still-encrypted SETTING_PAN_VDC rather than the decrypted number on
        // screen, and rebuilds the amounts from the step extras; an extra of 12 becomes the string
        // "1200000".
        setupLimit(activity,
                CommonCons.SESSION_ID,
                CommonCons.CIF,
                CommonCons.SETTING_PAN_VDC,
                CommonCons.SETTING_CHUNK_VDC,
                ""+(getIntent().getIntExtra("recr_limit", 0)) * 100000,
                ""+(getIntent().getIntExtra("ecom_limit", 0)) * 100000);
    }

    @Override
    public void onFailureToken(final Activity activity, String response) {
        // Shows the failure text in the app's current language and finishes the screen when the
        // dialog is dismissed.
        DialogUtil.showDialog(activity, response, LocaleHelper.getLanguage(activity.getApplicationContext()), new ONeDialog.SingleButtonCallback() {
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

    /**
     * Builds a flat JSON object from the parameter map and posts it to the setupLimit path under
     * the configured base URL, showing a progress dialog until a response arrives.
     */
    public void setupLimit(final Activity activity, String sessionID, String CIF, String PAN, String CHUNK, String recrLimit, String ecomLimit){
        activity.finish();
        final ProgressDialog pg = ProgressDialog.show(SettingsTransLimitConfirm.this,"",getString(R.string.loading));
        Map<String, String> params = new HashMap<>();
        params.put("instrSessionID", sessionID);
        // instrCIF is encrypted here with the session substring key, while PAN and CHUNK are
        // passed through as they were stored.
        params.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        params.put("instrPAN", PAN);
        params.put("instrChunk", CHUNK);
        // Appends ".0" to each amount, so "1200000" is sent as "1200000.0".
        params.put("instrLimitRecr", recrLimit+".0");
        params.put("instrLimitEcom", ecomLimit+".0");
        params.put("instrUsername", CommonCons.USERNAME);
        JSONObject obj = new JSONObject(params);
        AsyncHttpCall ahc = new AsyncHttpCall(false, Settings.isByPassSSL());
        ahc.post(SettingsTransLimitConfirm.this,
                Settings.getURL()+"setupLimit",
                obj.toString(), true, true, new AsyncHttpResponse() {
                    @Override
                    public void response(boolean error, String response) {
                        // Any body containing "errorCode" is treated as an error. Code 403 logs
                        // out with a session-expired message; any other code shows an error dialog.
                        if (response.contains("errorCode")) {
                            pg.dismiss();
                            // The progress dialog is dismissed before the error body is parsed.
                            ErrorCode errorCode = new Gson().fromJson(response.toString(), ErrorCode.class);
                            if (errorCode.getErrorCode().equals("403")) {
                                ConnectionHelper.logout(SettingsTransLimitConfirm.this, getString(R.string.msg_session_expired));
                            } else {
                                DialogHelper.showErrorDialog(SettingsTransLimitConfirm.this, errorCode.getErrorCode());
                            }
                        } else {
                            // Bodies without "errorCode" are parsed as CheckResponse, and the
                            // success flag decides between the acknowledgement screen and an error
                            // dialog.
                            CheckResponse resp = new Gson().fromJson(response.toString(), CheckResponse.class);
                            if (resp.isSuccess()) {
                                Intent i = new Intent(getApplicationContext(), SettingTransLimitAck.class);
                                Bundle b = new Bundle();
                                // Forwards this screen's own extras unchanged, so the
                                // acknowledgement screen receives recr_limit and ecom_limit as
                                // seek bar steps.
                                i.putExtras(getIntent().getExtras());
                                pg.dismiss();
                                startActivity(i);
                            } else {
                                pg.dismiss();
                                // The server's message is chosen by app language: "en" uses
                                // getMessage, and any other language uses getMessageID.
                                if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")){
                                    DialogHelper.showErrorDialog(SettingsTransLimitConfirm.this, resp.getMessage());
                                }else {
                                    DialogHelper.showErrorDialog(SettingsTransLimitConfirm.this, resp.getMessageID());
                                }
                            }
                        }
                    }
                });
    }
}
