/*
 * Lists the customer's accounts grouped by currency and, when one is tapped, stores it in the
 * shared banca result bean before moving to the next step of the partner insurance flow. setupData
 * publishes this instance in a static field, and the click handler reads the bean back through
 * that field. The next screen depends on whether a package is already chosen: with one the user
 * goes to the policy holder form, without one to package selection, which then leads on to the
 * policy holder form.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.adapter.AdpNonUnitLinkChooseAccount;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.expandable.openAccount.OASavingPlanExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SListAccount;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomePartnerChooseAccountActivity extends BancaBaseActivity {
    /**
     * Holds the current instance for the click handler below; the lint suppression silences the
     * warning about a static Activity reference.
     */
    @SuppressLint("StaticFieldLeak")
    public static HomePartnerChooseAccountActivity homePartnerChooseAccountActivity;


    @Override
    protected int innerContentId() {
        return R.layout.activity_home_partner_choose_account;
    }



    @Override
    protected void setupData() {
        homePartnerChooseAccountActivity = this;
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_banca_share_insurance));
        setTopbarWhite();
        RecyclerView recyclerView = findViewById(R.id.rvRelatedAccount);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations stops the default cross-fade when an item is rebound in
        // place, for example when its selection changes.
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this);

        AdpNonUnitLinkChooseAccount adapter = new AdpNonUnitLinkChooseAccount(this, makeCcy());

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerClick(new AdpNonUnitLinkChooseAccount.OnRecyclerClick() {
            @Override
            public void onRecyclerClick(STakaListAccount itemAccount) {
                // The chosen account is written to the bean first, and the bean is then read back
                // from the static instance before the branch checks it.
                intentResultBeanBanca.setUserChoosedAccountBean(itemAccount);
                intentResultBeanBanca = homePartnerChooseAccountActivity.intentResultBeanBanca;

                // A package chosen earlier, when this screen was reached from package selection,
                // skips straight to the policy holder form.
                if(intentResultBeanBanca.getSelectedPackageBean() != null) {
                    Intent intent = new Intent(HomePartnerChooseAccountActivity.this, HomePartnerPolicyHolderActivity.class);
                    nextWithRefreshSession(intent);
                } else {
                    Intent intent = new Intent(HomePartnerChooseAccountActivity.this, HomePartnerChoosePackageActivity.class);
                    nextWithRefreshSession(intent);
                }
            }
        });
    }

    /**
     * Takes the account list from the renewal data when the general-insurance bean is a renewal,
     * otherwise from the product detail, and returns an empty list when that list is null or
     * empty.
     */
    private List<OASavingPlanExpandBean> makeCcy() {
        List<SListAccount> lisStock;
        if (intentResultBeanBanca.getGeneralInsuranceBean().isRenewal()) {
            lisStock = intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getListAccount();
        } else {
            lisStock = intentResultBeanBanca.getsBancaGetProductDetail().getListAccount();
        }
        if (lisStock == null || lisStock.size() == 0) {
            return new ArrayList<>();
        }
        List<OASavingPlanExpandBean> list = new ArrayList<>();
        List<String> listNameAccount = new ArrayList<>();
        // Collects each currency code once, comparing exactly, so accounts in USD, IDR and USD
        // give the codes USD and IDR.
        for (SListAccount sListAccount : lisStock) {
            if (!listNameAccount.contains(sListAccount.getCurrencyCode())) {
                listNameAccount.add(sListAccount.getCurrencyCode());
            }
        }
        // Sorting puts the groups in alphabetical order of currency code, so USD and IDR become
        // IDR then USD.
        Collections.sort(listNameAccount);
        for (String code : listNameAccount) {
            List<STakaListAccount> listNonUnitLink = new ArrayList<>();
            String nameCode = "";
            // Scans every account again for each code; with two USD accounts and one IDR account,
            // the IDR group holds one entry and the USD group two.
            for (SListAccount sListAccount : lisStock) {
                if (code.equalsIgnoreCase(sListAccount.getCurrencyCode())) {
                    nameCode = sListAccount.getCurrencyCode();
                    listNonUnitLink.add(new STakaListAccount(sListAccount.getAccountBranch(),
                            sListAccount.getAccountId(),
                            sListAccount.getAccountNumber(),
                            sListAccount.getAccountType(),
                            sListAccount.getAvailableBalance(),
                            sListAccount.getCurrencyCode(),
                            sListAccount.getMcBit(),
                            sListAccount.getProductName()));
                }
            }

            // Adds one group per distinct code, titled with the code taken from the matching
            // accounts, holding those accounts converted to STakaListAccount items.
            list.add(new OASavingPlanExpandBean(nameCode, listNonUnitLink));
        }
        return list;
    }
}
