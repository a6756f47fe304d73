/*
 * Fills the rows of a recycler list with one account's transaction history. Each record supplies
 * the date, description and signed amount, while the account detail passed in at construction
 * supplies the currency shown on every row. Row views are inflated and looked up once in the view
 * holder, then refilled by onBindViewHolder each time a row is reused. The same bind step shows or
 * hides the receipt link according to the constructor flag.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountTraxHistory;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;

import java.util.ArrayList;

/**
 * Display a recycler list of view containing transaction history records.
 *
 */

public class AccountTraxHistoryAdapter extends SHRecyclerArrayAdapter<SAccountTraxHistory, RecyclerView.ViewHolder> {

	/**
	 * Only its currency is read, so every row shows amounts in this one account's currency,
	 * whatever the record.
	 */
	private SAccountDetail accountDetail;
	private boolean showReceipt;

	public AccountTraxHistoryAdapter(Context context, ArrayList<SAccountTraxHistory> records, SAccountDetail accountDetail, boolean showReceipt) {
		super(context, records);
		this.accountDetail = accountDetail;
		this.showReceipt = showReceipt;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_filter_result, parent, false);
		return new TransactionViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		SAccountTraxHistory currentItem = getItem(position);
		TransactionViewHolder viewHolder = (TransactionViewHolder) holder;
		viewHolder.detailView.setTopText(currentItem.getTransactionDate());
		viewHolder.detailView.setMiddleText(SHFormatter.HtmlTextView.getHtmlText(currentItem.getTransDescription()).toString());
		// The record's sign and amount are first merged into one signed amount string, which is
		// then combined with the account currency for display.
		viewHolder.amountView.setText(SHUtils.convertCurrencyAmount(
		    accountDetail.getAccountCcy(),
            SHFormatter.convertTransactionHistoryAmount(currentItem.getSign(), currentItem.getAmount()))
        );


		// Show the receipt link only when requested
		if (!showReceipt) {
			// Visibility is set in both branches because a recycled holder keeps whatever state
			// its last row left behind.
			viewHolder.receiptView.setVisibility(View.GONE);
		} else {
			viewHolder.receiptView.setVisibility(View.VISIBLE);
		}
	}

	private class TransactionViewHolder extends RecyclerView.ViewHolder {

		private GreatMBTextView receiptView, amountView;
		private GreatMBTextView3T detailView;

		TransactionViewHolder(View itemView) {
			super(itemView);
			this.receiptView = itemView.findViewById(R.id.ItemGtvViewReceipt);
			this.detailView = itemView.findViewById(R.id.ItemGtv3TStyle2);
			this.amountView = itemView.findViewById(R.id.ItemGtvAmount);
			// The typeface is applied once when the holder is built, so rebinding a recycled row
			// does not repeat it.
			this.amountView.setTypeface("TheSans-B6SemiBold.otf");
		}
	}
}
