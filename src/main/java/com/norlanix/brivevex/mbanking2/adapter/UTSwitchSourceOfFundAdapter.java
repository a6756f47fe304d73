/*
 * Shows source-of-fund accounts for a unit trust switch as an expandable grouped list, with each
 * child row showing the product name, the account number and the available balance prefixed with
 * its currency code. The list given to the constructor is kept as the unfiltered source. A
 * SourceOfFundFilter, built on first use, matches accounts in that source by product name, wraps
 * the matches in new UTSwitchSourceOfFundExpendBean groups and swaps them into expandableList.
 * Clicks map the flat position back to a group and a child and pass that SListAccountBean to the
 * listener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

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

public class UTSwitchSourceOfFundAdapter extends ExpandableViewBaseAdapter {
    /**
     * Unfiltered groups passed to the filter as its original list. Filtering casts each one to
     * UTSwitchSourceOfFundExpendBean, so the constructor's groups must be of that type.
     */
    private List<? extends ExpandableGroup> sourceGroups;
    /**
     * Created by the first obtainFilter call and reused for every later search.
     */
    private SourceOfFundFilter filter;
    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    private SourceOfFundClickListener listener;

    /**
     * Returns the lazily created filter from obtainFilter, so repeated calls share one filter.
     */
    @Override
    public Filter getFilter(){
        return obtainFilter();
    }

    /**
     * Holders come from createSourceOfFundViewHolder, so the cast to SourceOfFundViewHolder holds
     * for this class's rows.
     */
    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindSourceOfFund((SourceOfFundViewHolder) holder, flatPosition, group, childIndex);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createSourceOfFundViewHolder(parent, viewType);
    }

    public UTSwitchSourceOfFundAdapter(Context context, List<? extends ExpandableGroup> groups){
        super(context, groups);
        sourceGroups = groups;
    }

    public void setListener(SourceOfFundClickListener listener) {
        this.listener = listener;
    }

    public SourceOfFundViewHolder createSourceOfFundViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false resolves layout params and leaves attaching the
        // row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_switch_source_of_fund, parent, false);
        return new SourceOfFundViewHolder(view);
    }

    public void bindSourceOfFund(SourceOfFundViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Every child must be an SListAccountBean for this cast to succeed.
        SListAccountBean bean = (SListAccountBean) getChild(group, childIndex);
        holder.accountView.setMiddleText(bean.getProductName());
        holder.accountView.setBottomText(bean.getAccountNumber());
        // The amount text is the currency code, one space, then the available balance as formatted
        // by SHFormatter.Amount.
        holder.accountView.setAmount(bean.getCurrencyCode() + " " +
                SHFormatter.Amount.format(bean.getAvailableBalance()));
    }

    public class SourceOfFundViewHolder extends ChildViewHolder {
        private GreatMBAccountCustomView accountView;

        public SourceOfFundViewHolder(View itemView) {
            super(itemView);
            // The account view that bindSourceOfFund fills with the product name, account number
            // and amount.
            accountView = (GreatMBAccountCustomView) itemView.findViewById(R.id.gacvPurchase);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position counts headers as well as rows; unflattening gives the
                    // group and the childPos inside it.
                    ExpandableListPosition position = expandableList.getUnflattenedPosition(getAdapterPosition());
                    ExpandableGroup group = expandableList.getExpandableGroup(position);
                    // Looks the account up in the displayed, possibly filtered, groups so the
                    // account passed on matches the tapped row.
                    if (listener != null) listener.onRecyclerClick((SListAccountBean) getChild(group, position.childPos));
                }
            });
        }
    }

    private class SourceOfFundFilter extends SHFilter<UTSwitchFromAccountExpendBean> {

        public SourceOfFundFilter(List<? extends ExpandableGroup> groups, List<? extends ExpandableGroup> originalGroups, RecyclerView.Adapter adapter) {
            super(groups, originalGroups, adapter);
        }

        @Override
        public Filter.FilterResults filtering(CharSequence constraint, Filter.FilterResults filterResults, List originalGroups) {
            // Results are new UTSwitchSourceOfFundExpendBean groups, leaving the source groups'
            // account lists intact.
            final List<UTSwitchSourceOfFundExpendBean> filterGroups = new ArrayList<>();
            for (int i = 0; i < originalGroups.size(); i++) {
                UTSwitchSourceOfFundExpendBean group = (UTSwitchSourceOfFundExpendBean) originalGroups.get(i);
                ArrayList<SListAccountBean> filterList = new ArrayList<>();
                boolean isAdded = false;

                for (int j = 0; j < group.getItemCount(); j++) {
                    SListAccountBean sourceOfFund = group.getItems().get(j);
                    // Case-insensitive substring match on the product name only, not the account
                    // number. For example, "sav" and "Savings" become "SAV" and "SAVINGS", which
                    // match. An empty constraint keeps every account. The constraint must be
                    // non-null because toString is called on it.
                    if (sourceOfFund.getProductName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filterList.add(sourceOfFund);
                        isAdded = true;
                    }
                }

                // A group survives only if at least one account in it matched, so empty headers
                // are not shown.
                if (isAdded) {
                    filterGroups.add(new UTSwitchSourceOfFundExpendBean(group.getTitle(), filterList));
                }
            }

            // count is the number of groups kept, not the number of accounts.
            filterResults.count = filterGroups.size();
            filterResults.values = filterGroups;

            return filterResults;
        }

        /**
         * Replaces the displayed groups with the filtered ones and redraws every row; sourceGroups
         * still holds the full list.
         */
        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            expandableList.groups = (List<ExpandableGroup>) results.values;
            notifyDataSetChanged();
        }
    }

    public SHFilter obtainFilter() {
        // Built once, from the groups displayed at first use and sourceGroups; later calls return
        // that same filter.
        if (filter == null) {
            filter = new SourceOfFundFilter(expandableList.groups, sourceGroups, this);
        }
        return filter;
    }

    /**
     * Callback receiving the tapped account, registered through setListener.
     */
    public interface SourceOfFundClickListener {
        void onRecyclerClick(SListAccountBean bean);
    }
}
