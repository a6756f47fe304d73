/*
 * Lists unit trust products to switch into, grouped in an expandable list, showing each product's
 * name, its risk profile and, for suitable products, a suitability note. Rendering runs through
 * the base adapter's hooks into typed create and bind methods here, and a tapped row is traced
 * back to its group and child and handed to the listener. Filtering rebuilds the groups keeping
 * only products whose name matches, swaps them into the shown list and redraws it.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFilter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchFromAccountExpendBean;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchToAccountExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustOther;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UnitTrustSwitchToAdapter extends ExpandableViewBaseAdapter implements Filterable{

    /**
     * The list reference passed to the constructor, used only as the filter's second list.
     */
    private List<? extends ExpandableGroup> groups;
    private UnitTrustSwitchFilter filter;
    private UnitTrustSwitchClickListener clickListener;

    public interface UnitTrustSwitchClickListener {
        /**
         * called when a child item is clicked
         * @param item clicked item
         */
        void onRecyclerClick(SListUnitTrustOther item);
    }

    public void setClickListener(UnitTrustSwitchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public UnitTrustSwitchToAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        this.groups = groups;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast holds because onCreateChildViewHolder creates only UnitTrustSwitchViewHolder
        // instances.
        bindChildViewHolder((UnitTrustSwitchViewHolder) holder, flatPosition, group, childIndex);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    public UnitTrustSwitchViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_switch_to_account, parent, false);
        return new UnitTrustSwitchViewHolder(view);
    }

    public void bindChildViewHolder(UnitTrustSwitchViewHolder holder, int flatPosition,
                                    ExpandableGroup group, int childIndex) {
        final SListUnitTrustOther switchAccount = (SListUnitTrustOther) getChild(group, childIndex);
        holder.switchView.setMiddleText(switchAccount.getProductName());
        holder.switchView.setRiskProfile(switchAccount.getRiskProfile());
        // TextUtils.isEmpty covers both null and "", so the equalsIgnoreCase calls only run on a
        // real value; "yes", "YES" and "Ya" all count as suitable, while "No" or a missing value
        // takes the else branch.
        if (!TextUtils.isEmpty(switchAccount.getSuitability()) && (switchAccount.getSuitability().equalsIgnoreCase("YES") || switchAccount.getSuitability().equalsIgnoreCase("YA"))) {
            // The note text comes from a string resource through the base adapter's context, and
            // its colour from a colour resource id.
            holder.switchView.setDescription(context.getString(R.string.mb2_ut_lbl_risk_suitability));
            holder.switchView.setDescTextColor(R.color.color_conservative);
        } else {
            // Unsuitable products hide the note view instead of clearing its text.
            holder.switchView.setDescVisibility(View.GONE);
        }
    }

    @Override
    public Filter getFilter() {
        return obtainFilter();
    }

    /**
     * Built once, on the first call, from the lists present then; later calls return the same
     * filter.
     */
    public SHFilter obtainFilter() {
        if (filter == null) {
            filter = new UnitTrustSwitchFilter(expandableList.groups, groups, this);
        }
        return filter;
    }

    public class UnitTrustSwitchViewHolder extends ChildViewHolder {

        private GreatMBUnitTrustCustomView switchView;

        public UnitTrustSwitchViewHolder(View itemView) {
            super(itemView);

            switchView = itemView.findViewById(R.id.ItemGutcvProducts);

            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Maps the flat position, which counts both group headers and expanded
                            // children, back to a group and a child index within it.
                            ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(getAdapterPosition());
                            ExpandableGroup group = expandableList.getExpandableGroup(listPosition);

                            if (clickListener != null) {
                                clickListener.onRecyclerClick((SListUnitTrustOther) getChild(group, listPosition.childPos));
                            }
                        }
                    }
            );
        }

    }

    private class UnitTrustSwitchFilter extends SHFilter<UTSwitchFromAccountExpendBean> {

        public UnitTrustSwitchFilter(List groups, List groupsCopy, RecyclerView.Adapter mAdapter) {
            super(groups, groupsCopy, mAdapter);
        }

        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults results, List filteredValues) {
            // New groups are built so the source groups keep their full item lists.
            List<ExpandableGroup> tmpGroups = new ArrayList<>();
            for (int i = 0; i < filteredValues.size(); i++) {

                // Each entry of filteredValues is cast to UTSwitchToAccountExpendBean, so the list
                // must hold that type.
                UTSwitchToAccountExpendBean bean = (UTSwitchToAccountExpendBean) filteredValues.get(i);
                ArrayList<SListUnitTrustOther> tmpItems = new ArrayList<>();
                // isMatch stays true until a product in this group matches, then turns false;
                // false means the group is kept.
                boolean isMatch = true;
                for (int k = 0; k < bean.getItemCount(); k++) {
                    SListUnitTrustOther data = bean.getItems().get(k);

                    String tempName = data.getProductName().toUpperCase();
                    // Case-insensitive substring test: constraint "eq" becomes "EQ" and matches a
                    // product name "Equity Fund"; an empty constraint matches every name.
                    if (tempName.contains(constraint.toString().toUpperCase())) {
                        tmpItems.add(data);
                        isMatch = false;
                    }
                }
                // Groups with no match are left out, so no empty headers appear; a group where one
                // of three products matches is rebuilt under its old title with just that one.
                if (!isMatch) {
                    ExpandableGroup tmpGroup = new UTSwitchToAccountExpendBean(bean.getTitle(), tmpItems);
                    tmpGroups.add(tmpGroup);
                }
            }

            results.count = tmpGroups.size();
            results.values = tmpGroups;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps in the filtered groups; the full redraw is needed because no item-level change
            // was reported.
            expandableList.groups = (List<ExpandableGroup>) results.values;
            notifyDataSetChanged();
        }
    }


}
