/*
 * Shows the loan products from an SOnaCcLoanProductList as cards. A tap opens
 * OAKTAGetStartActivity with the product bean and the tapped entry's key. Both beans come from the
 * launching intent or, after recreation, from saved state under the same keys, and setupLayout
 * reads the loan list that setupData filled in.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.kpm;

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

public class KPMIntroActivity extends BaseKTAActivity {

    /**
     * This is the extra key under which the tapped entry's key is passed to the next screen.
     */
    public static final String USER_CHOOSED_TYPE = "USER_CHOOSED_TYPE";
    public static final String CC_LOAN_PRODUCT_LIST = "CC_LOAN_PRODUCT_LIST";
    private RecyclerView recyclerView;
    private KPMCardAdapter mAdapter;
    private SProductList sProductList;
    private SOnaCcLoanProductList sOnaCcLoanProductList;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The literal "openAccountProductBean" is shared by the incoming extra, the saved state
        // and the outgoing intent, so all three must change together.
        outState.putSerializable("openAccountProductBean", sProductList);
        outState.putSerializable(CC_LOAN_PRODUCT_LIST, sOnaCcLoanProductList);
    }

    @Override
    protected int innerContentId() {
        return R.layout.kpm_intro_activity;
    }

    @Override
    protected void setupData() {
        showBack();
        showTitle(getString(R.string.mb2_kpm_select_product_title));
        // A null bundle means a first launch, so the beans are read from the intent; otherwise
        // they come from the values saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            sProductList = (SProductList) getIntent().getSerializableExtra("openAccountProductBean");
            sOnaCcLoanProductList = (SOnaCcLoanProductList) getIntent().getSerializableExtra(CC_LOAN_PRODUCT_LIST);
        } else {
            sProductList = (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
            sOnaCcLoanProductList = (SOnaCcLoanProductList) savedInstanceState.getSerializable(CC_LOAN_PRODUCT_LIST);
        }
    }

    @Override
    protected void setupLayout() {
        recyclerView = findViewById(R.id.rvKPM);
        // The adapter gets the same list that onItemClick indexes, so a position maps to the
        // tapped card's entry; for example, tapping the second card reads get(1).
        mAdapter = new KPMCardAdapter(this, sOnaCcLoanProductList.getListProduct().getMapPojo());
        mAdapter.setOnItemClickListener(new KPMCardAdapter.ClickListener(){

            @Override
            public void onItemClick(int position, View view) {
                Intent intent = new Intent(getApplicationContext(), OAKTAGetStartActivity.class);
                // The cast selects the Serializable overload of putExtra.
                intent.putExtra("openAccountProductBean", (Serializable) sProductList);
                intent.putExtra(USER_CHOOSED_TYPE, sOnaCcLoanProductList.getListProduct().getMapPojo().get(position).getKey());
                nextWithRefreshSession(intent);
            }
        });

        // LinearLayoutManager lays the cards out vertically by default, one per row.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }
}
