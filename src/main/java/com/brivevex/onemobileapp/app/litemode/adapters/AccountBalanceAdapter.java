/*
 * Feeds a list view with one row per AccountBalance, showing its formatted amount, its currency
 * and its title. The list passed to the constructor is held by reference, so getCount and getView
 * read whatever it holds at the time of each call. getView reuses a recycled row when the list
 * view passes one, and inflates the balance row layout only when it does not.
 */
package com.brivevex.onemobileapp.app.litemode.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.litemode.models.AccountBalance;
import com.dortaria.greatbase.shutil.SHUtils;

import java.util.ArrayList;

public class AccountBalanceAdapter extends BaseAdapter {

    Context context;
    ArrayList<AccountBalance> balances;
    LayoutInflater inflater;
    View itemView;

    public AccountBalanceAdapter(Context context, ArrayList<AccountBalance> balances) {
        this.context = context;
        this.balances = balances;
    }

    @Override
    public int getCount() {
        return balances.size();
    }

    @Override
    public Object getItem(int i) {
        return balances.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemView = v;

        AccountBalance balance   = balances.get(i);
        // Only a null recycled view causes a new inflation; a recycled row keeps its layout and
        // just has its three texts overwritten below.
        if (itemView == null) {

            itemView                 = inflater.inflate(R.layout.litemode_account_balance_list_adt, null);
        }
        CTextView tvBalance      = (CTextView) itemView.findViewById(R.id.tvBalance);
        CTextView tvCurTitle     = (CTextView) itemView.findViewById(R.id.tvCurTitle);
        CTextView tvTitle        = (CTextView) itemView.findViewById(R.id.tvTitleAccountBalance);

        // A null balance is replaced by the string "0" and sent through the same currency
        // formatter, so a missing amount never reaches toString.
        String convertedAmount = SHUtils.convertTextContainsCurrencyAmount((balance.getBalance()!=null)?balance.getBalance().toString():"0");
        tvBalance.setText(convertedAmount);
        tvCurTitle.setText(balance.getCurrency());
        tvTitle.setText(balance.getTitle());
        return itemView;
    }

}
