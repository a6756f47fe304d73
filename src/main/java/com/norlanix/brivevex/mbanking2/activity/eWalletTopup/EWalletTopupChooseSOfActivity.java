/*
 * Lets the user pick the source-of-fund account for an e-wallet top-up, then loads the registered
 * e-wallet biller list and opens the top-up cart with the chosen account. The accounts arrive as a
 * serialized SPPSOFList in the launching intent and are kept across recreation in the saved-state
 * bundle. makeAccount regroups them into one PPSOFListBean per account group for
 * EWalletSofAdapter. A row click starts one web-service call, and its result plus the clicked
 * account become the cart activity's extras.
 */
package com.norlanix.brivevex.mbanking2.activity.eWalletTopup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.EWalletSofAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.pymtPurchase.PPSOFListBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EWalletTopupChooseSOfActivity extends BaseEWalletActivity {

    /**
     * Key untuk activity ini, ammbil sumber dana
     * dan lanjut ke e-wallet topup cart {@link EWalletTopupCartActivity}
     */
    public static final String KEY_DATA_EWALLET_PAYMENT_SOURCE_OF_FUND = "key for paymentSourceOfFund ws return";

    /**
     * Built in setupLayout from the grouped accounts; the search action filters through this
     * adapter's getSofFilter.
     */
    private EWalletSofAdapter adpEWalletTopupChooseSOF;
    /**
     * Source-of-fund response; null when the intent or bundle has none, which makeAccount turns
     * into an empty list.
     */
    private SPPSOFList sppsofList;

    @Override
    protected int innerContentId() {
        return R.layout.content_e_wallet_topup_choose_sof;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key the intent uses, so setupData reads both sources with one key.
        outState.putSerializable(KEY_DATA_EWALLET_PAYMENT_SOURCE_OF_FUND, sppsofList);
    }

    @Override
    protected void setupData() {
        // A null bundle means first creation, so the list comes from the intent; otherwise it
        // comes from the copy saved above. setupLayout needs this field already set.
        if(savedInstanceState == null){
            sppsofList = (SPPSOFList) getIntent().getSerializableExtra(KEY_DATA_EWALLET_PAYMENT_SOURCE_OF_FUND);
        } else {
            sppsofList = (SPPSOFList) savedInstanceState.getSerializable(KEY_DATA_EWALLET_PAYMENT_SOURCE_OF_FUND);
        }
    }

    @Override
    protected void setupLayout() {
        showBack(R.drawable.ic_cross_red, onCancelClick);
        showTitle(getString(R.string.mb2_ewallet_topup_csof_title));
        setTopbarWhite();

        showRight(image(R.drawable.ic_search, v -> {
            // The view stays hidden while the search filter is open; the runnable passed last to
            // normalFilter makes it visible again.
            findViewById(R.id.gttEWalletChooseSoF).setVisibility(View.GONE);
            normalFilter(
                    getString(R.string.mb2_share_lbl_type_here_to_search_sof),
                    adpEWalletTopupChooseSOF.getSofFilter(),
                    null,
                    () -> findViewById(R.id.gttEWalletChooseSoF).setVisibility(View.VISIBLE)
            );
        }));

        // Hilangkan flicker si recycler view
        RecyclerView rv = (RecyclerView) findViewById(R.id.rvEWalletChooseSoF);
        // Only DefaultItemAnimator offers setSupportsChangeAnimations, so any other animator is
        // left unchanged.
        RecyclerView.ItemAnimator animator = rv.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager llm = new LinearLayoutManager(this);
        adpEWalletTopupChooseSOF = new EWalletSofAdapter(this, makeAccount(sppsofList));
        rv.setLayoutManager(llm);
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv.setAdapter(adpEWalletTopupChooseSOF);
        adpEWalletTopupChooseSOF.setClickListener(obAcc ->
            {
                // Loading is cancelled in taskEndResult below, after the cart activity has been
                // started.
                Loading.showLoading(this);
                new SetupWS().paymentRegisteredBillerListEWallet(new SimpleSoapResult<SPPUnregAndRegBillerList>(this) {
                    @Override
                    public void taskEndResult(SPPUnregAndRegBillerList beanList) {
                        Intent intent = new Intent(EWalletTopupChooseSOfActivity.this, EWalletTopupCartActivity.class);
                        intent.putExtra("key for paymentRegisteredBillerList ws return", beanList);
                        // The clicked account goes along with the biller list, so the cart gets
                        // both the payees and the debit account.
                        intent.putExtra("key of selected source of fund", (Serializable) obAcc);
                        EWalletTopupChooseSOfActivity.this.startActivity(intent);
                        Loading.cancelLoading();
                    }
                });
            }
        );
    }

    /**
     * Groups accounts by group number. Example: accounts with group numbers 2, 1, 2 give groups
     * [1, 2], and group 2 holds the first and third accounts in their original order. Null or
     * empty input gives an empty list.
     */
    private List<PPSOFListBean> makeAccount(SPPSOFList response) {
        if(response == null || response.getObAccountList().size() == 0) {
            return new ArrayList<>();
        }

        // A Gson serialize-then-parse round trip turns the response's account list into a new
        // ArrayList of SPPObAcc.
        ArrayList<SPPObAcc> obAccList = new Gson().fromJson(new Gson().toJson(response.getObAccountList()),
                new TypeToken<ArrayList<SPPObAcc>>(){}.getType());
        List<PPSOFListBean> ppsofListBean = new ArrayList<>();
        List<Integer> groupNumbers = new ArrayList<>();
        for(SPPObAcc obAcc : obAccList) {
            // Each distinct group number is collected once; contains compares the boxed Integer
            // values with equals.
            if(!groupNumbers.contains(obAcc.getGroupNumber())) {
                groupNumbers.add(obAcc.getGroupNumber());
            }
        }

        // The ascending sort sets the group display order, whatever order the server used.
        Collections.sort(groupNumbers);
        for(int number : groupNumbers) {
            List<SPPObAcc> groupedAccount = new ArrayList<>();
            String accountType = "";
            for(SPPObAcc obAcc : obAccList) {
                if(number == obAcc.getGroupNumber()) {
                    // Each group is labelled with the type of its last matching account, so if
                    // accounts in one group disagree, the last one wins.
                    accountType = obAcc.getGroupType();
                    groupedAccount.add(obAcc);
                }
            }
            ppsofListBean.add(new PPSOFListBean(accountType, groupedAccount));
        }

        return ppsofListBean;
    }
}
