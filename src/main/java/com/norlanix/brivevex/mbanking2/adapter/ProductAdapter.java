/*
 * Shows open-account products as children of expandable groups, each row with the product name
 * above its description. The base adapter draws the group headers and supplies expandableList and
 * getChild; this class inflates and styles the child rows. A tap turns the row's flat adapter
 * position back into a group and child index and hands that SProductList to the
 * OnProductClickListener, if one is set.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.List;

public class ProductAdapter extends ExpandableViewBaseAdapter {
    private List<? extends ExpandableGroup> groups;
    /**
     * May be null; taps are then ignored.
     */
    private OnProductClickListener listener;

    public void setListener(OnProductClickListener newListener){
        listener = newListener;
    }

    public ProductAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        // Kept by reference to the same list handed to the base adapter.
        this.groups = groups;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createProductHolder(parent, viewType);
    }

    public ProductViewHolder createProductHolder(ViewGroup parent, int viewType){
        return new ProductViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_open_acc_choose_products, parent, false));
    }

    public class ProductViewHolder extends ChildViewHolder{
        private GreatMBTextView3T productView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            productView = itemView.findViewById(R.id.ItemGtvProduct);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position counts headers and visible children together, so it is
                    // unflattened to a group and child index; for example with group 0 expanded
                    // showing two products, flat position 2 is group 0, child 1.
                    ExpandableListPosition position = expandableList
                            .getUnflattenedPosition(getAdapterPosition());
                    ExpandableGroup group = expandableList.getExpandableGroup(position);

                    if (listener != null)
                        listener.onRecyclerClick(
                                (SProductList) getChild(group, position.childPos));
                }
            });
        }
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition,
                                  ExpandableGroup group, int childIndex) {
        bindProductView((ProductViewHolder) holder, flatPosition, group, childIndex);
    }

    public void bindProductView(ProductViewHolder holder, int flatPosition,
                                   ExpandableGroup group, int childIndex){
        SProductList product = (SProductList) getChild(group, childIndex);
        holder.productView.setMiddleText(product.getProductName());
        holder.productView.setBottomText(product.getProductDesc());
        // All text styling is reapplied on every bind, so recycled rows always get the same fonts,
        // colours and sizes: 18 for the name and 14 for the description.
        holder.productView.setMiddleTypeface("TheSans-B7Bold.otf");
        holder.productView.setMiddleSize(18);
        holder.productView.setMiddleColor(ContextCompat.getColor(context, R.color.color333333));
        holder.productView.setBottomTypeface("TheSans-B4SemiLight.otf");
        holder.productView.setBottomSize(14);
        holder.productView.setBottomColor(ContextCompat.getColor(context, R.color.colorSubtitle));
    }

    public interface OnProductClickListener{
        void onRecyclerClick(SProductList product);
    }
}
