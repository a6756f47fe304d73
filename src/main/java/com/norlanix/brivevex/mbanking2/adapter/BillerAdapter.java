/*
 * Shows billers grouped under expandable headers and filters them by name. The base expandable
 * adapter draws the headers; this class inflates and binds only the child rows, each a
 * SPPObPaymentBillerBean that is either an "add new biller" entry or a saved biller. getFilter
 * lazily builds a BillerFilter whose filtering makes new groups holding only matching billers, and
 * its publishResults swaps them into expandableList.groups and redraws. Taps go to the
 * OnBillerClickListener, split between adding a new biller and choosing an existing one.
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

import com.dortaria.greatbase.shutil.SHFilter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.expandable.pymtPurchase.PPRegBillerExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObPaymentBillerBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.norlanix.brivevex.mbanking2.util.MB2Util;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BillerAdapter extends ExpandableViewBaseAdapter implements Filterable {
    private BillerFilter filter;
    /**
     * The groups list given to the constructor, kept by reference and passed to the filter as its
     * second list.
     */
    private List<? extends ExpandableGroup> billerGroups;
    /**
     * May stay null; taps are then ignored.
     */
    private OnBillerClickListener listener;

    public void setListener(OnBillerClickListener listener){
        this.listener = listener;
    }

    public BillerAdapter(Context context, final List<? extends ExpandableGroup> groups) {
        super(context, groups);
        this.billerGroups = groups;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createBillerHolder(parent, viewType);
    }

    public BillerViewHolder createBillerHolder(ViewGroup parent, int viewType){
        return new BillerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_bill_payment_choose_biller, parent, false));
    }

    public class BillerViewHolder extends ChildViewHolder {
        private GreatMBCartCustomView cartView;

        public BillerViewHolder(View itemView) {
            super(itemView);
            cartView = itemView.findViewById(R.id.ItemGccvBillerProfile);
        }
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindBillerView((BillerViewHolder) holder, flatPosition, group, childIndex);
    }

    public void bindBillerView(BillerViewHolder holder, int flatPosition,
                                  ExpandableGroup group, int childIndex){
        final SPPObPaymentBillerBean billerProfile = (SPPObPaymentBillerBean) getChild(group, childIndex);
        // An entry flagged as create gets fixed labels, a fixed colour and a "+" icon, and never
        // shows the favourite marker.
        if (billerProfile.isCreate()) {
            holder.cartView.setMiddleText(context.getString(R.string.mb2_pymt_lbl_addNewBiller));
            holder.cartView.setBottomText(context.getString(R.string.mb2_pymt_lbl_payToNewBiller));
            holder.cartView.setVisibilityFav(View.GONE);
            holder.cartView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, R.color.circleRandomColor4));
            holder.cartView.getGmpLeftIcon().setText("+");
        } else {
            // The customer id is always the bottom line; the middle line and icon text use the
            // nickname when it is non-empty, otherwise the biller name.
            holder.cartView.setBottomText(billerProfile.getBillerCustId());
            if (!TextUtils.isEmpty(billerProfile.getBillerCustNickName())) {
                holder.cartView.setMiddleText(billerProfile.getBillerCustNickName());
                holder.cartView.getGmpLeftIcon().setText(billerProfile.getBillerCustNickName());
                // The colour index is the trimmed nickname length minus one, so the nickname
                // "Home" gives index 3, and names of equal length get the same colour.
                holder.cartView.getGmpLeftIcon().setDefaultColor(
                        ContextCompat.getColor(context,
                                MB2Util.circleRandomColor(billerProfile.getBillerCustNickName().trim().length() - 1)));
            } else {
                holder.cartView.setMiddleText(billerProfile.getBillerName());
                holder.cartView.getGmpLeftIcon().setText(billerProfile.getBillerName());
                holder.cartView.getGmpLeftIcon().setDefaultColor(
                        ContextCompat.getColor(context,
                                MB2Util.circleRandomColor(billerProfile.getBillerName().trim().length() - 1)));
            }
            // Own billers always show a set favourite mark; other billers show the mark only when
            // favFlag is true, and then setFavourite also receives true, so a shown mark is always
            // set.
            if (billerProfile.isOwn()) {
                holder.cartView.setVisibilityFav(View.VISIBLE);
                holder.cartView.setFavourite(true);
            } else if (billerProfile.isFavFlag()){
                holder.cartView.setVisibilityFav(View.VISIBLE);
                holder.cartView .setFavourite(billerProfile.isFavFlag());
            } else {
                holder.cartView.setVisibilityFav(View.GONE);
            }
        }
        // The click handler captures this row's biller, so it is replaced on every bind; a
        // recycled holder would otherwise still report the biller it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (billerProfile.isCreate())
                        listener.onRecyclerAddClick();
                    else
                        listener.onRecyclerClick(billerProfile);
                }
            }
        });
    }

    @Override
    public Filter getFilter() {
        return obtainFilter();
    }

    public SHFilter obtainFilter() {
        if (filter == null)
            filter = new BillerFilter(expandableList.groups, billerGroups, this);
        return filter;
    }

    /**
     * Custom Filter to Filter Biller
     */
    private class BillerFilter extends SHFilter<PPRegBillerExpandBean> {
        public BillerFilter(List groups, List billerGroups, RecyclerView.Adapter adapter) {
            super(groups, billerGroups, adapter);
        }

        @Override
        public FilterResults filtering(CharSequence constraint
                , FilterResults originalResult
                , List internalList) {
            // Holds newly built groups, so filtering never changes the billers inside the source
            // groups.
            List<PPRegBillerExpandBean> filteredResults = new ArrayList<>();

            /*
             * Start with index 1 to skip the first group
             */
            for (int i = 1; i < internalList.size(); i++) {
                PPRegBillerExpandBean group = (PPRegBillerExpandBean) internalList.get(i);
                ArrayList<SPPObPaymentBillerBean> addToGroup = new ArrayList<>();
                boolean noMatch = true;
                for (int j = 0; j < group.getItemCount(); j++) {
                    SPPObPaymentBillerBean biller = group.getItems().get(j);
                    // A biller with a nickname is matched only on that nickname; for example
                    // nickname "Home" with biller name "City Power" fails the constraint "power".
                    if (!TextUtils.isEmpty(biller.getBillerCustNickName())) {
                        if (biller.getBillerCustNickName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                            addToGroup.add(biller);
                            noMatch = false;
                        }
                    } else {
                        if (biller.getBillerName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                            addToGroup.add(biller);
                            noMatch = false;
                        }
                    }
                }
                // A group with no matching biller is left out; a matching one is rebuilt under the
                // same title with just its matching billers.
                if (!noMatch) {
                    PPRegBillerExpandBean expandBean = new PPRegBillerExpandBean(group.getTitle(), addToGroup);
                    filteredResults.add(expandBean);
                }
            }
            // count is the number of groups kept, not the number of billers.
            originalResult.count = filteredResults.size();
            originalResult.values = filteredResults;
            return originalResult;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replacing the groups and calling notifyDataSetChanged redraws the list from the
            // filtered groups, so the source group at index 0, which the loop never copies, is not
            // shown while this result is in place.
            expandableList.groups = (List<PPRegBillerExpandBean>) results.values;
            notifyDataSetChanged();
        }
    }

    public interface OnBillerClickListener{
        void onRecyclerClick(SPPObPaymentBillerBean biller);
        void onRecyclerAddClick();
    }
}
