/*
 * Shows an account's insurance policies grouped under their insurance company, with a search box
 * that filters the list as the user types. setupData loads the SAccountBrowseInsurance from the
 * intent or saved state. setupLayout groups its policies with makeAccount, binds them to
 * InsuranceBrowseAdapter and wires the search view to the adapter's filter. Tapping a policy opens
 * ShareDetailActivity with a PageInsuranceProduct built for that policy.
 */
package com.norlanix.brivevex.mbanking2.activity.account;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageInsuranceProduct;
import com.norlanix.brivevex.mbanking2.adapter.InsuranceBrowseAdapter;
import com.norlanix.brivevex.mbanking2.bean.InsuranceBrowseListBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountBrowseInsurance;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountInsurance;
import com.norlanix.brivevex.mbanking2.component.GreatMBSearchView;

import java.util.ArrayList;
import java.util.List;

public class InsuranceBrowseActivity extends BaseTopbarActivity {

    /**
     * Key for both the launching intent extra and the saved state; setupLayout reads the bean's
     * list directly, so a value must be present.
     */
    public static final String KEY_ACCOUNT_BROWSE_INSURANCE = "account_browse_insurance";

    private SAccountBrowseInsurance sAccountBrowseInsurance;
    private RecyclerView rvInsuraceView;
    private InsuranceBrowseAdapter adpInsuranceBrowseView;

    @Override
    protected int innerContentId() {
        return R.layout.content_insurance_browse;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the bean lets setupData restore it when the activity is recreated, without going
        // back to the intent.
        outState.putSerializable(KEY_ACCOUNT_BROWSE_INSURANCE, sAccountBrowseInsurance);
    }

    @Override
    protected void setupData() {
        // A null bundle means a first launch, so the bean comes from the intent; otherwise it
        // comes from the saved state.
        if (savedInstanceState == null) {
            sAccountBrowseInsurance = (SAccountBrowseInsurance) getIntent().getSerializableExtra(KEY_ACCOUNT_BROWSE_INSURANCE);
        } else {
            sAccountBrowseInsurance = (SAccountBrowseInsurance) savedInstanceState.getSerializable(KEY_ACCOUNT_BROWSE_INSURANCE);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_ao_lbl_browse));
        setTopbarWhite();

        GreatMBSearchView svInsuranceBrowse = (GreatMBSearchView) findViewById(R.id.svInsuranceBrowse);
        svInsuranceBrowse.setQueryHint(getString(R.string.mb2_ao_lbl_search));

        // The adapter receives policies already grouped by company and also serves as the filter
        // source for the search view below.
        adpInsuranceBrowseView = new InsuranceBrowseAdapter(this, makeAccount(sAccountBrowseInsurance.getInsuranceBeanList()));
        adpInsuranceBrowseView.setListener(new InsuranceBrowseAdapter.InsuranceClickListener() {
            @Override
            public void onRecyclerClick(SAccountInsurance sAccountInsurance) {
                Intent intent = new Intent(InsuranceBrowseActivity.this, ShareDetailActivity.class);
                // The detail screen receives a PageInsuranceProduct for the tapped policy under
                // the "key controller" extra.
                intent.putExtra("key controller", new PageInsuranceProduct(InsuranceBrowseActivity.this, sAccountInsurance));
                startActivity(intent);
            }
        });

        rvInsuraceView = (RecyclerView) findViewById(R.id.rvInsuraceView);
        rvInsuraceView.setLayoutManager(new LinearLayoutManager(this));
        rvInsuraceView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvInsuraceView.setAdapter(adpInsuranceBrowseView);

        svInsuranceBrowse.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the search view's default handling; filtering
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every text change refilters the adapter with the current query; returning false
                // leaves further handling to the search view.
                adpInsuranceBrowseView.getFilter().filter(s);
                return false;
            }
        });

        // The custom search view is also handed the adapter as its filterable listener.
        svInsuranceBrowse.setFilterableListener(adpInsuranceBrowseView);
    }

    /**
     * Groups policies by insurance company name, with companies in first-seen order and policies
     * in input order within each group. Names are matched with equals, so equal names merge into
     * one group: policies from A, B, A give group A with two and group B with one. An empty list
     * gives no groups.
     */
    private List<InsuranceBrowseListBean> makeAccount(ArrayList<SAccountInsurance> listAccountBeans) {
        if (listAccountBeans.size() == 0) {
            return new ArrayList<>();
        }

        List<String> companyAccountType = new ArrayList<>();

        for (SAccountInsurance value1 : listAccountBeans) {

            if (!companyAccountType.contains(value1.getInsuranceCompany())) {
                companyAccountType.add(value1.getInsuranceCompany());
            }
        }

        List<InsuranceBrowseListBean> insuranceBrowseListBeanList = new ArrayList<>();

        for (int i = 0; i < companyAccountType.size(); i++) {
            String roleMap = companyAccountType.get(i);
            List<SAccountInsurance> sAccountInsurances = new ArrayList<>();

            for (SAccountInsurance value2 : listAccountBeans) {
                if (value2.getInsuranceCompany().equals(roleMap)) {
                    sAccountInsurances.add(value2);
                }
            }
            insuranceBrowseListBeanList.add(new InsuranceBrowseListBean(roleMap, sAccountInsurances));
        }

        return insuranceBrowseListBeanList;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the event to Dynatrace's Callback before calling the
        // superclass, and every method below does the same.
        Callback.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onStart() {
        Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        Callback.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Callback.onDestroy(this);
        super.onDestroy();
    }
}
