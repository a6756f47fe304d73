/*
 * Shows accounts grouped under expandable headers and narrows them by product name. Each child row
 * is inflated, bound from the SPPObAcc at its position in the group, and reports a tap by mapping
 * its adapter position back to a group and child before calling the listener. The groups given to
 * the constructor go to the filter as its copy list, and each published result replaces
 * expandableList.groups, so what is shown changes while groupList keeps the constructor's
 * reference.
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

public class AccountExpandableAdapter extends ExpandableViewBaseAdapter implements Filterable {

    /**
     * Passed to the filter as its copy argument; publishResults only reassigns
     * expandableList.groups, so filtering never changes this reference.
     */
    private List<? extends ExpandableGroup> groupList;
    private AccountFilter accountFilter;

    /**
     * Optional; with none set, a tap on a row does nothing.
     */
    private OnRecyclerClickListener clickListener;

    public interface OnRecyclerClickListener {
        void onRecyclerClick(SPPObAcc objAcc);
    }

    public void setOnRecyclerClickListener(OnRecyclerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public AccountExpandableAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        this.groupList = groups;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createAccountViewHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast holds because onCreateChildViewHolder only ever creates AccountViewHolder
        // instances.
        bindAccountViewHolder((AccountViewHolder) holder, flatPosition, group, childIndex);
    }

    public AccountViewHolder createAccountViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bill_payment_csof_content, parent, false);
        return new AccountExpandableAdapter.AccountViewHolder(view);
    }

    public void bindAccountViewHolder(AccountViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast assumes every group in this adapter holds SPPObAcc children.
        SPPObAcc obj = (SPPObAcc) getChild(group, childIndex);

        holder.accountView.setMiddleText(obj.getProductName());
        holder.accountView.setBottomText(obj.getAccountNumber());
        holder.accountView.setAmount(obj.getFormattedBalance());
    }

    @Override
    public Filter getFilter() {
        return accountFilter();
    }

    /**
     * Built on first call from the current expandableList.groups and groupList, then reused, so
     * getFilter and direct callers share one instance.
     */
    public SHFilter accountFilter() {
        if (accountFilter == null) {
            accountFilter = new AccountExpandableAdapter.AccountFilter(expandableList.groups, groupList, this);
        }

        return accountFilter;
    }

    private class AccountFilter extends SHFilter<PPSOFListBean> {

        public AccountFilter(List listData, List listDataCopy, RecyclerView.Adapter adapter) {
            super(listData, listDataCopy, adapter);
        }

        @Override
        public Filter.FilterResults filtering(CharSequence charSequence, Filter.FilterResults filterResults, List<PPSOFListBean> listDataCopy) {
            List<PPSOFListBean> filteredList = new ArrayList<>();
            for (int x = 0; x < listDataCopy.size(); x++) {
                boolean isKosong = true;

                PPSOFListBean groupBiller = listDataCopy.get(x);
                ArrayList<SPPObAcc> filteredChild = new ArrayList<>();
                for (int y=0; y<groupBiller.getItemCount(); y++) {
                    SPPObAcc child = groupBiller.getItems().get(y);

                    if (child.getProductName().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                        filteredChild.add(child);
                        isKosong = false;
                    }
                }

                if (!isKosong) { // hide the group if no children found.
                    filteredList.add(new PPSOFListBean(groupBiller.getTitle(), filteredChild));
                }
            }
            // The count is the number of groups kept, not the number of matching accounts.
            filterResults.count = filteredList.size();
            filterResults.values = filteredList;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            // values always holds the list built in filtering; notifyDataSetChanged then rebinds
            // every row against the new groups.
            expandableList.groups = (List<? extends ExpandableGroup>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    public class AccountViewHolder extends ChildViewHolder {
        private GreatMBAccountCustomView accountView;

        public AccountViewHolder(View itemView) {
            super(itemView);

            accountView = itemView.findViewById(R.id.ItemGacvProfile);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition counts header rows as well, so it is converted to a group
                    // and a childPos inside that group before the account is looked up.
                    ExpandableListPosition flatPos = expandableList.getUnflattenedPosition(getAdapterPosition());
                    ExpandableGroup group = expandableList.getExpandableGroup(flatPos);
                    if (clickListener != null) {
                        clickListener.onRecyclerClick((SPPObAcc) getChild(group, flatPos.childPos));
                    }
                }
            });
        }
    }
}
