/*
 * Lists STandaHoldListAccount entries in a flat RecyclerView, with each row showing the product
 * name, the account number and the available balance prefixed with its currency code, and reports
 * the tapped account to a TandaHoldClickListener. Rows and clicks both read their account from the
 * SHRecyclerArrayAdapter base through getItem.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.STandaHoldListAccount;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;

import java.util.ArrayList;

public class TandaHoldAccountAdapter extends SHRecyclerArrayAdapter<STandaHoldListAccount, RecyclerView.ViewHolder> {
    private TandaHoldClickListener listener;

    public TandaHoldAccountAdapter(Context context, ArrayList<STandaHoldListAccount> result) {
        super(context, result);
    }

    public void setListener(TandaHoldClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context, not the parent's; attachToRoot is false because
        // RecyclerView attaches the row.
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_tanda_hold_choose_related_account, parent, false);
        return new TandaHoldViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        STandaHoldListAccount result = getItem(position);
        // Holders all come from onCreateViewHolder, so the cast to TandaHoldViewHolder holds.
        TandaHoldViewHolder viewHolder = (TandaHoldViewHolder) holder;

        viewHolder.accountView.setMiddleText(result.getProductName());
        viewHolder.accountView.setBottomText(result.getAccountNumber());
        // The amount text is the currency code, one space, then the available balance as formatted
        // by SHFormatter.Amount.
        viewHolder.accountView.setAmount(result.getCurrencyCode()+ " " +
                SHFormatter.Amount.format(result.getAvailableBalance()));
    }

    private class TandaHoldViewHolder extends RecyclerView.ViewHolder {
        private GreatMBAccountCustomView accountView;

        TandaHoldViewHolder(View itemView) {
            super(itemView);
            accountView = (GreatMBAccountCustomView) itemView.findViewById(R.id.gacvChooseRelatedAccount);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setListener must have been called before a row can be clicked; the account
                    // is looked up by the holder's current adapter position.
                    listener.onRecyclerClick(getItem(getAdapterPosition()));
                }
            });
        }
    }

    public interface TandaHoldClickListener {
        void onRecyclerClick(STandaHoldListAccount result);
    }
}
