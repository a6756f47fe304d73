/*
 * Lists the investor's accounts grouped by currency, and when one is tapped, saves it as the
 * related account for bond registration and then opens the result screen. setupData takes the
 * registration inquiry from the shared sunRetailResultBean, and setupLayout builds the list
 * adapter from makeAccount. A tap sends the investor's email and phone and the chosen account
 * number to srPrimaryBondSaveRegisterAck. Both the result path and the server-error path open
 * ExistingEnableChangeRelatedAccountActivity with a boolean success flag.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.UTSwitchSourceOfFundAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchSourceOfFundExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SBondsInquiryRegisterInvestor;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsDefaultAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExistingChangeRelatedAccountActivity extends BaseSunRetailActivity{

    private SBondsInquiryRegisterInvestor sBondsInquiryRegisterInvestor;

    @Override
    protected int innerContentId() {
        return R.layout.activity_existing_change_related_account;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        sBondsInquiryRegisterInvestor = sunRetailResultBean.getsBondsInquiryRegisterInvestor();
    }

    @Override
    protected void setupLayout() {
        showTitle(getString(R.string.mb2_sr_change_lbl));
        setTopbarWhite();
        showBack();

        RecyclerView rvRelatedAccount = findViewById(R.id.rvRelatedAccount);
        RecyclerView.ItemAnimator itemAnimator = rvRelatedAccount.getItemAnimator();
        // Turning off change animations makes updated rows redraw in place without the default
        // cross-fade.
        if (itemAnimator instanceof  DefaultItemAnimator){
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        UTSwitchSourceOfFundAdapter utSwitchSourceOfFundAdapter = new UTSwitchSourceOfFundAdapter(this, makeAccount(sBondsInquiryRegisterInvestor));
        rvRelatedAccount.setLayoutManager(linearLayoutManager);
        rvRelatedAccount.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvRelatedAccount.setAdapter(utSwitchSourceOfFundAdapter);

        utSwitchSourceOfFundAdapter.setListener(new UTSwitchSourceOfFundAdapter.SourceOfFundClickListener() {
            @Override
            public void onRecyclerClick(SListAccountBean accountBean) {
                // The spinner is dismissed in taskEndResult.
                Loading.showLoading(ExistingChangeRelatedAccountActivity.this);
                new SetupWS().srPrimaryBondSaveRegisterAck(sunRetailResultBean.getsBondsInquiryRegisterInvestor().getEmail(),
                        sunRetailResultBean.getsBondsInquiryRegisterInvestor().getNoHp(),
                        accountBean.getAccountNumber().replace("-", ""),
                        new SimpleSoapResult<SPrimaryBondsDefaultAcknowledgement>(ExistingChangeRelatedAccountActivity.this) {

                            boolean isSkip = false;
                            @Override
                            public void taskEndResult(SPrimaryBondsDefaultAcknowledgement result) {
                                Loading.cancelLoading();
                                Intent i = new Intent(ExistingChangeRelatedAccountActivity.this, ExistingEnableChangeRelatedAccountActivity.class);
                                i.putExtra("KEY_DATA_CHANGE_RELATED_ACCOUNT_ACK",
                                        result.getObHeader().getStatusCode().equalsIgnoreCase("0000000"));
                                ExistingChangeRelatedAccountActivity.this.startActivity(i);

                            }

                            @Override
                            public void taskEndServerError(SPrimaryBondsDefaultAcknowledgement result, boolean isShowError) {
                                // isSkip makes both skip checks return true for this result
                                // object; the failure is reported through the false flag instead.
                                isSkip = true;
                                Intent i = new Intent(ExistingChangeRelatedAccountActivity.this, ExistingEnableChangeRelatedAccountActivity.class);
                                i.putExtra("KEY_DATA_CHANGE_RELATED_ACCOUNT_ACK",
                                        false);
                                ExistingChangeRelatedAccountActivity.this.startActivity(i);
                            }

                            @Override
                            public boolean isSkipError() {
                                return isSkip;
                            }

                            @Override
                            public boolean isSkipAllError() {
                                return isSkip;
                            }
                        });
            }
        });
    }

    private List<UTSwitchSourceOfFundExpendBean> makeAccount(SBondsInquiryRegisterInvestor list) {

        // A null inquiry or an empty account list gives an empty list, so the adapter shows no
        // rows.
        if (list == null || list.getListAccount().size() == 0) return  new ArrayList<>();

        // Round-tripping through Gson turns the stored account list into a fresh ArrayList of
        // SListAccountBean, whatever element type getListAccount returns.
        ArrayList<SListAccountBean> listAccountBeans = new Gson().fromJson(new Gson().toJson(list.getListAccount()), new TypeToken<ArrayList<SListAccountBean>>(){}.getType());


        List<UTSwitchSourceOfFundExpendBean> accountList = new ArrayList<>();
        List<String> currncleList = new ArrayList<>();

        // Collects distinct currency codes in order of first appearance, using exact,
        // case-sensitive matching.
        for (SListAccountBean sListAccountBean : listAccountBeans){
            if (!currncleList.contains(sListAccountBean.getCurrencyCode()))
                currncleList.add(sListAccountBean.getCurrencyCode());
        }

        // Natural string order fixes the group order; for example, USD, IDR and SGD become IDR,
        // SGD, USD.
        Collections.sort(currncleList);

        for (String currencyCode : currncleList){
            List<SListAccountBean> accountBeans = new ArrayList<>();
            String c = "";
            for (SListAccountBean item : listAccountBeans){
                // Matching here ignores case while the distinct list does not. For example, "usd"
                // and "USD" form two groups, and each group collects both accounts. c ends up
                // holding the code of the last matched account.
                if (currencyCode.equalsIgnoreCase(item.getCurrencyCode())){
                    c = item.getCurrencyCode();
                    accountBeans.add(item);
                }
            }
            accountList.add(new UTSwitchSourceOfFundExpendBean(c, accountBeans));
        }

        return accountList;
    }

}
