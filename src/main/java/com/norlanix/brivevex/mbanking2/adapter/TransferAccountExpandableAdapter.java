/*
 * Shows the user's transfer source accounts as children of an expandable grouped list, each with
 * product name, account number and currency plus available balance. A tap turns the holder's flat
 * adapter position back into a group and a child index and passes that STransferAcc to the
 * listener. getFilter lazily builds one AccountFilter that matches product names against the
 * constructor's original groups, keeps only matching children, then replaces the displayed groups
 * and redraws.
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
import com.norlanix.brivevex.mbanking2.bean.FTAccountListBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferAcc;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TransferAccountExpandableAdapter extends ExpandableViewBaseAdapter implements Filterable {
    /**
     * Created on the first getFilter or accountFilter call and reused afterwards.
     */
    private AccountFilter filter;
    /**
     * The constructor's full list; filter runs always start from it, not from the previous result.
     */
    private List<? extends ExpandableGroup> groups;

    private OnAccountClickListener listener;

    public void setListener(OnAccountClickListener listener) {
        this.listener = listener;
    }

    public interface OnAccountClickListener {
        void onRecyclerClick(STransferAcc sTransferAcc);
    }

    /**
     * The same list goes to the base adapter as the initial displayed groups.
     */
    public TransferAccountExpandableAdapter(Context context, List groups) {
        super(context, groups);
        this.groups = groups;
    }

    public AccountChildViewHolder createAccountViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_transfer_csof_content, parent, false);
        return new AccountChildViewHolder(view);
    }

    /**
     * Only the child's own fields are shown; the groupPosition parameter receives a flat position
     * and is not read.
     */
    public void bindAccountChild(AccountChildViewHolder holder, int groupPosition, ExpandableGroup group, int childPosition) {
        final STransferAcc bean = (STransferAcc) getChild(group, childPosition);

        holder.accountView.setMiddleText(bean.getProductName());
        holder.accountView.setBottomText(bean.getAccountNumber());
        // The balance is joined as returned with the currency code and a space, for example "USD"
        // and "1,000.00" give "USD 1,000.00".
        holder.accountView.setAmount(bean.getCurrencyCode() + " " + bean.getAvailableBalances());
    }

    @Override
    public Filter getFilter() {
        // Returns the same lazily created filter on every call.
        accountFilter();

        return filter;
    }

    public SHFilter accountFilter() {
        if (filter == null) {
            // The first list is what the base adapter displays; the second is the original list
            // that filtering reads from.
            filter = new AccountFilter(expandableList.groups, groups, this);
        }
        return filter;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindAccountChild((AccountChildViewHolder) holder, flatPosition, group, childIndex);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createAccountViewHolder(parent, viewType);
    }

    /**
     * Not static because the click handler reads the adapter's expandableList, listener and
     * getChild.
     */
    public class AccountChildViewHolder extends ChildViewHolder {
        private GreatMBAccountCustomView accountView;

        public AccountChildViewHolder(View itemView) {
            super(itemView);

            accountView = itemView.findViewById(R.id.gacvTransfer);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flat position also counts group header rows, so it must be unflattened
                    // to get the group and the child index inside it.
                    ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(getAdapterPosition());
                    ExpandableGroup group = expandableList.getExpandableGroup(listPosition);
                    // A tap with no listener set does nothing.
                    if (listener != null) {
                        listener.onRecyclerClick((STransferAcc) getChild(group, listPosition.childPos));
                    }
                }
            });
        }
    }

    private class AccountFilter extends SHFilter<FTAccountListBean> {

        public AccountFilter(List groups, List originalGroups, RecyclerView.Adapter adapter) {
            super(groups, originalGroups, adapter);
        }

        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults filterResults, List originalGroups) {
            List<FTAccountListBean> filteredGroupList = new ArrayList<>();
            for (int i = 0; i < originalGroups.size(); i++) {
                FTAccountListBean originalGroup = (FTAccountListBean) originalGroups.get(i);
                List<STransferAcc> filteredItemList = new ArrayList<>();
                boolean anyMatch = false;
                for (int j = 0; j < originalGroup.getItemCount(); j++) {
                    STransferAcc sTransferAcc = originalGroup.getItems().get(j);
                    // Comparison is case-insensitive, so an empty query keeps every account.
                    if (sTransferAcc.getProductName().toUpperCase() // product name filter
                            .contains(constraint.toString().toUpperCase())) {
                        filteredItemList.add(sTransferAcc);
                        anyMatch = true;
                    }
                }

                // Groups with no matching account are left out of the result.
                if (!anyMatch) continue;
                filteredGroupList.add(new FTAccountListBean(originalGroup.getTitle(), filteredItemList));
            }
            // The count is the number of groups kept, not accounts.
            filterResults.count = filteredGroupList.size();
            filterResults.values = filteredGroupList;
            return filterResults;
        }

        /**
         * Replaces the displayed groups with the filtered ones
         *
         * @param charSequence char sequence from filter input
         * @param filterResults filter result data
         */
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            expandableList.groups = (List<FTAccountListBean>) filterResults.values;
            // Every flat position may shift when groups are replaced, so all rows are rebound.
            notifyDataSetChanged();
        }
    }
}
