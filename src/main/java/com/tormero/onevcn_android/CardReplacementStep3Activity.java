/*
 * Lets the user choose part of a replacement virtual card number, checks it with the server, then
 * requests the replacement. The first field shows a prefix read from the session. The user types
 * nine more digits into the middle field, and a text watcher computes the final check digit and
 * stores the joined number in fullCardNumber. The search icon sends that number to
 * checkVirtualCardNumber only to report whether it is taken. The submit button sends the same
 * check and, if the number is free, calls sendToken; once that step finishes, confirmEdit and
 * requestReplacementCard post to replacementVirtualCard and open CardReplacementAck on success.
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
import android.widget.ImageView;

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
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.helper.StringHelper;
import com.tormero.onevcn_android.model.Account;
import com.tormero.onevcn_android.model.CheckResponse;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.User;
import com.tormero.onevcn_android.model.VDCReplacementResponse;
import com.tormero.onevcn_android.session.Session;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sendToken is not declared here, so it comes from ParentActivity; the onFinishToken,
 * onFailureToken and onCancelToken overrides below decide what happens after that token step.
 */
public class CardReplacementStep3Activity extends ParentActivity {

    FontEditText txtInitialNumber, txtCustomNumber, txtLastDigitNumber;
    FontButton fbUseSystemNumber, btnReplacementSubmit2;
    ImageView findCardNumber;
    /**
     * Set only by the watcher in buildCardNumber when the middle field holds nine characters. It
     * keeps its last value when the field is shortened, so validate and validateCustomNumber check
     * the length before it is sent.
     */
    String fullCardNumber;
    /**
     * Holds the card prefix under the key "561777"; buildCardNumber and its watcher both read that
     * same key, so the shown prefix and the one used for the checksum match.
     */
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_replacement_step3);
        // Must be created before buildCardNumber runs at the end of onCreate, which reads the
        // prefix from it.
        session = new Session(this.getApplicationContext());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);
        txtInitialNumber = findViewById(R.id.card_number_1);
        txtCustomNumber = findViewById(R.id.card_number_2);
        txtLastDigitNumber = findViewById(R.id.card_number_3);

        fbUseSystemNumber = findViewById(R.id.use_system_btn);

        fbUseSystemNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to step 2 by finishing this screen and starting a fresh
                // CardReplacementStep2Activity; the digits typed here are dropped.
                Intent intent = new Intent(CardReplacementStep3Activity.this, CardReplacementStep2Activity.class);
                finish();
                startActivity(intent);
            }
        });

        findCardNumber = findViewById(R.id.findCardNumber);
        findCardNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon only reports whether the number is free; it never moves on to
                // the token step.
                validateCustomNumber(v);
            }
        });

        btnReplacementSubmit2 = findViewById(R.id.btnReplacementSubmit2);
        btnReplacementSubmit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paksa user mengisi 9 karakter untuk kemudian dibuat menjadi nomor kartu
                validate(v);
            }
        });

        // Runs last because it needs the three fields and the session set up above.
        buildCardNumber();
    }

    /**
     * buildCardNumber
     * // membuat pendeteksi perubahan teks pada editText nomor kartu
     */
    public void buildCardNumber() {
        // The fields are cleared and the prefix filled before the watcher is attached, so these
        // setText calls do not fire it.
        txtCustomNumber.setText("");
        txtLastDigitNumber.setText("");
        txtInitialNumber.setText(session.get("561777", ""));

        txtCustomNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check digit is recomputed on every edit, but only once the middle field
                // holds exactly nine characters.
                if (txtCustomNumber.length() == 9) {
                    // The key passed in is the session prefix followed by the nine typed
                    // characters; "" + int turns the returned digit into text.
                    txtLastDigitNumber.setText("" + generateChecksumDigit(session.get("561777", "") + txtCustomNumber.getText().toString()));
                    // tampung ke fullCardNumber kemudian gabungkan untuk mendapatkan nomor penuh
                    fullCardNumber = session.get("561777", "") + txtCustomNumber.getText() + txtLastDigitNumber.getText().toString();
                } else {
                    // Only the shown digit is cleared here; fullCardNumber keeps whatever value it
                    // last had.
                    txtLastDigitNumber.setText("");
                }
            }
        });
    }

    /**
     * generateChecksumDigit
     * melakukan generate digit ke 16 dari nomor kartu
     */
    public int generateChecksumDigit(String key) {
        // Doubles the digits at even indexes counted from the left (0, 2, 4, ...) and reduces any
        // doubled value above 9 to the sum of its digits. Odd-index digits are added unchanged,
        // and the method returns the amount that lifts the total to a multiple of 10. Every
        // character must be a digit, or Integer.parseInt throws NumberFormatException. Example for
        // "1234": 2 + 2 + 6 + 4 = 14, so the result is 10 - 4 = 6.
        String CC = key;
        int total = 0;

        for (int k = 0; k < CC.length(); k++) {
            int eachDigit = Integer.parseInt(CC.substring(k, k + 1));
            // posisi genap dikali 2
            if (k % 2 == 0) {
                // jika mod 0, kala 2 kemudian diambil mod 10 nya dan dijumlahkan nilainya
                // sehingga diperoleh nilai di bawah 10

                if (eachDigit * 2 > 9) {
                    // For digit 7 the doubled 14 becomes 1 + 4 = 5; the largest doubled value, 18,
                    // becomes 9.
                    total += 1 + (eachDigit * 2) % 10;
                } else
                    total += (eachDigit * 2);
            } else {
                // jika mod 1, total langsung diisi nilai tanpa dikali2kan
                total += eachDigit;
            }
        }

        // akumulasi ditambah dengan operasi mod 10
        // mod 10 memiliki arti, bahwa bilangan akan dibagi 10 dan dikembalikan sisanya
        // contoh total = 123
        // maka 123 / 10 = 12 sisa 3
        // maka hasil mod 10 adalah 3
        // jika bilangan akhir <> 0
        // maka d16 = 10 - bilangan akhir (mod 10)
        // jika 0 maka d16 = 0
        int d16 = 0;
        // A total such as 20 returns 0 rather than 10, so the result is a single digit from 0 to
        // 9.
        if (total % 10 != 0) {
            d16 = 10 - (total % 10);
        }
        return d16;
    }

    /**
     * Gate for the submit button: fewer than nine characters shows a warning; otherwise
     * checkCardNumber runs with the fullCardNumber the watcher built.
     */
    public void validate(View v) {
        if (txtCustomNumber.getText().length() < 9) {
            DialogHelper.showWarning(CardReplacementStep3Activity.this, getString(R.string.msg_minimum_9_digit));
        } else {
            // check kartu, jika sudah ada, cancel, jika belum lanjutkan
            checkCardNumber(v);
        }
    }

    /**
     * getWarningMessage
     * menyisipkan nomor kartu (dengan dash) setelah spasi kedua pada pesan warning
     *
     * @param isExist true untuk pesan nomor sudah terdaftar, false untuk pesan nomor tersedia
     */
    public String getWarningMessage(boolean isExist) {
        String msg;
        if (isExist) {
            msg = getResources().getString(R.string.msg_pls_use_another_card_no);
        } else {
            msg = getResources().getString(R.string.msg_card_num_available);
        }
        // mencari posisi setelah spasi kedua
        int i = 0;
        int cntSpace = 0;
        // After the loop, i is one past the second space. While exactly one space has been
        // counted, i is set to j + 2 on each index, and the last such index sits just before the
        // second space. For "Card number is taken" the spaces are at 4 and 11, so i = 12.
        for (int j = 0; j < msg.length(); j++) {
            if (msg.charAt(j) == ' ')
                cntSpace++;
            if (cntSpace == 1) {
                i = j + 2;
            }
        }
        // The number is rebuilt from the three visible fields rather than taken from
        // fullCardNumber.
        String r = txtInitialNumber.getText().toString() + txtCustomNumber.getText().toString() + txtLastDigitNumber.getText().toString();
        String ret = msg.substring(0, i) + StringHelper.formatCardNumberWithDash(r);

        // substring(i - 1) starts at the second space, so the example gives "Card number " +
        // dashed number + " is taken". The message needs at least two spaces; with fewer, i is 0
        // or past the end and substring throws.
        return ret + msg.substring(i - 1);
    }

    public void checkCardNumber(View v) {
        // Every branch of the callback dismisses this progress dialog before it shows the next
        // dialog or moves on.
        final ProgressDialog dialog = ProgressDialog.show(CardReplacementStep3Activity.this, "", getString(R.string.loading));

        Map<String, String> jsonValues = new HashMap<>();
        // The PAN is encrypted with CommonCons.SESSION_ID_SUBSTR as the key argument; the session
        // ID and username are sent as they are.
        jsonValues.put("instrPAN", ONCoreHelper.getEncrypt(fullCardNumber, CommonCons.SESSION_ID_SUBSTR));
        jsonValues.put("instrSessionID", CommonCons.SESSION_ID);
        jsonValues.put("instrUsername", CommonCons.USERNAME);
        JSONObject requestBodyJSON = new JSONObject(jsonValues);

        // Posts the JSON body to checkVirtualCardNumber under Settings.getURL(); the outcome
        // arrives only in the callback below.
        new AsyncHttpCall(false, Settings.isByPassSSL()).post(CardReplacementStep3Activity.this, Settings.getURL() + "checkVirtualCardNumber", requestBodyJSON.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String result) {
                // Any body containing "errorCode" is read as an error object. 403 logs out as an
                // expired session; any other code is shown as an error.
                if (result.contains("errorCode")) {
                    // The code is compared as the string "403", so it must be sent as text with
                    // exactly those characters.
                    String errorCode = new Gson().fromJson(result.toString(), ErrorCode.class).getErrorCode();
                    dialog.dismiss();
                    if (errorCode.equals("403")) {
                        ConnectionHelper.logout(CardReplacementStep3Activity.this, getString(R.string.msg_session_expired));
                    } else {
                        DialogHelper.showErrorDialog(CardReplacementStep3Activity.this, errorCode);
                    }
                } else {
                    CheckResponse response = new Gson().fromJson(result.toString(), CheckResponse.class);
                    // isSuccess decides between reading the existence flag and showing the
                    // server's own message.
                    if (response.isSuccess()) {
                        // cek pan jika sudah ada yang sama di local, maka tunjukkan alert panum sudah ada, jika belum langsung lanjutkan
                        if (response.getData().isLocalExistence()) {
                            String message = getWarningMessage(true);
                            DialogHelper.showWarning(CardReplacementStep3Activity.this, message);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            // Only a number the server does not already hold continues to the
                            // token step; onFinishToken then carries on to confirmEdit.
                            sendToken(CardReplacementStep3Activity.this);
                        }
                    } else {
                        dialog.dismiss();
                        // show yang sesuai dengan lokal HP en atau in gitu, yang message en atau yang messageID in
                        String lang = LocaleHelper.getLanguage(getApplicationContext());
                        // An "en" locale shows getMessage; any other language shows getMessageID.
                        if (lang.equalsIgnoreCase("en")) {
                            DialogHelper.showErrorDialog(CardReplacementStep3Activity.this, response.getMessage());
                        } else {
                            DialogHelper.showErrorDialog(CardReplacementStep3Activity.this, response.getMessageID());
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow runs onBackPressed, and the item is still passed on to super afterwards.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onFinishToken(Activity activity) {
        // A finished token step continues straight to the replacement request, using the activity
        // it was given.
        confirmEdit(activity);
    }

    @Override
    public void onFailureToken(final Activity activity, String message) {
        // The failure text is shown in the current app language, and the given activity is
        // finished only when its single button is pressed.
        DialogUtil.showDialog(activity, message, LocaleHelper.getLanguage(activity.getApplicationContext()), new ONeDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull ONeDialog dialog) {
                activity.finish();
            }
        });
    }

    @Override
    public void onCancelToken(Activity activity) {
        // A cancelled token step finishes the given activity without any message.
        activity.finish();
    }

    public void confirmEdit(Activity activity) {
        // Each extra falls back to "" when absent, so the request always carries these keys, even
        // if they are empty.
        String pAN = getIntent().hasExtra("2001") ? getIntent().getStringExtra("2001") : "";
        String chunk = getIntent().hasExtra("2002") ? getIntent().getStringExtra("2002") : "";
        String ln = getIntent().hasExtra("2003") ? getIntent().getStringExtra("2003") : "";

        requestReplacementCard(activity,
                CommonCons.SESSION_ID,
                CommonCons.CIF,
                pAN,
                chunk,
                fullCardNumber
        );
    }

    public void requestReplacementCard(final Activity activity, String sessionID, String cif, String pan, String chunk, String customPan) {
        // The activity passed in is finished first, while the dialog, the request and the callback
        // all use this instance.
        activity.finish();

        final ProgressDialog dialog = ProgressDialog.show(CardReplacementStep3Activity.this, "", getString(R.string.loading));
        // fetch para yang didapat sebelumnya
        Map<String, String> jsonValues = new HashMap<>();
        jsonValues.put("instrSessionID", sessionID);
        // The CIF and the chosen PAN are encrypted here; the existing PAN and chunk are sent
        // exactly as they came from the intent.
        jsonValues.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        jsonValues.put("instrPAN", pan);
        jsonValues.put("instrChunk", chunk);
        jsonValues.put("instrCustomPAN", ONCoreHelper.getEncrypt(customPan, CommonCons.SESSION_ID_SUBSTR));
        jsonValues.put("instrUsername", CommonCons.USERNAME);
        String productCode = "";
        // A product code is sent only when extra "2004" is present; its decrypted account number
        // is looked up in getProductCode, and otherwise "" is sent.
        if (getIntent().hasExtra("2004")) {
            String accountNumberHit = ONCoreHelper.getDecrypt(getIntent().getStringExtra("2004"), CommonCons.SESSION_ID_SUBSTR);
            productCode = getProductCode(accountNumberHit);
        }
        jsonValues.put("instrProductCode", productCode);
        JSONObject requestBodyJSON = new JSONObject(jsonValues);

        new AsyncHttpCall(false, Settings.isByPassSSL()).post(CardReplacementStep3Activity.this, Settings.getURL() + "replacementVirtualCard", requestBodyJSON.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String result) {
                if (result.contains("errorCode")) {
                    String errorCode = new Gson().fromJson(result.toString(), ErrorCode.class).getErrorCode();
                    dialog.dismiss();
                    if (errorCode.equals("403")) {
                        ConnectionHelper.logout(CardReplacementStep3Activity.this, getString(R.string.msg_session_expired));
                    } else {
                        DialogHelper.showErrorDialog(CardReplacementStep3Activity.this, errorCode);
                    }
                } else {
                    VDCReplacementResponse response = new Gson().fromJson(result.toString(), VDCReplacementResponse.class);
                    if (response.isSuccess()) {
                        Intent intent = new Intent(CardReplacementStep3Activity.this, CardReplacementAck.class);
                        Bundle bundle = new Bundle();
                        // The new PAN from the response is handed to CardReplacementAck under the
                        // same "2001" key this screen reads its old PAN from.
                        bundle.putString("2001", response.getData().getLocalNewPAN());
                        intent.putExtras(bundle);
                        // FLAG_ACTIVITY_CLEAR_TOP removes any screens above an existing
                        // CardReplacementAck in the task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        dialog.dismiss();
                        startActivity(intent);
                    } else {
                        // show yang sesuai dengan lokal HP en atau in gitu, yang message en atau yang messageID in
                        String lang = LocaleHelper.getLanguage(getApplicationContext());
                        if (lang.equalsIgnoreCase("en")) {
                            DialogHelper.showErrorDialog(CardReplacementStep3Activity.this, response.getMessage());
                        } else {
                            DialogHelper.showErrorDialog(CardReplacementStep3Activity.this, response.getMessageID());
                        }
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Has the same nine-character gate as validate, but leads to findCardNumber, which only
     * reports the result.
     */
    public void validateCustomNumber(View v) {

        if (txtCustomNumber.getText().length() < 9) {
            DialogHelper.showWarning(CardReplacementStep3Activity.this, getString(R.string.msg_minimum_9_digit));
        } else {
            // check kartu, jika sudah ada, tampilkan peringatan
            // check kartu, jika belum ada, tampilkan Card number is available
            findCardNumber(v);
        }
    }

    public void findCardNumber(View v) {

        // Sends the same request as checkCardNumber and differs only when the number is free: it
        // shows an info message instead of calling sendToken.
        final ProgressDialog dialog = ProgressDialog.show(CardReplacementStep3Activity.this, "", getString(R.string.loading));

        Map<String, String> jsonValues = new HashMap<>();
        jsonValues.put("instrPAN", ONCoreHelper.getEncrypt(fullCardNumber, CommonCons.SESSION_ID_SUBSTR));
        jsonValues.put("instrSessionID", CommonCons.SESSION_ID);
        jsonValues.put("instrUsername", CommonCons.USERNAME);
        JSONObject requestBodyJSON = new JSONObject(jsonValues);

        new AsyncHttpCall(false, Settings.isByPassSSL()).post(CardReplacementStep3Activity.this, Settings.getURL() + "checkVirtualCardNumber", requestBodyJSON.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String result) {
                if (result.contains("errorCode")) {
                    String errorCode = new Gson().fromJson(result.toString(), ErrorCode.class).getErrorCode();
                    dialog.dismiss();
                    if (errorCode.equals("403")) {
                        ConnectionHelper.logout(CardReplacementStep3Activity.this, getString(R.string.msg_session_expired));
                    } else {
                        DialogHelper.showErrorDialog(CardReplacementStep3Activity.this, errorCode);
                    }
                } else {
                    CheckResponse response = new Gson().fromJson(result.toString(), CheckResponse.class);
                    if (response.isSuccess()) {
                        // cek pan jika sudah ada yang sama di local, maka tunjukkan alert panum sudah ada, jika belum langsung lanjutkan
                        if (response.getData().isLocalExistence()) {
                            dialog.dismiss();
                            String message = getWarningMessage(true);
                            DialogHelper.showWarning(CardReplacementStep3Activity.this, message);
                        } else {
                            dialog.dismiss();
                            // false selects the "available" text, with the dashed number placed
                            // after its second space.
                            String message = getWarningMessage(false);
                            DialogHelper.showInfo(CardReplacementStep3Activity.this, message);
                        }
                    } else {
                        dialog.dismiss();
                        // show yang sesuai dengan lokal HP en atau in gitu, yang message en atau yang messageID in
                        String lang = LocaleHelper.getLanguage(getApplicationContext());
                        if (lang.equalsIgnoreCase("en")) {
                            DialogHelper.showErrorDialog(CardReplacementStep3Activity.this, response.getMessage());
                        } else {
                            DialogHelper.showErrorDialog(CardReplacementStep3Activity.this, response.getMessageID());
                        }
                    }

                }
            }
        });

    }

    public String getProductCode(String accountNo) {
        // Returns the product code of the login account whose number equals accountNo (ignoring
        // case), whose product code is in CommonCons.LIST_ALLOWED_PRODUCT and whose currency is
        // IDR. An empty accountNo, a null or empty account list, no match, or a JSONException all
        // give "".
        String productCode = "";
        if (accountNo.length() > 0) {
            try {
                // StaticData.loginResponse must be JSON whose "responseObject" field holds the
                // user as a JSON string.
                JSONObject json = new JSONObject(StaticData.loginResponse);
                User u = new Gson().fromJson(json.getString("responseObject"), User.class);

                Set<String> acc = new HashSet<>();
                Set<String> mandatoryProducts = CommonCons.LIST_ALLOWED_PRODUCT;
                if (u.getListAccountPerCIF() != null) {
                    List<Account> account = u.getListAccountPerCIF();

                    if (account.size() > 0) {
                        for (Account accounts : account) {
                            if (accounts.getAccountNo() != null) {
                                for (String s : mandatoryProducts) {
                                    if (accounts.getProductCode() != null && accounts.getProductCode().equals(s)) {
                                        if (accounts.getAccountCcy().equalsIgnoreCase("idr")) {
                                            if (accounts.getAccountNo().equalsIgnoreCase(accountNo)) {
                                                productCode = accounts.getProductCode();
                                                // break leaves only the loop over allowed products;
                                                // the outer loop keeps scanning, so a later matching
                                                // account would replace this code.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        return productCode;
                    }
                }
                return productCode;
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }
}
