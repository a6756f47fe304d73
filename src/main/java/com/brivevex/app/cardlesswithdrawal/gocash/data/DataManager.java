/*
 * Holds the state and logic of the cardless withdrawal flow. Session values (login JSON, card
 * token, language, AID, amount list, selected amount, limits and account id) live in static
 * StaticDataRunTime fields that every instance shares. Only the intro-dialog flag is persisted,
 * through PreferencesHelper. Screen controllers call in here to run the server steps through
 * ApiHelper: an inquiry loads the token, limits and amount list; a chosen amount passes SMS or
 * software token verification, a local and a server limit check, then goes to the QR or NFC
 * scanner; a scanned card number must pass a Luhn check before the transaction call. Callbacks
 * cast the calling Activity to BaseController, so callers must extend it.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.data;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.data.api.ApiHelper;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.activation.ActivationResponse;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.dialog.DialogRequest;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.dialog.DialogResponse;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.login.AccountList;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.login.LoginModel;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.network.CWBaseRequest;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.network.CWBaseResponse;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.network.ONeMobileResponse;
import com.brivevex.app.cardlesswithdrawal.gocash.data.prefs.PreferencesHelper;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.activation.controllers.ActivationController;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.amount.controllers.AmountController;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.amount.controllers.OtherAmountController;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.base.controller.BaseController;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.finish.controllers.FinishController;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.maintenance.controllers.MaintenanceAccountController;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.scan.controllers.ScanNFCController;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.scan.controllers.ScanQRController;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.dialog.DialogUtils;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.listener.DialogListener;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DataManager {

    private final Context mContext;
    /**
     * Every HTTP request made here goes through this helper's doHttpCall, which passes along the
     * path, request body, callback and silent flag.
     */
    private final ApiHelper mApiHelper;
    /**
     * Backed by the "gocashqrnfc_pref" preferences file and used only for the intro-dialog value.
     * Everything else is written to static runtime fields, which last only as long as the process.
     */
    private final PreferencesHelper mPreferencesHelper;

    /**
     * The context is kept for the package manager queries in requestHCE and requestCamera.
     */
    public DataManager(Context context) {
        mContext = context;
        mApiHelper = new ApiHelper();
        mPreferencesHelper = new PreferencesHelper(context, "gocashqrnfc_pref");
    }

    /**
     * Clears the session by writing null to every stored runtime field. The amount list gets an
     * empty array instead of null because setListMoney loops over the array and would throw a
     * NullPointerException on null.
     */
    public void setUserAsLoggedOut(){
        updateUserInfo(null, null, null, null, null, null, null, null, null, new String[0], null, null, null, null, null);
    }

    /**
     * Stores the login JSON, card token, language, AID, amount list, selected amount, the three
     * limits and the account id into the shared runtime fields, in that order.
     */
    public void updateUserInfo(String name,
                               String loginData,
                               String bankName,
                               String accNo,
                               String tokinizedCard,
                               String clientId,
                               String lang,
                               String aid,
                               String curency,
                               String[] listMoney,
                               String selectedMoney, String currentLimit, String dailyLimit, String availableLimit, String accountId){
        setLoginData(loginData);
        setTokenizedCard(tokinizedCard);
        setLang(lang);
        setAID(aid);
        setListMoney(listMoney);
        setSelectedMoney(selectedMoney);
        setCurrentLimit(currentLimit);
        setDailyLimit(dailyLimit);
        setAvailableLimit(availableLimit);
        setAccountId(accountId);
    }

    /**
     * Called after a successful inquiry to replace the AID and the amount list with the values
     * from the response.
     */
    public void updateDataParam(String aid, String[] listMoney){
        setAID(aid);
        setListMoney(listMoney);
    }

    /**
     * Parses the stored login JSON again on each call. Gson yields no model for null or empty
     * text, so the getter chain throws and the catch below applies. Malformed JSON, however,
     * throws from fromJson itself, which sits outside the try.
     */
    public ArrayList<AccountList> filterAccount(){
        Gson gson = new Gson();
        String loginData = getLoginData();
        LoginModel modelLogin = gson.fromJson(loginData, LoginModel.class);
        ArrayList<AccountList> arrAccount = new ArrayList<>();
        try{
            arrAccount = modelLogin.getResponseObject().getListAccountPerCIF();
        } catch(Exception e){
            // missing login data leaves the list empty
        }
        return arrAccount;
    }

    /**
     * Builds display labels in the form "productCode - accountNo", in the same order as
     * filterAccount. Unlike filterAccount, it has no catch, so missing login data throws.
     */
    public List<String> filterAccountList(){
        List<String> arrAccounts = new ArrayList<>();
        Gson gson = new Gson();
        String loginData = getLoginData();
        LoginModel modelLogin = gson.fromJson(loginData, LoginModel.class);
        ArrayList<AccountList> arrAccount = modelLogin.getResponseObject().getListAccountPerCIF();
        for(int s = 0; s < modelLogin.getResponseObject().getListAccountPerCIF().size(); s++){
            arrAccounts.add(arrAccount.get(s).getProductCode() +" - "  + arrAccount.get(s).getAccountNo());
        }

        return arrAccounts;
    }

    /**
     * Splits the number into groups of four separated by spaces. "1234567890" gives two full
     * groups, "1234 5678 ", and then the remainder "90" is appended: "1234 5678 90". A length that
     * is a multiple of four keeps a trailing space, as in "1234 5678 ".
     */
    public String customAccountNo(String accountNo){
        int looping = accountNo.length() / 4;
        String display = "";
        for(int s = 0; s < looping; s++){
            display += accountNo.substring(s * 4, (s * 4) + 4) + " ";
        }
        if(accountNo.length() % 4 != 0){
            display += accountNo.substring(looping * 4, accountNo.length());
        }

        return display;
    }

    public ArrayList<String> getAmountArray() {

        return getListMoney();
    }

    /**
     * Each call reparses the login data through filterAccount. A position outside the list throws
     * IndexOutOfBoundsException.
     */
    public AccountList getAccount(int position){
        AccountList account = filterAccount().get(position);
        return account;
    }

    /**
     * Builds the activation payload "accountNo|cif|accountType". It calls getAccount twice, so the
     * login JSON is parsed twice.
     */
    public String getActivationMessage(int position){
        return getAccount(position).getAccountNo() + "|" + StaticData.currentUser.getCif() + "|" + getAccount(position).getAccountType();
    }

    /**
     * Check if the phone has the HCE feature.
     *
     */

    public boolean requestHCE(){
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
    }

    /**
     * Check if the phone has the Camera feature.
     *
     */

    public boolean requestCamera(){
        // FEATURE_CAMERA reports only a camera facing away from the screen.
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Accepts an optional sign, optional integer digits, an optional point and at least one
     * trailing digit. "-12", "+3.5" and ".5" pass; "", "1." and "1,000" fail, so callers must
     * strip separators first.
     */
    public boolean isNumeric(String str)
    {
        return str.matches("[-+]?\\d*\\.?\\d+");
    }

    /**
     * Valid means numeric, between the first list entry and the second-to-last list entry, and an
     * exact multiple of the first entry. With a list whose first entry is "50000" and
     * second-to-last is "500000", "150000" passes (150000 % 50000 == 0) and "120000" fails.
     */
    public boolean checkAmount(String amount){
        boolean result = true;
        if(isNumeric(amount)) {
            if (amount.equals("")) {
                result = false;
            } else {
                if (Double.parseDouble(amount) < Double.parseDouble(getMinimumTransaction()))
                    result = false;
                else if (Double.parseDouble(amount) > Double.parseDouble(getMaximumTransaction()))
                    result = false;
                else if (Double.parseDouble(amount) % Double.parseDouble(getMinimumTransaction()) == 0)
                    result = true;
                else
                    result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns a string resource id for the error message, checked in the same order as
     * checkAmount. Any numeric amount that gets past the min and max checks maps to
     * amount_not_valid. Callers use it only after checkAmount has already failed.
     */
    public int getErrorAmount(String amount){
        int result = 0;
        if(isNumeric(amount)) {
            if (amount.equals("")) {
                result = R.string.amount_empty;
            } else {
                if (Double.parseDouble(amount) < Double.parseDouble(getMinimumTransaction()))
                    result = R.string.amount_min;
                else if (Double.parseDouble(amount) > Double.parseDouble(getMaximumTransaction()))
                    result = R.string.amount_max;
                else if (!(Double.parseDouble(amount) % Double.parseDouble(getMinimumTransaction()) == 0))
                    result = R.string.amount_not_valid;
                else
                    result = R.string.amount_not_valid;
            }
        } else {
            result = R.string.amount_not_valid;
        }
        return result;
    }

    /**
     * Returns the bound that goes with the message from getErrorAmount: the maximum when the
     * amount is too high, otherwise the minimum. For "120000" with a minimum of "50000", the
     * result is "50000".
     */
    public String getDetailErrorAmount(String amount){
        String result = "";
        if(isNumeric(amount)) {
            if (amount.equals("")) {
                result = "";
            } else {
                if (Double.parseDouble(amount) < Double.parseDouble(getMinimumTransaction()))
                    result = getMinimumTransaction();
                else if (Double.parseDouble(amount) > Double.parseDouble(getMaximumTransaction()))
                    result = getMaximumTransaction();
                else if (!(Double.parseDouble(amount) % Double.parseDouble(getMinimumTransaction()) == 0))
                    result = getMinimumTransaction();
                else
                    result = getMinimumTransaction();
            }
        } else {
            result = getMinimumTransaction();
        }
        return result;
    }

    /**
     * Resets to defaults rather than nulls: language "en", AID "0", an empty amount list and
     * selected amount "0". The limits and account id are left as they were.
     */
    public void clearData(){
        setTokenizedCard("");
        setLoginData("");
        setLang("en");
        setAID("0");
        setListMoney(new String[0]);
        setSelectedMoney("0");
    }

    /**
     * Builds the transaction payload "selectedMoney|tokenizedCard|cardNumber", read straight from
     * the runtime fields. For example: "100000|<token>|79927398713".
     */
    public String createTransactionMessage(String moneycard){
        String message = StaticDataRunTime.SELECTED_MONEY + "|" + StaticDataRunTime.TOKENIZED_CARD  + "|" + moneycard;
        return message;
    }

    /**
     * "0" is the value clearData writes, so it counts as unset here along with null and empty.
     */
    public boolean validAID(){
        boolean result = false;
        if(!(StaticDataRunTime.AID == null) && !(StaticDataRunTime.AID.equals("")) && !(StaticDataRunTime.AID.equals("0"))){
            result = true;
        }

        return result;
    }

    /**
     * Runs the Luhn check over the digits from the right, doubling every second digit.
     * "79927398713" reversed is 3,1,7,8,9,3,7,2,9,9,7. The doubled digits 1, 8, 3, 2 and 9 become
     * 2, 16, 6, 4 and 18, which add in as 2, 7, 6, 4 and 9. The total is 70, and 70 % 10 == 0, so
     * the number is valid. Signs and points are rejected by the second regex.
     */
    public boolean luhnAlgorithm(String cardno){
        boolean result = false;
        if(isNumeric(cardno) && cardno.matches("\\d+")) {
            int nDigits = cardno.length();
            int nSum = 0;
            boolean isSecond = false;
            for (int i = nDigits - 1; i >= 0; i--) {
                int d = Integer.parseInt(cardno.substring(i, i + 1));
                if (isSecond == true)
                    d = d * 2;

                // We add two digits to handle
                // cases that make two digits
                // after doubling
                nSum += d / 10;
                nSum += d % 10;
                isSecond = !isSecond;
            }
            if (nSum % 10 == 0)
                result = true;
            else
                result = false;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The first list entry serves both as the lower bound and as the step that every valid amount
     * must be a multiple of.
     */
    public String getMinimumTransaction(){
        return getAmountArray().get(0);
    }

    /**
     * Takes the second-to-last entry, for example index 2 of a four-entry list. A list with fewer
     * than two entries throws IndexOutOfBoundsException.
     */
    public String getMaximumTransaction(){
        return  getAmountArray().get(getAmountArray().size() - 2);
    }

    /**
     * Removes both commas and points, so "1,250,000" and "1.250.000" both become "1250000". Any
     * text after a point is merged into the digits, which means the input is treated as a whole
     * number with grouping marks.
     */
    public String convertFormatAmount(String amount){
        String result = "";
        result = amount.replaceAll(",", "");
        result = result.replace(".", "");
        return result;
    }

    /**
     * The grouping mark and prefix depend on the language. For 1500000, "in" gives "Rp.
     * 1.500.000", "en" gives "IDR 1,500,000", and any other language uses the "in" style. The
     * integer format rounds away fractions. getLang must not be null, and a non-numeric amount
     * throws NumberFormatException.
     */
    public String formatAmount(String amount){
        DecimalFormat format = (DecimalFormat) DecimalFormat.getIntegerInstance();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();

        String result = "0";

        if(getLang().toLowerCase().equals("in")){
            symbols.setGroupingSeparator('.');
            format.setDecimalFormatSymbols(symbols);
            result = "Rp. " +  format.format(Double.parseDouble(amount));
        } else if(getLang().toLowerCase().equals("en")){
            symbols.setGroupingSeparator(',');
            format.setDecimalFormatSymbols(symbols);
            result = "IDR " +  format.format(Double.parseDouble(amount));
        } else {
            symbols.setGroupingSeparator('.');
            format.setDecimalFormatSymbols(symbols);
            result = "Rp. " +  format.format(Double.parseDouble(amount));
        }

        return result;
    }

    /**
     * Uses the same language rules and prefixes as formatAmount, so "1500000" with "in" gives "Rp.
     * 1.500.000".
     */
    public String formatAmountDouble(String amount){
        DecimalFormat format = (DecimalFormat) DecimalFormat.getIntegerInstance();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();

        String result = "0";

        if(getLang().toLowerCase().equals("in")){
            symbols.setGroupingSeparator('.');
            symbols.setDecimalSeparator(',');
            format.setDecimalFormatSymbols(symbols);
            result = "Rp. " +  format.format(Double.parseDouble(amount));
        } else if(getLang().toLowerCase().equals("en")){
            symbols.setGroupingSeparator(',');
            symbols.setDecimalSeparator('.');
            format.setDecimalFormatSymbols(symbols);
            result = "IDR " +  format.format(Double.parseDouble(amount));
        } else {
            symbols.setGroupingSeparator('.');
            symbols.setDecimalSeparator(',');
            format.setDecimalFormatSymbols(symbols);
            result = "Rp. " +  format.format(Double.parseDouble(amount));
        }

        return result;
    }

    /**
     * Uses the same grouping rules without a prefix and is used to print the bound in amount error
     * messages. "50000" becomes "50.000" for "in" and "50,000" for "en".
     */
    public String formatAmountNoCurrency(String amount){
        DecimalFormat format = (DecimalFormat) DecimalFormat.getIntegerInstance();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();

        String result = "0";

        if(getLang().toLowerCase().equals("in")){
            symbols.setGroupingSeparator('.');
            format.setDecimalFormatSymbols(symbols);
            result =  format.format(Double.parseDouble(amount));
        } else if(getLang().toLowerCase().equals("en")){
            symbols.setGroupingSeparator(',');
            format.setDecimalFormatSymbols(symbols);
            result =  format.format(Double.parseDouble(amount));
        } else {
            symbols.setGroupingSeparator('.');
            format.setDecimalFormatSymbols(symbols);
            result =  format.format(Double.parseDouble(amount));
        }

        return result;
    }

    public String objectToJSONString(Object object, String stringJoin){
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String stringData = gson.toJson(object,CWBaseRequest.class);
        return stringData + stringJoin;
    }

    /**
     * Makes the Gson-to-org.json round trip used to hand the request to APIs that take a
     * JSONObject.
     */
    public JSONObject classToJSONObject(CWBaseRequest baseRequest){
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String jsonString = gson.toJson(baseRequest,CWBaseRequest.class);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            // invalid JSON leaves the result null
        }

        return jsonObject;
    }

    public void doHttpCall(final Context context, final String path, CWBaseRequest baseRequest, final ONeMobileResponse oneMobileResponse, final boolean isSilent){
        mApiHelper.doHttpCall(context, path, baseRequest, oneMobileResponse, isSilent);
    }

    public String getTokenizedCard(){
        return StaticDataRunTime.TOKENIZED_CARD;
    }

    public void setTokenizedCard(String tokinizedCard){
        StaticDataRunTime.TOKENIZED_CARD = tokinizedCard;
    }

    /**
     * "0" means the intro dialog is still due; onInputAmount compares against that exact value.
     */
    public String getIntroDialogValue(){
        return mPreferencesHelper.getIntroDialogValue();
    }

    public void setIntroDialogValue(String intro){
        mPreferencesHelper.setIntroDialogValue(intro);
    }

    public String getLoginData(){
        return StaticDataRunTime.LOGIN_DATA;
    }

    public void setLoginData(String loginData){
        StaticDataRunTime.LOGIN_DATA = loginData;
    }

    public String getLang(){
        return StaticDataRunTime.LANG;
    }

    public void setLang(String lang){
        StaticDataRunTime.LANG = lang;
    }

    public String getAID(){
        return StaticDataRunTime.AID;
    }

    public void setAID(String AID){
        StaticDataRunTime.AID = AID;
    }

    public ArrayList<String> getListMoney(){
        return StaticDataRunTime.LIST_MONEY;
    }

    /**
     * Copies the array into a new ArrayList, so later changes to the caller's array do not affect
     * the stored list. A null array throws.
     */
    public void setListMoney(String[] listMoney){
        ArrayList<String> list = new ArrayList<>();
        for(int s = 0; s < listMoney.length; s++){
            list.add(listMoney[s]);
        }
        StaticDataRunTime.LIST_MONEY = list;
    }


    public String getSelectedMoney(){
        return StaticDataRunTime.SELECTED_MONEY;
    }

    public void setSelectedMoney(String selectedMoney){
        StaticDataRunTime.SELECTED_MONEY = selectedMoney;
    }

    public String getCurrentLimit(){
        return StaticDataRunTime.CURRENT_LIMIT;
    }

    public void setCurrentLimit(String currentLimit){
        StaticDataRunTime.CURRENT_LIMIT = currentLimit;
    }

    public String getDailyLimit(){
        return StaticDataRunTime.DAILY_LIMIT;
    }

    public void setDailyLimit(String dailyLimit){
        StaticDataRunTime.DAILY_LIMIT = dailyLimit;
    }

    public String getAvailableLimit(){
        return StaticDataRunTime.AVAILABLE_LIMIT;
    }

    public void setAvailableLimit(String availableLimit){
        StaticDataRunTime.AVAILABLE_LIMIT = availableLimit;
    }

    /**
     * Subtracts the requested amount from the available limit and allows the withdrawal when
     * nothing is overdrawn. Available "300000" with a request of "250000" leaves 50000, so it
     * passes. An equal amount leaves 0 and also passes. Both strings must parse as doubles.
     */
    public boolean checkLimit(String crrSelectedMoney){
        double result = Double.parseDouble(getAvailableLimit()) - Double.parseDouble(crrSelectedMoney);
        if(result >= 0) {
            return true;
        } else {
            return false;
        }
    }

    public String getAccountId(){
        return StaticDataRunTime.ACCOUNT_ID;
    }

    public void setAccountId(String accountId){
        StaticDataRunTime.ACCOUNT_ID = accountId;
    }

    /**
     * Builds the check-balance payload "accountId|amount".
     */
    public String createCheckBalanceMessage(String selectedAmount){
        return StaticDataRunTime.ACCOUNT_ID + "|" + selectedAmount;
    }

    /**
     * Each open method starts the next screen and then finishes the current one, so Back does not
     * return to it. Here "goCash" is false, so setBundleData on the amount screen takes the branch
     * that reuses the cached amount list instead of calling the inquiry again.
     */
    public void openAmountController(Activity context){
        Intent intent = new Intent(context, AmountController.class);
        intent.putExtra("goCash", false);
        context.startActivity(intent);
        context.finish();
    }

    public void openActivationController(Activity activity){
        Intent intent = new Intent(activity, ActivationController.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public void openOtherAmountController(Activity activity){
        Intent intent = new Intent(activity, OtherAmountController.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public void openScanningQRController(Activity activity){
        Intent intent = new Intent(activity, ScanQRController.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public void openScanningNFCController(Activity activity){
        Intent intent = new Intent(activity, ScanNFCController.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public void openFinishController(Activity activity){
        Intent intent = new Intent(activity, FinishController.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Always resets the selected amount to "0" and takes the language from the default locale,
     * even without a bundle.
     */
    public void setBundleData(Bundle data, Activity activity){
        setSelectedMoney("0");
        setLang(Locale.getDefault().getLanguage());
        if(data != null) {
            // Init From Menu Home
            if (data.getBoolean("goCash", false)) {
                // The login JSON is replaced only when the bundle carries one; otherwise the
                // earlier value stays.
                if(data.getString("loginData") != null) {
                    setLoginData(data.getString("loginData"));
                }
                // init API Call
                onInquiryTokenizedCard(activity, StaticData.currentUser.getCif());
            } else {
                // Init From Maintenance / Set Amount

                if (getAmountArray() != null && getAmountArray().size() > 0) {
                    // Only the amount screen gets the list. Other screens with a non-empty cached
                    // list do nothing here, while an empty or null list shows the generic status
                    // error.
                    if (activity instanceof AmountController) {
                        ((AmountController) activity).updateList(getAmountArray());
                    }
                } else {
                    ((BaseController) activity).handleStatusError(null);
                }
            }

        }
    }

    /**
     * Requests the token, limits and amount list for the given CIF, with loading shown until the
     * callback. The activity must be a BaseController. The callback then refreshes whichever
     * screen started it, the amount screen or the maintenance screen.
     */
    public void onInquiryTokenizedCard(final Activity activity, String cif){
        ((BaseController) activity).showLoading();
        doHttpCall(activity, ONCoreHelper.getServiceUrl("CardManagement.CardlessWithdrawalInquiryAccount"), new CWBaseRequest(cif, getLang()), new ONeMobileResponse() {
            @Override
            public void onFinnish(CWBaseResponse response) {
                // A response counts as successful only when the error code is "000000" and the
                // status is "SUCCESS", both compared ignoring case. The other server calls here
                // use the same test.
                if(response != null && response.getErrorCode().equalsIgnoreCase("000000")){
                    if(response.getResponseObject().getStatus().equalsIgnoreCase("SUCCESS")){
                        try {
                            // The success result is itself a JSON string. A missing key throws
                            // JSONException and jumps to the catch, which leaves the fields set
                            // before that key in place.
                            JSONObject objectResponse = new JSONObject(response.getResponseObject().getSuccessResult());
                            String tokinizedCard = objectResponse.getString("TokenizedCard");
                            setTokenizedCard(tokinizedCard);
                            setAccountId(objectResponse.getString("AccountNumber"));
                            setCurrentLimit(objectResponse.getString("CurrentLimit"));
                            setDailyLimit(objectResponse.getString("DailyLimit"));
                            setAvailableLimit(objectResponse.getString("AvailableLimit"));
                            // The AID and amount list come from the response object itself, not
                            // from the parsed success result.
                            updateDataParam(response.getResponseObject().getAid(), response.getResponseObject().getListamount());

                            // An empty token means no card is active yet. The amount screen moves
                            // to activation, while the maintenance screen shows an error and
                            // closes when it is dismissed.
                            if(tokinizedCard.equals("") || tokinizedCard.equals(null)){
                                if (activity instanceof AmountController) {
                                    openActivationController(activity);
                                } else if(activity instanceof MaintenanceAccountController) {
                                    ((BaseController) activity).showErrDialog(R.string.activation_error, new DialogListener() {
                                        @Override
                                        public void onDismiss(boolean success, DialogResponse response) {
                                            ((MaintenanceAccountController)activity).finish();
                                        }
                                    });
                                }
                            } else {
                                if (activity instanceof AmountController) {
                                    ((AmountController)activity).updateList(getAmountArray());
                                } else if(activity instanceof MaintenanceAccountController) {
                                    ((MaintenanceAccountController)activity).updateList(filterAccount(), getAccountId());
                                }
                            }
                            ((BaseController) activity).hideLoading();
                        } catch (JSONException e) {
                            ((BaseController) activity).handleStatusError(null);
                        }
                    } else {
                        ((BaseController) activity).handleStatusError(response);
                    }
                } else {
                    ((BaseController) activity).handleStatusError(response);
                }

            }
        }, false);
    }

    /**
     * Preset amounts go straight to token verification. The "other amount" choice opens the
     * free-entry screen instead. When transactionUse matches the token_type string, the SMS token
     * is used; otherwise the software token is used.
     */
    public void onSelectedAmount(Activity activity, String amount, boolean isOtherAmount){
        if(!isOtherAmount){
            if(StaticData.transactionUse.equalsIgnoreCase(activity.getResources().getString(R.string.token_type))){
                reqSMSToken(activity, amount);
            } else {
                reqVerifySoftwareToken(activity, amount);
            }
        } else {
            openOtherAmountController(activity);
        }
    }

    /**
     * Validates the typed amount after removing separators but passes the original text on. On
     * failure, it joins the error text with the formatted bound, for example the amount_min text
     * followed by "50.000". The cast means only OtherAmountController may call it.
     */
    public void checkAmount(Activity activity, String amount){
        if(checkAmount(convertFormatAmount(amount))){
            if(StaticData.transactionUse.equalsIgnoreCase(activity.getResources().getString(R.string.token_type))){
                reqSMSToken(activity, amount);
            } else {
                reqVerifySoftwareToken(activity, amount);
            }
        } else {
            ((OtherAmountController)activity).onDoneInput(false, amount);
            ((OtherAmountController)activity).showErrDialog(activity.getString(getErrorAmount(convertFormatAmount(amount))) + " " + formatAmountNoCurrency(convertFormatAmount(getDetailErrorAmount(convertFormatAmount(amount)))), new DialogListener() {
                @Override
                public void onDismiss(boolean success, DialogResponse response) {

                }
            });
        }
    }



    /**
     * Activates the account at the given list position, using the payload from
     * getActivationMessage.
     */
    public void goActivation(final Activity activity, int position) {
        ((BaseController) activity).showLoading();
        doHttpCall(activity, ONCoreHelper.getServiceUrl("CardManagement.CardlessWithdrawalActivation"), new CWBaseRequest(getActivationMessage(position), getLang()), new ONeMobileResponse() {
            @Override
            public void onFinnish(CWBaseResponse response) {
                if(response != null && response.getErrorCode().equalsIgnoreCase("000000")){
                    if(response.getResponseObject().getStatus().equalsIgnoreCase("SUCCESS")){
                        Gson gson = new Gson();
                        String json  = response.getResponseObject().getSuccessResult();
                        ActivationResponse activationResponse = gson.fromJson(json , ActivationResponse.class);
                        String tokinizedCard = activationResponse.getTokenizedCard();


                        // The returned token is only checked here. A null or empty token is
                        // treated as a failure even though the status was SUCCESS.
                        if(tokinizedCard == null || tokinizedCard.equals("")){
                            ((BaseController) activity).handleStatusError(null);
                        } else {
                            ((BaseController) activity).showSuccessDialog(R.string.activation_success, new DialogListener() {
                                @Override
                                public void onDismiss(boolean success, DialogResponse response) {
                                    activity.finish();
                                }
                            });
                        }
                        ((BaseController) activity).hideLoading();

                    } else {
                        ((BaseController) activity).handleStatusError(response);
                    }
                } else {
                    ((BaseController) activity).handleStatusError(response);
                }
            }
        }, false);
    }

    /**
     * When no account is chosen, only a dialog is shown and no request is sent. Otherwise it sends
     * "accountNo|token|cif|accountType".
     */
    public void onChangeMaintenanceClick(final Activity accountPaymentController, AccountList accountList) {

        if (accountList == null) {
            ((BaseController) accountPaymentController).showErrDialog(R.string.no_active_account, new DialogListener() {
                @Override
                public void onDismiss(boolean success, DialogResponse response) {

                }
            });
        } else {
            ((BaseController) accountPaymentController).showLoading();
            doHttpCall(accountPaymentController, ONCoreHelper.getServiceUrl("CardManagement.CardlessWithdrawalAccountMaintenance"), new CWBaseRequest(accountList.getAccountNo() + "|" + getTokenizedCard() + "|" + StaticData.currentUser.getCif() + "|" + accountList.getAccountType(), getLang()), new ONeMobileResponse() {
                @Override
                public void onFinnish(CWBaseResponse response) {
                    if(response != null && response.getErrorCode().equalsIgnoreCase("000000")){
                        if(response.getResponseObject().getStatus().equalsIgnoreCase("SUCCESS")){
                            ((BaseController) accountPaymentController).hideLoading();
                            ((BaseController) accountPaymentController).showSuccessDialog(R.string.edit_success, new DialogListener() {
                                @Override
                                public void onDismiss(boolean success, DialogResponse response) {
                                    // After a successful change, the whole runtime session is
                                    // cleared before the screen closes, so anything that runs next
                                    // has to load fresh data.
                                    setUserAsLoggedOut();
                                    accountPaymentController.finish();
                                }
                            });

                        } else {
                            ((BaseController) accountPaymentController).handleStatusError(response);
                        }
                    } else {
                        ((BaseController) accountPaymentController).handleStatusError(response);
                    }
                }
            }, false);
        }
    }

    /**
     * A number that fails the Luhn check never reaches the server. The request is sent with the
     * silent flag set to true and uses progress loading instead of the plain loading view.
     */
    public void doTransaction(final Activity activity, final String moneyCard){
        if(luhnAlgorithm(moneyCard)) {
            ((BaseController) activity).showProgressLoading();
            doHttpCall(activity, ONCoreHelper.getServiceUrl("CardManagement.CardlessWithdrawalTransaction"), new CWBaseRequest(createTransactionMessage(moneyCard), getLang()), new ONeMobileResponse() {
                @Override
                public void onFinnish(CWBaseResponse response) {
                    if(response != null && response.getErrorCode().equalsIgnoreCase("000000")){
                        if(response.getResponseObject().getStatus().equalsIgnoreCase("SUCCESS")){
                            // The NFC screen unregisters its AID before finishing. The selected
                            // amount is reset to "0" so a later flow starts clean.
                            if(activity instanceof ScanNFCController){
                                ((ScanNFCController)activity).setUnregisterAID();
                            }
                            ((BaseController) activity).hideProgressLoading();
                            setSelectedMoney("0");
                            openFinishController(activity);
                        } else {
                            ((BaseController) activity).handleStatusError(response);
                            ((BaseController) activity).getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    // The dismiss listener is attached to the dialog that
                                    // getmDialog returns after handleStatusError. Only the QR
                                    // screen reacts, by resuming its camera so the user can scan
                                    // again. The same listener is used for the other two failure
                                    // paths.
                                    if(activity instanceof ScanQRController){
                                        ((ScanQRController)activity).resumeCamera();
                                    }
                                }
                            });
                        }
                    } else {
                        ((BaseController) activity).handleStatusError(response);
                        ((BaseController) activity).getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                if(activity instanceof ScanQRController){
                                    ((ScanQRController)activity).resumeCamera();
                                }
                            }
                        });
                    }
                }
            }, true);
        } else {
            ((BaseController) activity).handleStatusError(null);
            ((BaseController) activity).getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if(activity instanceof ScanQRController){
                        ((ScanQRController)activity).resumeCamera();
                    }
                }
            });
        }
    }

    /**
     * A camera is preferred over HCE. The amount is stored only when a scanner can be used. If the
     * intro flag is still "0", the intro dialog is shown instead of opening the scanner.
     */
    public void onInputAmount(Activity activity, String selectedAmount){
        if(requestCamera()){
            setSelectedMoney(selectedAmount);
            if("0".equals(getIntroDialogValue())) {
                ((BaseController) activity).showIntroDialog();
            } else {
                openScanningQRController(activity);
            }
        } else {
            if(requestHCE()){
                setSelectedMoney(selectedAmount);
                if("0".equals(getIntroDialogValue())) {
                    ((BaseController) activity).showIntroDialog();
                } else {
                    openScanningNFCController(activity);
                }
            } else {
                ((BaseController) activity).showErrDialog(R.string.api_default_error, new DialogListener() {
                    @Override
                    public void onDismiss(boolean success, DialogResponse response) {

                    }
                });
            }
        }
    }

    /**
     * Uses the same device check as onInputAmount but skips storing the amount and skips the intro
     * check, so it relies on the selected amount already set.
     */
    public void onPassSelectedAmount(Activity activity){
        if(requestCamera()){
            openScanningQRController(activity);
        } else {
            if(requestHCE()){
                openScanningNFCController(activity);
            } else {
                ((BaseController) activity).showErrDialog(R.string.api_default_error, new DialogListener() {
                    @Override
                    public void onDismiss(boolean success, DialogResponse response) {

                    }
                });
            }
        }
    }

    /**
     * On success, the token screen passed as context is closed and the limit check runs against
     * the original activity.
     */
    private void reqSMSToken(final Activity activity, final String selectedTransaction) {

        ONeMobile.sharedInstance().SMSToken(activity, getLang(), 0, new CallerActivity() {
            @Override
            public void onSuccess(Activity context, BaseResponse response) {
                Loading.cancelLoading();
                context.finish();
                checkLimit(activity, selectedTransaction);
            }

            @Override
            public void onFailure(final Activity context, final BaseResponse response) {
                Loading.cancelLoading();

                DialogRequest dialogRequest = new DialogRequest();
                dialogRequest.setTitle(activity.getResources().getString(R.string.failed_header));
                dialogRequest.setImageResource(R.drawable.gocashqrnfc_general_error);
                dialogRequest.setDescription(response.getErrorDesc());

                DialogUtils.showCommonDialog(context, dialogRequest, new DialogListener() {
                    @Override
                    public void onDismiss(boolean success, DialogResponse dialogResponse) {
                        // Only error codes 403 and 500 clear the session and close the screen when
                        // the dialog is dismissed. Other errors leave the user on the token
                        // screen.
                        if (response.getErrorCode().equalsIgnoreCase("403") ||
                                response.getErrorCode().equalsIgnoreCase("500")) {
                            setUserAsLoggedOut();
                            context.finish();
                        }
                    }
                });
            }

            @Override
            public void onCancel(Activity context) {
                context.finish();
            }
        });
    }

    /**
     * Mirrors reqSMSToken for the software token, but the dialog shows the error code and
     * description joined by a space.
     */
    private void reqVerifySoftwareToken(final Activity activity, final String selectedTransaction) {
        SoftwareTokenUtils.appli1PassThrough(activity, new SoftwareTokenUtils.OnSuccessOTP() {
            @Override
            public void onSuccess(Activity context, String otp) {

                Loading.cancelLoading();
                context.finish();
                checkLimit(activity, selectedTransaction);
            }

            @Override
            public void onFailure(final Activity context, final String errorCode, final String errorDesc) {
                Loading.cancelLoading();

                DialogRequest dialogRequest = new DialogRequest();
                dialogRequest.setTitle(activity.getResources().getString(R.string.failed_header));
                dialogRequest.setImageResource(R.drawable.gocashqrnfc_general_error);
                dialogRequest.setDescription(errorCode + " " + errorDesc);

                DialogUtils.showCommonDialog(context, dialogRequest, new DialogListener() {
                    @Override
                    public void onDismiss(boolean success, DialogResponse response) {
                        if(errorCode.equalsIgnoreCase("403") || errorCode.equalsIgnoreCase("500")){
                            setUserAsLoggedOut();
                            context.finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * The local check against the stored available limit runs first, so an amount over the limit
     * never reaches the server. The local comparison uses the separator-stripped amount, while the
     * request and onInputAmount receive selectedAmount as given.
     */
    public void checkLimit(final Activity activity, final String selectedAmount){
        if(!checkLimit(convertFormatAmount(selectedAmount))) {
            if(activity instanceof OtherAmountController){
                ((OtherAmountController)activity).onDoneInput(false, selectedAmount);
            }
            ((BaseController) activity).showLimitError(R.string.limit_error, formatAmount(getAvailableLimit()));
        } else {
            ((BaseController) activity).showLoading();
            doHttpCall(activity, ONCoreHelper.getServiceUrl("CardManagement.CardlessWithdrawalCheckBalance"), new CWBaseRequest(createCheckBalanceMessage(selectedAmount), getLang()), new ONeMobileResponse() {
                @Override
                public void onFinnish(CWBaseResponse response) {
                    if(response != null && response.getErrorCode().equalsIgnoreCase("000000")){
                        if(response.getResponseObject().getStatus().equalsIgnoreCase("SUCCESS")){
                            ((BaseController) activity).hideLoading();
                            // Only after the server confirms the balance is the amount stored and
                            // the scanner or intro dialog opened.
                            onInputAmount(activity, selectedAmount);
                        } else {
                            ((BaseController) activity).handleStatusError(response);
                            // On the free-entry screen, every failure reports back through
                            // onDoneInput(false, ...).
                            if(activity instanceof OtherAmountController){
                                ((OtherAmountController)activity).onDoneInput(false, selectedAmount);
                            }
                        }
                    } else {
                        ((BaseController) activity).handleStatusError(response);
                        if(activity instanceof OtherAmountController){
                            ((OtherAmountController)activity).onDoneInput(false, selectedAmount);
                        }
                    }
                }
            }, false);
        }
    }

}
