/*
 * Shows unit trust holdings grouped under titled UTSwitchFromAccountExpendBean groups and lets
 * them be narrowed by product name. getFilter lazily builds one SwitchFromUnitTrustFilter over the
 * current expandableList.groups and the constructor's group list. Its filtering step keeps, per
 * group, only children whose name contains the keyword regardless of case, and drops groups left
 * empty. publishResults then swaps the displayed groups and redraws. A tap converts the flat
 * position back into group and child and hands that SListUnitTrust to the listener.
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
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SwitchFromUnitTrustAdapter extends ExpandableViewBaseAdapter implements Filterable {
    private OnSwitchFromUnitTrustClickListener clickListener;
    private SwitchFromUnitTrustFilter filter;
    /**
     * The group list given to the constructor, handed to the filter alongside
     * expandableList.groups when the filter is first built.
     */
    private List<? extends ExpandableGroup> childGroups;

    @Override
    public Filter getFilter() {
        return getOrCreateFilter();
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast holds because onCreateChildViewHolder only ever creates this holder type.
        bindSwitchFromViewHolder((SwitchFromUnitTrustViewHolder) holder, flatPosition, group, childIndex);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, since every child uses the same layout.
        return createSwitchFromViewHolder(parent, viewType);
    }

    public SwitchFromUnitTrustAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        childGroups = groups;
    }

    public void setClickListener(OnSwitchFromUnitTrustClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public SwitchFromUnitTrustViewHolder createSwitchFromViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_switch_from_account, parent, false);
        return new SwitchFromUnitTrustViewHolder(view);
    }

    public void bindSwitchFromViewHolder(SwitchFromUnitTrustViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Children of every group must be SListUnitTrust, or this cast throws ClassCastException.
        final SListUnitTrust item = (SListUnitTrust) getChild(group, childIndex);
        holder.card.setMiddleText(item.getProductName());
        // Shows the unit balance followed by a units label, not a currency amount.
        holder.card.setAmount(SHFormatter.Amount.format(item.getUnitBalance(), true) + " " + context.getString(R.string.mb2_ut_lbl_unitsWithSpace));
        holder.card.setRiskProfile(item.getProductRiskProfile());
    }

    public SHFilter getOrCreateFilter(){
        // Built on the first call and reused afterwards, so it receives the group lists as they
        // stand at that moment.
        if(filter == null){
            filter = new SwitchFromUnitTrustFilter(this.expandableList.groups, childGroups, this);
        }
        return filter;
    }

    private class SwitchFromUnitTrustFilter extends SHFilter<UTSwitchFromAccountExpendBean>{
        public SwitchFromUnitTrustFilter(List data, List childGroups, RecyclerView.Adapter adapter) {
            super(data, childGroups, adapter);
        }

        @Override
        public FilterResults filtering(CharSequence keyword, FilterResults filterResults, List data) {
            final List<UTSwitchFromAccountExpendBean> result = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                UTSwitchFromAccountExpendBean items = (UTSwitchFromAccountExpendBean) data.get(i);
                // del starts at 1 and drops to 0 on the first matching child; groups still at 1
                // are left out of the result.
                int del = 1;

                ArrayList<SListUnitTrust> matchItems = new ArrayList<>();
                for (int j = 0; j < items.getItemCount(); j++) {
                    SListUnitTrust item = items.getItems().get(j);
                    // Upper-casing both sides makes this a case-insensitive substring test, so
                    // keyword eq matches Equity Fund. An empty keyword matches every name, so
                    // every group with at least one child is kept.
                    if (item.getProductName().toUpperCase().contains(keyword.toString().toUpperCase())) {
                        matchItems.add(item);
                        del = 0;
                    }
                }

                if (del == 0) {
                    // A fresh group keeping the original title but holding only the matching
                    // children; the source group and its item list are not modified.
                    UTSwitchFromAccountExpendBean expBean = new UTSwitchFromAccountExpendBean(items.getTitle(),matchItems);
                    result.add(expBean);
                }
            }
            // count is the number of surviving groups, not of matching children.
            filterResults.count = result.size();
            filterResults.values = result;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence objFilter, FilterResults objFilterResult) {
            // Replaces the displayed groups wholesale, and notifyDataSetChanged redraws every row.
            expandableList.groups = (List) objFilterResult.values;
            notifyDataSetChanged();
        }
    }

    public class SwitchFromUnitTrustViewHolder extends ChildViewHolder {
        private GreatMBUnitTrustCustomView card;

        public SwitchFromUnitTrustViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.ItemGutcvProducts);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flat adapter position is mapped back to a group and child index, so the
                    // listener gets the same SListUnitTrust the row was bound from.
                    ExpandableListPosition clickedItem = expandableList.getUnflattenedPosition(getAdapterPosition());
                    ExpandableGroup expandable = expandableList.getExpandableGroup(clickedItem);
                    if(clickListener != null){
                        clickListener.onRecyclerClick((SListUnitTrust) getChild(expandable, clickedItem.childPos));
                    }
                }
            });
        }
    }

    /**
     * Receives the unit trust behind the tapped child row.
     */
    public interface OnSwitchFromUnitTrustClickListener{
        void onRecyclerClick(SListUnitTrust data);
    }
}
