/*
 * Screen that lists selectable withdrawal amounts. It starts with an empty adapter and appends
 * amounts through updateList. Formatting amounts and handling a selection are both delegated to
 * the data manager, which also receives the launch extras. Leaving by either back route marks the
 * user as logged out and finishes the screen.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.amount.controllers;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.amount.adapters.AmountAdapter;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.amount.views.AmountViewHolder;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.base.controller.BaseController;

import java.util.ArrayList;

public class AmountController extends BaseController implements AmountAdapter.Callback {

    AmountViewHolder amountViewHolder;
    AmountAdapter amountAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the view holder is looked up, and the holder must exist
        // before initViews, which dereferences it.
        onCreate(savedInstanceState, R.layout.gocashqrnfc_activity_amount);
        amountViewHolder = viewHolder(AmountViewHolder.class);
        initViews();
    }

    @Override
    protected void initViews() {
        // Starting empty makes the adapter show its placeholder row until amounts are appended.
        amountAdapter = new AmountAdapter(new ArrayList<>());
        amountAdapter.setCallback(this);
        amountViewHolder.getmLayoutManager().setOrientation(LinearLayoutManager.VERTICAL);
        amountViewHolder.getmRecyclerView().setLayoutManager(amountViewHolder.getmLayoutManager());
        amountViewHolder.getmRecyclerView().setAdapter(amountAdapter);
        amountViewHolder.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackListener();
            }
        });

        // Runs last, after the adapter and its callback are in place.
        getDataManager().setBundleData(getIntent().getExtras(), this);
    }

    @Override
    public void onBackPressed() {
        onBackListener();
    }

    public void updateList(ArrayList<String> repos) {
        amountAdapter.addItems(repos);
    }

    public void onBackListener() {
        setUserAsLoggedOut();
        finish();
    }

    @Override
    public void onSelectedAmount(String amount, boolean otherAmount) {
        getDataManager().onSelectedAmount(this, amount, otherAmount);
    }

    @Override
    public String onFormatAmount(String amount) {
        return getDataManager().formatAmount(amount);
    }
}
