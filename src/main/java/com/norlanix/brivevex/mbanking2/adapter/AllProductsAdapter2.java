/*
 * Shows unit trust products grouped under expandable headers, with a name search and a click
 * callback. Groups come in through the constructor and are also kept in a field so the lazily
 * created ProductFilter can work from them. The filter builds new groups holding only products
 * whose names contain the query, then swaps them into expandableList.groups and refreshes. Each
 * child row is bound from an SUTProductInfo. Tapping a row maps its adapter position back to a
 * group and child index and hands that product to the optional listener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFilter;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTAllProductsExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SUTProductInfo;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AllProductsAdapter2 extends ExpandableViewBaseAdapter implements Filterable {

    /**
     * Created on the first obtainFilter call and reused afterwards.
     */
    private ProductFilter filter;
    private ProductClickListener clickListener;
    /**
     * Groups passed to the constructor, handed to the filter as its item list; publishResults
     * changes only expandableList.groups, not this field.
     */
    private List<? extends ExpandableGroup> expandableGroups;

    public interface ProductClickListener {
        void onRecyclerClick(SUTProductInfo product);
    }

    /**
     * Builds the filter only once, so it keeps the list references it received on that first call,
     * and every later getFilter call returns the same instance.
     */
    public SHFilter obtainFilter() {
        if (filter == null) {
            filter = new ProductFilter(this.expandableList.groups, expandableGroups, this);
        }
        return filter;
    }

    private class ProductFilter extends SHFilter<UTAllProductsExpandBean> {
        public ProductFilter(List expandableGroups, List items, RecyclerView.Adapter adapter) {
            super(expandableGroups, items, adapter);
        }

        @Override
        public FilterResults filtering(CharSequence charSequence, FilterResults filterResults, List<UTAllProductsExpandBean> dataItems) {
            List<UTAllProductsExpandBean> copyOfExpandableGroups = new ArrayList<>();

            for (int i = 0; i < dataItems.size(); i++) {
                List<SUTProductInfo> copyOfList;
                UTAllProductsExpandBean data = dataItems.get(i);
                copyOfList = new ArrayList<>();
                // Starts true and is cleared by the first matching product; the group is kept only
                // once it has been cleared.
                boolean anyTitleMatch = true;
                int dataItemCount = data.getItemCount();
                for (int dataItemCounter = 0; dataItemCounter < dataItemCount; dataItemCounter++) {
                    SUTProductInfo value = data.getItems().get(dataItemCounter);
                    if (value.getProductName().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                        copyOfList.add(value);
                        anyTitleMatch = false;
                    }
                }

                if (!anyTitleMatch) {
                    // A new group bean with the same title and only the matches is built, leaving
                    // the original group and its item list untouched.
                    copyOfExpandableGroups.add(new UTAllProductsExpandBean(data.getTitle(), copyOfList));
                }
            }

            filterResults.count = copyOfExpandableGroups.size();
            filterResults.values = copyOfExpandableGroups;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Replaces the displayed groups with the filtered copy; notifyDataSetChanged then
            // redraws every row from it.
            expandableList.groups = (List<? extends ExpandableGroup>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        return obtainFilter();
    }

    public AllProductsAdapter2(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        expandableGroups = groups;
    }

    public void setOnRecyclerClickListener (ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindProductViewHolder((AllProductViewHolder) holder, flatPosition, group, childIndex);
    }

    public void bindProductViewHolder(AllProductViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The amount line is the currency code, a space, then the NAV formatted by
        // SHFormatter.Amount.
        final SUTProductInfo product = (SUTProductInfo) getChild(group, childIndex);
        holder.productView.setMiddleText(product.getProductName());
        holder.productView.setAmount(product.getProductCurrency() + " " + SHFormatter.Amount.format(product.getNav()));
        // Products whose UUID starts with "ALLOWN", in any letter case, take their risk from
        // getProductRiskProfile; all others use getRiskProfile.
        if (product.getProductUUID().toUpperCase().startsWith("ALLOWN")) {
            holder.productView.setRiskProfile(product.getProductRiskProfile());
        } else {
            holder.productView.setRiskProfile(product.getRiskProfile());
        }
        // The suitability note appears only for "YES" or "YA" in any letter case; an empty or null
        // value, or any other text, hides it.
        if (TextUtils.isEmpty(product.getSuitability()) || !(product.getSuitability().equalsIgnoreCase("YES") || product.getSuitability().equalsIgnoreCase("YA"))) {
            holder.productView.setDescVisibility(View.GONE);
        } else {
            holder.productView.setDescription(context.getString(R.string.mb2_ut_lbl_browse_suitable_profile_risk));
            holder.productView.setDescTextColor(R.color.color_conservative);
        }
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        return createProductViewHolder(viewGroup, viewType);
    }

    public AllProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        return new AllProductViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_all_products, parent, false));
    }

    public class AllProductViewHolder extends ChildViewHolder {

        private GreatMBUnitTrustCustomView productView;

        public AllProductViewHolder(View itemView) {
            super(itemView);
            productView = (GreatMBUnitTrustCustomView) itemView.findViewById(R.id.ItemGutcvProducts);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is a flat position that counts headers and children
                    // alike, so it is unflattened into a group and child index before the product
                    // is looked up.
                    ExpandableListPosition pos = expandableList.getUnflattenedPosition(getAdapterPosition());
                    ExpandableGroup group = expandableList.getExpandableGroup(pos);

                    // The listener is optional; a tap with none registered does nothing.
                    if(clickListener != null)
                        clickListener.onRecyclerClick((SUTProductInfo) getChild(group, pos.childPos));
                }
            });
        }
    }
}
