/*
 * Shows source-of-fund accounts grouped under titled UTSwitchSourceOfFundExpendBean groups, each
 * child an SListAccountBean drawn as a card with name, account number and available balance.
 * getFilter lazily builds one SwitchSourceOfFundAccountFilter over the current
 * expandableList.groups and the constructor's group list. Filtering keeps, per group, only
 * accounts whose product name contains the keyword regardless of case, and publishResults swaps
 * the displayed groups and redraws. A tap maps the flat position back to group and child and
 * passes that account to the listener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFilter;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchFromAccountExpendBean;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchSourceOfFundExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SwitchSourceOfFundAccountAdapter extends ExpandableViewBaseAdapter implements Filterable {
    private OnSwitchSourceOfFundAccountClickListener clickListener;
    private SwitchSourceOfFundAccountFilter filter;
    /**
     * The group list given to the constructor, passed to the filter with expandableList.groups
     * when the filter is first built.
     */
    private List<? extends ExpandableGroup> childGroups;

    @Override
    public Filter getFilter() {
        return getOrCreateFilter();
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Safe to cast because onCreateChildViewHolder creates only this holder type.
        bindSwitchSourceOfFundAccountViewHolder((SwitchSourceOfFundAccountViewHolder) holder, flatPosition, group, childIndex);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used; all children share one layout.
        return createSwitchSourceOfFundAccountViewHolder(parent, viewType);
    }

    public SwitchSourceOfFundAccountAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        childGroups = groups;
    }

    public void setClickListener(OnSwitchSourceOfFundAccountClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public SwitchSourceOfFundAccountViewHolder createSwitchSourceOfFundAccountViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_switch_source_of_fund, parent, false);
        return new SwitchSourceOfFundAccountViewHolder(view);
    }

    public void bindSwitchSourceOfFundAccountViewHolder(SwitchSourceOfFundAccountViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Every child must be an SListAccountBean, or this cast throws ClassCastException.
        final SListAccountBean item = (SListAccountBean) getChild(group, childIndex);
        holder.card.setMiddleText(item.getProductName());
        holder.card.setBottomText(item.getAccountNumber());
        // The amount is the currency code, one space, then the available balance formatted by
        // SHFormatter.
        holder.card.setAmount(item.getCurrencyCode() + " " + SHFormatter.Amount.format(item.getAvailableBalance()));
    }

    public SHFilter getOrCreateFilter(){
        // Created once on first use and reused, so it gets the group lists as they are at that
        // first call.
        if(filter == null){
            filter = new SwitchSourceOfFundAccountFilter(this.expandableList.groups, childGroups, this);
        }
        return filter;
    }

    private class SwitchSourceOfFundAccountFilter extends SHFilter<UTSwitchFromAccountExpendBean>{
        public SwitchSourceOfFundAccountFilter(List data, List childGroups, RecyclerView.Adapter adapter) {
            super(data, childGroups, adapter);
        }

        @Override
        public FilterResults filtering(CharSequence keyword, FilterResults filterResults, List data) {
            final List<UTSwitchSourceOfFundExpendBean> result = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // Each entry of data is cast to UTSwitchSourceOfFundExpendBean, so the groups must
                // be of that class.
                UTSwitchSourceOfFundExpendBean items = (UTSwitchSourceOfFundExpendBean) data.get(i);
                // del stays 1 while no child has matched and becomes 0 at the first match; only
                // groups at 0 reach the result.
                int del = 1;

                ArrayList<SListAccountBean> matchItems = new ArrayList<>();
                for (int j = 0; j < items.getItemCount(); j++) {
                    SListAccountBean item = items.getItems().get(j);
                    // Only the product name is searched, not the account number. Upper-casing both
                    // sides makes it a case-insensitive substring test. An empty keyword matches
                    // every name, keeping each group that has any children.
                    if (item.getProductName().toUpperCase().contains(keyword.toString().toUpperCase())) {
                        matchItems.add(item);
                        del = 0;
                    }
                }

                if (del == 0) {
                    // A new group with the same title and only the matching accounts; the source
                    // group is left unchanged.
                    UTSwitchSourceOfFundExpendBean expBean = new UTSwitchSourceOfFundExpendBean(items.getTitle(),matchItems);
                    result.add(expBean);
                }
            }
            // count holds the number of groups kept, not the number of accounts.
            filterResults.count = result.size();
            filterResults.values = result;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence objFilter, FilterResults objFilterResult) {
            // The filtered groups replace the displayed ones outright, and notifyDataSetChanged
            // redraws all rows.
            expandableList.groups = (List) objFilterResult.values;
            notifyDataSetChanged();
        }
    }

    public class SwitchSourceOfFundAccountViewHolder extends ChildViewHolder {
        private GreatMBAccountCustomView card;

        public SwitchSourceOfFundAccountViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.gacvPurchase);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converts the flat adapter position into a group and child index, so the
                    // listener gets the SListAccountBean this row was bound from.
                    ExpandableListPosition clickedItem = expandableList.getUnflattenedPosition(getAdapterPosition());
                    ExpandableGroup expandable = expandableList.getExpandableGroup(clickedItem);
                    if(clickListener != null){
                        clickListener.onRecyclerClick((SListAccountBean) getChild(expandable, clickedItem.childPos));
                    }
                }
            });
        }
    }

    /**
     * Receives the account behind the tapped child row.
     */
    public interface OnSwitchSourceOfFundAccountClickListener{
        void onRecyclerClick(SListAccountBean data);
    }
}
