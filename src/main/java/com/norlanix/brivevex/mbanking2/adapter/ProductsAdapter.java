/*
 * Shows bond products in expandable groups and filters them by product name. Rows are built by
 * createChildHolder and filled by bindChild through the base adapter's child hooks. A tap on a
 * child row converts its flat adapter position back to a group and child index before the
 * ProductClickListener gets the item. getFilter hands out one cached ProductFilter, which builds a
 * reduced copy of the groups and swaps it into expandableList.groups before the whole list is
 * redrawn.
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
import com.norlanix.brivevex.mbanking2.bean.expandable.secondaryBond.SBProductsExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductDetails;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProductsAdapter extends ExpandableViewBaseAdapter implements Filterable {

    private ProductClickListener listener;
    private ProductFilter filter;
    /**
     * Keeps the list given to the constructor so that it can be passed to the filter as its second
     * list.
     */
    private List<? extends ExpandableGroup> groups;

    public ProductsAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        this.groups = groups;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindChild((ProductChildHolder) holder, flatPosition, group, childIndex);
    }

    public ProductChildHolder createChildHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_all_products, parent, false);
        return new ProductChildHolder(view);
    }

    public void bindChild(ProductChildHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // getChild looks up the child at childIndex inside the given group, and the result is cast
        // to the product bean shown in the row.
        SProductDetails item = (SProductDetails) getChild(group, childIndex);
        holder.productView.setMiddleText(item.getMarketSecurityName());
        holder.productView.setBottomText(item.getSecCategory()+" "+item.getSecCcy());
        holder.productView.setAmount(item.getDealPrice()+"(YTM "+item.getYTM()+")");
        holder.productView.setEditedRiskProfile(item.getRiskProfile());

    }

    public void setListener(ProductClickListener listener){
        this.listener = listener;
    }

    /**
     * Creates the filter on the first call only, so later calls share one filter built from the
     * groups that expandableList held at that first call.
     */
    public SHFilter obtainFilter() {
        if (filter == null){
            filter = new ProductFilter(expandableList.groups, groups, this);
        }
        return filter;
    }

    @Override
    public Filter getFilter() {
        return obtainFilter();
    }

    public interface ProductClickListener{
        void onRecyclerClick(SProductDetails lastTrans);
    }

    public class ProductChildHolder extends ChildViewHolder {

        private GreatMBUnitTrustCustomView productView;

        public ProductChildHolder(View view) {
            super(view);

            productView = view.findViewById(R.id.ItemGutcvProducts);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The adapter position counts group headers and the children of expanded
                    // groups together, so it is mapped back to a group and a childPos within that
                    // group.
                    ExpandableListPosition groupPos = expandableList.getUnflattenedPosition(position);
                    ExpandableGroup group = expandableList.getExpandableGroup(groupPos);
                    // Taps are ignored while no listener is set.
                    if(listener != null){
                        listener.onRecyclerClick((SProductDetails) getChild(group, groupPos.childPos));
                    }
                }
            });
        }

    }

    private class ProductFilter extends SHFilter<SBProductsExpandBean> {

        public ProductFilter(List nList, List<? extends ExpandableGroup> exList, RecyclerView.Adapter mAdapter) {
            super(nList, exList, mAdapter);
        }

        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults result, List<SBProductsExpandBean> nList) {
            List<SBProductsExpandBean> groups = new ArrayList<>();

            for(int i=0; i<nList.size(); i++){
                SBProductsExpandBean group = nList.get(i);
                List<SProductDetails> child = new ArrayList<>();
                // Stays true until a child matches; a group with no matching child is left out of
                // the result.
                boolean hideGroup = true;
                for(int j=0; j<group.getItemCount(); j++){
                    SProductDetails items = group.getItems().get(j);
                    String productName = items.getMarketSecurityName().toUpperCase();
                    // An empty constraint is contained in every name, so it keeps every product.
                    if(productName.contains(constraint.toString().toUpperCase())){
                        hideGroup = false;
                        child.add(items);
                    }
                }

                if(hideGroup == false){
                    // A new group bean is made with the original title and only the matched
                    // children, so the groups in nList are not changed by filtering.
                    groups.add(new SBProductsExpandBean(group.getTitle(), child));
                }
            }

            // count is the number of groups kept, not the number of products.
            result.count = groups.size();
            result.values = groups;

            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // The filtered groups replace the displayed list; with the groups changed, every flat
            // position can move, which is why the whole data set is reported as changed.
            expandableList.groups = (List<SBProductsExpandBean>) results.values;

            notifyDataSetChanged();
        }
    }

}
