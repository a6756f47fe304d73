/*
 * Lists QRIS payment accounts in expandable groups. Each child row shows an SQRAccount's product
 * name, its account number formatted with its account type, and the currency code followed by the
 * formatted available balance. Tapping a child maps the flat adapter position back to its group
 * and child index and gives that SQRAccount to the click listener when one is set. Filtering keeps
 * children whose product name contains the query, wraps them in new SQRAccountListBean groups, and
 * swaps those into expandableList.groups before a full refresh. One filter instance is created on
 * first use and kept, with the constructor's group list as its original data.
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
import com.norlanix.brivevex.mbanking2.bean.expandable.account.SQRAccountListBean;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.SQRAccount;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QrisAccountAdapter extends ExpandableViewBaseAdapter implements Filterable {

    public interface OnQrisAccountClickListener{
        void onRecyclerClick(SQRAccount acc);
    }

    private QrisAccountFilter filter;
    private OnQrisAccountClickListener clickListener;
    /**
     * Handed to the filter as its original list; expandableList.groups is what filter results
     * overwrite.
     */
    private List<? extends ExpandableGroup> groupList;

    public QrisAccountAdapter(Context context, @NonNull List<? extends ExpandableGroup> groups) {
        super(context, groups);
        groupList = groups;
    }

    public void setClickListener(OnQrisAccountClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public QrisAccountViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createAccountViewHolder(parent, viewType);
    }

    public QrisAccountViewHolder createAccountViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qris_pay_account_list, parent, false);
        return new QrisAccountViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindQrisChild((QrisAccountViewHolder) childViewHolder, flatPosition, group, childIndex);
    }

    public void bindQrisChild(QrisAccountViewHolder childViewHolder, final int flatPosition, @NonNull ExpandableGroup group, int childIndex) {
        // The cast relies on every group holding SQRAccount children.
        SQRAccount acc = (SQRAccount) getChild(group, childIndex);

        childViewHolder.accountView.setMiddleText(acc.getProductName());
        // Formatter.Account receives both the number and the account type, rather than the row
        // showing the raw account number.
        childViewHolder.accountView.setBottomText(Formatter.Account.format(acc.getAccountNumber(), acc.getAccountType()));
        // The currency code is placed directly before SHFormatter's rendering of the balance, with
        // no separator between them.
        childViewHolder.accountView.setAmount(acc.getCurrencyCode() + SHFormatter.Amount.format(acc.getAvailableBalance()));
    }

    public SHFilter obtainFilter() {
        // Created once and reused, so its working list is expandableList.groups as it stood at the
        // first call.
        if (filter == null) {
            filter = new QrisAccountFilter(expandableList.groups, groupList, this);
        }
        return filter;
    }

    @Override
    public Filter getFilter() {
        return obtainFilter();
    }


    class QrisAccountViewHolder extends ChildViewHolder {

        GreatMBAccountCustomView accountView;

        QrisAccountViewHolder(@NonNull View itemView) {
            super(itemView);
            accountView = itemView.findViewById(R.id.gcvProfile);
            // The click handler is set once per holder, so handleClick reads the holder's current
            // adapter position at tap time rather than a position fixed at bind time.
            itemView.setOnClickListener(this::handleClick);
        }

        private void handleClick(View v) {
            // Unflattening the flat adapter position gives the group and the child's index within
            // it.
            ExpandableListPosition elp = expandableList.getUnflattenedPosition(getAdapterPosition());
            final ExpandableGroup group = expandableList.getExpandableGroup(elp);
            // With no listener set, the tap is ignored.
            if (clickListener != null)
                clickListener.onRecyclerClick((SQRAccount) getChild(group, elp.childPos));
        }

    }

    private class QrisAccountFilter extends SHFilter<SQRAccountListBean> {

        private QrisAccountFilter(List groups, List originalList, RecyclerView.Adapter listener) {
            super(groups, originalList, listener);
        }

        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults filterResults, List<SQRAccountListBean> groups) {
            // Matching upper-cases both product name and query, so the substring test ignores
            // case: "gir" matches "Giro" since "GIRO" contains "GIR".
            List<SQRAccountListBean> filteredList = new ArrayList<>();

            for (int i = 0; i < groups.size(); i++) {
                SQRAccountListBean group = groups.get(i);
                // Stays true until a child matches, so false means the group has at least one
                // match and is kept.
                boolean isChildAdded = true;

                ArrayList<SQRAccount> childs = new ArrayList<>();

                for (int j = 0; j < group.getItemCount(); j++) {
                    SQRAccount child = group.getItems().get(j);

                    if (child.getProductName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        childs.add(child);
                        isChildAdded = false;
                    }
                }

                if (!isChildAdded) {
                    // The kept group is rebuilt with the same title and only its matching
                    // children; the source group is not modified.
                    filteredList.add(new SQRAccountListBean(group.getTitle(), childs));
                }
            }

            // The count is the number of surviving groups, not the number of matching accounts.
            filterResults.count = filteredList.size();
            filterResults.values = filteredList;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replacing the groups and calling notifyDataSetChanged redraws the whole list.
            expandableList.groups = (List<? extends ExpandableGroup>) results.values;
            notifyDataSetChanged();
        }
    }
}
