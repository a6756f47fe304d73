/*
 * Lists the accounts offered for a non-unit-link insurance purchase, grouped by currency, and
 * moves on once the user picks one. setupLayout builds the RecyclerView with an adapter fed by
 * makeCcy, which reads the account list from the shared intentResultBeanBanca product detail. A
 * tap stores the chosen account on intentResultBeanBanca and opens
 * BuyNonUnitLinkPolicyHolderActivity through nextWithRefreshSession. A public static field holds
 * the running instance, set in setupData and again on each tap.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.adapter.AdpNonUnitLinkChooseAccount;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.expandable.openAccount.OASavingPlanExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListAccount;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BuyNonUnitLinkChooseAccountActivity extends BancaBaseActivity {

    /**
     * Public and static so other classes can reach the live instance; the lint suppression
     * silences the warning about keeping an activity in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    public static BuyNonUnitLinkChooseAccountActivity buyNonUnitLinkChooseAccountActivity;

    @Override
    protected int innerContentId() {
        return R.layout.activity_buy_non_unit_link_choose_account;
    }

    @Override
    protected void setupData() {
        buyNonUnitLinkChooseAccountActivity = this;
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_banca_share_insurance));
        setTopbarWhite();

        RecyclerView rvRelatedAccount = findViewById(R.id.rvRelatedAccount);
        // Turning off change animations stops the default cross-fade when an item is rebound after
        // a change; the cast is guarded because another animator type may be installed.
        RecyclerView.ItemAnimator animator = rvRelatedAccount.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager llm = new LinearLayoutManager(this);
        AdpNonUnitLinkChooseAccount adpNonUnitLinkChooseAccount = new AdpNonUnitLinkChooseAccount(this, makeCcy());
        rvRelatedAccount.setLayoutManager(llm);
        rvRelatedAccount.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvRelatedAccount.setAdapter(adpNonUnitLinkChooseAccount);
        adpNonUnitLinkChooseAccount.setOnRecyclerClick(new AdpNonUnitLinkChooseAccount.OnRecyclerClick() {
            @Override
            public void onRecyclerClick(STakaListAccount product) {
                // The chosen account goes onto the shared intentResultBeanBanca, not into the
                // Intent, which carries no extras.
                intentResultBeanBanca.setUserChoosedAccountBean(product);
                buyNonUnitLinkChooseAccountActivity = BuyNonUnitLinkChooseAccountActivity.this;
                Intent i = new Intent(BuyNonUnitLinkChooseAccountActivity.this, BuyNonUnitLinkPolicyHolderActivity.class);
                nextWithRefreshSession(i);
            }
        });
    }

    // Groups the product's accounts by currency, sorted by currency code
    private List<OASavingPlanExpandBean> makeCcy() {
        // A null or empty account list falls through to an empty list, so the adapter gets no
        // groups rather than null.
        if(intentResultBeanBanca.getsBancaGetProductDetail().getListAccount() != null &&
                intentResultBeanBanca.getsBancaGetProductDetail().getListAccount().size() != 0) {
            // Serialising to JSON and parsing back converts whatever element type getListAccount
            // returns into SListAccountBean objects by matching field names.
            String strJson = new Gson().toJson(intentResultBeanBanca.getsBancaGetProductDetail().getListAccount());
            ArrayList<SListAccountBean> listAccountResult = new Gson().fromJson(strJson, new TypeToken<ArrayList<SListAccountBean>>() {
            }.getType());
            List<OASavingPlanExpandBean> listCcy = new ArrayList<>();
            List<String> listTempCcy = new ArrayList<>();
            // The first pass collects each distinct currency code with an exact-match check, then
            // sorts them; for example, codes USD, IDR, USD give [IDR, USD].
            for (SListAccountBean mDeposit : listAccountResult) {
                if (!listTempCcy.contains(mDeposit.getCurrencyCode())) {
                    listTempCcy.add(mDeposit.getCurrencyCode());
                }
            }
            Collections.sort(listTempCcy);

            for (String tempCcy : listTempCcy) {
                List<STakaListAccount> accounts = new ArrayList<>();
                // Each code in listTempCcy came from an account, so at least one account matches
                // and ccy ends up as the code of the last matching account.
                String ccy = "";
                for (SListAccountBean mDeposit : listAccountResult) {
                    if (tempCcy.equalsIgnoreCase(mDeposit.getCurrencyCode())) {
                        ccy = mDeposit.getCurrencyCode();
                        // Each match is copied into an STakaListAccount, the type the click
                        // callback hands back; continuing the example, the IDR group gets one
                        // account and the USD group gets two.
                        accounts.add(new STakaListAccount(
                                mDeposit.getAccountBranch(),
                                mDeposit.getAccountId(),
                                mDeposit.getAccountNumber(),
                                mDeposit.getAccountType(),
                                mDeposit.getAvailableBalance(),
                                mDeposit.getCurrencyCode(),
                                mDeposit.getMcBit(),
                                mDeposit.getProductName()
                        ));
                    }
                }
                OASavingPlanExpandBean mBean = new OASavingPlanExpandBean(ccy, accounts);
                listCcy.add(mBean);
            }

            return listCcy;
        }

        return new ArrayList<>();
    }

}
