/*
 * Lists source-of-fund accounts grouped under titled UTSwitchSourceOfFundExpendBean groups,
 * drawing each SListAccountBean child as a card with product name, account number and available
 * balance. getFilter lazily builds one SwitchSourceOfFundFilter over the current
 * expandableList.groups and the constructor's group list. Its filtering keeps only accounts whose
 * product name contains the keyword regardless of case and drops empty groups. publishResults then
 * replaces the displayed groups and redraws. A tap maps the flat position back to group and child
 * and hands that account to the listener.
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

public class SwitchSourceOfFundAdapter2 extends ExpandableViewBaseAdapter implements Filterable {
    private OnSwitchSourceOfFundClickListener clickListener;
    private SwitchSourceOfFundFilter filter;
    /**
     * Holds the constructor's group list, given to the filter together with expandableList.groups
     * when it is first built.
     */
    private List<? extends ExpandableGroup> childGroups;

    @Override
    public Filter getFilter() {
        return getOrCreateFilter();
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast is valid because onCreateChildViewHolder never creates any other holder type.
        bindSwitchSourceOfFundViewHolder((SwitchSourceOfFundViewHolder) holder, flatPosition, group, childIndex);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // viewType plays no part; every child row uses the same layout.
        return createSwitchSourceOfFundViewHolder(parent, viewType);
    }

    public SwitchSourceOfFundAdapter2(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        childGroups = groups;
    }

    public void setClickListener(OnSwitchSourceOfFundClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public SwitchSourceOfFundViewHolder createSwitchSourceOfFundViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_switch_source_of_fund, parent, false);
        return new SwitchSourceOfFundViewHolder(view);
    }

    public void bindSwitchSourceOfFundViewHolder(SwitchSourceOfFundViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Group children have to be SListAccountBean instances, or this cast throws
        // ClassCastException.
        final SListAccountBean item = (SListAccountBean) getChild(group, childIndex);
        holder.card.setMiddleText(item.getProductName());
        holder.card.setBottomText(item.getAccountNumber());
        // The amount reads as the currency code, a space, then the available balance formatted by
        // SHFormatter.
        holder.card.setAmount(item.getCurrencyCode() + " " + SHFormatter.Amount.format(item.getAvailableBalance()));
    }

    public SHFilter getOrCreateFilter(){
        // Created on the first request and reused after that, so it captures the group lists as
        // they are then.
        if(filter == null){
            filter = new SwitchSourceOfFundFilter(this.expandableList.groups, childGroups, this);
        }
        return filter;
    }

    private class SwitchSourceOfFundFilter extends SHFilter<UTSwitchFromAccountExpendBean>{
        public SwitchSourceOfFundFilter(List data, List childGroups, RecyclerView.Adapter adapter) {
            super(data, childGroups, adapter);
        }

        @Override
        public FilterResults filtering(CharSequence keyword, FilterResults filterResults, List data) {
            final List<UTSwitchSourceOfFundExpendBean> result = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // The data entries are cast to UTSwitchSourceOfFundExpendBean, so every group must
                // be of that class.
                UTSwitchSourceOfFundExpendBean items = (UTSwitchSourceOfFundExpendBean) data.get(i);
                // del is 1 until some child matches and 0 afterwards; groups still at 1 are
                // dropped.
                int del = 1;

                ArrayList<SListAccountBean> matchItems = new ArrayList<>();
                for (int j = 0; j < items.getItemCount(); j++) {
                    SListAccountBean item = items.getItems().get(j);
                    // Compares upper-cased strings, so the match ignores case and looks only at
                    // product names. An empty keyword matches everything, keeping each non-empty
                    // group whole.
                    if (item.getProductName().toUpperCase().contains(keyword.toString().toUpperCase())) {
                        matchItems.add(item);
                        del = 0;
                    }
                }

                if (del == 0) {
                    // Builds a new group with the original title and just the matching accounts,
                    // leaving the source group untouched.
                    UTSwitchSourceOfFundExpendBean expBean = new UTSwitchSourceOfFundExpendBean(items.getTitle(),matchItems);
                    result.add(expBean);
                }
            }
            // count is the number of groups in the result rather than the number of accounts.
            filterResults.count = result.size();
            filterResults.values = result;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence objFilter, FilterResults objFilterResult) {
            // The displayed groups are swapped for the filtered list, and notifyDataSetChanged
            // redraws the whole list.
            expandableList.groups = (List) objFilterResult.values;
            notifyDataSetChanged();
        }
    }

    public class SwitchSourceOfFundViewHolder extends ChildViewHolder {
        private GreatMBAccountCustomView card;

        public SwitchSourceOfFundViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.gacvPurchase);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps the flat adapter position to group and child, so the listener receives
                    // the SListAccountBean shown in this row.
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
    public interface OnSwitchSourceOfFundClickListener{
        void onRecyclerClick(SListAccountBean data);
    }
}
