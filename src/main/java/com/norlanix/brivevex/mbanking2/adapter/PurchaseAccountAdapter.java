/*
 * Lists purchase source-of-fund accounts in expandable groups; each child row shows an SPPObAcc's
 * product name, account number, and currency with available balance. A tap on a child turns the
 * flat adapter position back into a group and child index and passes that SPPObAcc to the click
 * listener, if one is set. Filtering keeps only children whose product name contains the query,
 * rebuilds PPSOFListBean groups around them, and swaps them into expandableList.groups before
 * refreshing. The filter is built once and reused, holding the constructor's group list as its
 * original data.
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

public class PurchaseAccountAdapter extends ExpandableViewBaseAdapter implements Filterable {

    public interface OnPurchaseClickListener{
        void onRecyclerClick(SPPObAcc bean);
    }

    private PurchaseAccountFilter filter;
    private OnPurchaseClickListener clickListener;
    /**
     * The constructor's groups, handed to the filter as the original list, while
     * expandableList.groups is the list that filter results replace.
     */
    private List<? extends ExpandableGroup> groupList;

    public PurchaseAccountAdapter(Context context, @NonNull List<? extends ExpandableGroup> groups) {
        super(context, groups);
        this.groupList = groups;
    }

    public void setClickListener(OnPurchaseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public PurchaseAccountViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createAccountViewHolder(parent, viewType);
    }

    public PurchaseAccountViewHolder createAccountViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_purchase_csof_content, parent, false);
        return new PurchaseAccountViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindPurchaseChild((PurchaseAccountViewHolder) childViewHolder, flatPosition, group, childIndex);
    }

    public void bindPurchaseChild(PurchaseAccountViewHolder childViewHolder, final int flatPosition, @NonNull ExpandableGroup group, int childIndex) {
        // The cast relies on every group holding SPPObAcc children.
        SPPObAcc bean = (SPPObAcc) getChild(group, childIndex);
        childViewHolder.accountView.setMiddleText(bean.getProductName());
        childViewHolder.accountView.setBottomText(bean.getAccountNumber());
        // Currency code and available balance are joined by one space, and the balance is shown as
        // returned, without passing through a formatter.
        childViewHolder.accountView.setAmount(bean.getCurrencyCode() + " " + bean.getAvailableBalances());
    }

    public SHFilter obtainFilter() {
        // Created on the first request and reused afterwards, so its working list is
        // expandableList.groups as it stood at that first call.
        if (filter == null) {
            filter = new PurchaseAccountFilter(expandableList.groups, groupList, this);
        }
        return filter;
    }

    @Override
    public Filter getFilter() {
        return obtainFilter();
    }


    public class PurchaseAccountViewHolder extends ChildViewHolder {

        private GreatMBAccountCustomView accountView;

        public PurchaseAccountViewHolder(@NonNull View itemView) {
            super(itemView);
            accountView = itemView.findViewById(R.id.gacvPurchase);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is a flat index over group headers and children;
                    // unflattening it yields the group and the child's index within that group.
                    ExpandableListPosition elp = expandableList.getUnflattenedPosition(getAdapterPosition());
                    final ExpandableGroup group = expandableList.getExpandableGroup(elp);

                    // With no listener set, the tap is ignored.
                    if (clickListener != null)
                        clickListener.onRecyclerClick((SPPObAcc) getChild(group, elp.childPos));
                }
            });
        }

    }

    private class PurchaseAccountFilter extends SHFilter<PPSOFListBean> {

        public PurchaseAccountFilter(List groups, List originalList, RecyclerView.Adapter listener) {
            super(groups, originalList, listener);
        }

        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults filterResults, List<PPSOFListBean> groups) {
            // Matching is a case-insensitive substring test on product name, because both sides
            // are upper-cased: a query "sav" matches "Savings" since "SAVINGS" contains "SAV".
            List<PPSOFListBean> filteredList = new ArrayList<>();

            for (int i = 0; i < groups.size(); i++) {
                PPSOFListBean group = groups.get(i);
                // Starts true and flips to false on the first matching child, so false means the
                // group has at least one match.
                boolean isChildAdded = true;

                ArrayList<SPPObAcc> childs = new ArrayList<>();

                for (int j = 0; j < group.getItemCount(); j++) {
                    SPPObAcc child = group.getItems().get(j);

                    if (child.getProductName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        childs.add(child);
                        isChildAdded = false;
                    }
                }

                if (!isChildAdded) {
                    // A new group with the same title but only the matching children is added.
                    // Groups without a match are dropped, and the source group's own item list is
                    // left as it was.
                    filteredList.add(new PPSOFListBean(group.getTitle(), childs));
                }
            }

            // The count is the number of surviving groups, not the number of matching accounts.
            filterResults.count = filteredList.size();
            filterResults.values = filteredList;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The group list is swapped wholesale and notifyDataSetChanged redraws every row,
            // since no finer-grained change is reported.
            expandableList.groups = (List<? extends ExpandableGroup>) results.values;
            notifyDataSetChanged();
        }
    }
}
