/*
 * Lets the user pick the account that pays for Travel First insurance, from the product's account
 * list grouped by currency. makeCcy turns the flat list into one group per currency code, and the
 * adapter shows those groups. A click stores the chosen account and a TravelFirstBean on the
 * shared intentResultBeanBanca, then moves on to TravelFirstInformationActivity. The latest
 * instance is kept in a static field that setupData sets.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.adapter.AdpTravelFirstChooseAccount;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.TravelFirstBean;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchSourceOfFundExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TravelFirstChooseAccountActivity extends BancaBaseActivity {

    /**
     * Set in setupData to the current instance; the click handler reads intentResultBeanBanca
     * through it.
     */
    @SuppressLint("StaticFieldLeak")
    public static TravelFirstChooseAccountActivity travelFirstChooseAccountActivity;

    @Override
    protected int innerContentId() {
        return R.layout.activity_travel_first_choose_account;
    }

    @Override
    protected void setupData() {
        travelFirstChooseAccountActivity = this;
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_banca_share_insurance));
        setTopbarWhite();

        RecyclerView rvRelatedAccount = findViewById(R.id.rvRelatedAccount);
        // Turning off change animations stops the default cross-fade that DefaultItemAnimator
        // plays when an item is updated.
        final RecyclerView.ItemAnimator animator = rvRelatedAccount.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        AdpTravelFirstChooseAccount adpTravelFirstChooseAccount = new AdpTravelFirstChooseAccount(this, makeCcy());

        rvRelatedAccount.setLayoutManager(linearLayoutManager);
        rvRelatedAccount.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvRelatedAccount.setAdapter(adpTravelFirstChooseAccount);
        adpTravelFirstChooseAccount.setOnRecyclerClick(new AdpTravelFirstChooseAccount.OnRecyclerClick() {
            @Override
            public void onRecyclerClick(SListAccountBean sBancaListAccountBean) {
                intentResultBeanBanca.setUserSelectedAccountBean(sBancaListAccountBean);
                // Makes sure a TravelFirstBean exists. A new empty one is created on the first
                // pass; otherwise the existing one is kept, so values already stored in it survive
                // picking an account again.
                if (travelFirstChooseAccountActivity.intentResultBeanBanca.getTravelFirstBean() == null) {
                    TravelFirstBean travelFirstBean = new TravelFirstBean();
                    intentResultBeanBanca.setTravelFirstBean(travelFirstBean);
                } else {
                    TravelFirstBean travelFirstBean = travelFirstChooseAccountActivity.intentResultBeanBanca.getTravelFirstBean();
                    intentResultBeanBanca.setTravelFirstBean(travelFirstBean);
                }
                Intent intent = new Intent(TravelFirstChooseAccountActivity.this, TravelFirstInformationActivity.class);
                nextWithRefreshSession(intent);
            }
        });
    }

    /**
     * Returns an empty list when the product has no account list or the list is empty. Otherwise
     * the list goes through a Gson round trip to yield an ArrayList<SListAccountBean>, and the
     * accounts are grouped by currency code in sorted code order. For example, accounts A (USD), B
     * (IDR) and C (USD) give codes [IDR, USD] and the groups IDR:[B] and USD:[A, C]. Each group
     * keeps the accounts in their original order.
     */
    private List<UTSwitchSourceOfFundExpendBean> makeCcy() {
        if (intentResultBeanBanca.getsBancaGetProductDetail().getListAccount() == null || intentResultBeanBanca.getsBancaGetProductDetail().getListAccount().size() == 0) {
            return new ArrayList<>();
        } else {
            ArrayList<SListAccountBean> sBancaListAccountBeans =
                    new Gson().fromJson(new Gson().toJson(intentResultBeanBanca.getsBancaGetProductDetail().getListAccount()),
                            new TypeToken<ArrayList<SListAccountBean>>() {
                            }.getType());

            List<UTSwitchSourceOfFundExpendBean> utSwitchSourceOfFundExpendBeans = new ArrayList<>();
            // Collects distinct codes in first-seen order. The contains check is case-sensitive,
            // while the matching further down ignores case.
            List<String> ccyCodes = new ArrayList<>();
            for (SListAccountBean sBancaListAccountBean : sBancaListAccountBeans) {
                if (!ccyCodes.contains(sBancaListAccountBean.getCurrencyCode())) {
                    ccyCodes.add(sBancaListAccountBean.getCurrencyCode());
                }
            }

            Collections.sort(ccyCodes);
            for (String ccyCode : ccyCodes) {
                List<SListAccountBean> sBancaListAccountBeanss = new ArrayList<>();
                // The group's label, taken from the currency code of the last account that
                // matched.
                String oke = "";
                for (SListAccountBean sBancaListAccountBean : sBancaListAccountBeans) {
                    if (ccyCode.equalsIgnoreCase(sBancaListAccountBean.getCurrencyCode())) {
                        oke = sBancaListAccountBean.getCurrencyCode();
                        sBancaListAccountBeanss.add(sBancaListAccountBean);
                    }
                }
                utSwitchSourceOfFundExpendBeans.add(new UTSwitchSourceOfFundExpendBean(oke, sBancaListAccountBeanss));
            }

            return utSwitchSourceOfFundExpendBeans;
        }
    }
}
