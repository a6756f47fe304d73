/*
 * Shows bond products in expandable groups for the subscribe flow, where a child item can stand
 * for creating a new product instead of an existing one. bindChild switches each row between a
 * new-product view and a product view and sets a click listener that sends a create item to
 * onRecyclerAddClick and any other item to onRecyclerClick. getFilter hands out one cached
 * SubscribeFilter, which builds reduced groups by product name and swaps them into
 * expandableList.groups before the list is redrawn.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFilter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.expandable.secondaryBond.SBProductsExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductDetails;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubscribeProductAdapter extends ExpandableViewBaseAdapter implements Filterable {

    private SubscribeListener listener;
    private SubscribeFilter filter;
    private List<? extends ExpandableGroup> groups;

    public SubscribeProductAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        this.groups = groups;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindChild((SubscribeChildHolder) holder, flatPosition, group, childIndex);
    }

    public SubscribeChildHolder createChildHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_subscribe_owned_product, parent, false);
        return new SubscribeChildHolder(view);
    }

    public void bindChild(SubscribeChildHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Declared final so that the click listener set below can capture the item of this bind.
        final SProductDetails item = (SProductDetails) getChild(group, childIndex);

        // Both views are set on every bind, making exactly one visible, because a recycled holder
        // may still show the view chosen for its previous item.
        if(item.isCreate()) {
            holder.newProductView.setVisibility(View.VISIBLE);
            // The create row shows fixed strings and a "+" icon instead of product data.
            holder.newProductView.setMiddleText(context.getString(R.string.mb2_sb_buy_choose_product_lbl_new_product_title));
            holder.newProductView.setBottomText(context.getString(R.string.mb2_sb_buy_choose_product_lbl_new_product_description));
            holder.newProductView.getGmpLeftIcon().setText("+");
            holder.newProductView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, R.color.circleRandomColor4));
            holder.productView.setVisibility(View.GONE);
        } else {
            holder.newProductView.setVisibility(View.GONE);
            holder.productView.setVisibility(View.VISIBLE);
            holder.productView.setMiddleText(item.getMarketSecurityName());
            holder.productView.setBottomText(item.getSecCategory() + " " + item.getSecCcy());
            holder.productView.setAmount(item.getDealPrice() + "(YTM " + item.getYTM() + ")");
            holder.productView.setEditedRiskProfile(item.getRiskProfile());
        }

        // A new listener is set on the row view on each bind, so it always reflects the current
        // item's create flag.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if(listener != null){
                    if(item.isCreate()) {
                        listener.onRecyclerAddClick();
                    }else{
                        listener.onRecyclerClick(item);
                    }
                }
            }
        });
    }

    public void setListener(SubscribeListener listener){
        this.listener = listener;
    }

    /**
     * Creates the filter on the first call only; it is built from the groups expandableList held
     * at that call.
     */
    public SHFilter obtainFilter() {
        if (filter == null){
            filter = new SubscribeFilter(expandableList.groups, groups, this);
        }
        return filter;
    }

    @Override
    public Filter getFilter() {
        return obtainFilter();
    }

    public class SubscribeChildHolder extends ChildViewHolder {

        private GreatMBUnitTrustCustomView productView;
        private GreatMBCartCustomView newProductView;

        public SubscribeChildHolder(View view) {
            super(view);

            productView = view.findViewById(R.id.ItemGutcvProducts);
            newProductView = view.findViewById(R.id.ItemGccvSubNewProduct);

            // View keeps one click listener, and bindChild sets its own on this same row view, so
            // this listener is replaced once the holder is bound.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The adapter position counts headers and expanded children together, so it is
                    // mapped back to a group and childPos.
                    ExpandableListPosition groupPos = expandableList.getUnflattenedPosition(position);
                    ExpandableGroup group = expandableList.getExpandableGroup(groupPos);
                    if(listener != null){
                        listener.onRecyclerClick((SProductDetails) getChild(group, groupPos.childPos));
                    }
                }
            });
        }

    }

    private class SubscribeFilter extends SHFilter<SBProductsExpandBean> {

        public SubscribeFilter(List nList, List<? extends ExpandableGroup> exList, RecyclerView.Adapter mAdapter) {
            super(nList, exList, mAdapter);
        }

        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults result, List<SBProductsExpandBean> nList) {
            List<SBProductsExpandBean> groups = new ArrayList<>();

            for(int i=1; i<nList.size(); i++){
                SBProductsExpandBean group = nList.get(i);
                List<SProductDetails> child = new ArrayList<>();
                boolean hideGroup = true;
                for(int j=0; j<group.getItemCount(); j++){
                    SProductDetails items = group.getItems().get(j);
                    String productName = items.getMarketSecurityName().toUpperCase();
                    // For "gov", a name "Gov Bond A" becomes "GOV BOND A", which contains "GOV",
                    // so it is kept; an empty constraint keeps every product.
                    if(productName.contains(constraint.toString().toUpperCase())){
                        hideGroup = false;
                        child.add(items);
                    }
                }

                if(hideGroup == false){
                    groups.add(new SBProductsExpandBean(group.getTitle(), child));
                }
            }

            // count is the number of groups kept, not of products.
            result.count = groups.size();
            result.values = groups;

            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // The filtered groups replace the displayed list, and every flat position may shift,
            // so the whole data set is reported as changed.
            expandableList.groups = (List<SBProductsExpandBean>) results.values;

            notifyDataSetChanged();
        }
    }

    /**
     * onRecyclerClick receives an existing product; onRecyclerAddClick is called, with no item,
     * for a create row.
     */
    public interface SubscribeListener{
        void onRecyclerClick(SProductDetails lastTrans);
        void onRecyclerAddClick();
    }

}
