/*
 * Builds the staff login form from UI beans: username and password inputs plus cancel and continue
 * buttons. Continue is enabled only while both inputs are filled. Pressing it checks the lengths
 * and then, depending on the server type, either returns success to the calling activity at once
 * or first fetches an RSA public key and posts a login whose username is AES-encrypted and
 * password RSA-encrypted. Server replies are accepted only with status 00, error code 000 and a
 * true authenticate result; anything else shows an alert with the reply's code and description.
 */
package com.norlanix.brivevex.accountonboarding.uiController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dortaria.greatbase_aob.shnetwork.crypto.CryptoAES;
import com.dortaria.greatbase_aob.shnetwork.crypto.CryptoRSA;
import com.dortaria.greatbase_aob.shnetwork.rest.AsyncWebService;
import com.dortaria.greatbase_aob.shnetwork.rest.RestWSObject.RestWSGetPublicKey;
import com.dortaria.greatbase_aob.shnetwork.rest.RestWSObject.RestWsGetLogin;
import com.dortaria.greatbase_aob.shutil.SHAlert;
import com.dortaria.greatbase_aob.shutil.SHLog;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.SuperBaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SPublicKey;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObInputLayoutBean;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.net.NetProperty;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class StaffLoginController extends BaseUiController {

    /**
     * Tags identify beans for findBean and are switch labels in onUiChange. They are final fields
     * initialised with literals, which makes them constants Java accepts as case labels.
     */
    private final String usernameTag = "username";
    private final String passwordTag = "password";
    private final String continueButtonTag = "btnContinue";
    private final String cancelButtonTag = "btnCancel";

    private String[] languages;
    /**
     * Read once in loadData; both REST calls append their method name to it.
     */
    private String baseUrl;
    /**
     * Sent with both requests, and its first 8 characters are the AES key for the username, so it
     * must be at least 8 characters long.
     */
    private String appAuthKey = "APP_AUTH_KEY_PLACEHOLDER";

    public StaffLoginController(Context context) {
        super(context);
    }

    @Override
    protected void loadData(Context context) {
        languages = new String[]{"en", "id"};
        baseUrl = NetProperty.getInstance().getActiveURL();
    }

    @Override
    protected void buildUi(Context context) {
        // header
        addHeader(new UiBean<>(
                "ui tag none",
                new UiObHeaderBean(
                        context.getString(R.string.ob_lbl_staff_login_title),
                        context.getString(R.string.ob_lbl_available),
                        true,
                        UiObHeaderBean.TypeActionClick.NONE
                )
        ));
        // username
        addContent(new UiBean<>(
                usernameTag,
                UiObInputLayoutBean.newInstanceNormal(
                        context.getString(R.string.ob_lbl_username), "", context.getString(R.string.ob_hint_username), 100
                )
        ));
        // password
        addContent(new UiBean<>(
                passwordTag,
                UiObInputLayoutBean.newInstancePassword(
                        context.getString(R.string.ob_lbl_password), "", context.getString(R.string.ob_hint_password), 100
                )
        ));
        // footer
        UiBean btnCancel = new UiBean<>(
                cancelButtonTag, UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel))
        );
        btnCancel.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean btnContinue = new UiBean<>(
                continueButtonTag, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue))
        );

        addFooter(btnCancel, btnContinue);

        // Runs the enabled check once at build time with no parent views, so the continue bean's
        // enabled state is set from the empty inputs before the user types.
        onUiClick(null, null, context, btnContinue, null);
    }

    /**
     * After the base handling, every UI event recomputes whether continue is enabled, keeping it
     * in step with the two inputs.
     */
    @Override
    public void onUiClick(ViewGroup[] currContentParentView, View container, Context context, UiBean uiBean, DialogResultListener onDialogResult) {
        super.onUiClick(currContentParentView, container, context, uiBean, onDialogResult);

        setBeanEnabled(currContentParentView, findBean(continueButtonTag), hasBothInputs());
    }

    @Override
    public void onUiChange(ViewGroup[] currContentParentView, View container, Context context, UiBean uiBean, DialogResultListener onDialogResult) {
        // Branches on the tag of the bean that changed; beans with other tags are ignored.
        switch(uiBean.getTag()){
            case continueButtonTag:
                if (validateInputs(context)){
                    // LOCAL and PHILEO skip the network and report success directly; the other
                    // listed types go through the public key and login requests.
                    switch(NetProperty.getInstance().getServerType()) {
                        case LOCAL:
                        case PHILEO:
                            // The caller reads this extra along with RESULT_OK; the same extra is
                            // set after a real login succeeds.
                            Intent toReturn = new Intent();
                            toReturn.putExtra("key login success", true);
                            ((SuperBaseActivity)context).setResult(Activity.RESULT_OK, toReturn);
                            ((SuperBaseActivity)context).finishActivity();
                            break;
                        case SIT:
                        case vSIT:
                        case vUAT:
                        case UAT:
                        case PRO:
                            requestPublicKey(context);
                            break;
                    }
                }
                break;
            case cancelButtonTag:
                ((SuperBaseActivity)context).goToLogout();
                break;
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void saveData(Context context) {

    }

    /**
     * Both raw input values must be non-empty. For example, a username with an empty password
     * returns false, so continue stays disabled.
     */
    private boolean hasBothInputs(){
        return !(TextUtils.isEmpty(findBean(usernameTag).getUiObInputLayoutBean().getResultInputValue())) &&
                !(TextUtils.isEmpty(findBean(passwordTag).getUiObInputLayoutBean().getResultInputValue()));
    }

    /**
     * Rejects values longer than 100 characters, the same maximum given to both inputs in buildUi.
     * A 101-character username shows the username alert and returns false before the password is
     * checked.
     */
    private boolean validateInputs(Context context){
        if (findBean(usernameTag).getUiObInputLayoutBean().getResultInputValue().length() > 100){
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title), context.getString(R.string.ob_err_please_enter_a_valid_username));
            return false;
        }
        if (findBean(passwordTag).getUiObInputLayoutBean().getResultInputValue().length() > 100){
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title), context.getString(R.string.ob_err_please_enter_a_valid_password));
            return false;
        }
        return true;
    }

    /**
     * Posts the public key request as JSON to baseUrl plus its method name. On an accepted reply
     * it passes the parsed exponent and modulus to submitLogin; otherwise it shows the reply's
     * error.
     */
    private void requestPublicKey(final Context context){
        LoadingDialog.show(context);
        RestWSGetPublicKey getPubKey = new RestWSGetPublicKey();
        getPubKey.setParamKey(appAuthKey);
        new AsyncWebService().post(context,
                baseUrl + getPubKey.getMethodName(),
                new Gson().toJson(getPubKey),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The loading dialog is dismissed before parsing; submitLogin shows it
                        // again for the login request.
                        LoadingDialog.dismiss();

                        // Decoded with the platform default charset before Gson parses it.
                        String stringResponse = new String(responseBody);
                        SHLog.i("<==" + stringResponse);
                        SPublicKey response = new Gson().fromJson(stringResponse, SPublicKey.class);
                        // The try also covers the checked crypto exceptions that submitLogin
                        // declares and any null field in the reply, all reported as service
                        // unavailable.
                        try {

                            // There are two levels of checks: the outer status, then the inner
                            // error code and authenticate flag. Each failure shows its own level's
                            // code and description.
                            if (response.getStatus().equals("00")) {
                                if (response.getResponseObject().getErrorCode().equals("000") && response.getResponseObject().isAuthenticateResult()) {
                                    submitLogin(
                                            context,
                                            response.getResponseObject().getRsaPublicKeyParsed().getExponent(),
                                            response.getResponseObject().getRsaPublicKeyParsed().getModulus()
                                    );
                                } else {
                                    LoadingDialog.dismiss();
                                    SHAlert.showAlertDialog(context,
                                            response.getResponseObject().getErrorCode(),
                                            response.getResponseObject().getErrorDesc());
                                }
                            } else {
                                LoadingDialog.dismiss();
                                SHAlert.showAlertDialog(context, response.getErrorCode(), response.getErrorDesc());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            LoadingDialog.dismiss();
                            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title), context.getString(R.string.ob_err_service_unavailable));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {

                    }
                }
        );
    }

    /**
     * Builds the login request: the app key in clear, the username AES-encrypted with the first 8
     * characters of that key, and the password RSA-encrypted with the received exponent and
     * modulus. Encryption failures propagate to the caller's catch.
     */
    private void submitLogin(final Context context, String exponent, String modulus) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            InvalidKeySpecException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        LoadingDialog.show(context);
        RestWsGetLogin getLogin = new RestWsGetLogin();
        getLogin.setParamAppAuthKey(appAuthKey);
        getLogin.setParamName(
                CryptoAES.encrypt(
                        appAuthKey.substring(0, 8),
                        findBean(usernameTag).getUiObInputLayoutBean().getResultInputValue()
                )
        );
        getLogin.setParamPassword(
                CryptoRSA.encrypt(
                        findBean(passwordTag).getUiObInputLayoutBean().getResultInputValue(),
                        exponent,
                        modulus
                )
        );
        new AsyncWebService().post(context,
                baseUrl + getLogin.getMethodName(),
                new Gson().toJson(getLogin),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        LoadingDialog.dismiss();

                        String stringResponse = new String(responseBody);
                        SHLog.i("<==" + stringResponse);
                        // The login reply is parsed with the same class as the public key reply
                        // and checked the same way.
                        SPublicKey response = new Gson().fromJson(stringResponse, SPublicKey.class);
                        try {

                            if (response.getStatus().equals("00")) {
                                if (response.getResponseObject().getErrorCode().equals("000") && response.getResponseObject().isAuthenticateResult()) {
                                    // Success ends the activity with the same result as the local
                                    // server path.
                                    Intent toReturn = new Intent();
                                    toReturn.putExtra("key login success", true);
                                    ((SuperBaseActivity)context).setResult(Activity.RESULT_OK, toReturn);
                                    ((SuperBaseActivity)context).finishActivity();
                                } else {
                                    LoadingDialog.dismiss();
                                    SHAlert.showAlertDialog(context,
                                            response.getResponseObject().getErrorCode(),
                                            response.getResponseObject().getErrorDesc());
                                }
                            } else {
                                LoadingDialog.dismiss();
                                SHAlert.showAlertDialog(context, response.getErrorCode(), response.getErrorDesc());
                            }

                        } catch (Exception e) {
                            // Parsing problems such as a null status in the reply end here and
                            // show the generic service unavailable alert.
                            e.printStackTrace();
                            LoadingDialog.dismiss();
                            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title), context.getString(R.string.ob_err_service_unavailable));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {

                    }
                }
        );
    }
}
