/*
 * Shows bank choices for a telegraphic transfer as an expandable list of titled groups, with each
 * child row showing a bank's name and ID, and lets the screen narrow the list by bank name. The
 * list given to the constructor is kept as the unfiltered source. The BankFilter is built on first
 * use, searches that source, builds new groups holding only the matching banks and swaps them into
 * expandableList before redrawing. A row click maps the flat adapter position back to its group
 * and child and hands that bank to the registered BankClickListener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.dortaria.greatbase.shutil.SHFilter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.expandable.telegraphicTransfer.TTBankListBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListBank;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TTBankListAdapter extends ExpandableViewBaseAdapter implements Filterable {

    /**
     * Unfiltered groups from the constructor, passed to the filter as its original list;
     * expandableList.groups is the list that filter results replace.
     */
    private List<? extends ExpandableGroup> groups;

    /**
     * Created by the first obtainFilter call and reused by every later one.
     */
    private BankFilter filter;
    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private BankClickListener listener;

    /**
     * Returns true for every group because shouldDisableCategoryClick ignores its argument; the
     * cast requires every group to be a TTBankListBean.
     */
    @Override
    public boolean disableCategoryClick(SHExpandableGroup group) {
        return shouldDisableCategoryClick((TTBankListBean) group);
    }

    @Override
    public Filter getFilter() {
        return obtainFilter();
    }

    /**
     * The holder comes from createBankViewHolder, so the cast to BankViewHolder holds for rows
     * this class creates.
     */
    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindBank((BankViewHolder) holder, flatPosition, group, childIndex);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createBankViewHolder(parent, viewType);
    }

    public TTBankListAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        this.groups = groups;
    }

    public void setListener(BankClickListener listener) {
        this.listener = listener;
    }

    public BankViewHolder createBankViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_telegraphic_transfer_choose_bank, parent, false);
        return new BankViewHolder(v);
    }

    public void bindBank(BankViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast requires every child of a bank group to be an STTListBank.
        STTListBank bean = (STTListBank) getChild(group, childIndex);
        holder.bankView.setMiddleText(bean.getBankName());
        holder.bankView.setBottomText(bean.getBankId());
    }

    public boolean shouldDisableCategoryClick(TTBankListBean group) {
        return true;
    }

    public SHFilter obtainFilter() {
        // The filter is built once with the groups displayed at that moment and the original list;
        // later calls return the same instance.
        if (filter == null) {
            filter = new BankFilter(expandableList.groups, groups, this);
        }
        return filter;
    }

    private class BankFilter extends SHFilter<TTBankListBean> {

        public BankFilter(List<? extends ExpandableGroup> groups, List<? extends ExpandableGroup> originalGroups, RecyclerView.Adapter adapter) {
            super(groups, originalGroups, adapter);
        }

        @Override
        public Filter.FilterResults filtering(CharSequence constraint, Filter.FilterResults filterResults, List originalGroups) {
            // Result groups are new TTBankListBean objects, so the original groups and their item
            // lists are left unchanged.
            final List<TTBankListBean> filterGroups = new ArrayList<>();
            for (int i = 0; i < originalGroups.size(); i++) {
                TTBankListBean group = (TTBankListBean) originalGroups.get(i);
                ArrayList<STTListBank> filterList = new ArrayList<>();
                boolean isAdded = false;

                for (int j = 0; j < group.getItemCount(); j++) {
                    STTListBank bank = group.getItems().get(j);
                    // Case-insensitive substring match on the bank name only, not the ID. For
                    // example, "ban" and "Bank A" become "BAN" and "BANK A", which match. An empty
                    // constraint matches every bank. The constraint must be non-null because
                    // toString is called on it.
                    if (bank.getBankName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filterList.add(bank);
                        isAdded = true;
                    }
                }

                // Groups with no matching bank are dropped, so no header is shown without
                // children.
                if (isAdded) {
                    filterGroups.add(new TTBankListBean(group.getTitle(), filterList));
                }
            }

            // count is the number of groups kept, not the number of banks.
            filterResults.count = filterGroups.size();
            filterResults.values = filterGroups;

            return filterResults;
        }

        /**
         * Replaces the displayed groups with the filtered list and redraws every row; the
         * unfiltered list stays in groups for the next search.
         */
        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            expandableList.groups = (List<ExpandableGroup>) results.values;
            notifyDataSetChanged();
        }
    }

    public class BankViewHolder extends ChildViewHolder {

        private GreatMBTextView3T bankView;

        BankViewHolder(View itemView) {
            super(itemView);
            // The view whose middle and bottom text bindBank fills with the bank name and ID.
            bankView = (GreatMBTextView3T) itemView.findViewById(R.id.gtv3TBank);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is a flat index over headers and children; unflattening
                    // turns it into a group index and a childPos within that group.
                    ExpandableListPosition position = expandableList.getUnflattenedPosition(getAdapterPosition());
                    ExpandableGroup group = expandableList.getExpandableGroup(position);
                    // The child is read from the groups currently displayed, which may be
                    // filtered, so the bank passed on is the one that was tapped.
                    if (listener != null) listener.onRecyclerClick((STTListBank) getChild(group, position.childPos));
                }
            });
        }
    }

    /**
     * Callback for a tapped bank row, registered through setListener.
     */
    public interface BankClickListener {
        void onRecyclerClick(STTListBank bank);
    }
}
