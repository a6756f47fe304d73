/*
 * Shows SPPObAcc accounts as an expandable list with a text filter. Each child is drawn with its
 * product name, account number and formatted balance, while group header binding is left to
 * ExpandableViewBaseAdapter. A tap on a child is mapped from its adapter position back to its
 * group and child index, then reported to the OnSofClickListener with that account. getFilter
 * lazily builds a SofFilter whose results replace expandableList.groups and refresh the list.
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

public class EWalletSofAdapter extends ExpandableViewBaseAdapter implements Filterable {

    private SofFilter sofFilter;
    /**
     * Handed to SofFilter as its default list when the filter is first built.
     */
    private List<? extends ExpandableGroup> sofGroups;

    private OnSofClickListener clickListener;

    public EWalletSofAdapter(Context context, List<? extends ExpandableGroup> billerGroups) {
        super(context, billerGroups);
        this.sofGroups = billerGroups;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createSofViewHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindSofChild((SofViewHolder) holder, flatPosition, group, childIndex);
    }

    public SofViewHolder createSofViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.list_item_ewallet_topup_csof_content, parent, false);
        return new SofViewHolder(v);
    }

    public void bindSofChild(SofViewHolder holder, int flatPosition, ExpandableGroup group, int flatChildPosition) {
        final SPPObAcc bean = (SPPObAcc) getChild(group, flatChildPosition);

        holder.accountView.setMiddleText(bean.getProductName());
        holder.accountView.setBottomText(bean.getAccountNumber());
        holder.accountView.setAmount(bean.getFormattedBalance());
    }

    public void setClickListener(OnSofClickListener listener) {
        this.clickListener = listener;
    }

    public class SofViewHolder extends ChildViewHolder {

        GreatMBAccountCustomView accountView;

        public SofViewHolder(View itemView) {
            super(itemView);
            accountView = (GreatMBAccountCustomView) itemView.findViewById(R.id.gacvEWalletChooseSoF);
            // The click handler is attached once, when the holder is created rather than at bind
            // time, so it reads the current position on each tap instead of capturing a bean.
            itemView.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View v) {
            // getAdapterPosition is a flat index over headers and children. getUnflattenedPosition
            // converts it into a group plus a child index, which getChild then resolves against
            // the groups currently shown, whether filtered or not.
            ExpandableListPosition elp = expandableList.getUnflattenedPosition(getAdapterPosition());
            ExpandableGroup group = expandableList.getExpandableGroup(elp);
            // Taps are dropped while no listener is set.
            if (clickListener != null)
                clickListener.onRecyclerClick((SPPObAcc) getChild(group, elp.childPos));
        }

    }

    @Override
    public Filter getFilter() {
        return getSofFilter();
    }

    public SHFilter getSofFilter() {
        // Built on first use from the currently shown groups and sofGroups, then reused.
        if (sofFilter == null) {
            sofFilter = new SofFilter(expandableList.groups, sofGroups, this);
        }

        return sofFilter;
    }


    private class SofFilter extends SHFilter<PPSOFListBean> {
        public SofFilter(List<? extends ExpandableGroup> currentList, List<? extends ExpandableGroup> defaultList, RecyclerView.Adapter adapter) {
            super(currentList, defaultList, adapter);
        }

        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults results, List<PPSOFListBean> originalItem) {
            List<PPSOFListBean> filteredList = new ArrayList<>();
            boolean isFirstCreateNewContent;
            for (int i = 0; i < originalItem.size(); i++) {
                // Stays true until some child of this group matches.
                isFirstCreateNewContent = true;
                PPSOFListBean filterableBean = originalItem.get(i);
                PPSOFListBean filteredBean;

                List<SPPObAcc> filteredChild = new ArrayList<>();
                for (int j = 0; j < filterableBean.getItemCount(); j++) {
                    SPPObAcc currentBean = filterableBean.getItems().get(j);
                    if (currentBean.getProductName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredChild.add(currentBean);
                        isFirstCreateNewContent = false;
                    }
                }

                if (!isFirstCreateNewContent) {
                    filteredBean = new PPSOFListBean(filterableBean.getTitle(), filteredChild);
                    filteredList.add(filteredBean);
                }
            }

            results.count = filteredList.size();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown groups with the filtered list and redraws everything; the
            // qualified this names the outer adapter from inside the filter.
            expandableList.groups = (List<? extends ExpandableGroup>) results.values;
            EWalletSofAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Single callback carrying the tapped account.
     */
    public interface OnSofClickListener {
        void onRecyclerClick(SPPObAcc bean);
    }
}
