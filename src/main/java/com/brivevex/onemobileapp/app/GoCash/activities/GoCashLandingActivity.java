/*
 * Shows the landing screen of a cash withdrawal feature, wiring the back, OTP and QR/NFC buttons
 * and then fetching the user's eligible accounts. onCreate attaches the listeners first, then
 * loadListAccount sends a request built from the current user's encrypted CIF, user code, account
 * list and language. On success the response fills the shared goCashListAccount and the view's
 * listAccount, which the QR/NFC button later forwards as the "loginData" extra. An empty result
 * shows a dialog that leaves the screen. Back handling in two places depends on the shared
 * isfromDashbord flag.
 */
package com.brivevex.onemobileapp.app.GoCash.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.amount.controllers.AmountController;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.GoCash.models.GoCashForm;
import com.brivevex.onemobileapp.app.GoCash.models.GoCashReq;
import com.brivevex.onemobileapp.app.GoCash.views.GoCashLandingView;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.GoCashServices;

public class GoCashLandingActivity extends BaseActivity {
    /**
     * Bound in setViewHolder; the click handlers and the account callback read its widgets and its
     * listAccount field.
     */
    GoCashLandingView landingView;

    @Override
    public int setLayout() {
        return R.layout.gocash_landing;
    }

    @Override
    public void setViewHolder() {
        landingView = super.ViewHolder(GoCashLandingView.class);
    }

    @Override
    public void onCreate() {
        btnBackAction();
        btnOTPAction();
        btnNFCAction();
        // Runs after the listeners are attached, so a QR/NFC tap before the response arrives
        // forwards listAccount as it stands then, because it is only assigned on success.
        loadListAccount();

    }

    /**
     * Handle Onclick Button QR/NFC
     */
    private void btnNFCAction(){
        landingView.getBtnQRNFC().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoCashLandingActivity.this, AmountController.class);
                // Passes the plan response stored by loadListAccount, not the shared
                // goCashListAccount list.
                intent.putExtra("loginData", landingView.listAccount);
                intent.putExtra("goCash", true);
                startActivity(intent);
            }
        });
    }
    /**
     * Handle Onclick Button OTP
     */
    private void btnOTPAction(){
        landingView.getBtnOTP().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GoCashLandingActivity.this, GoCashSendMoneyActivity.class));
            }
        });
    }

    /**
     * Handle Onclick Button Back
     */
    private void btnBackAction(){
        landingView.getIbtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the flag is false a new DashboardActivity is started. Otherwise the
                // overridden onBackPressed runs, which checks the same flag again and falls
                // through to the base back behaviour.
                if (!StaticDataApp.isfromDashbord) {
                    startActivity(new Intent(GoCashLandingActivity.this, DashboardActivity.class));
                } else {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * load List account
     */
    private void loadListAccount(){
        Loading.showLoading(this);

        GoCashForm goCashForm = new GoCashForm();
        goCashForm.setListAccount(StaticData.currentUser.getListAccountPerCIF());
        GoCashReq request = new GoCashReq();
        // The CIF is encrypted by the helper before sending, while the user name carries the plain
        // user code.
        request.setCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        request.setUserName(StaticData.currentUser.getUserCode());
        request.setGoCashForm(goCashForm);
        request.setLang(getLanguage());

        GoCashServices.getAccount(this, request, new IBaseResponse() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse mRetVal) {
                if(isSuccess) {
                    // Kept in shared static state; this same list decides the empty check below,
                    // while the view gets the separate plan response.
                    StaticDataApp.goCashListAccount = mRetVal.getResponseBody().getListAccount();
                    landingView.listAccount = mRetVal.getPlanResponse();
                    Loading.cancelLoading();
                    // A size of zero means the user has no usable account, so the screen explains
                    // this and closes rather than letting a flow start.
                    if(StaticDataApp.goCashListAccount.size() <= 0){
                        DialogUtil.showDialog(GoCashLandingActivity.this, toTranslate(R.string.no_gocash_account), getLanguage(), new ONeDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull ONeDialog dialog) {
                                dialog.dismiss();
                                // Calls the base back behaviour directly, skipping this class's
                                // override and its redirect to DashboardActivity.
                                GoCashLandingActivity.super.onBackPressed();
                            }
                        });
                    }
                }else{
                    // Failures go to the base activity's onError with the response, and no dialog
                    // from this class is shown.
                    onError(GoCashLandingActivity.this, mRetVal);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        if (!StaticDataApp.isfromDashbord) {
            startActivity(new Intent(this, DashboardActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

    @Override
    public void onLanguage() {
        // Titles are reapplied through toTranslate whenever the base activity signals a language
        // change.
        landingView.getTvToolbarTitle().setText(toTranslate(R.string.mobile_cash));
        landingView.getTvTitle().setText(toTranslate(R.string.gocash_title));
        landingView.getTvDesc().setText(toTranslate(R.string.gocash_desc));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // This and every lifecycle override below report to the Dynatrace callback before
        // delegating to the superclass.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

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
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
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
