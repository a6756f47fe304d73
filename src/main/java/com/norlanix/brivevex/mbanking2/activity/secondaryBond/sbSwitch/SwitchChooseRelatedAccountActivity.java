/*
 * Lists the user's source-of-fund accounts for a bond switch, grouped under currency headers, with
 * a search field in the top bar. setupData restores an SUTSourceOfFundList from the intent or
 * saved state. setupLayout then has makeAccount turn it into currency groups for
 * SwitchSourceOfFundAdapter2. Searching hides the gttChooseSOF view while the adapter's filter is
 * in use and shows it again on dismiss. Tapping any account opens SwitchToInputConfirmActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSwitch;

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
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.adapter.SwitchSourceOfFundAdapter2;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchSourceOfFundExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSourceOfFundList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwitchChooseRelatedAccountActivity extends SecondaryBondBaseActivity {
    public static final String KEY_DATA_SB_SWITCH_CHOOSE_SOF = "KEY_DATA_SB_SWITCH_CHOOSE_SOF";
    private SwitchSourceOfFundAdapter2 adpUTSubscribeSOF;
    /**
     * May be null after restore or launch; makeAccount then yields an empty list rather than
     * failing.
     */
    private SUTSourceOfFundList sutSourceOfFundList;

    @Override
    protected int innerContentId() {
        return R.layout.activity_switch_choose_related_account;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_SB_SWITCH_CHOOSE_SOF, sutSourceOfFundList);
    }

    @Override
    protected void setupData() {
        // A null bundle means a fresh launch, so the list comes from the intent; otherwise it
        // comes from the value onSaveInstanceState stored under the same key.
        if (savedInstanceState == null){
            sutSourceOfFundList = (SUTSourceOfFundList) getIntent().getSerializableExtra(KEY_DATA_SB_SWITCH_CHOOSE_SOF);
        } else {
            sutSourceOfFundList = (SUTSourceOfFundList) savedInstanceState.getSerializable(KEY_DATA_SB_SWITCH_CHOOSE_SOF);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_sb_switch_choose_related_account_lbl_switch));
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gttChooseSOF view stays hidden for the whole search and comes back only
                // through the onDismiss callback below.
                findViewById(R.id.gttChooseSOF).setVisibility(View.GONE);
                // Passing the adapter's own filter makes the typed text narrow the shown groups
                // directly.
                normalFilter(
                        getString(R.string.mb2_share_lbl_type_here_to_search_sof),
                         adpUTSubscribeSOF.getOrCreateFilter(),
                        null,
                        new BaseTopbarActivity.OnSearchDismiss() {
                            @Override
                            public void onDismiss() {
                                findViewById(R.id.gttChooseSOF).setVisibility(View.VISIBLE);
                            }
                        });
            }
        }));
        RecyclerView rvSwitchSOF = findViewById(R.id.rvSwitchSOF);
        RecyclerView.ItemAnimator itemAnimator = rvSwitchSOF.getItemAnimator();
        // Turning off change animations stops rows from cross-fading each time an item is rebound,
        // for example while filtering.
        if (itemAnimator instanceof DefaultItemAnimator)
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adpUTSubscribeSOF = new SwitchSourceOfFundAdapter2(this, makeAccount(sutSourceOfFundList));
        rvSwitchSOF.setLayoutManager(layoutManager);
        rvSwitchSOF.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvSwitchSOF.setAdapter(adpUTSubscribeSOF);
        adpUTSubscribeSOF.setClickListener(new SwitchSourceOfFundAdapter2.OnSwitchSourceOfFundClickListener() {

            @Override
            public void onRecyclerClick(SListAccountBean item) {
                // The tapped item is not put into the intent, so the next screen receives no
                // account data from here.
                nextWithRefreshSession(new Intent(SwitchChooseRelatedAccountActivity.this, SwitchToInputConfirmActivity.class));
            }

        });
    }

    // Groups the accounts by currency code, currencies sorted
    private List<UTSwitchSourceOfFundExpendBean> makeAccount(SUTSourceOfFundList fundList) {
        // A null list, or one with no accounts, gives an empty group list; getAccountBeanList must
        // not return null when fundList is set.
        if (fundList == null || fundList.getAccountBeanList().size() == 0) {
            return new ArrayList<>();
        }
        // The JSON round trip builds new account objects, so grouping never touches the beans held
        // in sutSourceOfFundList.
        Gson gson = new Gson();
        String gsonVar = gson.toJson(fundList.getAccountBeanList());
        ArrayList<SListAccountBean> accounts = gson.fromJson(gsonVar, new TypeToken<ArrayList<SListAccountBean>>() {
        }.getType());

        List<UTSwitchSourceOfFundExpendBean> accInfo = new ArrayList<>();
        // Collects distinct currency codes case-insensitively, keeping the first spelling met.
        List<String> listCurrency = new ArrayList<>();
        for (SListAccountBean accountBean : accounts) {
            if (!containsIgnoreCase(listCurrency, accountBean.getCurrencyCode())) {
                listCurrency.add(accountBean.getCurrencyCode());
            }
        }
        // Natural String order is case-sensitive, so upper-case codes sort before lower-case ones.
        Collections.sort(listCurrency);
        for (String currency : listCurrency) {
            // Each group's header takes the code of the last matching account. For accounts USD,
            // idr, IDR, USD, the sorted list is [USD, idr], and the groups come out as USD with
            // two accounts and IDR with two accounts, the header being "IDR" because that spelling
            // matched last.
            String tmpCurrencyCode = "";
            List<SListAccountBean> tmpAccount = new ArrayList<>();
            for (SListAccountBean accountBean : accounts) {
                if (currency.equalsIgnoreCase(accountBean.getCurrencyCode())) {
                    tmpCurrencyCode = accountBean.getCurrencyCode();
                    tmpAccount.add(accountBean);
                }
            }
            accInfo.add(new UTSwitchSourceOfFundExpendBean(tmpCurrencyCode, tmpAccount));
        }
        return accInfo;
    }

    /**
     * Null-safe membership test: a null entry matches only a null code, and other entries compare
     * ignoring case.
     */
    private static boolean containsIgnoreCase(List<String> list, String code) {
        for (String s : list) {
            if (s == null ? code == null : s.equalsIgnoreCase(code)) {
                return true;
            }
        }
        return false;
    }


    // Dynatrace lifecycle callbacks
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }

}
