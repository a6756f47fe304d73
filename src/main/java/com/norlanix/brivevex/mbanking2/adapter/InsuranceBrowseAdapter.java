/*
 * Shows insurance products as an expandable list of groups; each child row displays a product's
 * name and description. Typing a query runs InsuranceFilter, which builds new groups holding only
 * the matching children. It swaps them into expandableList.groups and refreshes the list. A child
 * row click turns its flat adapter position back into a group and child index and reports that
 * product to the listener. The groups field keeps the full list, so every query starts from all
 * products rather than from the last filtered result.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.InsuranceBrowseListBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountInsurance;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewA;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InsuranceBrowseAdapter extends ExpandableViewBaseAdapter implements Filterable {

    public interface InsuranceClickListener {
        void onRecyclerClick(SAccountInsurance item);
    }

    private InsuranceBrowseAdapter.InsuranceClickListener listener;
    /**
     * The full list given to the constructor. Filtering reads this list and never the displayed
     * one, so an empty query restores everything.
     */
    private List<? extends ExpandableGroup> groups;
    private InsuranceFilter filter;

    public void setListener(InsuranceBrowseAdapter.InsuranceClickListener listener) {
        this.listener = listener;
    }

    public InsuranceBrowseAdapter(Context context, List groups) {
        super(context, groups);
        this.groups = groups;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        return createInsuranceChildViewHolder(childViewGroup, viewType);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindInsuranceChildViewHolder((InsuranceChildViewHolder) holder, flatPosition, group, childIndex);
    }

    /**
     * Public, so the row layout can be created and bound outside the framework callbacks.
     */
    public InsuranceChildViewHolder createInsuranceChildViewHolder(ViewGroup childViewGroup, int viewType) {
        return new InsuranceChildViewHolder(LayoutInflater.from(childViewGroup.getContext())
                .inflate(R.layout.list_item_insurance_browse_content, childViewGroup, false));
    }

    public void bindInsuranceChildViewHolder(InsuranceChildViewHolder viewHolder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Assumes every child of the group is an SAccountInsurance.
        SAccountInsurance insuranceItem = (SAccountInsurance) getChild(group, childIndex);
        viewHolder.insuranceText.setHeader(insuranceItem.getInsuranceName());
        viewHolder.insuranceText.setRightText(insuranceItem.getInsuranceDesc());
        viewHolder.insuranceText.setHeaderSize(16);
    }

    @Override
    public Filter getFilter() {
        // Created lazily on the first request, then reused for later queries.
        if (filter == null) {
            filter = new InsuranceFilter();
        }
        return filter;
    }

    private class InsuranceFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // For a null or empty query the full original group list is published again unchanged.
            if(constraint == null || constraint.length() <= 0)
            {
                results.count = getItemCount();
                results.values = groups;
            }
            else{
                List<InsuranceBrowseListBean> filteredList = new ArrayList<>();
                for(int i=0; i < groups.size(); i++)
                {
                    // The cast requires every stored group to be an InsuranceBrowseListBean.
                    InsuranceBrowseListBean group = (InsuranceBrowseListBean) groups.get(i);
                    boolean isFiltered = true;

                    ArrayList<SAccountInsurance> items = new ArrayList<>();
                    for(int j=0; j < group.getItemCount(); j++)
                    {
                        SAccountInsurance item = group.getItems().get(j);

                        // Case-insensitive substring match on either the name or the description.
                        // For example, the query "life" matches a product named "Term Life".
                        if(item.getInsuranceName().toUpperCase().contains(constraint.toString().toUpperCase())
                            || item.getInsuranceDesc().toUpperCase().contains(constraint.toString().toUpperCase()))
                        {
                            items.add(item);
                            isFiltered = false;
                        }
                    }

                    // Groups with no matching child are dropped. A kept group becomes a new bean
                    // with the same title and only the matches, so a 3-item group with 1 match
                    // shows 1 child while the original group stays whole.
                    if(!isFiltered)
                        filteredList.add(new InsuranceBrowseListBean(group.getTitle(), items));
                }

                results.count = filteredList.size();
                results.values = filteredList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Per the Android Filter contract this runs on the main thread after performFiltering,
            // so the swap and refresh happen where views may be touched.
            expandableList.groups = (List) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Not static, so its click handler can reach the adapter's listener and expandableList.
     */
    public class InsuranceChildViewHolder extends ChildViewHolder {
        private GreatMBTextViewA insuranceText;

        public InsuranceChildViewHolder(View v) {
            super(v);
            insuranceText = (GreatMBTextViewA) v.findViewById(R.id.ItemGtvInsurance);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flat adapter position counts group headers and children together;
                    // unflattening gives the group and the child index that getChild needs.
                    ExpandableListPosition elp = expandableList.getUnflattenedPosition(getAdapterPosition());
                    ExpandableGroup group = expandableList.getExpandableGroup(elp);
                    if(listener!=null) listener.onRecyclerClick((SAccountInsurance) getChild(group, elp.childPos));
                }
            });
        }
    }
}
