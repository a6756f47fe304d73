/*
 * Lets the user choose which account funds a unit trust subscription. setupData reads an
 * SUTSourceOfFundList from the intent or from the restored bundle. setupLayout then builds the top
 * bar, a search action that filters through the adapter, and a RecyclerView fed by makeAccount,
 * which groups the accounts by currency code. Tapping an account stores it on the shared
 * utSubscribeResultBean and opens SubInputInfoActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe;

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
import com.norlanix.brivevex.mbanking2.adapter.SwitchSourceOfFundAdapter2;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchSourceOfFundExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UTSubscribeResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSourceOfFundList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubSOFActivity extends BaseUTSubscribeActivity {
    /**
     * One key is used both as the intent extra and as the saved-state entry.
     */
    public static final String KEY_DATA_SUB_CHOOSE_SOF = "key of subscribe choose sof";

    private SUTSourceOfFundList sutSourceOfFundList;
    private SwitchSourceOfFundAdapter2 adpUTSubscribeSOF;


    @Override
    protected int innerContentId() {
        return R.layout.activity_subscribe_sof;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the restore branch of setupData can rebuild the same account list after
        // recreation.
        outState.putSerializable(KEY_DATA_SUB_CHOOSE_SOF, sutSourceOfFundList);
    }


    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            Intent rIntent = getIntent();
            sutSourceOfFundList = (SUTSourceOfFundList) rIntent.getSerializableExtra(KEY_DATA_SUB_CHOOSE_SOF);
        } else {
            sutSourceOfFundList = (SUTSourceOfFundList) savedInstanceState.getSerializable(KEY_DATA_SUB_CHOOSE_SOF);
        }
    }

    @Override
    protected void setupLayout() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain goBack happens only when re-entering a first-time-create flow; every
                // other case goes back with a session refresh.
                if (utSubscribeResultBean.getResultBeanMode().equals(UTSubscribeResultBean.ResultBeanMode.FIRST_TIME_CREATE)
                        && utSubscribeResultBean.isSecondEntry()) {
                    goBack();
                } else {
                    backWithRefreshSession();
                }
            }
        });
        setTopbarWhite();

        showTitle(getString(R.string.mb2_ut_lbl_subscribe));
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gttChooseSOF view is hidden while the search filter is open and shown again
                // by the dismiss callback.
                findViewById(R.id.gttChooseSOF).setVisibility(View.GONE);
                normalFilter(getString(R.string.mb2_share_lbl_type_here_to_search_sof), adpUTSubscribeSOF.getOrCreateFilter(), null, new BaseTopbarActivity.OnSearchDismiss() {
                    @Override
                    public void onDismiss() {
                        findViewById(R.id.gttChooseSOF).setVisibility(View.VISIBLE);
                    }
                });
            }
        }));
        RecyclerView rvListSubscribeSOF = findViewById(R.id.rvSubscribeSOF);
        RecyclerView.ItemAnimator animator = rvListSubscribeSOF.getItemAnimator();
        // Turning off change animations means list items updated while filtering are redrawn in
        // place instead of cross-faded.
        if (animator instanceof DefaultItemAnimator)
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // makeAccount reads the list set in setupData, so setupData must run first; a null list
        // gives an empty adapter.
        adpUTSubscribeSOF = new SwitchSourceOfFundAdapter2(this, makeAccount(sutSourceOfFundList));

        rvListSubscribeSOF.setLayoutManager(layoutManager);
        rvListSubscribeSOF.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvListSubscribeSOF.setAdapter(adpUTSubscribeSOF);

        adpUTSubscribeSOF.setClickListener(new SwitchSourceOfFundAdapter2.OnSwitchSourceOfFundClickListener() {
            @Override
            public void onRecyclerClick(SListAccountBean item) {
                // The chosen account is stored on the shared result bean before the next screen
                // opens, so SubInputInfoActivity can read it.
                utSubscribeResultBean.setSelectedSOF(item);
                nextWithRefreshSession(new Intent(SubSOFActivity.this, SubInputInfoActivity.class));
            }
        });
    }

    private List<UTSwitchSourceOfFundExpendBean> makeAccount(SUTSourceOfFundList sutSourceOfFundList) {
        // A null wrapper or an empty account list returns an empty group list.
        if (sutSourceOfFundList == null || sutSourceOfFundList.getAccountBeanList().size() == 0)
            return new ArrayList<>();

        Gson gson = new Gson();

        Type type = new TypeToken<ArrayList<SListAccountBean>>() {
        }.getType();

        // Serialising to JSON and parsing back with Gson produces new account objects, so the
        // grouped list does not share instances with the saved source list.
        ArrayList<SListAccountBean> listAccount = new Gson().fromJson(gson.toJson(sutSourceOfFundList.getAccountBeanList()), type);


        List<UTSwitchSourceOfFundExpendBean> listParentAccount = new ArrayList<>();
        List<String> Currency = new ArrayList<>();

        // Collects each distinct currency code once, using exact string equality.
        for (SListAccountBean accountBean : listAccount) {
            if (!Currency.contains(accountBean.getCurrencyCode())) {
                Currency.add(accountBean.getCurrencyCode());
            }
        }

        // Groups are shown in alphabetical order of currency code, so accounts in USD, IDR and USD
        // give the groups IDR then USD.
        Collections.sort(Currency);

        for (String item1 : Currency) {
            List<SListAccountBean> listChild = new ArrayList<>();
            String currencyCode = "";
            for (SListAccountBean accountBean : listAccount) {
                // Each group keeps its accounts in their original order, and the group header
                // takes the code of the last account that matched.
                if (item1.equalsIgnoreCase(accountBean.getCurrencyCode())) {
                    currencyCode = accountBean.getCurrencyCode();
                    listChild.add(accountBean);

                }
            }
            listParentAccount.add(new UTSwitchSourceOfFundExpendBean(currencyCode, listChild));
        }
        return listParentAccount;
    }
}
