/*
 * Opens the transfer flow. The first time it ever runs, it shows an intro pager, and on later
 * runs, or when get started is clicked, it goes straight to loading source-of-fund accounts. With
 * no account it shows an error and goes back to the account overview. With one account it loads
 * the recipient lists and the transaction limits, fills the shared base-class fields and opens the
 * cart. With several accounts it hands the list to the source-of-fund chooser. Each route finishes
 * this activity after starting the next one.
 */
package com.norlanix.brivevex.mbanking2.activity.transfer;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferAcc;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferLimitExchangeList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferSaveRecipientList;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.Shared;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TransferGetStartedActivity extends BaseTransferActivity {

    /**
     * The stored flag defaults to true. It is set to false before the intro request is sent, so
     * the intro is requested only once even if that request does not complete.
     */
    private final String SP_KEY_IS_FIRST_TIME_TRANSFER = "sp key is first time transfer";
    private GetStartedIntroPager introActivityUiHelper;

    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pager helper is created in setupData; this method, onResume and onPause all
        // dereference it.
        introActivityUiHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        // The get-started click ignores channelTransKey and always continues to the source-of-fund
        // lookup.
        introActivityUiHelper = new GetStartedIntroPager() {
            @Override
            public void onGetStartedClick(String channelTransKey) {
                callWsPass();
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return TransferGetStartedActivity.this;
            }
        };

        introActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        if(Shared.readBoolean(SP_KEY_IS_FIRST_TIME_TRANSFER, true)) {
            Shared.writeBoolean(SP_KEY_IS_FIRST_TIME_TRANSFER, false);
            fetchTransferIntro();
        } else {
            callWsPass();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        introActivityUiHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        introActivityUiHelper.onPause();
    }

    private void fetchTransferIntro(){
        // The loading dialog is cancelled only in the success callback, after the pager has been
        // given the intro data.
        Loading.showLoading(this);
        new SetupWS().retrieveIntroPageTransfer(new SimpleSoapResult<SGetStartIntro>(this) {
            @Override
            public void taskEndResult(SGetStartIntro sGetStartIntro) {
                introActivityUiHelper.showGetStarted(sGetStartIntro);
                Loading.cancelLoading();
            }
        });
    }

    private void callWsPass(){
        Loading.showLoading(this);

        new FetchSOF(this, false){
            @Override
            public void result(STransferSOFList sTransferSOFList) {
                ArrayList<STransferAcc> sTransferAcc = sTransferSOFList.getObAccountList();

                // Sequence ids are set to list positions 0..n-1. callEverything later sends the
                // single account's id as a string, for example "0".
                for(int i = 0; i < sTransferAcc.size(); i++){
                    sTransferAcc.get(i).setSequenceId(i);
                }

                // Loading is cancelled after the dialog is shown. Dismissing the dialog leaves the
                // transfer flow.
                if(sTransferAcc.size() == 0){
                    SHAlert.showAlertDialog(TransferGetStartedActivity.this, "Error", getString(R.string.mb2_transfer_lbl_noSourceOfFund), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            backToAccountOverview();
                        }
                    });
                    Loading.cancelLoading();
                }else if(sTransferAcc.size() == 1){
                    callEverything(sTransferAcc.get(0));
                } else {
                    // The chooser page is flagged both in the base-class field and in the intent
                    // extra passed to TransferChooseSOFActivity.
                    isSOFPageExisting = true;
                    // to SOF page
                    Intent intentSOF = new Intent(TransferGetStartedActivity.this, TransferChooseSOFActivity.class);
                    intentSOF.putExtra("key of data sof", sTransferSOFList);
                    intentSOF.putExtra("key is sof page existing", true);
                    Loading.cancelLoading();
                    startActivity(intentSOF);
                    finish();
                }
            }
        };


    }

    private void callEverything(final STransferAcc sTransferAcc){
        new FetchRL(this, sTransferAcc.getSequenceId() + "", false){
            @Override
            public void result(final STransferSaveRecipientList sTransferSaveRecipientList) {

                // Beneficiary and own-account lists are numbered independently, each starting at
                // 0.
                for(int i = 0; i < sTransferSaveRecipientList.getObBeneAccList().size(); i++){
                    sTransferSaveRecipientList.getObBeneAccList().get(i).setSequenceId(i);
                }

                for(int i = 0; i < sTransferSaveRecipientList.getObOwnAccList().size(); i++){
                    sTransferSaveRecipientList.getObOwnAccList().get(i).setSequenceId(i);
                }

                // These lookup lists are stored in base-class fields for the later transfer pages
                // to read, not passed as intent extras.
                obBeneCategoryList = sTransferSaveRecipientList.getObBeneCategoryList();
                obBeneResidentStatusList = sTransferSaveRecipientList.getObBeneResidentStatusList();
                obTransferRecurringType = sTransferSaveRecipientList.getObRecurringTypeList();
                obTransferPurposeType = sTransferSaveRecipientList.getObTransPurposeTypeList();

                new SetupWS().fundTransferTransactionLimit(new SimpleSoapResult<STransferLimitExchangeList>(TransferGetStartedActivity.this) {
                    @Override
                    public void taskEndResult(final STransferLimitExchangeList sTransferLimitExchangeList) {
                        // A fresh map is filled from the limit response by
                        // TransferChooseSOFActivity.formatLimitExchange before the cart opens.
                        obSTransferLimitExchangeList = new HashMap<>();
                        TransferChooseSOFActivity.formatLimitExchange(obSTransferLimitExchangeList, sTransferLimitExchangeList);
                        // to cart page

                        Intent intentCART = new Intent(TransferGetStartedActivity.this, TransferCartTransactionActivity.class);
                        intentCART.putExtra("key transfer recipient", sTransferSaveRecipientList);
                        // The cast selects the Serializable overload of putExtra for the source
                        // account.
                        intentCART.putExtra("key transfer from account", (Serializable) sTransferAcc);

                        Loading.cancelLoading();
                        startActivity(intentCART);
                        finish();
                    }
                });
            }
        };
    }

}
