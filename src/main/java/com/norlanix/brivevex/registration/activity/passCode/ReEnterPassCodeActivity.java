/*
 * Final step of the passcode change. The user retypes the new passcode; a case-insensitive match
 * against the stored new passcode hides the mismatch warning, refreshes the session and starts the
 * change, while a mismatch only shows the warning. The change loads a local page in a WebView
 * whose JsWebViewClient receives both the old and new passcodes and returns JSON. Its three
 * strings are copied onto the registration bean, which is then sent in the SOAP change-password
 * request. Success opens AckActivity, and a server error runs the default handling and resets the
 * field.
 */
package com.norlanix.brivevex.registration.activity.passCode;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.dortaria.greatbase_reg.shutil.SHAlert;
import com.norlanix.brivevex.registration.R;
import com.norlanix.brivevex.registration.activity.AckActivity;
import com.norlanix.brivevex.registration.bean.RestWSObject.result.SHSMParamter;
import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.registration.bean.result.login.SRefreshSession;
import com.norlanix.brivevex.registration.bean.result.sreturn.PRegChangePassword;
import com.norlanix.brivevex.registration.component.GreatRegWarningTextLayout;
import com.norlanix.brivevex.registration.component.JsWebViewClient;
import com.norlanix.brivevex.registration.net.SetupWS;
import com.norlanix.brivevex.registration.net.SimpleSoapResult;
import com.norlanix.brivevex.registration.util.LoadingDialog;

public class ReEnterPassCodeActivity extends BasePassCodeActivity {

    @Override
    public PassCodeScreenState initContent() {
        PassCodeScreenState state = new PassCodeScreenState();
        state.setTitle(getString(R.string.reg_lbl_reEnterPassCode));
        state.setSubHeader(getString(R.string.reg_lbl_reEnterPassSubHeader));
        state.setKeyboardVisible(false);

        useDefaultBack();
        return state;
    }

    @Override
    public void onPassCodeEntered(String passCode) {
        GreatRegWarningTextLayout passcodeWarning = (GreatRegWarningTextLayout) findViewById(R.id.gtvPasscodeNotMatch);
        // For digit input the case-insensitive check acts as an exact match: a stored 123456 with
        // typed 123456 continues, while typed 123457 shows the warning.
        if (registrationBean.getNewPass().equalsIgnoreCase(passCode)) {
            passcodeWarning.setVisibility(View.GONE);
            new SetupWS().registrationRefreshSession(new SimpleSoapResult(this) {
                @Override
                public void taskEndResult(SoapShareBaseBean resultObj) {
                    handleRefreshSession((SRefreshSession) resultObj);
                }

                public void handleRefreshSession(SRefreshSession rs) {
                    startPassCodeChange(registrationBean.getOldPass(), registrationBean.getNewPass());
                }
            });
        } else {
            // On a mismatch the typed code stays in the field and no request is sent.
            passcodeWarning.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both arguments come from bean values set earlier by EnterPassCodeActivity and
     * CreateNewPassCodeActivity.
     */
    private void startPassCodeChange(final String passcodeOld, String passcodenew) {
        WebView mWebview = (WebView) findViewById(R.id.activity_mwebview);
        LoadingDialog.showLoading(this);

        mWebview.loadUrl("file:///android_asset/jscript/fileTest.html");
        mWebview.setWebViewClient(new JsWebViewClient(this, mWebview, registrationBean, passcodenew, passcodeOld, new JsWebViewClient.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before parsing, so the later SOAP request runs without this dialog.
                LoadingDialog.dismiss();
                SHSMParamter sshsmParamter = new Gson().fromJson(result, SHSMParamter.class);
                if (!TextUtils.isEmpty(sshsmParamter.getpString()) && !TextUtils.isEmpty(sshsmParamter.getcString()) && !TextUtils.isEmpty(sshsmParamter.getRandomID())) {
                    // The parsed values are stored on the bean because registrationChangePassword
                    // takes the whole bean instead of separate arguments.
                    registrationBean.setRandomID(sshsmParamter.getRandomID());
                    registrationBean.setpString(sshsmParamter.getcString());
                    registrationBean.setcString(sshsmParamter.getpString());

                    new SetupWS().registrationChangePassword(registrationBean, new SimpleSoapResult(ReEnterPassCodeActivity.this) {
                        @Override
                        public void taskEndResult(SoapShareBaseBean resultObj) {
                            handleChangePasswordSuccess((PRegChangePassword) resultObj);
                        }

                        @Override
                        public void taskEndServerError(SoapShareBaseBean resultObj) {
                            handleChangePasswordError((PRegChangePassword) resultObj);
                        }

                        public void handleChangePasswordSuccess(PRegChangePassword regChangePassword) {
                            startActivity(new Intent(ReEnterPassCodeActivity.this, AckActivity.class));
                        }

                        public void handleChangePasswordError(PRegChangePassword regChangePassword) {
                            // Runs the base class's server-error handling first, then clears the
                            // field and reopens the keyboard for another attempt.
                            super.taskEndServerError(regChangePassword);
                            clearPassCode();
                            toggleKeyboard(true);
                        }
                    });

                } else {
                    // If any value is empty a fixed error is shown; the loading dialog was already
                    // dismissed above.
                    SHAlert.showAlertDialog(ReEnterPassCodeActivity.this, getString(R.string.reg_err), "CHANGE PASSWORD ERROR");

                }
            }

            @Override
            public void onFail(String result) {
                // Unlike EnterPassCodeActivity, failure here leaves the field content and the
                // keyboard as they are.
                SHAlert.showAlertDialog(ReEnterPassCodeActivity.this, getString(R.string.reg_err), result);
                LoadingDialog.dismiss();
            }
        }));


    }
}
