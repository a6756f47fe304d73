/*
 * Lets the customer pick the account that pays for the bond chosen on the previous screen. It
 * starts with no intent data and reads the product and the account listing from the shared
 * secondaryBondResultBean. makeAccount keeps only accounts in the product's currency, under a
 * single currency group. Choosing an account stores it, queries the product again with the stored
 * search parameter and security id, and opens BuyInputActivity only if the product is still
 * available.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.adapter.SwitchSourceOfFundAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.secondaryBond.SBSourceOfFundExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SListAccount;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductDetailsInquiry;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class BuyChooseRelatedAccountActivity extends SecondaryBondBaseActivity {
    private SwitchSourceOfFundAdapter adpSBSourceOfFund;

    @Override
    protected int innerContentId() {
        return R.layout.activity_buy_choose_related_account;
    }

    /**
     * Left empty because every input comes from secondaryBondResultBean, which the previous screen
     * filled before starting this one.
     */
    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_sb_buy_choose_related_account_lbl_buy));
        showRight(image(R.drawable.ic_search, new android.view.View.OnClickListener() {
            public void onClick(View v) {
                searchShowHide(false);
                normalFilter(getString(R.string.mb2_share_lbl_type_here_to_search_sof), adpSBSourceOfFund.getAccountFilter(), null, new OnSearchDismiss() {
                    public void onDismiss() {
                        searchShowHide(true);
                    }
                });
            }
        }));

        RecyclerView rvBuySOF = findViewById(R.id.rvBuySOF);
        RecyclerView.ItemAnimator animator = rvBuySOF.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager lln = new LinearLayoutManager(this);
        // The listing read here must already be in the bean; an empty listing gives an adapter
        // with no groups.
        adpSBSourceOfFund = new SwitchSourceOfFundAdapter(this, makeAccount(secondaryBondResultBean.getsSecondaryBondAccountListing()));
        rvBuySOF.setLayoutManager(lln);
        rvBuySOF.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvBuySOF.setAdapter(adpSBSourceOfFund);
        adpSBSourceOfFund.setListener(new SwitchSourceOfFundAdapter.OnAccountClickListener() {
            @Override
            public void onRecyclerClick(SListAccount listAccount) {
                // The account is stored before the request, so it stays selected even when the
                // product turns out to be unavailable.
                secondaryBondResultBean.setSelectedAccount(listAccount);
                Loading.showLoading(BuyChooseRelatedAccountActivity.this);
                new SetupWS().secondaryBondProductDetailsInquiry(secondaryBondResultBean.getBuyProductSearchParam(),
                        secondaryBondResultBean.getSelectedProduct().getSecId(),
                        new SimpleSoapResult<SSecondaryBondProductDetailsInquiry>(BuyChooseRelatedAccountActivity.this) {
                            @Override
                            public void taskEndResult(SSecondaryBondProductDetailsInquiry result2) {
                                Loading.cancelLoading();
                                // Only an available product replaces the stored product with the
                                // fresh details; otherwise the stored product is left unchanged
                                // and a dialog is shown.
                                if (result2.getProductDetails().isProdAvailable()) {
                                    secondaryBondResultBean.setSelectedProduct(result2.getProductDetails());
                                    Intent intent = new Intent(BuyChooseRelatedAccountActivity.this, BuyInputActivity.class);
                                    startActivity(intent);
                                } else {
                                    showProductNotAvailableDialog();
                                }
                            }
                        });
            }
        });
    }

    private List<SBSourceOfFundExpandBean> makeAccount(SSecondaryBondAccountListing listing) {
        if (listing.getListAccount() == null || listing.getListAccount().size() == 0) {
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        // The Gson round trip builds new SListAccount objects, so the groups and the
        // selected-account list do not share instances with the listing kept in the bean.
        ArrayList<SListAccount> list = gson.fromJson(gson.toJson(listing.getListAccount()), new TypeToken<ArrayList<SListAccount>>() {}.getType());
        List<SBSourceOfFundExpandBean> expandable = new ArrayList<>();
        // A case-insensitive TreeSet keeps one key per currency in ascending order. For codes
        // "usd", "USD" and "IDR" it holds {"IDR", "usd"}, keeping the first spelling seen.
        Set<String> grouped = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (SListAccount bean : list) {
            if (!grouped.contains(bean.getCurrencyCode())) {
                grouped.add(bean.getCurrencyCode());
            }
        }
        // Currency groups appear in ascending order of their codes, one group per code whatever
        // its letter case.
        // Group accounts by currency, keeping only those in the selected product's currency
        for (String currency : grouped) {
            List<SListAccount> temp = new ArrayList<>();
            String currencyCode = "";
            for (SListAccount bean : list) {
                if ((currency.equalsIgnoreCase(bean.getCurrencyCode())) &&
                        (currency.equalsIgnoreCase(secondaryBondResultBean.getSelectedProduct().getSecCcy()))) {
                    // The group label takes the spelling from the last matching account, so the
                    // accounts "usd" and "USD" give a group labelled "USD".
                    currencyCode = bean.getCurrencyCode();
                    temp.add(bean);
                }
            }
            // Only one key can match the product currency ignoring case, so at most one group is
            // added. The selected-account list is set only when that group has accounts; otherwise
            // its previous value is kept.
            if (temp.size() > 0) {
                secondaryBondResultBean.setListSelectedAccount(temp);
                expandable.add(new SBSourceOfFundExpandBean(currencyCode, temp));
            }
        }
        return expandable;
    }

    /**
     * Hides the header while the source-of-fund search field is open and restores it on dismiss.
     */
    private void searchShowHide(boolean show) {
        if (show)
            findViewById(R.id.gttChooseSOF).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.gttChooseSOF).setVisibility(View.GONE);
    }
}
