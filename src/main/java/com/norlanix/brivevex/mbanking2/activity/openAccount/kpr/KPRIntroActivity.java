/*
 * Product-choice step of the KPR flow. It reads an open-account SProductList and an
 * SOnaCcLoanProductList, from the intent on first launch or from saved state on recreation. It
 * then lists the loan products' map entries as cards through KPRCardAdapter. A tap opens
 * OAKTAGetStartActivity, passing the open-account bean and the tapped entry's key. setupLayout
 * reads sOnaCcLoanProductList, which only setupData fills, so setupData must run before it.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.kpr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.kta.BaseKTAActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.kta.OAKTAGetStartActivity;
import com.norlanix.brivevex.mbanking2.bean.result.kpr.SOnaCcLoanProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;

import java.io.Serializable;

public class KPRIntroActivity extends BaseKTAActivity {

    /**
     * Used as the key both for the intent extra and for the saved-state entry holding the loan
     * product list.
     */
    public static final String CC_LOAN_PRODUCT_LIST = "CC_LOAN_PRODUCT_LIST";
    /**
     * Carries the chosen entry's key to the next screen; OAKTAAckActivity reads an extra under the
     * same literal name.
     */
    public static final String USER_CHOOSED_TYPE = "USER_CHOOSED_TYPE";

    private SProductList sProductList;
    private SOnaCcLoanProductList sOnaCcLoanProductList;

    private RecyclerView recyclerView;
    private KPRCardAdapter mAdapter;

    @Override
    protected int innerContentId() {
        return R.layout.kpr_intro_activity;
    }

    @Override
    protected void setupData() {
        showBack();
        showTitle(getString(R.string.mb2_kpr_select_product_title));

        // A null bundle means a fresh launch, so the beans come from the intent; otherwise they
        // are restored under the same keys that onSaveInstanceState writes.
        if (savedInstanceState == null) {
            sProductList = (SProductList) getIntent().getSerializableExtra("openAccountProductBean");
            sOnaCcLoanProductList  = (SOnaCcLoanProductList) getIntent().getSerializableExtra(CC_LOAN_PRODUCT_LIST);
        } else {
            sProductList = (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
            sOnaCcLoanProductList = (SOnaCcLoanProductList) savedInstanceState.getSerializable(CC_LOAN_PRODUCT_LIST);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both beans are saved so that a recreated activity can rebuild its list without the
        // original intent.
        outState.putSerializable("openAccountProductBean", sProductList);
        outState.putSerializable(CC_LOAN_PRODUCT_LIST, sOnaCcLoanProductList);
    }

    @Override
    protected void setupLayout() {
        //Init Recycle view
        recyclerView = (RecyclerView) findViewById(R.id.rvKPR);
        //Init Adapter
        mAdapter = new KPRCardAdapter(this, sOnaCcLoanProductList.getListProduct().getMapPojo());
        mAdapter.setOnItemClickListener(new KPRCardAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Intent intent = new Intent(getApplicationContext(), OAKTAGetStartActivity.class);
                // The cast picks the putExtra(String, Serializable) overload.
                intent.putExtra("openAccountProductBean", (Serializable) sProductList);
                // The tapped entry's key, for example "KPRSYR", is forwarded as the chosen type,
                // and the next screens branch on it.
                intent.putExtra(USER_CHOOSED_TYPE, sOnaCcLoanProductList.getListProduct().getMapPojo().get(position).getKey());
                nextWithRefreshSession(intent);
            }
        });

        // With its default settings, LinearLayoutManager stacks the cards vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

}
