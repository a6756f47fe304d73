/*
 * Shows the unit trust products the user can subscribe to, grouped under one header per investment
 * type. setupLayout prepares an empty vertical list with dividers, and setupData requests the
 * product list through SetupWS. When the result arrives, makeAccount turns the flat list of
 * details into one group per investment type, and the groups go to a UnitTrustAdapter. Tapping a
 * product opens ShareDetailActivity with a PageUnitTrustProduct controller built for that product.
 * Each lifecycle override reports the event to the instrumentation Callback before the superclass
 * handles it.
 */
package com.norlanix.brivevex.mbanking2.activity.account;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageUnitTrustProduct;
import com.norlanix.brivevex.mbanking2.adapter.UnitTrustAdapter;
import com.norlanix.brivevex.mbanking2.bean.UnitTrustListBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountBrowseUnitTrust;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountUnitTrustDetail;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class UnitTrustViewActivity extends BaseTopbarActivity {

    /**
     * Assigned in setupLayout and used again in the request callback, so setupLayout must have run
     * before the result is delivered.
     */
    private RecyclerView rvUnitTrustView;
    private UnitTrustAdapter adpUnitTrustView;
    private Hashtable<SAccountUnitTrustDetail, String> accountTypeHeader;

    @Override
    protected int innerContentId() {
        return R.layout.content_unit_trust_view;
    }

    @Override
    protected void setupData() {
        // The screen's only data load, so the list stays empty until the browse request returns a
        // result.
        browseUnitTrustList();
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_ao_lbl_subscribe));

        rvUnitTrustView = (RecyclerView) findViewById(R.id.rvUnitTrustView);
        rvUnitTrustView.setLayoutManager(new LinearLayoutManager(this));
        rvUnitTrustView.addItemDecoration(new DividerItemDecoration(UnitTrustViewActivity.this, DividerItemDecoration.VERTICAL));
    }

    private void browseUnitTrustList() {
        // The loading dialog is shown before the request is sent.
        Loading.showLoading(UnitTrustViewActivity.this, getString(R.string.mb2_common_alert_loading));

        SetupWS setupWS = new SetupWS();
        // The result is delivered to taskEndResult as a typed SAccountBrowseUnitTrust, and
        // SimpleSoapResult receives this activity as its context.
        setupWS.browseUnitTrustList(new SimpleSoapResult<SAccountBrowseUnitTrust>(UnitTrustViewActivity.this) {
            @Override
            public void taskEndResult(SAccountBrowseUnitTrust sUtBrowseAllShare) {
                // A new adapter is built for every result, so a second delivery replaces the list
                // rather than adding to it.
                adpUnitTrustView = new UnitTrustAdapter(UnitTrustViewActivity.this, makeAccount(sUtBrowseAllShare.getBrowseUnitTrustList()));
                rvUnitTrustView.setAdapter(adpUnitTrustView);
                // The click listener is attached to the new adapter, so it has to be set again
                // whenever the adapter is rebuilt.
                adpUnitTrustView.setClickListener(new UnitTrustAdapter.UnitTrustClickListener() {
                    @Override
                    public void onRecyclerClick(SAccountUnitTrustDetail sAccountUnitTrustDetail) {
                        Intent intent = new Intent(UnitTrustViewActivity.this, ShareDetailActivity.class);
                        // ShareDetailActivity must read the controller under this exact "key
                        // controller" extra key. The controller carries the tapped detail and this
                        // activity.
                        intent.putExtra("key controller", new PageUnitTrustProduct(sAccountUnitTrustDetail, UnitTrustViewActivity.this));
                        startActivity(intent);
                    }
                });
            }
        });
        Loading.cancelLoading();
    }

    /**
     * Groups details by investment type and keeps the order in which each type first appears. For
     * example, details d1(A), d2(B), d3(A) give the groups A=[d1, d3] and B=[d2].
     */
    private List<UnitTrustListBean> makeAccount(ArrayList<SAccountUnitTrustDetail> arAcc) {
        // An empty input returns an empty list at once, and the adapter then shows no rows.
        if (arAcc.size() == 0) return new ArrayList<>();
        List<String> distinctArray = new ArrayList<>();
        List<UnitTrustListBean> unitTrustList = new ArrayList<>();
        for (SAccountUnitTrustDetail detail : arAcc) {
            // The contains check on a list keeps each type only once. The cost grows with the
            // number of details times the number of distinct types.
            if (!distinctArray.contains(detail.getInvestmentType())) {
                distinctArray.add(detail.getInvestmentType());
            }
        }

        for (int h = 0; h < distinctArray.size(); h++) {
            String tHeader = distinctArray.get(h);
            List<SAccountUnitTrustDetail> dummyDetail = new ArrayList<>();

            for (SAccountUnitTrustDetail detail : arAcc) {
                // Each detail's investment type must be non-null, because equals is called on it.
                if (detail.getInvestmentType().equals(tHeader)) dummyDetail.add(detail);
            }
            //account list
            {
                UnitTrustListBean unitTrustListBean = new UnitTrustListBean(tHeader, dummyDetail);
                unitTrustList.add(unitTrustListBean);
            }
        }
        return unitTrustList;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Reports each lifecycle event to the instrumentation Callback first, then passes it to
        // the superclass. The overrides below follow the same pattern.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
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
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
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
