/*
 * Lists the user's source-of-fund accounts for a unit trust switch, grouped by currency, and sends
 * the picked account to the confirmation screen. setupData restores the raw account list from the
 * intent or saved state. setupLayout builds the top bar with a search filter, wires the
 * RecyclerView, and groups the accounts through makeAccount. A tap on an account puts that account
 * on an intent for SwitchConfirmInfoActivity, and the inherited base attaches the switch bean to
 * intents it launches through startActivityForResult.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch;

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
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.adapter.SwitchSourceOfFundAccountAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchSourceOfFundExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSourceOfFundList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwitchChooseSourceOfFundActivity extends BaseUTSwitchActivity {

    private SUTSourceOfFundList sutSourceOfFundList;
    private SwitchSourceOfFundAccountAdapter adpUTSwitchSourceOfFund;

    public static final String KEY_DATA_UNIT_TRUST_SWITCH_CHOOSE_SOURCE_OF_FUND = "key of unit trust switch choose source of fund";


    @Override
    protected int innerContentId() {
        return R.layout.activity_unit_trust_switch_choose_source_of_fund;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_DATA_UNIT_TRUST_SWITCH_CHOOSE_SOURCE_OF_FUND, sutSourceOfFundList);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            this.sutSourceOfFundList = (SUTSourceOfFundList) getIntent().getSerializableExtra(KEY_DATA_UNIT_TRUST_SWITCH_CHOOSE_SOURCE_OF_FUND);
        } else {
            this.sutSourceOfFundList = (SUTSourceOfFundList) savedInstanceState.getSerializable(KEY_DATA_UNIT_TRUST_SWITCH_CHOOSE_SOURCE_OF_FUND);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_ut_lbl_switch));
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choose-SOF header is hidden while the search field is open and shown again
                // when the search is dismissed.
                findViewById(R.id.gttChooseSOF).setVisibility(View.GONE);
                normalFilter(
                        getString(R.string.mb2_share_lbl_type_here_to_search_sof),
                        adpUTSwitchSourceOfFund.getOrCreateFilter(), null,
                        new BaseTopbarActivity.OnSearchDismiss() {
                            @Override
                            public void onDismiss() {
                                findViewById(R.id.gttChooseSOF).setVisibility(View.VISIBLE);
                            }
                        });
            }
        }));

        RecyclerView rvSwitchFund = (RecyclerView) findViewById(R.id.rvSwitchFund);

        RecyclerView.ItemAnimator anim = rvSwitchFund.getItemAnimator();
        // Turning off change animations makes rows that are updated in place redraw at once
        // instead of cross-fading.
        if (anim instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) anim).setSupportsChangeAnimations(false);
        }
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this);
        adpUTSwitchSourceOfFund =
                new SwitchSourceOfFundAccountAdapter(this, makeAccount(sutSourceOfFundList));

        rvSwitchFund.setLayoutManager(linearLayoutManager);
        rvSwitchFund.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvSwitchFund.setAdapter(adpUTSwitchSourceOfFund);

        adpUTSwitchSourceOfFund.setClickListener(new SwitchSourceOfFundAccountAdapter.OnSwitchSourceOfFundAccountClickListener() {
            @Override
            public void onRecyclerClick(SListAccountBean listAccountBean) {
                Intent intent = new Intent(SwitchChooseSourceOfFundActivity.this, SwitchConfirmInfoActivity.class);
                // The tapped account travels under its own key, separate from the sourceOfFund
                // list key this screen reads.
                intent.putExtra("key data sof unit trust switch", (Serializable) listAccountBean);
                nextWithRefreshSession(intent);
            }
        });
    }

    /**
     * A null list or an empty account list yields an empty list. Otherwise the accounts are
     * round-tripped through Gson into an ArrayList of SListAccountBean, then grouped by currency
     * code in sorted order.
     */
    private List<UTSwitchSourceOfFundExpendBean> makeAccount(SUTSourceOfFundList sofList) {
        if (sofList != null && sofList.getAccountBeanList().size() != 0) {
            Gson gson = new Gson();
            String jsEasyRedeem = gson.toJson(sofList.getAccountBeanList());
            ArrayList<SListAccountBean> sListAccountBeen = gson.fromJson(jsEasyRedeem, new TypeToken<ArrayList<SListAccountBean>>() {
            }.getType());

            List<UTSwitchSourceOfFundExpendBean> sourceOfFundBeanList = new ArrayList<>();
            List<String> currencyCodeList = new ArrayList<>();

            // Distinct codes are collected with case-sensitive contains. For example, accounts
            // IDR, USD and IDR give the codes IDR and USD.
            for (SListAccountBean data : sListAccountBeen) {
                if (!currencyCodeList.contains(data.getCurrencyCode())) {
                    currencyCodeList.add(data.getCurrencyCode());
                }
            }

            // Sorting puts the groups in alphabetical order of currency code, whatever the order
            // the server returned.
            Collections.sort(currencyCodeList);
            for (String s : currencyCodeList) {
                String currCode = "";
                List<SListAccountBean> listAccBeanEx = new ArrayList<>();

                for (SListAccountBean data : sListAccountBeen) {
                    // Matching here ignores case, and currCode takes the code of the last matching
                    // account. For the IDR, USD, IDR example, this gives an IDR group with two
                    // accounts and a USD group with one.
                    if (s.equalsIgnoreCase(data.getCurrencyCode())) {
                        currCode = data.getCurrencyCode();
                        listAccBeanEx.add(data);
                    }
                }

                UTSwitchSourceOfFundExpendBean sourceOfFund = new UTSwitchSourceOfFundExpendBean(currCode, listAccBeanEx);
                sourceOfFundBeanList.add(sourceOfFund);
            }
            return sourceOfFundBeanList;
        } else {
            return new ArrayList<>();
        }
    }
}
