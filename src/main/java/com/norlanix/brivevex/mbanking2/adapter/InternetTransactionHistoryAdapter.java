/*
 * Lists internet transaction history search results. Each row shows the reformatted transaction
 * date, the type, the status description and the amount in that record's own currency. Rows use
 * the same item layout as the account history list. A tap passes that row's record to the listener
 * registered with setClickListener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SobInternetTransactionHistorySearchBeanList;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;

import java.util.ArrayList;

public class InternetTransactionHistoryAdapter extends SHRecyclerArrayAdapter<SobInternetTransactionHistorySearchBeanList, RecyclerView.ViewHolder> {

	/**
	 * Read at click time, so setting it after rows are bound still takes effect for later taps.
	 */
	private ItemClickListener clickListener;

    public InternetTransactionHistoryAdapter(Context context, ArrayList<SobInternetTransactionHistorySearchBeanList> records) {
        super(context, records);
    }

	public void setClickListener(ItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_filter_result, parent, false);
        return new InternetTransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        InternetTransactionViewHolder holder1 = (InternetTransactionViewHolder) holder;

        SobInternetTransactionHistorySearchBeanList currentItem = getItem(position);

        // The server date, given as month name, day, year and 12-hour time, is rewritten as day,
        // short month and year, with the time dropped.
        holder1.detailView.setTopText(SHDateTime.Formatter.fromValueToValue(currentItem.getTrxDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy"));
		holder1.detailView.setMiddleText(currentItem.getTrxType());
		holder1.detailView.setBottomText(SHFormatter.HtmlTextView.getHtmlText(currentItem.getStatusDesc()).toString());

		// Unlike the account history list, each row uses its own record's currency rather than one
		// shared account currency.
		holder1.amountView.setText(SHUtils.convertCurrencyAmount(currentItem.getTrxCcy(), currentItem.getTrxAmount()));
    }

    public interface ItemClickListener {

        void onClick(SobInternetTransactionHistorySearchBeanList data);
    }

    private class InternetTransactionViewHolder extends RecyclerView.ViewHolder {

        private GreatMBTextView amountView;
		private GreatMBTextView3T detailView;

        InternetTransactionViewHolder(View itemView) {
            super(itemView);
			detailView = itemView.findViewById(R.id.ItemGtv3TStyle2);
			amountView = itemView.findViewById(R.id.ItemGtvAmount);
			// The typeface is set once per holder, not on each bind.
			amountView.setTypeface("TheSans-B6SemiBold.otf");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so the record matches the row's
                    // current position even after items shift.
                    clickListener.onClick(getItem(getAdapterPosition()));
                }
            });
        }
    }
}
