/*
 * Shows products in groups under expandable headers. Each child row shows a product category name,
 * and a tap passes the product and its group's title to a registered listener. A search filter
 * rebuilds the groups from the list given at construction, keeping only groups that still hold a
 * matching child. The filter writes its result into expandableList.groups, the same field that the
 * bind and click code read. setOnRecyclerClick must be called before any row is tapped, because
 * the click handler calls the listener directly.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFilter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.BrowseProductExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SListProduct;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdpBrowseProduct extends ExpandableViewBaseAdapter<ExpandableViewBaseAdapter.HeaderViewHolder, AdpBrowseProduct.ContentViewHolder, BrowseProductExpandBean, SListProduct>
        implements Filterable {

    /**
     * Created on the first getFilter call and reused after that, so it keeps the lists it was
     * given at that moment.
     */
    private ValueFilter valueFilter;
    /**
     * Kept apart from expandableList.groups so that the filter still has the unfiltered groups
     * after a narrower result has been published.
     */
    private List<? extends ExpandableGroup> fullList;

    public AdpBrowseProduct(Context context, List<? extends ExpandableGroup> data) {
        super(context, data);
        this.fullList = data;
    }

    @Override
    public AdpBrowseProduct.ContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.list_item_bill_purchase_choose_biller, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ContentViewHolder viewHolder, final int flatPosition, ExpandableGroup group, int childIndex) {
        final SListProduct item = getChild(group, childIndex);

        viewHolder.gccvBiller.setMiddleText(item.getProductCategoryName());
        viewHolder.gccvBiller.getGmpLeftIcon().setVisibility(View.GONE);

        // The handler captures flatPosition at bind time, so a tap resolves whatever row sits at
        // that position in the current group list.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpandableListPosition clickedPos;
                try {
                    // Turns the flat adapter position into a group index and a child index. If
                    // that throws, the position one above is tried instead.
                    clickedPos = expandableList.getUnflattenedPosition(flatPosition);
                } catch (Exception e) {
                    clickedPos = expandableList.getUnflattenedPosition(flatPosition - 1);
                    e.printStackTrace();
                }

                // A child index below 1 is raised to 1 before the group lookup, so 0 becomes 1.
                if (clickedPos.childPos < 1) {
                    clickedPos.childPos = 1;
                }

                ExpandableGroup expGroup = expandableList.getExpandableGroup(clickedPos);

                // The name sent to the listener is the header title of the group found above,
                // paired with the item captured when the row was bound.
                onRecyclerClick.onRecyclerClick(getHeader(expGroup).getTitle(), item);
            }
        });
    }

    /*
    Adapter Filter
     */

    @Override
    public SHFilter getFilter() {
        if (valueFilter == null) {
            // The first call fixes the current groups and the full list into the filter, and later
            // calls return that same instance.
            valueFilter = new ValueFilter(expandableList.groups, fullList, this);
        }

        return valueFilter;
    }

    private class ValueFilter extends SHFilter<BrowseProductExpandBean> {

        public ValueFilter(List groups, List fullGroups, RecyclerView.Adapter adapter) {
            super(groups, fullGroups, adapter);
        }

        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults results, List filterList) {
            List<BrowseProductExpandBean> filteredList = new ArrayList<>();
            boolean isEmpty;

            // Iteration covers every group, starting at index 0.
            for (int i = 0; i < filterList.size(); i++) {
                BrowseProductExpandBean group = (BrowseProductExpandBean) filterList.get(i);

                ArrayList<SListProduct> items = new ArrayList<>();
                isEmpty = true;

                for (int j = 0; j < group.getItemCount(); j++) {
                    SListProduct item = group.getItems().get(j);

                    if (!TextUtils.isEmpty(item.getProductCategoryName())) {
                        if (item.getProductCategoryName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                            items.add(item);
                            isEmpty = false;
                        }
                    } else {
                        if (TextUtils.isEmpty(constraint)) {
                            items.add(item);
                            isEmpty = false;
                        }
                    }
                }

                // A group left with no matching child is dropped. Groups that keep matches are
                // rebuilt as new beans with the same title, so the source groups still hold all
                // their children.
                if (!isEmpty) {
                    filteredList.add(new BrowseProductExpandBean(group.getTitle(), items));
                }
            }

            results.count = filteredList.size();
            results.values = filteredList;


            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swapping the groups the adapter reads and then notifying redraws the list with only
            // the filtered groups.
            expandableList.groups = (List<BrowseProductExpandBean>) results.values;
            notifyDataSetChanged();
        }
    }

    /*
    Adapter Listener
     */

    private OnRecyclerClick onRecyclerClick;

    public interface OnRecyclerClick {
        void onRecyclerAddClick();
        void onRecyclerClick(String catName, SListProduct value);
    }

    public void setOnRecyclerClick(OnRecyclerClick onRecyclerClick) {
        this.onRecyclerClick = onRecyclerClick;
    }

    /**
     * Holds the custom row view that onBindChildViewHolder fills with the category name and hides
     * the left icon of.
     */
    public class ContentViewHolder extends ChildViewHolder {

        private GreatMBCartCustomView gccvBiller;

        public ContentViewHolder(View itemView) {
            super(itemView);
            gccvBiller = itemView.findViewById(R.id.gccvBiller);
        }
    }
}
