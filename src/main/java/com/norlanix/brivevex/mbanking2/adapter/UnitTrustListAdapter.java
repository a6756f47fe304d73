/*
 * Lists unit trust products as children of expandable groups, with a name search and a click
 * callback that returns the tapped SListUnitTrust. The constructor's groups are kept in a field
 * for the lazily created UnitTrustFilter. That filter builds new UTSwitchFromAccountExpendBean
 * groups holding only matching products and installs them as expandableList.groups before
 * refreshing. Row binding and tap handling both get products through getChild, and a tap first
 * converts the flat adapter position into a group and child index.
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
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchFromAccountExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UnitTrustListAdapter extends ExpandableViewBaseAdapter implements Filterable {

    /**
     * Made on the first obtainFilter call and then reused, so it keeps the list references from
     * that call.
     */
    private UnitTrustFilter filter;
    private UnitTrustClickListener clickListener;
    /**
     * Original groups from the constructor, given to the filter as its item list; filtering
     * replaces only expandableList.groups.
     */
    private List<? extends ExpandableGroup> expandableGroups;

    public interface UnitTrustClickListener {
        void onRecyclerClick(SListUnitTrust product);
    }

    public SHFilter obtainFilter() {
        if (filter == null) {
            filter = new UnitTrustFilter(this.expandableList.groups, expandableGroups, this);
        }
        return filter;
    }

    private class UnitTrustFilter extends SHFilter<UTSwitchFromAccountExpendBean> {
        public UnitTrustFilter(List expandableGroups, List items, RecyclerView.Adapter adapter) {
            super(expandableGroups, items, adapter);
        }

        @Override
        public FilterResults filtering(CharSequence charSequence, FilterResults filterResults, List<UTSwitchFromAccountExpendBean> dataItems) {
            List<UTSwitchFromAccountExpendBean> copyOfExpandableGroups = new ArrayList<>();

            for (int i = 0; i < dataItems.size(); i++) {
                List<SListUnitTrust> copyOfList;
                UTSwitchFromAccountExpendBean data = dataItems.get(i);
                copyOfList = new ArrayList<>();
                // True until a product in this group matches; the group is copied only once it has
                // turned false.
                boolean anyTitleMatch = true;
                int dataItemCount = data.getItemCount();
                for (int dataItemCounter = 0; dataItemCounter < dataItemCount; dataItemCounter++) {
                    SListUnitTrust value = data.getItems().get(dataItemCounter);
                    if (value.getProductName().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                        copyOfList.add(value);
                        anyTitleMatch = false;
                    }
                }

                if (!anyTitleMatch) {
                    // The copy holds the original title with only the matches, so the source group
                    // and its list stay unchanged.
                    copyOfExpandableGroups.add(new UTSwitchFromAccountExpendBean(data.getTitle(), copyOfList));
                }
            }

            filterResults.count = copyOfExpandableGroups.size();
            filterResults.values = copyOfExpandableGroups;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Shows the filtered groups and redraws all rows; a search that keeps no groups leaves
            // the list empty.
            expandableList.groups = (List<? extends ExpandableGroup>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        return obtainFilter();
    }

    public UnitTrustListAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        expandableGroups = groups;
    }

    public void setOnUnitTrustClickListener (UnitTrustClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindProductViewHolder((UnitTrustProductViewHolder) holder, flatPosition, group, childIndex);
    }

    public void bindProductViewHolder(UnitTrustProductViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        final SListUnitTrust product = (SListUnitTrust) getChild(group, childIndex);
        holder.productView.setMiddleText(product.getProductName());
        // Currency code, a space, then the NAV formatted by SHFormatter.Amount.
        holder.productView.setAmount(product.getProductCurrency() + " " + SHFormatter.Amount.format(product.getNav()));
        // Risk always comes from getProductRiskProfile here, whatever the product UUID.
        holder.productView.setRiskProfile(product.getProductRiskProfile());
        // The suitability note shows only for "YES" or "YA" in any letter case; an empty value or
        // any other text hides it.
        if (TextUtils.isEmpty(product.getSuitability()) || !(product.getSuitability().equalsIgnoreCase("YES") || product.getSuitability().equalsIgnoreCase("YA"))) {
            holder.productView.setDescVisibility(View.GONE);
        } else {
            holder.productView.setDescription(context.getString(R.string.mb2_ut_lbl_risk_suitability));
            holder.productView.setDescTextColor(R.color.color_conservative);
        }
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        return createProductViewHolder(viewGroup, viewType);
    }

    public UnitTrustProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        return new UnitTrustProductViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_all_products, parent, false));
    }

    public class UnitTrustProductViewHolder extends ChildViewHolder {

        private GreatMBUnitTrustCustomView productView;

        public UnitTrustProductViewHolder(View itemView) {
            super(itemView);
            productView = (GreatMBUnitTrustCustomView) itemView.findViewById(R.id.ItemGutcvProducts);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flat positions count headers as well as children, so the position is
                    // unflattened into a group and child index before the product is fetched.
                    ExpandableListPosition pos = expandableList.getUnflattenedPosition(getAdapterPosition());
                    ExpandableGroup group = expandableList.getExpandableGroup(pos);

                    // With no listener registered, taps are ignored.
                    if(clickListener != null)
                        clickListener.onRecyclerClick((SListUnitTrust) getChild(group, pos.childPos));
                }
            });
        }
    }
}
