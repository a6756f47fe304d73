/*
 * Shows a recycler list of currency pair rates, one row per record. Each row holds the pair name
 * and the bank's buy and sell values, set as text straight from the record. Views are found once
 * per holder and refilled in onBindViewHolder as rows scroll.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexListPairCcy;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

/**
 * Display a recycler list of view containing currency rates records.
 *
 */

public class CurrencyRateAdapter extends SHRecyclerArrayAdapter<SForexListPairCcy, RecyclerView.ViewHolder> {

    public CurrencyRateAdapter(Context context, ArrayList<SForexListPairCcy> records) {
        super(context, records);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent's context and attachToRoot false lets the row take the list's
        // layout params while RecyclerView itself adds the view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_view_currency_rate, parent, false);
        return new CurrencyRateViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		CurrencyRateViewHolder viewHolder = (CurrencyRateViewHolder) holder;

		// Each value is set as given, with no formatting, and getItem is called again for each
		// field of the same position.
		viewHolder.pairView.setText(getItem(position).getPairCcy());
		viewHolder.bankBuyView.setText(getItem(position).getBankBuy());
        viewHolder.bankSellView.setText(getItem(position).getBankSell());
    }

	public class CurrencyRateViewHolder extends RecyclerView.ViewHolder {

		private GreatMBTextView pairView, bankBuyView, bankSellView;

		public CurrencyRateViewHolder(View itemView) {
			super(itemView);
			pairView = itemView.findViewById(R.id.ItemGtvCurrency);
			bankBuyView = itemView.findViewById(R.id.ItemGtvBankBuy);
			bankSellView = itemView.findViewById(R.id.ItemGtvBankSell);
		}
	}
}
