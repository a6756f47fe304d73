/*
 * Entry screen of the GPN funding step, offering three choices. Yes fetches the bank list over the
 * SOAP web service and opens GPNInputActivity with it. Learn more fetches the GPN intro page and
 * opens GPNLearnMoreActivity. No shows a two-cards dialog; when that dialog's continue action
 * returns through onActionSelected, the GPN fields in the cached user input are reset and saved,
 * then the terms for the cached product key are fetched and shown in FundTncActivity. Each request
 * shows the loading indicator before the call and cancels it in the result handler before starting
 * the next activity.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveBankList;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveIntroPageBean;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.STAndC;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.storage.CacheStore;

public class GPNMainActivity extends BaseFundingActivity implements ShareDialogFragment.ShareDialogCallback {
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_gpn_main;
    }

    @Override
    public void initViews() {
        showBackButton();

        // No changes no data here; the choice only takes effect if the dialog's continue action
        // reaches onActionSelected.
        findViewById(R.id.gobvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Display dialog
                showDialog(DialogFactory.gpnCardDialog(GPNMainActivity.this,
                        getString(R.string.eo_dialog_you_will_have_two_cards),
                        getString(R.string.eo_dialog_you_will_have_two_cards_desc)
                ));
            }
        });
        findViewById(R.id.gobvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loading.showLoading(GPNMainActivity.this);
                // Requests the bank list with the "OLT" argument; the loading indicator stays up
                // until the result handler runs.
                new SetupWS().accountOnBoardingRetrieveBankList2(
                        "OLT",
                        new SimpleSoapResult(GPNMainActivity.this) {
                            @Override
                            public void taskEndResult(SoapShareBaseBean baseBean) {
                                // The result is cast to SRetrieveBankList, so this request must
                                // deliver that type.
                                SRetrieveBankList bankList = (SRetrieveBankList) baseBean;
                                showBankList(bankList);
                            }

                            public void showBankList(SRetrieveBankList bankList) {
                                Loading.cancelLoading();
                                Intent intent = new Intent(GPNMainActivity.this, GPNInputActivity.class);
                                // Passed under "KEY BANK LIST" for GPNInputActivity to read.
                                intent.putExtra("KEY BANK LIST", bankList);
                                startActivity(intent);
                            }
                        }
                );
            }
        });
        findViewById(R.id.gtvLearnMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loading.showLoading(GPNMainActivity.this);
                new SetupWS().accountOnBoardingRetrieveIntroPage(
                        "GPN_KEY",
                        new SimpleSoapResult(GPNMainActivity.this) {
                            @Override
                            public void taskEndResult(SoapShareBaseBean baseBean) {
                                SRetrieveIntroPageBean bean = (SRetrieveIntroPageBean) baseBean;
                                showIntroPage(bean);
                            }

                            public void showIntroPage(SRetrieveIntroPageBean bean) {
                                Loading.cancelLoading();
                                Intent intent = new Intent(GPNMainActivity.this, GPNLearnMoreActivity.class);
                                // This key matches the one GPNLearnMoreActivity reads in setupData
                                // and writes in onSaveInstanceState.
                                intent.putExtra("key gpn learn more info", bean);
                                startActivity(intent);
                            }
                        }
                );
            }
        });
    }

    @Override
    public void onActionSelected(UIDialogBeanBase uiDialogBean) {
        // Reacts only to the continue action of the dialog tagged "key dialog GPN", both compared
        // ignoring case; any other dialog action has no effect.
        if (uiDialogBean.getTag().equalsIgnoreCase("key dialog GPN")
                && uiDialogBean.getActionId().equalsIgnoreCase("key action continue")) {

            // The cache is reset and saved before the T&C request starts, and the open dialogs are
            // cleared after it is sent.
            onFundingFinished();
            requestTnC();
            clearDialogs();
        }
    }

    @Override
    public void onFundingFinished() {
        // Declining the second card clears the bank name and card numbers and sets the card flag
        // to "N". The whole cacheBean is then persisted through CacheStore.
        cacheBean.getGeneralInfo().setGpnAnotherCard("");
        cacheBean.getGeneralInfo().setGpnBankName("");
        cacheBean.getGeneralInfo().setGpnCard("N");
        cacheBean.getGeneralInfo().setGpnCardNumber("");
        CacheStore.UserInputCache.save(this, cacheBean);
    }

    private void requestTnC() {
        Loading.showLoading(this);
        // The T&C request uses the product key held in the cached user input, so it depends on
        // cacheBean holding that key.
        new SetupWS().accountOnBoardingTnC(
                cacheBean.getProductKey(),
                new SimpleSoapResult(this) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean baseBean) {
                        STAndC response = (STAndC) baseBean;
                        showTnc(response);
                    }

                    public void showTnc(STAndC response) {
                        Loading.cancelLoading();
                        Intent intent = new Intent(GPNMainActivity.this, FundTncActivity.class);
                        // FundTncActivity receives the STAndC response under "key tnc detail".
                        intent.putExtra("key tnc detail", response);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public String getModuleType() {
        return "GPN main";
    }
}
