/*
 * Lets the user pick an allowed IDR account, enter a phone number, and choose either the
 * system-provided card number or a custom one. The custom number is built from a server-supplied
 * prefix, nine typed digits and a computed check digit. onCreate loads the accounts from the
 * stored login response, wires the buttons, and calls buildCardNumber; its getAppParam reply fills
 * the prefix fields and installs the watcher that completes fullCustomNumber. Which of
 * layoutNumber and layoutSystemNumber is visible decides whether fullCardNumber or
 * fullCustomNumber is sent to checkVirtualCardNumber. When the number is not already in use,
 * checkCardNumber stores the choices in CommonCons and the session and opens VDC2Activity.
 */
package com.tormero.onevcn_android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.tormero.onevcn_android.adapter.AccountListAdapter;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.customview.FontEditText;
import com.tormero.onevcn_android.helper.ActionBarHelper;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.helper.StringHelper;
import com.tormero.onevcn_android.model.Account;
import com.tormero.onevcn_android.model.BinNumber;
import com.tormero.onevcn_android.model.CheckResponse;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.User;
import com.tormero.onevcn_android.session.Session;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class VDC1Activity extends ParentActivity {

    /**
     * Visibility of these two layouts acts as the mode flag: layoutNumber visible means the system
     * number is used, layoutSystemNumber visible means the custom number is used; systemNumber and
     * yes switch between them.
     */
    private RelativeLayout layoutNumber;
    private LinearLayout layoutSystemNumber;
    FontButton nextButton;
    FontButton fbUseSystemNumber;
    FontButton fbUseUniqueNumber;

    Spinner spinner;
    /**
     * txtInitialNumber shows the prefix from getAppParam, txtCustomNumber takes the nine user
     * digits and txtLastDigitNumber the computed check digit; together they form the custom
     * number.
     */
    FontEditText txtAccount, txtPhoneNumber, txtCustomNumber,txtLastDigitNumber,txtSystemNumber, txtInitialNumber;
    private ImageView ivBlur, checklist, closeBtn, findCardNumber;
    private RelativeLayout popup;
    TextView tvUniqueNumberCharge;


    private Animation fadeIn, fadeOut;
    AccountListAdapter accountListAdapter;
    List<Account> listCard;
    Session session;
    /**
     * fullCardNumber is the prefix followed by ten 'x' characters, set in buildCardNumber;
     * fullCustomNumber is prefix, nine digits and check digit, set once nine digits are typed.
     * Both stay null until then.
     */
    String fullCardNumber, fullCustomNumber;

    /**
     * Formats amounts as Indonesian rupiah; uniqueNumber strips its "Rp" symbol.
     */
    NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("id", "ID"));

    Random random;
    int randomCardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vdc1);
        session=new Session(getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        layoutNumber = findViewById(R.id.layout_number);
        layoutSystemNumber = findViewById(R.id.layout_system_number);

        spinner = findViewById(R.id.txtAccount);

        popup = findViewById(R.id.popup);
        ivBlur = findViewById(R.id.ivBlur);

        checklist = findViewById(R.id.checklist);
        closeBtn = findViewById(R.id.close_btn);
        findCardNumber = findViewById(R.id.findCardNumber);

        findCardNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateCustomNumber(view);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePopup();
            }
        });

        nextButton = findViewById(R.id.next_btn);
        txtPhoneNumber = findViewById(R.id.txtPhoneNumber);
        tvUniqueNumberCharge = findViewById(R.id.tvUniqueNumberCharge);
        fbUseUniqueNumber = findViewById(R.id.provide_unique_number);
        fbUseUniqueNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uniqueNumber();
            }
        });
        fbUseSystemNumber = findViewById(R.id.use_system_btn);
        fbUseSystemNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                systemNumber(view);
            }
        });
        txtCustomNumber = findViewById(R.id.txtCustomNumber);

        txtLastDigitNumber = findViewById(R.id.txtLastDigitNumber);
        txtSystemNumber = findViewById(R.id.txtSystemNumber);
        txtInitialNumber = findViewById(R.id.initialNumber);

        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);

        // Runs before the card number request, so an empty account list opens the warning dialog
        // that ends the activity.
        getListCard();

        if (CommonCons.PHONE_NUMBER_USER != null && CommonCons.PHONE_NUMBER_USER.length() > 0) {
            txtPhoneNumber.setText(CommonCons.PHONE_NUMBER_USER);
        }
        // Tapping the check mark restores the stored user phone number, or clears the field when
        // none is stored.
        checklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonCons.PHONE_NUMBER_USER != null && CommonCons.PHONE_NUMBER_USER.length() > 0) {
                    txtPhoneNumber.setText(CommonCons.PHONE_NUMBER_USER);
                } else
                    txtPhoneNumber.setText("");
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate(view);
            }
        });

        // The value from getCardNumber is passed to buildCardNumber, which fetches the prefix from
        // the server.
        randomCardNumber = getCardNumber();
        buildCardNumber(randomCardNumber);

    }

    /**
     * Builds the taken or available message shown after a check, with the dashed custom number
     * spliced into the localized text.
     */
    public String getWarningMessage(boolean isExist) {
        String getMessage;
        if(isExist) {
            getMessage = getResources().getString(R.string.msg_pls_use_another_card_no);
        } else {
            getMessage = getResources().getString(R.string.msg_card_num_available);
        }
        // index ends one past the second space: for "Card number available", spaces at 4 and 11
        // give index 12, so the result is "Card number " + number + " available", because
        // substring(index - 1) starts again at that second space. The text needs at least two
        // spaces for these substring bounds to hold.
        int index = 0;
        int index2 = 0;


        // find the position after the first word, where the card number is inserted
        for (int i=0; i<getMessage.length(); i++) {
            if (getMessage.charAt(i) == ' ') { index2++;}
            if (index2 == 1) {index = i+2;}
        }

        // This local shadows the fullCardNumber field, which stays unchanged; it is assembled from
        // the three custom-number fields.
        String fullCardNumber = txtInitialNumber.getText().toString() + txtCustomNumber.getText().toString() + txtLastDigitNumber.getText().toString();

        String strNew = getMessage.substring(0,index) + StringHelper.formatCardNumberWithDash(fullCardNumber);
        strNew = strNew + getMessage.substring(index - 1);
        return strNew;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow goes through onBackPressed so an open popup is closed instead of leaving
        // the screen; super is still called afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public void getListCard() {
        initData();
        // With no allowed account the dialog's OK closes the activity, since the later steps read
        // a selected Account from the spinner.
        if (listCard.size() > 0) {
            accountListAdapter = new AccountListAdapter(this.getApplicationContext(), R.layout.support_simple_spinner_dropdown_item, listCard);
            spinner.setAdapter(accountListAdapter);
        } else {
            DialogUtil.dialogNoImage(VDC1Activity.this, getString(R.string.msg_warning), getString(R.string.msg_no_allowed_acc), "ok", new ONeDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull ONeDialog dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, phone shorter than 10
     * characters, then, only in custom mode, fewer than 9 custom digits. Only a full pass reaches
     * checkCardNumber.
     */
    public void validate(View view) {
        if (txtPhoneNumber.getText().toString().equals("")) {
            DialogHelper.showWarning(VDC1Activity.this, getString(R.string.msg_pls_input_phone_no));
        }
        else if (txtPhoneNumber.getText().toString().length() < 10) {
            DialogHelper.showWarning(VDC1Activity.this, getString(R.string.msg_pls_input_phone_no_min));
        }
        else if (txtCustomNumber.getText().length() < 9 && layoutSystemNumber.getVisibility() == View.VISIBLE) {
            DialogHelper.showWarning(VDC1Activity.this, getString(R.string.msg_minimum_9_digit));
        }
        else
        {
            checkCardNumber(view);
        }
    }

    /**
     * The nine-digit check applies only in custom mode; findCardNumber then sends fullCustomNumber
     * as last built by the text watcher.
     */
    public void validateCustomNumber(View view) {
        if (txtCustomNumber.getText().length() < 9 && layoutSystemNumber.getVisibility() == View.VISIBLE) {
            DialogHelper.showWarning(VDC1Activity.this, getString(R.string.msg_minimum_9_digit));
        }
        else
        {
            findCardNumber(view);
        }
    }

    /**
     * Only checks and reports whether the custom number is free; unlike checkCardNumber it never
     * leaves the screen.
     */
    public void findCardNumber(View view) {
        final ProgressDialog loadingScreen = ProgressDialog.show(VDC1Activity.this, "", getString(R.string.loading));
        Map<String, String> params = new HashMap<>();
        // The PAN is encrypted with CommonCons.SESSION_ID_SUBSTR before it goes into the JSON
        // body.
        params.put("instrPAN", ONCoreHelper.getEncrypt(fullCustomNumber, CommonCons.SESSION_ID_SUBSTR));
        params.put("instrSessionID", CommonCons.SESSION_ID);
        params.put("instrUsername", CommonCons.USERNAME);

        JSONObject bodyParam = new JSONObject(params);

        new AsyncHttpCall(false, Settings.isByPassSSL()).post(VDC1Activity.this, Settings.getURL() + "checkVirtualCardNumber", bodyParam.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String httpResponse) {
                // Any reply containing the text errorCode is read as an ErrorCode; 403 means an
                // expired session and logs the user out, other codes are shown in an error dialog.
                if (httpResponse.contains("errorCode")) {
                    ErrorCode error = new Gson().fromJson(httpResponse.toString(), ErrorCode.class);
                    loadingScreen.dismiss();
                    if (error.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(VDC1Activity.this, getString(R.string.msg_session_expired));
                    } else {
                        DialogHelper.showErrorDialog(VDC1Activity.this, error.getErrorCode());
                    }
                } else {
                    CheckResponse checkResponse = new Gson().fromJson(httpResponse.toString(), CheckResponse.class);

                    if (checkResponse.isSuccess()) {
                        // isLocalExistence true means the number is already taken, so the user is
                        // asked for another; false reports it as available.
                        if (checkResponse.getData().isLocalExistence()) {
                            loadingScreen.dismiss();
                            DialogHelper.showWarning(VDC1Activity.this, getWarningMessage(true));
                        } else {
                            loadingScreen.dismiss();
                            DialogHelper.showInfo(VDC1Activity.this, getWarningMessage(false));
                        }

                    } else {
                        loadingScreen.dismiss();
                        // A failed reply carries an English message and a second-language one; the
                        // app language picks which is shown.
                        if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en"))
                            DialogHelper.showErrorDialog(VDC1Activity.this, checkResponse.getMessage());
                        else
                            DialogHelper.showErrorDialog(VDC1Activity.this, checkResponse.getMessageID());
                    }

                }
            }
        });
    }

    /**
     * Requests the card prefix from getAppParam and, on success, shows the system number, resets
     * the custom fields and attaches the watcher that completes the custom number.
     */
    public void buildCardNumber(int randomCardNumber) {
        final ProgressDialog loadingScreen = ProgressDialog.show(VDC1Activity.this, "", getString(R.string.loading));
        Map<String, String> params = new HashMap<>();
        params.put("instrSessionID", CommonCons.SESSION_ID);
        params.put("instrUsername", CommonCons.USERNAME);

        JSONObject bodyParam = new JSONObject(params);

        new AsyncHttpCall(false, Settings.isByPassSSL()).post(VDC1Activity.this, Settings.getURL() + "getAppParam", bodyParam.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String httpResponse) {
                if (httpResponse.contains("errorCode")) {
                    ErrorCode error = new Gson().fromJson(httpResponse.toString(), ErrorCode.class);
                    loadingScreen.dismiss();
                    // Only 403 gets a reaction here; other error codes just close the loading
                    // dialog.
                    if (error.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(VDC1Activity.this, getString(R.string.msg_session_expired));
                    }
                } else {
                    BinNumber binNumber = new Gson().fromJson(httpResponse.toString(), BinNumber.class);

                    if (binNumber.isSuccess()) {
                        // The prefix plus ten placeholder characters is split into groups of four
                        // for display. substring(12) needs at least twelve characters, so the
                        // prefix must have at least two; a six-character prefix gives 16
                        // characters shown as four groups of four.
                        fullCardNumber = binNumber.getData() + "xxxxxxxxxx";
                        txtSystemNumber.setText(
                                fullCardNumber.substring(0,4)
                                + " - " +
                                fullCardNumber.substring(4,8)
                                + " - " +
                                fullCardNumber.substring(8,12)
                                + " - " +
                                fullCardNumber.substring(12)
                        );

                        txtCustomNumber.setText("");
                        txtLastDigitNumber.setText("");
                        txtInitialNumber.setText(binNumber.getData());

                        txtCustomNumber.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Only exactly nine digits trigger the check digit. Typing the
                                // ninth digit sets txtLastDigitNumber and fullCustomNumber, while
                                // deleting one leaves both at their previous values until nine are
                                // present again.
                                if (txtCustomNumber.length() == 9) {
                                    txtLastDigitNumber.setText(generateChecksumDigit(binNumber.getData() + txtCustomNumber.getText().toString()) + "");
                                    fullCustomNumber = binNumber.getData() + txtCustomNumber.getText() + txtLastDigitNumber.getText().toString();
                                }
                            }
                        });
                        loadingScreen.dismiss();
                    } else {
                        loadingScreen.dismiss();
                    }

                }
            }
        });
    }

    /**
     * Final check before moving on: sends the number of the active mode and, when it is unused,
     * saves the selections and opens VDC2Activity.
     */
    public void checkCardNumber(View view) {
        final ProgressDialog loadingScreen = ProgressDialog.show(VDC1Activity.this, "", getString(R.string.loading));
        Map<String, String> params = new HashMap<>();

        // layoutNumber visible means system mode, so the prefix-with-placeholders number is sent;
        // otherwise the computed custom number is sent.
        if (layoutNumber.getVisibility() == View.VISIBLE) {
            params.put("instrPAN", ONCoreHelper.getEncrypt(fullCardNumber, CommonCons.SESSION_ID_SUBSTR));
        } else {
            params.put("instrPAN", ONCoreHelper.getEncrypt(fullCustomNumber, CommonCons.SESSION_ID_SUBSTR));
        }
        params.put("instrSessionID", CommonCons.SESSION_ID);
        params.put("instrUsername", CommonCons.USERNAME);

        JSONObject bodyParam = new JSONObject(params);

        new AsyncHttpCall(false, Settings.isByPassSSL()).post(VDC1Activity.this, Settings.getURL() + "checkVirtualCardNumber", bodyParam.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String httpResponse) {
                if (httpResponse.contains("errorCode")) {
                    ErrorCode error = new Gson().fromJson(httpResponse.toString(), ErrorCode.class);
                    loadingScreen.dismiss();
                    if (error.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(VDC1Activity.this, getString(R.string.msg_session_expired));
                    } else {
                        DialogHelper.showErrorDialog(VDC1Activity.this, error.getErrorCode());
                    }
                } else {
                    CheckResponse checkResponse = new Gson().fromJson(httpResponse.toString(), CheckResponse.class);

                    if (checkResponse.isSuccess()) {
                        if (checkResponse.getData().isLocalExistence()) {
                            loadingScreen.dismiss();
                            DialogHelper.showWarning(VDC1Activity.this, getWarningMessage(true));
                        } else {

                            // The choices are stored in static CommonCons fields and the session
                            // rather than in the Intent, which carries no extras.
                            CommonCons.PHONE_NUMBER = txtPhoneNumber.getText().toString();
                            if (layoutNumber.getVisibility() == View.VISIBLE) {
                                CommonCons.VIRTUAL_CARD_NUMBER = fullCardNumber;
                            } else {
                                CommonCons.VIRTUAL_CARD_NUMBER = fullCustomNumber;
                            }
                            // The selected item is an Account, as the adapter is built from listCard.
                            CommonCons.SELECTED_ACCOUNT = ((Account) spinner.getSelectedItem()).getAccountNo();
                            CommonCons.SELECTED_PRODUCT_CODE = ((Account)spinner.getSelectedItem()).getProductCode();
                            session.set("selected_account_type",((Account)spinner.getSelectedItem()).getAccountType());
                            Intent intent = new Intent(VDC1Activity.this.getApplicationContext(), VDC2Activity.class);
                            // The loading dialog is closed before the next screen starts; an
                            // analytics event named OnlineDebit_Activation_Start is logged
                            // afterwards.
                            loadingScreen.dismiss();
                            startActivity(intent);
                            new AppsFlyer(VDC1Activity.this).setAppsFlyerEvent("OnlineDebit_Activation_Start");

                        }

                    } else {
                        loadingScreen.dismiss();
                        if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en"))
                            DialogHelper.showErrorDialog(VDC1Activity.this, checkResponse.getMessage());
                        else
                            DialogHelper.showErrorDialog(VDC1Activity.this, checkResponse.getMessageID());
                    }

                }
            }
        });
    }

    // Luhn check digit for the given card number prefix
    public int generateChecksumDigit(String cardNumber) {

        // Sums digits from the left, doubling those at even indices and reducing a doubled value
        // above 9 to its digit sum (7 gives 14, then 5). This matches the usual rule when the
        // prefix has an odd length, because the check digit then takes the rightmost undoubled
        // place. For example, "456" gives 8 + 5 + 3 = 16, so the digit is 10 - 6 = 4, and "4564"
        // passes the check.
        int result = 0;
        for (int i=0; i<cardNumber.length(); i++) {
            // Each character must be a decimal digit, or parseInt throws NumberFormatException.
            int currentDigit = Integer.parseInt(cardNumber.substring(i, i+1));
            if ((i % 2) == 0){
                currentDigit = currentDigit * 2;
                if (currentDigit > 9) {
                    int firstDigit = currentDigit / 10;
                    int secondDigit = currentDigit % 10;
                    currentDigit = firstDigit + secondDigit;
                }
            }

            result = result + currentDigit;
        }

        // A sum already divisible by 10 gives check digit 0, not 10: "123" sums to 2 + 2 + 6 = 10,
        // so the digit is 0.
        int lastDigit = result % 10;
        if (lastDigit != 0) {
            result = 10 - lastDigit;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Builds a nine-digit number from nine draws of nextInt(9), each 0 to 8, so the digit 9 never
     * appears and a leading 0 makes the value shorter. The largest result, 888888888, fits in an
     * int.
     */
    public int getCardNumber() {
        random = new Random();
        int randNumber = random.nextInt(9);
        for (int i=0; i<8;i++) {
            random = new Random();
            randNumber = (randNumber * 10) + random.nextInt(9);
        }
        return randNumber;
    }

    public void uniqueNumber() {
        // The stored charge is parsed as an integer and formatted as rupiah, with the "Rp" symbol
        // replaced by an "IDR " prefix; a non-numeric value makes parseInt throw.
        String chargeCustompan = session.get("charge_custom_pan","");
        tvUniqueNumberCharge.setText("IDR " + nf.format(Integer.parseInt(chargeCustompan)).replaceAll("Rp",""));

        // The confirmation popup opens only in system mode; closePopup undoes the blurred
        // screenshot behind it and the disabled controls.
        if (layoutNumber.getVisibility() == View.VISIBLE) {
            ActionBarHelper.actionBarPopupHandler(this, false);
            elementHandler(false);
            ivBlur.setImageBitmap(null);
            Bitmap blurImage = new ImageHelper().cropAndBlur(this);
            ivBlur.setImageBitmap(blurImage);
            popup.setVisibility(View.VISIBLE);
        }
    }

    public void cancel(View view) {
        closePopup();
    }

    /**
     * Confirming the popup switches to custom mode, which turns on the nine-digit checks in
     * validate and validateCustomNumber.
     */
    public void yes(View view) {
        closePopup();
        layoutNumber.setVisibility(View.GONE);
        layoutSystemNumber.setVisibility(View.VISIBLE);
    }

    public void systemNumber(View view) {
        layoutNumber.setVisibility(View.VISIBLE);
        layoutSystemNumber.setVisibility(View.GONE);
    }

    private void closePopup() {
        ActionBarHelper.actionBarPopupHandler(this, true);
        elementHandler(true);
        ivBlur.setImageBitmap(null);
        popup.setVisibility(View.GONE);
    }

    /**
     * Enables or disables the spinner, phone field, unique-number button and next button together
     * while the popup is open; other controls keep their state.
     */
    public void elementHandler(boolean change) {
        spinner.setEnabled(change);
        txtPhoneNumber.setEnabled(change);
        fbUseUniqueNumber.setEnabled(change);
        nextButton.setEnabled(change);
    }

    /**
     * Rebuilds listCard from StaticData.loginResponse. It keeps accounts that have a number, a
     * product code listed in CommonCons.LIST_ALLOWED_PRODUCT and IDR currency in any letter case,
     * and puts their account numbers in CommonCons.SET_ACCOUNT.
     */
    public void initData() {
        try {
            listCard = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(StaticData.loginResponse);

            if (jsonObject.getJSONObject("responseObject").has("listAccountPerCIF")) {
                User user = new Gson().fromJson(jsonObject.getString("responseObject"), User.class);
                // The set holds each account number once, while listCard adds an account once per
                // matching entry in LIST_ALLOWED_PRODUCT.
                Set<String> set = new HashSet<>();
                if (user.getListAccountPerCIF() != null && user.getListAccountPerCIF().size() > 0) {

                    for (Account acc : user.getListAccountPerCIF()) {
                        if (acc.getAccountNo() != null) {

                            for (String prodcode : CommonCons.LIST_ALLOWED_PRODUCT) {

                                if (acc.getProductCode() != null && acc.getProductCode().equals(prodcode)) {
                                    if (acc.getProductCode() != null && acc.getAccountCcy().equalsIgnoreCase("idr")) {
                                        listCard.add(acc);
                                        set.add(acc.getAccountNo());
                                    }

                                }
                            }
                        }
                    }

                }
                CommonCons.SET_ACCOUNT = set;

            } else {
                // Without a listAccountPerCIF key the shared set is set to null and listCard stays
                // empty.
                CommonCons.SET_ACCOUNT = null;
            }
        } catch (JSONException e) {
            // A JSONException can only come from the parsing before any account is added, so
            // listCard stays empty and getListCard shows the no-account dialog.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the popup first, which re-enables the controls; only a second press finishes
        // the activity.
        if (popup.getVisibility() == View.VISIBLE) {
            closePopup();
        } else {
            finish();
        }
    }



}
