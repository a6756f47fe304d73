/*
 * First step of the passcode change: the user enters the current passcode, which is kept as the
 * old passcode on the shared registration bean. After a SOAP session refresh, startHsmLogin loads
 * a local page in a WebView whose JsWebViewClient receives the old passcode and returns a JSON
 * result. The three strings parsed from that result go into a REST login request together with
 * device and language data, and a successful login opens CreateNewPassCodeActivity. A resend link
 * triggers a separate SOAP request that only dismisses the loading dialog when it completes.
 */
package com.norlanix.brivevex.registration.activity.passCode;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.dortaria.greatbase_reg.shutil.SHAlert;
import com.norlanix.brivevex.registration.R;
import com.norlanix.brivevex.registration.bean.RestWSObject.RestBeanBase;
import com.norlanix.brivevex.registration.bean.RestWSObject.request.RestWsGetLogin;
import com.norlanix.brivevex.registration.bean.RestWSObject.result.SHSMParamter;
import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.registration.bean.result.login.SRefreshSession;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegRetrievePin;
import com.norlanix.brivevex.registration.component.JsWebViewClient;
import com.norlanix.brivevex.registration.net.SetupWS;
import com.norlanix.brivevex.registration.net.SimpleSoapResult;
import com.norlanix.brivevex.registration.net.restful.AsyncWebService;
import com.norlanix.brivevex.registration.net.restful.RestSetupWS;
import com.norlanix.brivevex.registration.util.AppSession;
import com.norlanix.brivevex.registration.util.LoadingDialog;

public class EnterPassCodeActivity extends BasePassCodeActivity {

    @Override
    public PassCodeScreenState initContent() {
        PassCodeScreenState state = new PassCodeScreenState();
        state.setTitle(getString(R.string.reg_lbl_enterPasscode));
        // The subheader format string takes the registered phone number as its argument.
        state.setSubHeader(getString(R.string.reg_lbl_enterSubHeader, registrationBean.getPhoneNumber()));
        state.setKeyboardVisible(false);

        // Only this screen shows the resend link; setting it inside initContent runs twice with
        // the same result.
        findViewById(R.id.gtvResendPassCode).setVisibility(View.VISIBLE);
        return state;
    }

    @Override
    public void onPassCodeEntered(String passCode) {
        // Kept on the bean because startHsmLogin reads it back instead of taking it as a
        // parameter, and ReEnterPassCodeActivity later sends it as the old passcode.
        registrationBean.setOldPass(passCode);
        new SetupWS().registrationRefreshSession(new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean resultObj) {
                handleRefreshSession((SRefreshSession) resultObj);
            }

            public void handleRefreshSession(SRefreshSession rs) {
                startHsmLogin();
            }
        });
    }

    private void startHsmLogin() {

        WebView mWebview = (WebView) findViewById(R.id.activity_mwebview);
        // The loading dialog stays up until the web callback reports success or failure.
        LoadingDialog.showLoading(this);
        mWebview.loadUrl("file:///android_asset/jscript/fileTest.html");
        // An empty string goes where ReEnterPassCodeActivity passes the new passcode; here only
        // the old passcode is supplied.
        mWebview.setWebViewClient(new JsWebViewClient(this, mWebview, registrationBean, "", registrationBean.getOldPass(), new JsWebViewClient.ResultCallback() {
            @Override
            public void onSuccess(String result) {

                // Gson maps the JSON into SHSMParamter. The login request is built only when
                // pString, cString and randomID are all non-empty.
                SHSMParamter sshsmParamter = new Gson().fromJson(result, SHSMParamter.class);
                LoadingDialog.dismiss();
                if (!TextUtils.isEmpty(sshsmParamter.getpString()) && !TextUtils.isEmpty(sshsmParamter.getcString()) && !TextUtils.isEmpty(sshsmParamter.getRandomID())) {

                    RestWsGetLogin getLogin = new RestWsGetLogin();
                    getLogin.setFunction("00003");
                    // The username comes from the registration bean, not from this screen.
                    getLogin.getParameter().setUserName(registrationBean.getUserId());

                    getLogin.getParameter().setcString(sshsmParamter.getcString());
                    getLogin.getParameter().setpString(sshsmParamter.getpString());
                    getLogin.getParameter().setRandomID(sshsmParamter.getRandomID());

                    // Device fields are read from the AppSession singleton, so its device info
                    // must be set before this runs.
                    getLogin.getParameter().setDeviceIsRooted(AppSession.getInstance().getDeviceInfo().getRooted());
                    getLogin.getParameter().setDeviceModel(AppSession.getInstance().getDeviceInfo().getModel());
                    getLogin.getParameter().setDeviceOs(AppSession.getInstance().getDeviceInfo().getOs());
                    getLogin.getParameter().setDeviceType(AppSession.getInstance().getDeviceInfo().getType());
                    getLogin.getParameter().setLang(AppSession.getInstance().getLanguageCode());

                    RestSetupWS restSetupWS = new RestSetupWS();
                    restSetupWS.callHSMLogin(getLogin, new AsyncWebService(EnterPassCodeActivity.this, AsyncWebService.TypeRestful.POST) {
                        @Override
                        public void taskEndResult(RestBeanBase responseData) {
                            SHSMParamter shsmParamter = (SHSMParamter) responseData;

                            handleHsmLogin(shsmParamter);
                        }

                        public void handleHsmLogin(SHSMParamter sshsmParamter) {
                            // The response content is not inspected; reaching taskEndResult is
                            // enough to move on.
                            startActivity(new Intent(EnterPassCodeActivity.this, CreateNewPassCodeActivity.class));
                        }
                    });

                } else {
                    // If any of the three values is empty, a fixed error text is shown and the
                    // entered code stays in the field.
                    SHAlert.showAlertDialog(EnterPassCodeActivity.this, getString(R.string.reg_err), "CHANGE PASSWORD ERROR");

                }
            }

            @Override
            public void onFail(String result) {
                SHAlert.showAlertDialog(EnterPassCodeActivity.this, getString(R.string.reg_err), result);
                LoadingDialog.dismiss();
                // On failure the field is emptied and the keyboard reopened, so the user can retry
                // immediately.
                clearPassCode();
                toggleKeyboard(true);
            }
        }));
    }

    /**
     * Has the View-parameter signature used by layout onClick handlers.
     */
    public void OnResendPasscodeClick(View v) {
        resendPassCode();
    }

    private void resendPassCode() {
        LoadingDialog.showLoading(this);
        new SetupWS().registrationReretrievePasscode(new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean resultObj) {
                handleResendPassCode((PRegRetrievePin) resultObj);
            }

            public void handleResendPassCode(PRegRetrievePin retrievePin) {
                // Only the dialog is dismissed; the returned PIN object is not read.
                LoadingDialog.dismiss();
            }
        });
    }
}
