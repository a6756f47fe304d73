/*
 * Lists the investor's accounts grouped by currency. When one is tapped, it records that account's
 * number and fetches the registration terms and conditions before opening the terms screen.
 * setupData takes the inquiry result from the shared sunRetailResultBean. setupLayout styles the
 * subtitle, builds the grouped list with makeAccount and hands it to a UTSwitchSourceOfFundAdapter
 * whose click listener drives the fetch.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.UTSwitchSourceOfFundAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchSourceOfFundExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SBondsInquiryRegisterInvestor;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RegisterRelatedAccountActivity extends BaseSunRetailActivity {

    private SBondsInquiryRegisterInvestor sBondsInquiryRegisterInvestor;

    @Override
    protected int innerContentId() {
        return R.layout.activity_register_related_account;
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
        showTitle(getString(R.string.mb2_sr_related_lbl));
        setTopbarWhite();
        showBack();

        GreatMBTextView gtvSubtitle = (GreatMBTextView) findViewById(R.id.gtvSubtitle);
        gtvSubtitle.setTypeface("TheSans-B5Plain.otf");
        gtvSubtitle.setText(getString(R.string.mb2_sr_related_lbl2));
        gtvSubtitle.setTextSize(14);
        gtvSubtitle.setTextColor(ContextCompat.getColor(this, R.color.colorSubtitle));

        RecyclerView recRelatedAccounts = (RecyclerView) findViewById(R.id.rvRelatedAccount);
        // Change animations are turned off only when the default animator is in use, so item
        // updates redraw in place without a cross-fade.
        RecyclerView.ItemAnimator itemAnimator = recRelatedAccounts.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        UTSwitchSourceOfFundAdapter adapter = new UTSwitchSourceOfFundAdapter(this, makeAccount(sBondsInquiryRegisterInvestor));
        recRelatedAccounts.setLayoutManager(layoutManager);
        recRelatedAccounts.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recRelatedAccounts.setAdapter(adapter);
        adapter.setListener(new UTSwitchSourceOfFundAdapter.SourceOfFundClickListener() {
            @Override
            public void onRecyclerClick(SListAccountBean sourceOfFund) {
                // The chosen account number is stored in the shared bean before the fetch, so
                // later screens can read it from there.
                sunRetailResultBean.setAccountNumber(sourceOfFund.getAccountNumber());
                // The fetch is made with the registration code PB001_REG, and its result callback
                // opens the terms screen with the returned terms passed as an intent extra.
                new FetchSunRetailTNC(RegisterRelatedAccountActivity.this, "PB001_REG") {
                    @Override
                    public void result(STakaTnc sTCResultBean) {
                        Intent intent = new Intent(RegisterRelatedAccountActivity.this, RegisterRelatedAccountTncActivity.class);
                        intent.putExtra("KEY_DATA_SUN_RETAIL_REG_NEW_INVESTOR_TERM_AND_CONDITION", sTCResultBean);
                        startActivity(intent);
                    }
                };
            }
        });
    }

    // Groups the investor's accounts by currency code, with currencies in sorted order.
    private List<UTSwitchSourceOfFundExpendBean> makeAccount(SBondsInquiryRegisterInvestor sBondsInquiryRegisterInvestor) {
        // No inquiry result or no accounts gives an empty list, so the adapter has nothing to
        // show.
        if (sBondsInquiryRegisterInvestor == null || sBondsInquiryRegisterInvestor.getListAccount().size() == 0)
            return new ArrayList<>();

        // Copy the account list through a JSON round trip
        ArrayList<SListAccountBean> sListAccountBeanList = new Gson().fromJson(new Gson().toJson(sBondsInquiryRegisterInvestor.getListAccount()),
                new TypeToken<ArrayList<SListAccountBean>>() {
                }.getType());

        List<UTSwitchSourceOfFundExpendBean> utSwitchSourceOfFundExpendBeanList = new ArrayList<>();
        List<String> currencyCodeList = new ArrayList<>();
        // Collects each distinct currency code once, by exact string match, then sorts the codes
        // so groups appear in alphabetical order.
        for (SListAccountBean bean : sListAccountBeanList) {
            if (!currencyCodeList.contains(bean.getCurrencyCode())) {
                currencyCodeList.add(bean.getCurrencyCode());
            }
        }
        Collections.sort(currencyCodeList);

        List<SListAccountBean> sListAccountBeans;

        // Each currency builds one group from every account whose code matches it ignoring case.
        // For accounts IDR-1, USD-2 and IDR-3, the sorted codes are IDR and USD, and the result is
        // IDR with accounts 1 and 3 followed by USD with account 2.
        for (String currencyCode : currencyCodeList) {
            sListAccountBeans = new ArrayList<>();
            String currencyCodeExpand = "";
            for (SListAccountBean sListAccountBeanLoop : sListAccountBeanList) {
                if (currencyCode.equalsIgnoreCase(sListAccountBeanLoop.getCurrencyCode())) {
                    // The group label takes the account's own spelling of the code, from the last
                    // matching account.
                    currencyCodeExpand = sListAccountBeanLoop.getCurrencyCode();
                    sListAccountBeans.add(sListAccountBeanLoop);
                }
            }
            UTSwitchSourceOfFundExpendBean utSwitchSourceOfFundExpendBean = new UTSwitchSourceOfFundExpendBean(currencyCodeExpand, sListAccountBeans);
            utSwitchSourceOfFundExpendBeanList.add(utSwitchSourceOfFundExpendBean);
        }
        // One entry per distinct currency code and never an empty group, since each code came from
        // at least one account.
        return utSwitchSourceOfFundExpendBeanList;
    }
}
