/*
 * Presents source-of-fund accounts in expandable groups and lets a search string narrow them by
 * product name. groups keeps the list given to the constructor, while expandableList.groups holds
 * what is shown. AccountFilter receives both lists and builds new groups that hold only matching
 * accounts; publishResults then swaps them into the display. A row click turns the flat position
 * into a group and child index and passes the SListAccount to the listener, if one is set.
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
import com.norlanix.brivevex.mbanking2.bean.expandable.secondaryBond.SBSourceOfFundExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SListAccount;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SwitchSourceOfFundAdapter extends ExpandableViewBaseAdapter {
    /**
     * The constructor's list, handed to the filter as its cloned list.
     */
    private List<? extends ExpandableGroup> groups;
    private OnAccountClickListener listener;
    /**
     * Built on first use by getAccountFilter and reused afterwards.
     */
    private AccountFilter filter;

    public SwitchSourceOfFundAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        this.groups = groups;
    }

    public void setListener(OnAccountClickListener listener) {
        this.listener = listener;
    }

    public interface OnAccountClickListener
    {
        void onRecyclerClick(SListAccount account);
    }

    @Override
    public Filter getFilter() {
        return getAccountFilter();
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        return createAccountViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindAccountViewHolder((AccountViewHolder)holder, flatPosition, group, childIndex);
    }

    public AccountViewHolder createAccountViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_switch_source_of_fund, parent, false);
        return new AccountViewHolder(v);
    }

    public void bindAccountViewHolder(AccountViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast holds only when the group's children are SListAccount objects.
        SListAccount details = (SListAccount) getChild(group, childIndex);
        holder.accountView.setMiddleText(details.getProductName());
        // Formatter.Account combines the account number and account type into the second line.
        holder.accountView.setBottomText(Formatter.Account.format(details.getAccountNumber(), details.getAccountType()));
        // The currency code and the formatted balance are separated by a space.
        holder.accountView.setAmount(details.getCurrencyCode() + " " + SHFormatter.Amount.format(details.getAvailableBalance()));
    }

    public class AccountViewHolder extends ChildViewHolder {
        private GreatMBAccountCustomView accountView;

        public AccountViewHolder(View itemView) {
            super(itemView);
            accountView = itemView.findViewById(R.id.gacvPurchase);
            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The flat position counts headers too, and unflattening yields the group and
                    // child index. For example, if the first group is expanded and holds three
                    // accounts, flat position 3 is that group's child 2.
                    int position = getAdapterPosition();
                    ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(position);
                    ExpandableGroup group = expandableList.getExpandableGroup(listPosition);
                    // Clicks are dropped until setListener has supplied a listener.
                    if(listener != null)
                        listener.onRecyclerClick((SListAccount) getChild(group, listPosition.childPos));
                }
            });
        }
    }

    public SHFilter getAccountFilter() {
        // Binds the filter to the lists as they are at the first call.
        if(filter == null)
            filter = new AccountFilter(expandableList.groups, groups, this);
        return filter;
    }

    private class AccountFilter extends SHFilter<SBSourceOfFundExpandBean> {
        public AccountFilter(List arrayList, List clonedList, RecyclerView.Adapter adapter) {
            super(arrayList, clonedList, adapter);
        }

        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults results, List<SBSourceOfFundExpandBean> arrayList) {
            boolean isEmpty;
            List<SBSourceOfFundExpandBean> FilteredArrayNames = new ArrayList<>();

            for (int i = 0; i < arrayList.size(); i++) {
                final SBSourceOfFundExpandBean groups = arrayList.get(i);
                isEmpty = true;
                List<SListAccount> accountsList = new ArrayList<>();

                for (int j = 0; j < groups.getItemCount(); j++) {
                    final SListAccount accountDetail = groups.getItems().get(j);
                    String accountProductName = accountDetail.getProductName().toUpperCase();
                    String constraintString = constraint.toString().toUpperCase();
                    if (accountProductName.contains(constraintString)) {
                        isEmpty = false;
                        accountsList.add(accountDetail);
                    }
                }
                // isEmpty stays true only if no account in this group matched.
                if (!isEmpty) {
                    FilteredArrayNames.add(new SBSourceOfFundExpandBean(groups.getTitle(), accountsList));
                }

            }
            // The filtered list becomes results.values, which publishResults reads back.
            results.count = FilteredArrayNames.size();
            results.values = FilteredArrayNames;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The displayed groups are replaced as a whole, so notifyDataSetChanged redraws all
            // rows instead of individual positions.
            expandableList.groups = (List<SBSourceOfFundExpandBean>) results.values;
            notifyDataSetChanged();
        }


    }
}
