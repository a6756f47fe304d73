/*
 * Lists the accounts that can fund a telegraphic transfer as child rows of an expandable
 * RecyclerView, grouped under titled TTAccountListBean groups, and supports narrowing the list by
 * keyword. Each row is filled from an STTOBAccountList with product name, account number formatted
 * according to the account type, and a balance prefixed by its currency. A tap converts the row's
 * flat position into a group and child and passes that account to the AccountClickListener, if one
 * is set. The keyword filter rebuilds the groups from the matching accounts and installs them in
 * the inherited expandableList before refreshing the whole list.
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
import com.norlanix.brivevex.mbanking2.bean.expandable.telegraphicTransfer.TTAccountListBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTOBAccountList;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TTAccountListAdapter extends ExpandableViewBaseAdapter implements Filterable {

    /**
     * May stay null, in which case taps do nothing.
     */
    private AccountClickListener listener;
    /**
     * Created lazily by obtainFilter and shared by every later call.
     */
    private AccountFilter filter;

    /**
     * The same list the superclass receives; it becomes the filter's filtered list.
     */
    private List<? extends ExpandableGroup> groups;

    public TTAccountListAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);

        this.groups = groups;
    }

    public void setListener(AccountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // A single holder type serves every child row, whatever the viewType.
        return createAccountViewHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast is valid because only AccountViewHolder instances are ever created for child
        // rows.
        bindViewHolder((AccountViewHolder) holder, flatPosition, group, childIndex);
    }

    public AccountViewHolder createAccountViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_telegraphic_transfer_csof_content, parent, false);

        return new AccountViewHolder(view);
    }

    public void bindViewHolder(AccountViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast assumes every child of these groups is an STTOBAccountList.
        final STTOBAccountList accountModel = (STTOBAccountList) getChild(group, childIndex);

        holder.accountView.setMiddleText(accountModel.getProductName());
        // Formatter.Account receives both the number and the account type, so the displayed form
        // of the number can depend on the type.
        holder.accountView.setBottomText(Formatter.Account.format(accountModel.getAccountNumber(), accountModel.getAccountType()));
        // The balance comes from getAvailableBalances and is shown after the currency code and one
        // space.
        holder.accountView.setAmount(accountModel.getCurrencyCode() + " " + SHFormatter.Amount.format(accountModel.getAvailableBalances()));
    }

    public SHFilter obtainFilter() {
        // The first call fixes the lists the filter holds, and subsequent calls reuse that
        // instance.
        if (filter == null)
            filter = new AccountFilter(expandableList.groups, groups, this);

        return filter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Filter getFilter() {
        // Returns the same cached instance as obtainFilter.
        return obtainFilter();
    }

    public class AccountViewHolder extends ChildViewHolder {

        private GreatMBAccountCustomView accountView;

        public AccountViewHolder(View itemView) {
            super(itemView);

            accountView = (GreatMBAccountCustomView) itemView.findViewById(R.id.gacvTransfer);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flat positions include group header rows: with one expanded group of three
                    // accounts, flat 0 is its header and flats 1 to 3 are its accounts.
                    int flat = getAdapterPosition();
                    // Maps the flat position to a group and a child index; in that example, flat 3
                    // gives child 2.
                    ExpandableListPosition elp = expandableList.getUnflattenedPosition(flat);
                    ExpandableGroup expandableGroup = expandableList.getExpandableGroup(elp);


                    if (listener != null)
                        listener.onRecyclerClick((STTOBAccountList) getChild(expandableGroup, elp.childPos));
                }
            });
        }

    }

    private class AccountFilter extends SHFilter<TTAccountListBean> {

        public AccountFilter(List originalList, List<? extends ExpandableGroup> filteredList, RecyclerView.Adapter adapter) {
            super(originalList, filteredList, adapter);
        }

        @Override
        public FilterResults filtering(CharSequence targetKeywoard, FilterResults results, List<TTAccountListBean> originalList) {
            boolean empty;

            List<TTAccountListBean> resultList = new ArrayList<>();
            for (int j = 0; j < originalList.size(); j++) {
                TTAccountListBean group = originalList.get(j);
                ArrayList<STTOBAccountList> childGroup = new ArrayList<>();

                empty = true;
                for (int i = 0; i < group.getItemCount(); i++) {
                    STTOBAccountList childBean = group.getItems().get(i);
                    if (childBean.getProductName().toUpperCase().contains(targetKeywoard.toString().toUpperCase())) {
                        childGroup.add(childBean);
                        empty = false;
                    }
                }

                if (!empty)
                    resultList.add(new TTAccountListBean(group.getTitle(), childGroup));

            }

            // Counts the surviving groups, not the individual accounts.
            results.count = resultList.size();
            results.values = resultList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Points the expandable list at the filtered groups; a full notifyDataSetChanged is
            // used because both the number of groups and the number of rows may have changed.
            TTAccountListAdapter.this.expandableList.groups = (List<? extends ExpandableGroup>) results.values;
            TTAccountListAdapter.this.notifyDataSetChanged();
        }

    }


    public interface AccountClickListener {
        /**
         * Called with the account behind the tapped row.
         */
        void onRecyclerClick(STTOBAccountList accountModel);
    }

}
