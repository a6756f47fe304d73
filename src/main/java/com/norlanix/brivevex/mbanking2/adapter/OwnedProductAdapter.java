/*
 * Lists owned unit trust products as account-style cards, one SListUnitTrust per row. The
 * recurringMode flag changes the top and middle texts and is read only while binding, so a change
 * affects only rows bound afterwards. RDB products also show a red recurring-until line built from
 * the maturity date. A tap hands the item at the tapped position to the product click listener.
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
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;

import java.util.ArrayList;

public class OwnedProductAdapter extends SHRecyclerArrayAdapter<SListUnitTrust, RecyclerView.ViewHolder> {
    /**
     * Must be set before any row can be tapped, since the click handler calls it without a null
     * check.
     */
    private OnProductClickListener productClickListener;

    public void setProductClickListener(OnProductClickListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    public OwnedProductAdapter(Context context, ArrayList<SListUnitTrust> datum) {
        super(context, datum);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_owned_products, parent, false);
        return new OwnedProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SListUnitTrust item = getItem(position);
        OwnedProductViewHolder viewHolder = (OwnedProductViewHolder) holder;
        // Normal mode shows category over product name. Recurring mode blanks the top text and
        // shows a fixed label chosen by whether the product is RDB.
        if(!recurringMode){
            viewHolder.card.setTopText(item.getProductCategory());
            viewHolder.card.setMiddleText(item.getProductName());
        }
        else{
            viewHolder.card.setTopText("");
            if (item.isRDB()){
                viewHolder.card.setMiddleText(mContext.getResources().getString(R.string.mb2_ut_lbl_monthlySubscriptionDropdown));
            }
            else{
                viewHolder.card.setMiddleText(mContext.getResources().getString(R.string.mb2_ut_lbl_regularTransaction));
            }

        }
        viewHolder.card.setAmount(item.getProductCurrency() + " " + SHFormatter.Amount.format(item.getAmountBalance()));

        // The left icon is hidden on every row, whatever the product.
        viewHolder.card.setVisibilityLeftIcon(View.GONE);
        if(item.isRDB()){
            viewHolder.card.setProductNameTextBtmMargin(0);
            // The maturity date string is parsed with the pattern MMM dd, yyyy hh:mm:ss a and
            // rewritten as dd MMM yyyy, so the stored value has to arrive in that first pattern.
            viewHolder.card.setRecurringDateText(mContext.getString(R.string.mb2_ut_lbl_recurring_until) + " " +
                    SHDateTime.Formatter.fromValueToValue(item.getMaturityDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy"));
            viewHolder.card.setRecurringColor(mContext.getResources().getColor(R.color.colorD0021BRed));
            viewHolder.card.setRecurringDateVisibility(View.VISIBLE);
        }
        else{
            // Hidden explicitly because holders are recycled, and an earlier RDB binding may have
            // left the line visible.
            viewHolder.card.setRecurringDateVisibility(View.GONE);
        }
    }

    private class OwnedProductViewHolder extends RecyclerView.ViewHolder{
        private GreatMBAccountCustomView card;

        OwnedProductViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.ItemGacvOwnedProduct);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productClickListener.onRecyclerClick(getItem(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Defaults to false, the category-and-name layout.
     */
    private boolean recurringMode = false;
    public void setRecurringMode(boolean recurringMode) {
        this.recurringMode = recurringMode;
    }

    public interface OnProductClickListener{
        void onRecyclerClick(SListUnitTrust data);
    }
}
