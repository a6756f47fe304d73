/*
 * Shows bond products as a flat RecyclerView list, one row per SProductDetails item taken by
 * position from the base array adapter. onCreateViewHolder and onBindViewHolder only forward to
 * createProductHolder and bindItem, which hold the row logic. A tap on a row goes from the
 * holder's click listener to the ProductSelectListener stored by setListener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductDetails;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;

public class ProductListAdapter extends SHRecyclerArrayAdapter {

    /**
     * Receives row taps; the click handler calls it directly, so it is expected to be set before
     * rows can be tapped.
     */
    private ProductSelectListener listener;

    public ProductListAdapter(Context context, ArrayList nList) {
        super(context, nList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ProductViewHolder) holder, position);
    }

    public void setListener(ProductSelectListener listener){
        this.listener = listener;
    }

    public ProductViewHolder createProductHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_all_products, parent, false);
        return new ProductViewHolder(view);
    }

    public void bindItem(ProductViewHolder holder, int position) {
        // The list is a raw ArrayList, so each element is cast and must be an SProductDetails.
        SProductDetails item = (SProductDetails) getItem(position);
        holder.productView.setMiddleText(item.getMarketSecurityName());
        holder.productView.setBottomText(item.getSecCategory()+" "+item.getSecCcy());
        // Deal price and yield are joined with no space before the bracket, so a price of 101.5
        // and YTM of 6.2 show as "101.5(YTM 6.2)".
        holder.productView.setAmount(item.getDealPrice()+"(YTM "+item.getYTM()+")");
        holder.productView.setEditedRiskProfile(item.getRiskProfile());

    }

    /**
     * ChildViewHolder is a RecyclerView.ViewHolder, so this holder also works in this plain,
     * non-expandable adapter.
     */
    public class ProductViewHolder extends ChildViewHolder {

        private GreatMBUnitTrustCustomView productView;

        ProductViewHolder(View itemView) {
            super(itemView);
            productView = itemView.findViewById(R.id.ItemGutcvProducts);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition reads the holder's current position at tap time, so the
                    // item passed on is the one bound to the row now.
                    listener.onRecyclerClick((SProductDetails) getItem(getAdapterPosition()));
                }
            });
        }
    }

    public interface ProductSelectListener{
        void onRecyclerClick(SProductDetails product);
    }

}
