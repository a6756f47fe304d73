/*
 * Lists accounts grouped under titles in an expandable list, showing each account's product name,
 * number and currency-prefixed balance, and lets the list be narrowed by product name. Rendering
 * goes through the base adapter hooks into typed create and bind methods here. A tap is traced
 * from the flat adapter position back to its group and child and handed to the listener. Filtering
 * builds new groups that keep only the matching accounts, swaps them into the shown list and asks
 * for a full redraw.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFilter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.expandable.pymtPurchase.PPSOFListBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CinemaCsofAdapter extends ExpandableViewBaseAdapter implements Filterable {

    /**
     * The list reference given to the constructor, kept so the filter can receive it as its second
     * list.
     */
    private List<? extends ExpandableGroup> groups;
    private CinemaCsofFilter filter;
    private CinemaCsofClickListener clickListener;

    public interface CinemaCsofClickListener {
        /**
         * called when a child item is clicked
         * @param item clicked item
         */
        void onRecyclerClick(SPPObAcc item);
    }

    public void setClickListener(CinemaCsofClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public CinemaCsofAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        this.groups = groups;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindChildViewHolder((CinemaCsofViewHolder) holder, flatPosition, group, childIndex);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    public CinemaCsofViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_cinema_csof_content, parent, false);
        return new CinemaCsofViewHolder(view);
    }

    public void bindChildViewHolder(CinemaCsofViewHolder holder, int flatPosition,
                                    ExpandableGroup group, int childIndex) {
        final SPPObAcc account = (SPPObAcc) getChild(group, childIndex);
        holder.accountView.setMiddleText(account.getProductName());
        holder.accountView.setBottomText(account.getAccountNumber());
        // The amount text is the currency code, one space, then the balance as returned, so code
        // "IDR" and balance "1500" give "IDR 1500".
        holder.accountView.setAmount(account.getCurrencyCode() + " " + account.getAvailableBalances());
    }

    @Override
    public Filter getFilter() {
        return obtainFilter();
    }

    /**
     * Built once, on the first call, from the lists in place at that moment; every later call
     * returns the same instance.
     */
    public SHFilter obtainFilter() {
        if (filter == null) {
            filter = new CinemaCsofFilter(expandableList.groups, groups, this);
        }
        return filter;
    }

    public class CinemaCsofViewHolder extends ChildViewHolder {

        private GreatMBAccountCustomView accountView;

        public CinemaCsofViewHolder(View itemView) {
            super(itemView);

            accountView = itemView.findViewById(R.id.ItemGacvCinema);

            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The library maps the flat position, which mixes headers and expanded
                            // children, back to a group and a childPos inside it.
                            ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(getAdapterPosition());
                            ExpandableGroup group = expandableList.getExpandableGroup(listPosition);
                            if (clickListener != null) {
                                clickListener.onRecyclerClick(
                                        (SPPObAcc) getChild(group, listPosition.childPos)
                                );
                            }
                        }
                    }
            );
        }

    }

    private class CinemaCsofFilter extends SHFilter<PPSOFListBean> {

        public CinemaCsofFilter(List groups, List groupsCopy, RecyclerView.Adapter mAdapter) {
            super(groups, groupsCopy, mAdapter);
        }

        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults results, List<PPSOFListBean> filteredValues) {
            // Each group is rebuilt rather than edited, so the groups it came from keep all their
            // accounts.
            List<ExpandableGroup> tmpGroups = new ArrayList<>();
            for (int i = 0; i < filteredValues.size(); i++) {
                PPSOFListBean bean = filteredValues.get(i);
                ArrayList<SPPObAcc> tmpItems = new ArrayList<>();
                // isMatch stays true while no account in this group has matched and turns false at
                // the first hit, so false means the group is kept.
                boolean isMatch = true;
                for (int k = 0; k < bean.getItemCount(); k++) {
                    SPPObAcc account = bean.getItems().get(k);
                    String tempName = account.getProductName().toUpperCase();
                    // Case-insensitive substring test: constraint "sa" becomes "SA" and matches a
                    // product name "Savings Plus"; an empty constraint matches every name, so
                    // every group with at least one account is kept.
                    if (tempName.contains(constraint.toString().toUpperCase())) {
                        tmpItems.add(account);
                        isMatch = false;
                    }
                }
                // A group with no matching account is left out entirely, so no empty headers are
                // shown.
                if (!isMatch) {
                    ExpandableGroup tmpGroup = new PPSOFListBean(bean.getTitle(), tmpItems);
                    tmpGroups.add(tmpGroup);
                }
            }
            results.count = tmpGroups.size();
            results.values = tmpGroups;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown groups with the filtered ones; the full redraw follows because
            // the list was swapped without item-level notices.
            expandableList.groups = (List<ExpandableGroup>) results.values;
            notifyDataSetChanged();
        }

    }
}
