/*
 * Lists owned unit trust products in expandable groups. Each child is either an add-product row or
 * a product row showing the name, an optional maturity line, the unit balance and the risk
 * profile. bindChildViewHolder uses isCreate to choose between two views in the same layout, and
 * sends clicks to onRecyclerAddClick or onRecyclerClick. The filter is built on first use. It
 * rebuilds the groups from the second one onward, keeping products whose name contains the search
 * text ignoring case, then swaps them into expandableList.groups and refreshes the list.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFilter;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchFromAccountExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubscribeOwnedProductAdapter extends ExpandableViewBaseAdapter implements Filterable {

    /**
     * Optional. With none set, row clicks do nothing.
     */
    private UnitTrustClickListener listener;
    private UnitTrustFilter filter;
    /**
     * The constructor's group list, given to the filter as its search source.
     */
    private List<? extends ExpandableGroup> items;

    public SubscribeOwnedProductAdapter(Context context, List items) {
        super(context, items);
        this.items = items;
    }

    public void setListener(UnitTrustClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindChildViewHolder((UnitTrustViewHolder) holder, flatPosition, group, childIndex);
    }

    @Override
    public Filter getFilter() {
        return getUnitTrustFilter();
    }

    public UnitTrustViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return new UnitTrustViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_subscribe_owned_product, parent, false));
    }

    public void bindChildViewHolder(UnitTrustViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Group children must be SListUnitTrust objects for this cast to hold.
        final SListUnitTrust unitTrust = (SListUnitTrust) getChild(group, childIndex);
        // Both views sit in every row layout, and each branch sets the visibility of both. A
        // recycled holder that switches between add and product rows therefore never shows the two
        // at once.
        if (unitTrust.isCreate()) {
            holder.cartView.setVisibility(View.VISIBLE);
            holder.cartView.getGmpLeftIcon().setText("+");
            // The add row uses a plus sign and a fixed colour rather than anything taken from the
            // bean.
            holder.cartView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, R.color.circleRandomColor4));
            holder.unitTrustView.setVisibility(View.GONE);
        } else {
            holder.cartView.setVisibility(View.GONE);
            holder.unitTrustView.setVisibility(View.VISIBLE);
            holder.unitTrustView.setMiddleText(unitTrust.getProductName());

            // The bottom text is cleared when no maturity date is present. Only RDB products show
            // the date; other products get an empty line.
            if (!TextUtils.isEmpty(unitTrust.getMaturityDate())) {
                // Reformatted from the long month-name pattern to day, short month name and year,
                // then placed into the subscribe-until label string.
                String maturityDate = SHDateTime.Formatter.fromValueToValue(unitTrust.getMaturityDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy");
                if (unitTrust.isRDB())
                    holder.unitTrustView.setBottomText(context.getString(R.string.mb2_ut_lbl_subscribe_until, maturityDate));
                else
                    holder.unitTrustView.setBottomText("");
            } else {
                holder.unitTrustView.setBottomText("");
            }
            // The formatted balance and the units label are joined with no separator added here.
            holder.unitTrustView.setAmount(SHFormatter.Amount.format(unitTrust.getUnitBalance(), true) + context.getString(R.string.mb2_ut_lbl_unitsWithSpace));
            holder.unitTrustView.setRiskProfile(unitTrust.getProductRiskProfile());
        }
        // Set again on every bind, replacing any earlier click listener on the item view, so the
        // action follows the bean now bound to this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (unitTrust.isCreate())
                        listener.onRecyclerAddClick();
                    else
                        listener.onRecyclerClick(unitTrust);
                }
            }
        });

    }

    /**
     * Built on the first call and reused, keeping the group and item lists passed at that time.
     */
    public SHFilter getUnitTrustFilter() {
        if (filter == null)
            filter = new UnitTrustFilter(expandableList.groups, this.items, this);
        return filter;
    }

    public class UnitTrustViewHolder extends ChildViewHolder {

        private GreatMBUnitTrustCustomView unitTrustView;
        private GreatMBCartCustomView cartView;

        public UnitTrustViewHolder(View itemView) {
            super(itemView);
            // Both custom views are looked up once. bindChildViewHolder shows one and hides the
            // other.
            unitTrustView = (GreatMBUnitTrustCustomView) itemView.findViewById(R.id.ItemGutcvProducts);
            cartView = (GreatMBCartCustomView) itemView.findViewById(R.id.ItemGccvSubNewProduct);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Converts the flat adapter position back into a group and child index to find
                    // the bean under this row.
                    ExpandableListPosition position = expandableList.getUnflattenedPosition(getAdapterPosition());
                    ExpandableGroup group = expandableList.getExpandableGroup(position);
                    if (listener != null)
                        listener.onRecyclerClick((SListUnitTrust) getChild(group, position.childPos));
                }
            });
        }
    }

    private class UnitTrustFilter extends SHFilter<UTSwitchFromAccountExpendBean> {

        public UnitTrustFilter(List groups, List items, RecyclerView.Adapter adapter) {
            super(groups, items, adapter);
        }

        /**
         * isNotMatch stays true until a child matches, so a group enters the result only when at
         * least one product matches. Kept groups are new beans with the original title and only
         * the matched children. For example, searching "gro" keeps "Growth Fund" and drops "Income
         * Fund".
         */
        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults filterResults, List copyItems) {
            List<UTSwitchFromAccountExpendBean> newList = new ArrayList<>();
            // Starts at 1, so the first group is left out of the results.
            for (int i = 1; i < copyItems.size(); i++) {
                UTSwitchFromAccountExpendBean listBean = (UTSwitchFromAccountExpendBean) copyItems.get(i);

                ArrayList<SListUnitTrust> arrList = new ArrayList<>();
                boolean isNotMatch = true;
                for (int j = 0; j < listBean.getItemCount(); j++) {
                    SListUnitTrust bean = listBean.getItems().get(j);
                    // A null or empty product name never matches. Otherwise case is ignored by
                    // upper-casing both sides.
                    if (!TextUtils.isEmpty(bean.getProductName()) && bean.getProductName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        isNotMatch = false;
                        arrList.add(bean);
                    }
                }
                if (!isNotMatch)
                    newList.add(new UTSwitchFromAccountExpendBean(listBean.getTitle(), arrList));
            }

            filterResults.count = newList.size();
            filterResults.values = newList;
            return filterResults;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            // Replaces the displayed groups with the filtered ones and redraws the whole list.
            expandableList.groups = (List<UTSwitchFromAccountExpendBean>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    /**
     * onRecyclerAddClick comes from the add row, and onRecyclerClick comes from a product row
     * along with its bean.
     */
    public interface UnitTrustClickListener {
        void onRecyclerAddClick();
        void onRecyclerClick(SListUnitTrust beanPojo);
    }
}
