/*
 * Screen for choosing which account maintenance applies to. initViews builds an empty adapter,
 * registers this controller as its callback, attaches it to a vertical list and hands the intent
 * extras to the data manager; rows are added through updateList. Tapping a row opens a
 * confirmation dialog, and only a confirmed dismiss forwards the account to the data manager's
 * onChangeMaintenanceClick. Leaving through either the toolbar back button or the back key marks
 * the user logged out before closing.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.maintenance.controllers;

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

public class MaintenanceAccountController extends BaseController implements MaintenanceAccountAdapter.Callback {

    /* XML Properties */
    MaintenanceAccountViewHolder accountHolder;
    /* Local Properties */
    MaintenanceAccountAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.gocashqrnfc_activity_maintenance_account);
        accountHolder = viewHolder(MaintenanceAccountViewHolder.class);
        initViews();
    }

    @Override
    protected void initViews() {
        // The adapter starts with no rows. updateList uses this field, so calling it before
        // initViews throws a NullPointerException.
        adapter = new MaintenanceAccountAdapter(new ArrayList<AccountList>());
        adapter.setCallback(this);
        // The view holder creates the layout manager; its orientation is set before it is attached
        // to the RecyclerView.
        accountHolder.getmLayoutManager().setOrientation(RecyclerView.VERTICAL);
        accountHolder.getmRecyclerView().setLayoutManager(accountHolder.getmLayoutManager());
        accountHolder.getmRecyclerView().setAdapter(adapter);
        accountHolder.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserAsLoggedOut();
                finish();
            }
        });
        // set bundle
        getDataManager().setBundleData(getIntent().getExtras(), this);
    }

    @Override
    public void onBackPressed() {
        setUserAsLoggedOut();
        finish();
    }

    public void onChangeMaintenanceClick(AccountList data) {
        getDataManager().onChangeMaintenanceClick(this, data);
    }

    /**
     * Forwards the rows together with the maintenance account string, so the adapter receives both
     * in one call.
     */
    public void updateList(ArrayList<AccountList> list, String maintenanceAccount) {
        adapter.addItems(list, maintenanceAccount);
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
        dialog.setDescription(getString(R.string.change_account_desc));
        // Joins product code and formatted number, for example product code P and account number N
        // give "P - " followed by customAccountNo(N).
        dialog.setMoreDesctription(data.getProductCode() + " - " + getDataManager().customAccountNo(data.getAccountNo()));
        showConfirmationDialog(dialog, new DialogListener() {
            @Override
            public void onDismiss(boolean status, DialogResponse object) {
                // When status is false, nothing is forwarded and no change is requested.
                if(status) {
                    onChangeMaintenanceClick(data);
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
