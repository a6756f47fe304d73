/*
 * Lists related account transaction history with date, description, status and a signed IDR amount
 * whose colour follows its sign. formatAmountWithSign builds the amount text, and onBindViewHolder
 * then picks the colour by looking for the minus or plus it wrote. Both methods must therefore
 * keep the same sign markers.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.SHistoryDetails;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;

import java.util.ArrayList;

public class RelatedAccountHistoryAdapter extends SHRecyclerArrayAdapter<SHistoryDetails, RecyclerView.ViewHolder> {

	public RelatedAccountHistoryAdapter(Context context, ArrayList<SHistoryDetails> records) {
		super(context, records);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_related_account_content, parent, false);
		return new RelatedAccountViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		SHistoryDetails currentItem = getItem(position);
		RelatedAccountViewHolder relatedAccountViewHolder = (RelatedAccountViewHolder) holder;

		// The date is reformatted from the server pattern with 12-hour time to day, full month
		// name and year.
		relatedAccountViewHolder.accountView.setTopText(SHDateTime.Formatter.fromValueToValue(currentItem.getTrxDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy"));
		relatedAccountViewHolder.accountView.setMiddleText(currentItem.getTrxDesc());
		relatedAccountViewHolder.accountView.setBottomText(currentItem.getTrxStatus());

		/**
		 * Set amount color accordingly with the transaction
		 *
		 */
		String mFinalNominal = formatAmountWithSign(currentItem.getNonimal());
		relatedAccountViewHolder.accountView.setAmount(mFinalNominal);
		// The colour follows the text prefix: a minus is drawn in circleRandomColor2, a plus in
		// color00A7A5, and an unsigned zero amount in black.
		if (mFinalNominal.contains("-")) {
		    // Negative amount
            relatedAccountViewHolder.accountView.setAmountColor(ContextCompat.getColor(mContext, R.color.circleRandomColor2));
        } else {
            // Positive or zero amount
            if (mFinalNominal.contains("+"))
                    relatedAccountViewHolder.accountView.setAmountColor(ContextCompat.getColor(mContext, R.color.color00A7A5));
            else
                relatedAccountViewHolder.accountView.setAmountColor(ContextCompat.getColor(mContext, R.color.colorBlack));
        }
	}

	/**
	 * Any minus in the text yields "- IDR" with the minus removed before formatting, so "-250"
	 * becomes "- IDR" plus format("250"). Otherwise the value is parsed: "250" gives "+ IDR" plus
	 * the formatted amount, "0" gives "IDR" with no sign, and an empty string is shown as a
	 * formatted zero. A null nominal throws at the first contains call, and non-numeric text
	 * without a minus throws NumberFormatException.
	 */
	private String formatAmountWithSign(String currentNominal) {
        if (!currentNominal.contains("-")) {
            // Add + sign
            if (!TextUtils.isEmpty(currentNominal)) {
                if (Double.parseDouble(currentNominal) == 00) {
                    return "IDR" + SHFormatter.Amount.format(currentNominal);
                } else if (Double.parseDouble(currentNominal) > 00) {
                    return "+ IDR" + SHFormatter.Amount.format(currentNominal);
                } else {
                    return "- IDR" + SHFormatter.Amount.format(currentNominal);
                }
            } else {
                return "IDR" + SHFormatter.Amount.format("0");
            }
        } else {
            return "- IDR" + SHFormatter.Amount.format(currentNominal.replace("-",""));
        }
    }

	public class RelatedAccountViewHolder extends RecyclerView.ViewHolder {

		private GreatMBAccountCustomView accountView;

		public RelatedAccountViewHolder(View itemView) {
			super(itemView);
			accountView = (GreatMBAccountCustomView) itemView.findViewById(R.id.ItemGacvProfile);
		}
	}
}
