/*
 * Lists switch-target products grouped by product category and opens the amount input screen when
 * one is tapped. The SUTSwitchToList comes from the intent or saved state and is saved again on
 * recreation. makeAccount copies its items and groups them into UTSwitchToAccountExpendBean
 * sections sorted by category, which feed UnitTrustSwitchToAdapter. The search button runs the
 * adapter's filter and hides the gttChooseProduct view until the search is dismissed.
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
import com.norlanix.brivevex.mbanking2.adapter.UnitTrustSwitchToAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchToAccountExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustOther;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchToList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwitchToChooseProductActivity extends SecondaryBondBaseActivity {

    /**
     * Shared by the intent extra and the saved-state entry, so the list is read under one name in
     * both cases.
     */
    public static final String KEY_DATA_SB_SWITCH_TO_OWN_PRODUCT_LIST = "KEY_DATA_SB_SWITCH_TO_OWN_PRODUCT_LIST";

    private SUTSwitchToList sutSwitchToList;
    private UnitTrustSwitchToAdapter adpUTSwitchTo;

    @Override
    protected int innerContentId() {
        return R.layout.activity_switch_to_choose_product;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_SB_SWITCH_TO_OWN_PRODUCT_LIST, this.sutSwitchToList);
    }

    @Override
    protected void setupData() {
        if(savedInstanceState == null) {
            sutSwitchToList = (SUTSwitchToList) getIntent().getSerializableExtra(KEY_DATA_SB_SWITCH_TO_OWN_PRODUCT_LIST);
        } else {
            sutSwitchToList = (SUTSwitchToList) savedInstanceState.getSerializable(KEY_DATA_SB_SWITCH_TO_OWN_PRODUCT_LIST);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_sb_switch_to_choose_product_lbl_switch));
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden while searching and shown again in onDismiss, so the two must stay
                // paired.
                findViewById(R.id.gttChooseProduct).setVisibility(View.GONE);
                normalFilter(getString(R.string.mb2_sb_share_lbl_search_hint), adpUTSwitchTo.obtainFilter(), null, new BaseTopbarActivity.OnSearchDismiss() {
                    @Override
                    public void onDismiss() {
                        findViewById(R.id.gttChooseProduct).setVisibility(View.VISIBLE);
                    }
                });
            }
        }));

        RecyclerView rvOwnedProductList = findViewById(R.id.rvOwnedProductList);
        RecyclerView.ItemAnimator animator = rvOwnedProductList.getItemAnimator();
        // Turning off change animations makes changed rows redraw in place, without the default
        // cross-fade.
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // Despite its name this is a vertical linear list, not a grid.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);

        RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        rvOwnedProductList.addItemDecoration(dividerItemDecoration);

        // Built from the data set in setupData; a null or empty list gives an adapter with no
        // sections.
        adpUTSwitchTo = new UnitTrustSwitchToAdapter(this, makeAccount(sutSwitchToList));

        rvOwnedProductList.setLayoutManager(gridLayoutManager);
        rvOwnedProductList.setAdapter(adpUTSwitchTo);
        adpUTSwitchTo.setClickListener(new UnitTrustSwitchToAdapter.UnitTrustSwitchClickListener() {
            @Override
            public void onRecyclerClick(SListUnitTrustOther items) {
                Intent intent = new Intent(SwitchToChooseProductActivity.this, SwitchToInputActivity.class);
                nextWithRefreshSession(intent);
            }
        });

    }

    private List<UTSwitchToAccountExpendBean> makeAccount(SUTSwitchToList sutSwitchToList) {
        // A null list or an empty product list gives no sections; getListUnitTrustOther() itself
        // must not be null.
        if (sutSwitchToList == null || sutSwitchToList.getListUnitTrustOther().size() == 0) {
            return new ArrayList<>();
        } else {
            Gson gson = new Gson();
            // The Gson round trip builds new SListUnitTrustOther objects, so the sections do not
            // share instances with the source list.
            ArrayList<SListUnitTrustOther> items = gson.fromJson(gson.toJson(sutSwitchToList.getListUnitTrustOther()), new TypeToken<ArrayList<SListUnitTrustOther>>() {
            }.getType());

            List<UTSwitchToAccountExpendBean> objects = new ArrayList<>();
            List<String> parents = new ArrayList<>();

            // check any parent we have
            for (SListUnitTrustOther sListUnitTrust : items) {
                // contains keeps each category once, in order of first appearance, until the sort
                // below.
                if (!parents.contains(sListUnitTrust.getProductCategory())) {
                    parents.add(sListUnitTrust.getProductCategory());
                }
            }

            // Natural String order is case-sensitive, so uppercase sorts first; for example
            // "Bond", "Equity", "bond".
            Collections.sort(parents);

            for (String str : parents) {
                List<SListUnitTrustOther> childs = new ArrayList<>();
                // Every parent came from some item, so at least one child matches and the title
                // always ends as that category.
                String parentTitle = "";
                for (SListUnitTrustOther child : items) {
                    // Children are matched by exact, case-sensitive match, as parents are. So
                    // categories "Bond" and "bond" give two groups, each holding only its own items.
                    if (str.equals(child.getProductCategory())) {
                        parentTitle = child.getProductCategory();
                        childs.add(child);
                    }
                }

                // Children keep their order from the source list, and each section holds at least
                // one child.
                objects.add(new UTSwitchToAccountExpendBean(parentTitle, childs));
            }
            return objects;
        }
    }
}
