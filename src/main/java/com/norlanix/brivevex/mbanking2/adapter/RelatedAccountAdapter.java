/*
 * Lists related accounts from history details, one row each, and passes the item of a tapped row
 * to the listener set through setClickListener. Each row shows the security number, the account
 * number formatted as a reward-point account, and an amount prefixed with IDR.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.SHistoryDetails;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.util.Formatter;

import java.util.ArrayList;

public class RelatedAccountAdapter extends SHRecyclerArrayAdapter<SHistoryDetails, RecyclerView.ViewHolder> {

    /**
     * Set after construction; the row click handler calls it directly.
     */
    private OnRecyclerClickListener clickListener;

    public RelatedAccountAdapter(Context context, ArrayList<SHistoryDetails> list) {
        super(context,list);
    }

    public interface OnRecyclerClickListener {
        void onRecyclerClick(SHistoryDetails relatedAcc);
    }

    public void setClickListener(OnRecyclerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RelatedAccountViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_related_account_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SHistoryDetails relatedAcc = getItem(position);

        RelatedAccountViewHolder vh = (RelatedAccountViewHolder) holder;
        vh.accountView.setMiddleText(relatedAcc.getSecurityNo());
        vh.accountView.setBottomText(Formatter.Account.format(relatedAcc.getAccountNo(), SAccountListing.AccountType.REWARD_POINT));
        // The amount is formatted by SHFormatter, and the currency label is fixed as IDR for every
        // row.
        vh.accountView.setAmount("IDR " + SHFormatter.Amount.format(relatedAcc.getNonimal()));
        vh.accountView.setVisibilityAmountRightIcon(View.VISIBLE);
    }

    public class RelatedAccountViewHolder extends RecyclerView.ViewHolder {
        private GreatMBAccountCustomView accountView;

        public RelatedAccountViewHolder(@NonNull View itemView) {
            super(itemView);
            accountView = itemView.findViewById(R.id.ItemGacvProfile);

            // The listener is attached once per holder and looks up the item when tapped, so it
            // follows the row through recycling and list changes.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION means the holder's row was removed or the adapter is mid-update;
                    // such taps are ignored.
                    if (position != RecyclerView.NO_POSITION) {
                        clickListener.onRecyclerClick(getItem(position));
                    }
                }
            });
        }
    }
}
