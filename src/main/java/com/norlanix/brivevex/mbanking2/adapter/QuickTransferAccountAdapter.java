/*
 * Shows a flat list of quick-transfer source accounts. Each row gives the product name, the
 * account number formatted by account type, and the currency code. A row also shows a check icon
 * for the default account and a QR icon when the account has a QR image. A tap passes the
 * SListAccount at the holder's current adapter position to the click listener, if one is set.
 * getFilter lazily creates one filter that keeps accounts whose account ID contains the query,
 * with the constructor's list as its original data; publishing the results is left to SHFilter.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.dortaria.greatbase.shutil.SHFilter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SListAccount;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QuickTransferAccountAdapter extends SHRecyclerArrayAdapter<SListAccount, RecyclerView.ViewHolder> implements Filterable {

    private QuickTransferAccountFilter filter;

    /**
     * The list given to the constructor, handed to the filter as the unfiltered source.
     */
    private final List<SListAccount> accountList;

    public interface OnQuickTransferClickListener {
        void onRecyclerClick(SListAccount bean);
    }

    private OnQuickTransferClickListener clickListener;

    public QuickTransferAccountAdapter(Context context, ArrayList<SListAccount> arrayList) {
        super(context, arrayList);
        accountList = arrayList;
    }

    public void setClickListener(OnQuickTransferClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuickViewHolder(parent, viewType);
    }

    @NonNull
    public QuickTransferViewHolder createQuickViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sof_quick_transfer, parent, false);
        return new QuickTransferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindSourceAccount((QuickTransferViewHolder) holder, position);
    }

    public void bindSourceAccount(QuickTransferViewHolder holder, final int position) {
        SListAccount bean = getItem(position);

        holder.nameText.setText(bean.getProductName());
        holder.numberText.setText(Formatter.Account.format(bean.getAccountNumber(), bean.getAccountType()));
        holder.currencyText.setText(bean.getCurrencyCode());

        // The row is marked selected only when both account number and currency code match the
        // StaticData defaults, ignoring case. An account whose number matches but whose currency
        // differs stays unmarked.
        if (bean.getAccountNumber().equalsIgnoreCase(StaticData.accountNoDefault)
                && bean.getCurrencyCode().equalsIgnoreCase(StaticData.accountCcyDefault)) {
            holder.selectedIcon.setImageResource(R.drawable.ic_check_red);
        } else {
            // Rows are recycled, so clearing the image keeps a reused row from carrying the check
            // icon of an earlier default account.
            holder.selectedIcon.setImageDrawable(null);
        }

        if (bean.isQrImageExistFlag()) {
            holder.qrIcon.setImageResource(R.drawable.ic_qr);
        } else {
            // Cleared for the same reason: a recycled row must not keep a QR icon from an account
            // that had a QR image.
            holder.qrIcon.setImageDrawable(null);
        }
    }

    @Override
    public SHFilter getFilter() {
        if (filter == null) {
            // Built once: getList() supplies the working list and accountList the original one.
            filter = new QuickTransferAccountFilter(getList(), accountList, this);
        }
        return filter;
    }

    class QuickTransferViewHolder extends ChildViewHolder {

        CTextView nameText, numberText, currencyText;
        ImageView qrIcon, selectedIcon;

        QuickTransferViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvAccountName);
            numberText = itemView.findViewById(R.id.tvAccountNo);
            currencyText = itemView.findViewById(R.id.tvCurrency);
            qrIcon = itemView.findViewById(R.id.ivStatusQr);
            selectedIcon = itemView.findViewById(R.id.ivStatusSelected);
            itemView.setOnClickListener(this::handleClick);
        }

        private void handleClick(View v) {
            // The item is read at tap time from the current adapter position, so it follows
            // whatever the row now shows.
            if (clickListener != null)
                clickListener.onRecyclerClick(getItem(getAdapterPosition()));
        }
    }

    /**
     * Declared static, so it reaches the adapter only through the listener argument passed on to
     * SHFilter.
     */
    private static class QuickTransferAccountFilter extends SHFilter<SListAccount> {

        public QuickTransferAccountFilter(List<SListAccount> accounts, List<SListAccount> accountList, RecyclerView.Adapter listener) {
            super(accounts, accountList, listener);
        }

        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults filterResults, List<SListAccount> accounts) {
            List<SListAccount> filteredList = new ArrayList<>();

            for (int j = 0; j < accounts.size(); j++) {
                SListAccount account = accounts.get(j);

                // Matching is a case-insensitive substring test on the account ID: a query "a12"
                // keeps an ID "A123", because both become "A12" and "A123".
                if (account.getAccountId().toUpperCase().contains(constraint.toString().toUpperCase())) {
                    filteredList.add(account);
                }
            }

            // The count is the number of matching accounts.
            filterResults.count = filteredList.size();
            filterResults.values = filteredList;

            return filterResults;
        }
    }
}
