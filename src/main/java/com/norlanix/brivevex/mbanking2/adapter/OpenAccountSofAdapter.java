/*
 * Shows the accounts that can fund a new account as child rows of an expandable RecyclerView,
 * grouped under titled OASofExpandBean groups, and lets a keyword narrow the list. Each child row
 * is inflated from one layout and filled from its SOAObAccList with product name, account number
 * and a currency-prefixed balance. A tap on a row is mapped from its flat adapter position back to
 * a group and child, and that account goes to the registered OpenAccountClickListener. Filtering
 * builds new groups that hold only the matching accounts, swaps them into the inherited
 * expandableList and redraws the whole list.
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
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.expandable.openAccount.OASofExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SOAObAccList;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OpenAccountSofAdapter extends ExpandableViewBaseAdapter implements Filterable {

    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    private OpenAccountClickListener listener;
    /**
     * Built on first request by obtainFilter and reused after that.
     */
    private OpenAccountFilter filter;

    /**
     * The list given to the constructor, which is also passed to the superclass; obtainFilter
     * hands it to the filter as its filtered list.
     */
    private List<? extends ExpandableGroup> groups;

    public OpenAccountSofAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);

        this.groups = groups;
    }

    public void setListener(OpenAccountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Every child row uses the same holder type, so viewType is not consulted.
        return createOpenAccountViewHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast holds because onCreateChildViewHolder only ever creates OpenAccountViewHolder
        // instances.
        bindViewHolder((OpenAccountViewHolder) holder, flatPosition, group, childIndex);
    }

    public OpenAccountViewHolder createOpenAccountViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_oa_csof_content, parent, false);

        return new OpenAccountViewHolder(view);
    }

    public void bindViewHolder(OpenAccountViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // getChild resolves the child from its group and index, and the cast assumes every child
        // of these groups is an SOAObAccList.
        final SOAObAccList accountModel = (SOAObAccList) getChild(group, childIndex);

        holder.accountView.setMiddleText(accountModel.getProductName());
        holder.accountView.setBottomText(accountModel.getAccountNumber());
        // The currency code and the formatted balance are joined by a single space.
        holder.accountView.setAmount(accountModel.getCurrencyCode() + " " + SHFormatter.Amount.format(accountModel.getAvailableBalance()));
    }

    public SHFilter obtainFilter() {
        // Because the filter is built only once, it keeps the lists that were present at the first
        // call, and later calls return that same instance.
        if (filter == null)
            filter = new OpenAccountFilter(expandableList.groups, groups, this);

        return filter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Filter getFilter() {
        // This is the Filterable entry point; it delegates to obtainFilter so both methods return
        // the one cached filter.
        return obtainFilter();
    }

    public class OpenAccountViewHolder extends ChildViewHolder {

        private GreatMBAccountCustomView accountView;

        public OpenAccountViewHolder(View itemView) {
            super(itemView);

            accountView = (GreatMBAccountCustomView) itemView.findViewById(R.id.gacvOpenAccount);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position counts group header rows as well as children: with
                    // group A expanded and holding two accounts, followed by group B, flat 0 is
                    // A's header, 1 and 2 are A's children, and 3 is B's header.
                    int flat = getAdapterPosition();
                    // Unflattening turns the flat position back into a group and a child index
                    // that getChild can use; in that example, flat 2 becomes child 1 of group A.
                    ExpandableListPosition elp = expandableList.getUnflattenedPosition(flat);
                    ExpandableGroup expandableGroup = expandableList.getExpandableGroup(elp);


                    if (listener != null)
                        listener.onRecyclerClick((SOAObAccList) getChild(expandableGroup, elp.childPos));
                }
            });

        }

    }

    private class OpenAccountFilter extends SHFilter<OASofExpandBean> {

        public OpenAccountFilter(List originalList, List<? extends ExpandableGroup> filteredList, RecyclerView.Adapter adapter) {
            super(originalList, filteredList, adapter);
        }

        @Override
        public FilterResults filtering(CharSequence targetKeywoard, FilterResults results, List<OASofExpandBean> originalList) {
            boolean empty;

            List<OASofExpandBean> resultList = new ArrayList<>();
            for (int j = 0; j < originalList.size(); j++) {
                OASofExpandBean group = originalList.get(j);
                ArrayList<SOAObAccList> childGroup = new ArrayList<>();

                empty = true;
                for (int i = 0; i < group.getItemCount(); i++) {
                    SOAObAccList childBean = group.getItems().get(i);
                    if (childBean.getProductName().toUpperCase().contains(targetKeywoard.toString().toUpperCase())) {
                        childGroup.add(childBean);
                        empty = false;
                    }
                }

                if (!empty)
                    resultList.add(new OASofExpandBean(group.getTitle(), childGroup));

            }

            // The count is the number of surviving groups, not the number of matching accounts.
            results.count = resultList.size();
            results.values = resultList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the groups the expandable list reads from, then notifyDataSetChanged
            // rebinds every row because the set of groups may have changed completely.
            OpenAccountSofAdapter.this.expandableList.groups = (List<? extends ExpandableGroup>) results.values;
            OpenAccountSofAdapter.this.notifyDataSetChanged();
        }

    }


    public interface OpenAccountClickListener {
        /**
         * Receives the account shown on the tapped row.
         */
        void onRecyclerClick(SOAObAccList accountModel);
    }

}
