/*
 * Shows accounts in a RecyclerView and narrows them by a case-insensitive text match. The
 * constructor hands the given list to the base adapter and keeps a separate Gson-made copy.
 * getFilter builds one AccountFilter from the base adapter's list, that copy and this adapter, and
 * the filter's filtering method scans whichever list it is passed. Each row shows product name,
 * account number and currency, and a tap passes that row's account to the listener set through
 * setListener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortaria.greatbase.shutil.SHFilter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;

import java.util.ArrayList;
import java.util.List;

/**
 * Filterable list of accounts, matched by product name or account number.
 */

public class AccountListAdapter2 extends SHRecyclerArrayAdapter<SAccountListing, RecyclerView.ViewHolder>
        implements Filterable {
    /**
     * Read at tap time, so setListener can be called after rows already exist.
     */
    private OnAccountClickListener listener;
    /**
     * Created on the first getFilter call and reused afterwards, so it keeps the lists it was
     * given at that moment.
     */
    private AccountFilter filter;
    /**
     * Deep copy of the initial accounts, used as the filter's source list
     */
    private List<SAccountListing> accountList;

    @SuppressWarnings("unchecked")
    public AccountListAdapter2(Context context,
                               ArrayList<SAccountListing> accountList){
        super(context, accountList);
        Gson g = new Gson();
        // Serialising to JSON and parsing back builds new SAccountListing objects, so this copy
        // shares no element references with the list given to the base adapter.
        this.accountList = g.fromJson(g.toJson(accountList),
                new TypeToken<ArrayList<SAccountListing>>(){}.getType());
    }

    public void setListener(OnAccountClickListener newListener){
        listener = newListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAccountHolder(parent, viewType);
    }

    public AccountViewHolder createAccountHolder(ViewGroup parent, int viewType){
        return new AccountViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_atms_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SAccountListing account = getItem(position);
        AccountViewHolder accountHolder = (AccountViewHolder) holder;
        // The three-line view carries the product name in its middle line and the account number
        // in its bottom line; the single text view shows the currency.
        accountHolder.addressView.setMiddleText(account.getProductName());
        accountHolder.addressView.setBottomText(account.getAccountNo());
        accountHolder.distanceView.setText(account.getAccountCcy());
    }

    @Override
    public SHFilter getFilter() {
        if (filter == null)
            filter = new AccountFilter(getList(), accountList, this);
        return filter;
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {
        GreatMBTextView3T addressView;
        GreatMBTextView distanceView;

        public AccountViewHolder(View itemView) {
            super(itemView);
            addressView = itemView.findViewById(R.id.ItemGtv3TAtmAddress);
            distanceView = itemView.findViewById(R.id.ItemGtvDistance);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition maps the view back to its current row, so the account
                    // passed is the one now bound there.
                    listener.onClick(getItem(getAdapterPosition()));
                }
            });
        }
    }

    private class AccountFilter extends SHFilter<SAccountListing> {
        public AccountFilter(List<SAccountListing> charSequenceFilteredList
                , List<SAccountListing> internalList
                , RecyclerView.Adapter adapter) {
            super(charSequenceFilteredList, internalList, adapter);
        }

        @Override
        public Filter.FilterResults filtering(CharSequence constraint
                , Filter.FilterResults originalResult
                , List list) {
            List<SAccountListing> filteredAccountList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                SAccountListing account = (SAccountListing) list.get(i);
                // Both sides are upper-cased, so case is ignored; for example the constraint
                // "ab12" matches account number "AB1234". An empty constraint is contained in
                // every string, so it keeps every account.
                if (account.getProductName().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                        account.getAccountNo().toUpperCase().contains(constraint.toString().toUpperCase())) {
                    filteredAccountList.add(account);
                }
            }
            // originalResult is filled in and returned rather than replaced; count is the number
            // of kept accounts and values the new list.
            originalResult.count = filteredAccountList.size();
            originalResult.values = filteredAccountList;
            return originalResult;
        }
    }

    @FunctionalInterface
    public interface OnAccountClickListener {
        void onClick(SAccountListing account);
    }
}
