package com.brivevex.app.cardlesswithdrawal.gocash.ui.activation.controllers;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.dialog.DialogRequest;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.dialog.DialogResponse;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.login.AccountList;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.base.controller.BaseController;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.maintenance.adapters.MaintenanceAccountAdapter;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.maintenance.views.MaintenanceAccountViewHolder;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.listener.DialogListener;

import java.util.ArrayList;

/**
 * Opened by the amount screen when the inquiry finds no tokenized card: the user picks the account
 * that cardless withdrawal will debit, confirms, and the account is activated.
 */
public class ActivationController extends BaseController implements MaintenanceAccountAdapter.Callback {

    MaintenanceAccountViewHolder accountHolder;
    MaintenanceAccountAdapter adapter;
    ArrayList<AccountList> accounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.gocashqrnfc_activity_maintenance_account);
        accountHolder = viewHolder(MaintenanceAccountViewHolder.class);
        initViews();
    }

    @Override
    protected void initViews() {
        adapter = new MaintenanceAccountAdapter(new ArrayList<AccountList>());
        adapter.setCallback(this);
        accountHolder.getmLayoutManager().setOrientation(RecyclerView.VERTICAL);
        accountHolder.getmRecyclerView().setLayoutManager(accountHolder.getmLayoutManager());
        accountHolder.getmRecyclerView().setAdapter(adapter);
        accountHolder.getTitle().setText(R.string.activate_card);
        accountHolder.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        accounts = getDataManager().filterAccount();
        adapter.addItems(accounts, "");
    }

    @Override
    public void onBackPressed() {
        setUserAsLoggedOut();
        finish();
    }

    @Override
    public String onCustomAccountNo(String accno) {
        return getDataManager().customAccountNo(accno);
    }

    @Override
    public void onAccountClick(final AccountList data) {
        DialogRequest dialog = new DialogRequest();
        dialog.setTitle(getResources().getString(R.string.account_header_min));
        dialog.setImageResource(R.drawable.gocashqrnfc_wallet);
        dialog.setDescription(getString(R.string.gocash_activation_desc));
        dialog.setMoreDesctription(data.getProductCode() + " - " + getDataManager().customAccountNo(data.getAccountNo()));
        showConfirmationDialog(dialog, new DialogListener() {
            @Override
            public void onDismiss(boolean status, DialogResponse object) {
                if (status) {
                    getDataManager().goActivation(ActivationController.this, accounts.indexOf(data));
                }
            }
        });
    }

    @Override
    public void showErrSameAccountDialog(@StringRes int strID) {
        showErrDialog(getString(strID), new DialogListener() {
            @Override
            public void onDismiss(boolean status, DialogResponse object) {

            }
        });
    }
}
