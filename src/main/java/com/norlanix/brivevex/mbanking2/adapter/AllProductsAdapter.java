/*
 * Shows securities products in an expandable RecyclerView, one child row per SProductDetails, and
 * lets a text filter narrow the rows by security name. The adapter keeps the list it was built
 * with in groups, while the base class's expandableList.groups holds what is currently shown.
 * ProductFilter receives both lists and, on publish, replaces the shown list and refreshes the
 * view. A child click maps the flat adapter position back to a group and child index and passes
 * the product to the optional listener.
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
import com.norlanix.brivevex.mbanking2.bean.expandable.secondaryBond.SBProductsExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductDetails;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AllProductsAdapter extends ExpandableViewBaseAdapter implements Filterable {

    /**
     * The group list given to the constructor; it is passed to the filter as its cloned list, next
     * to the displayed list.
     */
    private List<? extends ExpandableGroup> groups;
    /**
     * Created on the first getProductFilter call and reused afterwards.
     */
    private ProductFilter filter;
    private OnProductClickListener listener;

    public interface OnProductClickListener
    {
        void onRecyclerClick(SProductDetails details);
    }

    public AllProductsAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        this.groups = groups;
    }

    public void setListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return getProductFilter();
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        return createProductViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindProductViewHolder((ProductViewHolder)holder, flatPosition, group, childIndex);
    }

    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_all_products, parent, false);
        return new ProductViewHolder(v);
    }

    public void bindProductViewHolder(ProductViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // childIndex is the product's index inside group, so this cast holds only when every group
        // carries SProductDetails children.
        SProductDetails details = (SProductDetails) getChild(group, childIndex);
        holder.productView.setMiddleText(details.getMarketSecurityName());

        holder.productView.setBottomText(details.getSecCategory() + " " + details.getSecCcy());
        // The currency code is joined to the formatted nominal with no separator.
        holder.productView.setAmount(details.getSecCcy() + SHFormatter.Amount.format(details.getNominal()));
        // The deal price fills the placeholder of the price string resource.
        holder.productView.setDescription(context.getString(R.string.mb2_sb_owned_product_detail_lbl_price_value, details.getDealPrice()));
        holder.productView.setDescriptionBelowAmount(11);
        holder.productView.setDescTextColor(R.color.color7F333333);
        holder.productView.setEditedRiskProfile(details.getRiskProfile());
    }

    public class ProductViewHolder extends ChildViewHolder {
        private GreatMBUnitTrustCustomView productView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            productView = itemView.findViewById(R.id.ItemGutcvProducts);
            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is the flat position, which counts group headers.
                    // getUnflattenedPosition turns it into a group and a child index within that
                    // group. For example, with group A expanded and holding two products, flat
                    // position 2 is group A, child 1.
                    int position = getAdapterPosition();
                    ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(position);
                    ExpandableGroup group = expandableList.getExpandableGroup(listPosition);

                    // With no listener set, a click is ignored.
                    if(listener != null)
                        listener.onRecyclerClick((SProductDetails) getChild(group, listPosition.childPos));
                }
            });
        }
    }

    public SHFilter getProductFilter(){
        // Built from the lists as they are at the first call; later calls return the same
        // instance.
        if(filter == null)
            filter = new ProductFilter(expandableList.groups, groups, this);
        return filter;
    }

    private class ProductFilter extends SHFilter<SBProductsExpandBean>{

        public ProductFilter(List arrayList, List clonedList, RecyclerView.Adapter adapter) {
            super(arrayList, clonedList, adapter);
        }

        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults results, List<SBProductsExpandBean> arrayList) {
            boolean isEmpty;
            List<SBProductsExpandBean> FilteredArrayNames = new ArrayList<>();

            for (int i = 0; i < arrayList.size(); i++) {
                SBProductsExpandBean groups = arrayList.get(i);
                isEmpty = true;
                List<SProductDetails> accountsList = new ArrayList<>();

                for (int j = 0; j < groups.getItemCount(); j++) {
                    final SProductDetails products = groups.getItems().get(j);
                    String productName = products.getMarketSecurityName().toUpperCase();
                    // The constraint is upper-cased again for each product; the result is the same
                    // every time.
                    String filterName = constraint.toString().toUpperCase();
                    if (productName.contains(filterName)) {
                        isEmpty = false;
                        accountsList.add(products);
                    }
                }
                if (!isEmpty) {
                    // The new group keeps the original title, so a filtered header reads the same
                    // as the unfiltered one.
                    FilteredArrayNames.add(new SBProductsExpandBean(groups.getTitle(), accountsList));
                }

            }
            // publishResults reads back count and values.
            results.count = FilteredArrayNames.size();
            results.values = FilteredArrayNames;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the displayed groups with the filtered ones; notifyDataSetChanged then
            // redraws every row, because any position may have shifted.
            expandableList.groups = (List<SBProductsExpandBean>) results.values;
            notifyDataSetChanged();
        }
    }

}
