/*
 * Lists the secured loan products a user can pick from and forwards the chosen one to
 * SecuredLoanGetStartedActivity. setupData takes three serialized beans from the intent, or from
 * saved state after recreation, and derives the product type code from the product bean.
 * setupLayout uses that type to choose the subtitle and builds the cards from the product list in
 * the loan-product bean. A card tap passes the product bean, the status inquiry and the chosen
 * entry's key on to the next screen.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.SecuredLoanCardAdapter;
import com.norlanix.brivevex.mbanking2.bean.result.kpr.SOnaCcLoanProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLStatusInquiry;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.io.Serializable;

public class SecuredLoanChooseProductListActivity extends BaseSecuredLoanActivity
{
    public static final String KEY_SECURED_LOAN_CC_LOAN_PRODUCT_LIST = "KEY_SECURED_LOAN_CC_LOAN_PRODUCT_LIST";
    private String productType;
    private SProductList sProductList;
    private SOnaCcLoanProductList sOnaCcLoanProductList;
    private SSLStatusInquiry sslStatusInquiry;
    private RecyclerView recyclerView;
    private SecuredLoanCardAdapter mAdapter;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in setupData and the extras the previous screen
        // sets; renaming one without the others loses the value on restore.
        outState.putSerializable("openAccountProductBean", sProductList);
        outState.putSerializable(KEY_SECURED_LOAN_CC_LOAN_PRODUCT_LIST, sOnaCcLoanProductList);
        outState.putSerializable("response status inquiry", sslStatusInquiry);
    }

    @Override
    protected int innerContentId() {
        return R.layout.kpm_intro_activity;
    }

    @Override
    protected void setupData()
    {
        if (savedInstanceState == null)
        {
            sProductList = (SProductList) getIntent().getSerializableExtra("openAccountProductBean");
            sOnaCcLoanProductList = (SOnaCcLoanProductList) getIntent().getSerializableExtra(KEY_SECURED_LOAN_CC_LOAN_PRODUCT_LIST);
            sslStatusInquiry = (SSLStatusInquiry) getIntent().getSerializableExtra("response status inquiry");
        }
        else
        {
            sProductList = (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
            sOnaCcLoanProductList = (SOnaCcLoanProductList) savedInstanceState.getSerializable(KEY_SECURED_LOAN_CC_LOAN_PRODUCT_LIST);
            sslStatusInquiry = (SSLStatusInquiry) savedInstanceState.getSerializable("response status inquiry");
        }
        // The product type is derived after either branch, so first launch and restore follow the
        // same path.
        productType = getProductTypeCode(sProductList);
    }

    @Override
    protected void setupLayout()
    {
        showBack();
        showTitle(getString(R.string.mb2_securedloan_select_product_title));
        // The KMG type is matched ignoring case and gets its own subtitle; every other type shares
        // the generic one.
        if (productType.equalsIgnoreCase(SProductList.TypeProductionCode.KMG.getValue()))
        {
            GreatMBTextView gtvSubtitle = findViewById(R.id.gtvSubtitle);
            gtvSubtitle.setText(getString(R.string.mb2_securedloan_kmg_select_product_subtitle));
        }
        else
        {
            GreatMBTextView gtvSubtitle = findViewById(R.id.gtvSubtitle);
            gtvSubtitle.setText(getString(R.string.mb2_securedloan_select_product_subtitle));
        }
        recyclerView = findViewById(R.id.rvKPM);
        // The adapter receives the same list that the click handler later indexes, and the product
        // type, so it can render the cards to match.
        mAdapter = new SecuredLoanCardAdapter(this,sOnaCcLoanProductList.getListProduct().getMapPojo(), productType);
        mAdapter.setListener(new SecuredLoanCardAdapter.CardClickListener()
        {
            @Override
            public void onItemClick(int position, View view)
            {
                Intent i = new Intent(getApplicationContext(), SecuredLoanGetStartedActivity.class);
                // The cast selects the Serializable overload of putExtra for the product bean.
                i.putExtra("openAccountProductBean", (Serializable) sProductList);
                i.putExtra("response status inquiry", sslStatusInquiry);
                // The clicked position is used as an index into the same list handed to the
                // adapter, so the adapter must show entries in list order or the wrong key is
                // sent.
                i.putExtra("key type product loan", sOnaCcLoanProductList.getListProduct().getMapPojo().get(position).getKey());
                nextWithRefreshSession(i);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }
}
