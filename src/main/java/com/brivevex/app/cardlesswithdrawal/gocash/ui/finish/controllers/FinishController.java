/*
 * Screen shown when a transaction ends. onCreate passes the finish layout to the base controller,
 * gets a FinishViewHolder for it and wires the OK button. The OK button and the back key both go
 * through transactionDone, which only closes the activity.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.finish.controllers;

import android.os.Bundle;
import android.view.View;

import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.base.controller.BaseController;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.finish.views.FinishViewHolder;

public class FinishController extends BaseController {

    /* XML Properties */
    FinishViewHolder finishHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.gocashqrnfc_activity_finish);
        // initViews dereferences finishHolder, so it must run after this assignment.
        finishHolder = viewHolder(FinishViewHolder.class);
        initViews();
    }

    @Override
    public void onBackPressed() {
        transactionDone();
    }

    public void transactionDone() {
        finish();
    }

    @Override
    protected void initViews() {
        finishHolder.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transactionDone();
            }
        });
    }
}
