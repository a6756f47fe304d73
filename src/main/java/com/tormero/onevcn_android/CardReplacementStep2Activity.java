/*
 * Runs the second step of a virtual card replacement. On creation it shows the fee for choosing a
 * unique number and asks the server for a card prefix, which it renders as a masked card number.
 * The unique-number button opens an in-page popup over a blurred snapshot, and confirming the
 * popup moves to the third step. The submit button starts the token flow from ParentActivity, and
 * its finish callback leads through confirmEdit to requestReplacementCard. Both server calls
 * handle errors the same way: a body containing "errorCode" is parsed as an error, and code 403
 * logs the user out.
 */
package com.tormero.onevcn_android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.customview.FontEditText;
import com.tormero.onevcn_android.helper.ActionBarHelper;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.model.Account;
import com.tormero.onevcn_android.model.BinNumber;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.User;
import com.tormero.onevcn_android.model.VDCReplacementResponse;
import com.tormero.onevcn_android.session.Session;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CardReplacementStep2Activity extends ParentActivity {

    FontEditText etCardNumber;
    /**
     * btnOk and btnCancel sit inside the popup, and btnReplacementSubmit is disabled while the
     * popup is visible.
     */
    FontButton fbProvideUniqueNumber, btnReplacementSubmit, btnOk, btnCancel;
    /**
     * ivBlur holds a blurred bitmap only while the popup is shown and is cleared when it hides.
     */
    ImageView popupClose, ivBlur;
    RelativeLayout popup;
    private Animation fadeIn, fadeOut;
    Session session;
    TextView tvUniqueNumberCharge;
    /**
     * Indonesian currency formatter, used only for the charge label, where its "Rp" symbol is
     * replaced by an "IDR " prefix.
     */
    NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("id", "ID"));
    /**
     * Set by the getAppParam callback to the returned prefix followed by ten "x" characters.
     */
    String fullCardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_replacement_step2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Must exist before the charge_custom_pan lookup further down in this method.
        session = new Session(getApplicationContext());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);
        popup = (RelativeLayout) findViewById(R.id.popup_card_replacement);
        ivBlur = (ImageView) findViewById(R.id.ivBlur);
        tvUniqueNumberCharge = (TextView) findViewById(R.id.tvUniqueNumberCharge);
        fbProvideUniqueNumber = (FontButton) findViewById(R.id.provide_unique_number);
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);

        etCardNumber = (FontEditText) findViewById(R.id.txtSystemNumber);
        fbProvideUniqueNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                showPopup(popup, true);
            }
        });

        btnReplacementSubmit = (FontButton) findViewById(R.id.btnReplacementSubmit);
        btnReplacementSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendToken(CardReplacementStep2Activity.this);
            }
        });

        popupClose = (ImageView) findViewById(R.id.close_btn);
        popupClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(popup, false);
            }
        });

        btnOk = (FontButton) findViewById(R.id.yes_btn);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentCR3 = new Intent(CardReplacementStep2Activity.this, CardReplacementStep3Activity.class);
                // Forwards every extra this step received, so step 3 gets the same card data.
                intentCR3.putExtras(getIntent().getExtras());
                // Hides the popup before leaving, so returning here shows the normal screen with
                // submit enabled again.
                showPopup(popup, false);
                startActivity(intentCR3);
            }
        });

        btnCancel = (FontButton) findViewById(R.id.cancel_btn);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(popup, false);
            }
        });

        String chargeCustomPan = session.get("charge_custom_pan", "");
        // The stored charge is parsed as an int and formatted with Indonesian grouping, then the
        // currency symbol is stripped so only the "IDR " prefix remains.
        tvUniqueNumberCharge.setText("IDR " + nf.format(Integer.parseInt(chargeCustomPan)).replaceAll("Rp", ""));
        // Called last because its callback writes into etCardNumber, which must already be bound.
        buildCardNumber();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            case android.R.id.home:
                // There is no break, so control falls through to the super call, whose result is
                // returned for every item.
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The popup, the blur layer and the disabled controls always change together, so only the
     * popup's own buttons respond while it is open.
     */
    public void showPopup(RelativeLayout popup, boolean show) {
        if (show) {
            //show blur
            showBlur(true);
            //show popup
            popup.setVisibility(View.VISIBLE);
            //disable button
            popupHandler(false);
        } else {
            //hide blur
            showBlur(false);
            //hide popup
            popup.setVisibility(View.GONE);
            //enable button
            popupHandler(true);
        }
    }

    private void showBlur(boolean view) {
        if (view) {
            ImageHelper imageHelper = new ImageHelper();
            // Takes a blurred snapshot of this activity to sit behind the popup.
            Bitmap blurredBitmap = imageHelper.cropAndBlur(CardReplacementStep2Activity.this);
            ivBlur.setImageBitmap(blurredBitmap);
        } else {
            // Clearing the image drops the reference to the blurred bitmap once the popup closes.
            ivBlur.setImageBitmap(null);
        }
    }

    private void popupHandler(boolean enable) {
        // Applies the same enable flag to the action bar (including the home arrow) and to the
        // submit button.
        ActionBarHelper.actionBarPopupHandler(CardReplacementStep2Activity.this, enable);
        btnReplacementSubmit.setEnabled(enable);
    }

    /**
     * Posts the session id and username to getAppParam and fills the card number field from the
     * reply.
     */
    public void buildCardNumber() {
        // Each branch of the callback below dismisses this dialog itself.
        ProgressDialog pDialog = ProgressDialog.show(CardReplacementStep2Activity.this, "", getString(R.string.loading));

        Map<String, String> paramRequest = new HashMap<String, String>();
        paramRequest.put("instrSessionID", CommonCons.SESSION_ID);
        paramRequest.put("instrUsername", CommonCons.USERNAME);

        JSONObject json = new JSONObject(paramRequest);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        asyncHttpCall.post(CardReplacementStep2Activity.this, Settings.getURL() + "getAppParam", json.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean b, String s) {
                // The raw body is checked for the text "errorCode" to choose between the error
                // shape and the success shape before any parsing.
                if (s.contains("errorCode")) {
                    pDialog.dismiss();
                    Gson gson = new Gson();
                    ErrorCode errorCode = gson.fromJson(s.toString(), ErrorCode.class);
                    // A 403 code means the session expired and triggers a logout; any other code
                    // is shown to the user as a dialog.
                    if (errorCode.getErrorCode().equals("403"))
                        ConnectionHelper.logout(CardReplacementStep2Activity.this, getString(R.string.msg_session_expired));
                    else
                        DialogHelper.showErrorDialog(CardReplacementStep2Activity.this, errorCode.getErrorCode());
                } else {
                    Gson gson = new Gson();
                    BinNumber bin = gson.fromJson(s.toString(), BinNumber.class);
                    if (bin.isSuccess()) {
                        fullCardNumber = bin.getData() + "xxxxxxxxxx";
                        // Saves the returned prefix in the session under the key "561777".
                        session.set("561777", bin.getData());
                        // Splits the masked number into four groups, which needs at least twelve
                        // characters. For example, data "123456" gives "123456xxxxxxxxxx", shown
                        // as "1234 - 56xx - xxxx - xxxx".
                        etCardNumber.setText(fullCardNumber.substring(0, 4) + " - " + fullCardNumber.substring(4, 8) + " - " + fullCardNumber.substring(8, 12) + " - " + fullCardNumber.substring(12));

                        pDialog.dismiss();
                    } else {
                        pDialog.dismiss();
                        // The English message is shown when the app language is "en", otherwise
                        // the messageID text.
                        if(LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en"))
                            DialogHelper.showErrorDialog(CardReplacementStep2Activity.this, bin.getMessage());
                        else
                            DialogHelper.showErrorDialog(CardReplacementStep2Activity.this, bin.getMessageID());

                    }

                }
            }
        });
    }

    @Override
    protected void onFinishToken(final Activity activity) {
        confirmEdit(activity);
    }

    @Override
    public void onFailureToken(final Activity activity, String msg_toast) {
        // Shows the failure text in the app language and finishes the given activity when its
        // button is pressed.
        DialogUtil.showDialog(activity, msg_toast, LocaleHelper.getLanguage(activity.getApplicationContext()), new ONeDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull ONeDialog dialog) {
                activity.finish();
            }
        });
    }

    @Override
    public void onCancelToken(final Activity activity) {
        // Cancelling the token only finishes the given activity and sends no request.
        activity.finish();
    }

    public void confirmEdit(Activity activity) {
        // A missing extra is sent as "" instead of null.
        String cardNumber = getIntent().hasExtra("2001") ? getIntent().getStringExtra("2001") : "";
        // Extra "2002" carries the unique-number chunk, and a missing value is sent as "" like the
        // card number above.
        String cardChunk = getIntent().hasExtra("2002") ? getIntent().getStringExtra("2002") : "";
        String customPan = "";

        requestReplacementCard(activity, CommonCons.SESSION_ID, CommonCons.CIF, cardNumber, cardChunk, customPan);
    }

    /**
     * Finishes the activity handed in by the token callback, then posts the replacement request
     * and opens the acknowledgement screen on success.
     */
    public void requestReplacementCard(Activity activity, String sessionId, String cif, String pan, String chunk, String customPan) {
        activity.finish();
        ProgressDialog pDialog = ProgressDialog.show(CardReplacementStep2Activity.this, "", getString(R.string.loading));
        Map<String, String> paramRequest = new HashMap<String, String>();
        paramRequest.put("instrSessionID", sessionId);
        // The CIF is sent encrypted with CommonCons.SESSION_ID_SUBSTR as the key.
        paramRequest.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        paramRequest.put("instrPAN", pan); // card number
        paramRequest.put("instrChunk", chunk); // unique number
        paramRequest.put("instrCustomPAN", "");
        paramRequest.put("instrUsername", CommonCons.USERNAME);
        // Extra "2004" is decrypted to an account number and mapped to its product code. Without
        // that extra, "" is passed, and getProductCode returns "" for it.
        paramRequest.put("instrProductCode", getProductCode(
                getIntent().hasExtra("2004") ? ONCoreHelper.getDecrypt(getIntent().getStringExtra("2004"), CommonCons.SESSION_ID_SUBSTR) : ""));

        JSONObject json = new JSONObject(paramRequest);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        asyncHttpCall.post(CardReplacementStep2Activity.this, Settings.getURL() + "replacementVirtualCard", json.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean b, String s) {
                if (s.contains("errorCode")) {
                    pDialog.dismiss();
                    Gson gson = new Gson();
                    ErrorCode errorCode = gson.fromJson(s.toString(), ErrorCode.class);
                    if (errorCode.getErrorCode().equals("403"))
                        ConnectionHelper.logout(CardReplacementStep2Activity.this, getString(R.string.msg_session_expired));
                    else
                        DialogHelper.showErrorDialog(CardReplacementStep2Activity.this, errorCode.getErrorCode());
                } else {
                    Gson gson = new Gson();
                    VDCReplacementResponse caRes = gson.fromJson(s.toString(), VDCReplacementResponse.class);
                    if (caRes.isSuccess()) {
                        Intent intent = new Intent(CardReplacementStep2Activity.this, CardReplacementAck.class);
                        Bundle bundle = new Bundle();
                        // The acknowledgement screen receives the new PAN under the same "2001"
                        // key this screen reads its card number from.
                        bundle.putString("2001", caRes.getData().getLocalNewPAN());
                        intent.putExtras(bundle);
                        // CLEAR_TOP removes any activities above an existing acknowledgement
                        // screen instance rather than stacking another.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        pDialog.dismiss();
                        startActivity(intent);
                    } else {
                        pDialog.dismiss();
                        if(LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en"))
                            DialogHelper.showErrorDialog(CardReplacementStep2Activity.this, caRes.getMessage());
                        else
                            DialogHelper.showErrorDialog(CardReplacementStep2Activity.this, caRes.getMessageID());
                    }
                }
            }
        });
    }

    // Finds the product code of the user's allowed IDR account with the given account number
    public String getProductCode(final String accountNo) {
        // An empty account number skips the lookup entirely and returns "".
        int len = accountNo.length();
        String productCode = "";
        if (len > 0) {
            try {
                JSONObject json = new JSONObject(StaticData.loginResponse);
                Gson gson = new Gson();
                // The account list comes from the "responseObject" field of the login response
                // kept in StaticData.
                User user = gson.fromJson(json.getString("responseObject"), User.class);
                Set<String> ls = new HashSet<>();
                Set<String> LIST_ALLOWED_PRODUCT = CommonCons.LIST_ALLOWED_PRODUCT;

                if (user.getListAccountPerCIF() != null && user.getListAccountPerCIF().size() > 0) {
                    for (Account acc : user.getListAccountPerCIF()) {
                        if (acc.getAccountNo() != null) {
                            for (String code : LIST_ALLOWED_PRODUCT) {
                                // A match needs a non-null product code in the allowed set,
                                // currency IDR in any case, and an account number equal to the
                                // input ignoring case.
                                if (acc.getProductCode() != null && acc.getProductCode().equals(code)
                                        && acc.getAccountCcy().equalsIgnoreCase("idr")
                                        && acc.getAccountNo().equalsIgnoreCase(accountNo)
                                ) {
                                    productCode = acc.getProductCode();
                                    // The break leaves only the inner loop, and the outer loop
                                    // keeps scanning. If two accounts match, the later one's code
                                    // is returned.
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSON failure can only come from parsing before the loop, so the method then
                // returns "".
                e.printStackTrace();
            }
        }
        return productCode;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup, and only finishes the activity when no popup is shown.
        if (popup.getVisibility() == View.VISIBLE) {
            showPopup(popup, false);
        } else {
            finish();
        }
    }

}
