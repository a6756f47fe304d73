/*
 * Third step of the passcode change: the user types the new passcode again, and when it matches
 * the one in PasscodeBean the old and new passcodes are sent off. An off-screen WebView loads a
 * local page, and a ChangePasswordClient given both passcodes answers with a JSON string. Its
 * pString, cString and randomId are copied into a ProfileMaintenanceBean, which
 * SetupWS.performChangePassword submits. A response code from that call opens the done screen;
 * errors along the way show an alert.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.settings.BaseSettingsActivity;
import com.norlanix.brivevex.mbanking2.bean.PasscodeBean;
import com.norlanix.brivevex.mbanking2.bean.ProfileMaintenanceBean;
import com.norlanix.brivevex.mbanking2.bean.json.JProfileResult;
import com.norlanix.brivevex.mbanking2.bean.result.setting.profile.sreturn.SProfileReturnMessage;
import com.norlanix.brivevex.mbanking2.component.GreatMBPasscodeLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ChangePasswordClient;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class SettingsReEnterNewPasscodeActivity extends BaseSettingsActivity{

    private PasscodeBean passcodeBean;
    /**
     * Filled in stages: first the three values from the script result, then the response code from
     * the web service, before it is passed to the done screen.
     */
    private ProfileMaintenanceBean profileMaintenanceBean = new ProfileMaintenanceBean();

    private GreatMBPasscodeLayout gplPasscode;
    private LinearLayout         llPasscodeError;
    private WebView webView;

    @Override
    protected int innerContentId() {
        return R.layout.content_settings_re_enter_new_passcode;
    }

    @Override
    protected void setupData() {
        if (savedInstanceState != null) {
            passcodeBean = (PasscodeBean) savedInstanceState.getSerializable("Settings Change Passcode Bean");
        }
        if (passcodeBean == null) {
            passcodeBean = (PasscodeBean) getIntent().getSerializableExtra("Settings Change Passcode Bean");
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_settings_lbl_reEnterPasscode), true);
        setTopbarWhite();

        // Created in code and never attached to any view here; it only hosts the page the client
        // works with.
        webView = new WebView(this);

        GreatMBTextView gtvPleaseReEnterNewPasscodeMessage = (GreatMBTextView) findViewById(R.id.gtvPleaseReEnterNewPasscode);
                        gtvPleaseReEnterNewPasscodeMessage.setTypeface("TheSans-B5Plain.otf");
                        gtvPleaseReEnterNewPasscodeMessage.setText(getString(R.string.mb2_settings_lbl_pleaseReEnterNewPasscode));


        GreatMBTextView gtvErrorMsg         = (GreatMBTextView) findViewById(R.id.gtvErrorMsg);
                        gtvErrorMsg.setTypeface("TheSans-B5Plain.otf");

        // Error row shown on a mismatch and hidden again once the user starts typing.
        llPasscodeError = (LinearLayout) findViewById(R.id.llPasscodeError);

        gplPasscode = (GreatMBPasscodeLayout) findViewById(R.id.gplPasscode);
        gplPasscode.setOnPasscodeCompleted(new GreatMBPasscodeLayout.OnPasscodeCompletedListener() {
            @Override
            public void completed(String passcode, boolean isFinish) {
                if(isFinish){
                    // The comparison ignores case, so two entries differing only in letter case
                    // count as a match.
                    if(passcodeBean.getNewPasscode().equalsIgnoreCase(passcode)){
                        callClient(passcodeBean.getOldPasscode(), passcode);
                    }else{
                        // On a mismatch the pad is cleared and the error shown, and the user stays
                        // here to try again; the new passcode in the bean is kept.
                        gplPasscode.reset();
                        llPasscodeError.setVisibility(View.VISIBLE);
                    }
                }else{
                    // Calls with isFinish false come while the passcode is still incomplete, and
                    // each one hides an earlier mismatch error.
                    llPasscodeError.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        gplPasscode.reset();
    }

    private void callClient(String oldPassword, String newPassword){

        // The loading indicator stays up across the script and web service calls and is cancelled
        // in the result handling below.
        Loading.showLoading(this);
        webView.loadUrl("file:///android_asset/jscript/fileTest.html");
        // The client receives this activity, the WebView and both passcodes, and reports back
        // through OnReceive with a string.
        webView.setWebViewClient(
                new ChangePasswordClient(this,webView, oldPassword,
                        newPassword, new ChangePasswordClient.OnRespondJScript() {
                    @Override
                    public void OnReceive(String result) {
                        Gson gson = new Gson();
                        // The result is parsed as JSON into JProfileResult, and every check below
                        // reads its parameter object.
                        JProfileResult jResult = gson.fromJson(result, JProfileResult.class);

                        // A non-empty title marks an error result: its message is shown and no
                        // request is sent.
                        if(!TextUtils.isEmpty(jResult.getParameter().getTitle())){
                            Loading.cancelLoading();
                            SHAlert.showAlertDialog(SettingsReEnterNewPasscodeActivity.this, getString(R.string.mb2_share_lbl_error), jResult.getParameter().getMessage());
                            return;
                        }

                        // All three values are required for the request; if any is empty, a
                        // generic empty-result error is shown instead.
                        if(TextUtils.isEmpty(jResult.getParameter().getpString()) ||
                                TextUtils.isEmpty(jResult.getParameter().getcString()) ||
                                TextUtils.isEmpty(jResult.getParameter().getRandomId()))
                        {
                            Loading.cancelLoading();
                            SHAlert.showAlertDialog(SettingsReEnterNewPasscodeActivity.this,
                                    getString(R.string.mb2_share_lbl_error),
                                    getString(R.string.mb2_share_lbl_returnEmpty));
                            return;
                        }else if (!TextUtils.isEmpty(jResult.getParameter().getTitle())){
                            SHAlert.showAlertDialog(SettingsReEnterNewPasscodeActivity.this,
                                    getString(R.string.mb2_share_lbl_error),
                                    jResult.getParameter().getMessage());
                            return;
                        }else {
                            profileMaintenanceBean.setpString(jResult.getParameter().getpString());
                            // The cString value is stored in the bean's xString field.
                            profileMaintenanceBean.setxString(jResult.getParameter().getcString());
                            profileMaintenanceBean.setRandomId(jResult.getParameter().getRandomId());
                        }

                        // Only the success callback is handled here, and it hands the response
                        // code to passToNextPage.
                        new SetupWS().performChangePassword(profileMaintenanceBean, new SimpleSoapResult<SProfileReturnMessage>(SettingsReEnterNewPasscodeActivity.this) {
                            @Override
                            public void taskEndResult(SProfileReturnMessage data) {
                                profileMaintenanceBean.setPasswordChangeMessage(data.getResponseCode());
                                passToNextPage();
                            }
                        });
                    }
                }));
    }

    private void callWS(){

    }

    private void passToNextPage(){
        // Any non-null response code counts as success here, whatever its value; null falls
        // through to a try-again alert.
        if(profileMaintenanceBean.getPasswordChangeMessage() != null){
            Loading.cancelLoading();
            Intent i = new Intent(this, SettingsChangePasscodeDoneActivity.class);
            i.putExtra(SettingsChangePasscodeDoneActivity.KEY_PROFILE_MAINTAIN, profileMaintenanceBean);
            startActivity(i);
        }else{
            Loading.cancelLoading();
            SHAlert.showAlertDialog(this,
                    getString(R.string.mb2_share_lbl_error),
                    getString(R.string.mb2_share_lbl_pleaseTryAgain));
        }
    }

}
