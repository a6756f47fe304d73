/*
 * Shows registered billers in expandable groups and narrows them by nickname or biller name.
 * Binding chooses between a fixed "add new service" row for billers flagged by isCreate and a
 * normal row with a colored initial icon and a favourite marker, then sets a click handler that
 * routes to onRecyclerAddClick or onRecyclerClick. The constructor's groups are passed to the
 * filter as its copy list, and published results replace expandableList.groups before a full
 * refresh.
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

public class BillerExpandableAdapter extends ExpandableViewBaseAdapter implements Filterable {

    /**
     * Passed to the filter as its copy argument; filtering only reassigns expandableList.groups,
     * so this reference stays the constructor's list.
     */
    private List<? extends ExpandableGroup> groupList;
    private BillerFilter billerFilter;

    private OnBillerClickListener clickListener;

    public interface OnBillerClickListener {
        /**
         * Receives the biller's group name alongside the biller that was tapped.
         */
        void onRecyclerClick(String billerGroupName, SPPObPaymentBillerBean biller);

        /**
         * Called for the add-new-service row instead of onRecyclerClick.
         */
        void onRecyclerAddClick();
    }

    public void setOnRecyclerClickListener(OnBillerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public BillerExpandableAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        this.groupList = groups;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createBillerViewHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, final int groupPosition, ExpandableGroup group, final int childIndex) {
        bindBillerViewHolder((BillerViewHolder) holder, groupPosition, group, childIndex);
    }

    public BillerViewHolder createBillerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_banca_left_icon, parent, false);
        return new BillerViewHolder(view);
    }

    public void bindBillerViewHolder(BillerViewHolder holder, final int groupPosition, ExpandableGroup group, final int childIndex) {
        // The cast assumes every group in this adapter holds SPPObPaymentBillerBean children.
        SPPObPaymentBillerBean biller = (SPPObPaymentBillerBean) getChild(group, childIndex);

        // Add-service rows ignore the biller's text fields and show fixed strings, a fixed color
        // and "+" as the icon text.
        if (isNewService(biller)) {
            holder.billerView.setMiddleText(context.getString(R.string.mb2_purchase_lbl_addNewService));
            holder.billerView.setBottomText(context.getString(R.string.mb2_purchase_lbl_purchaseNewService));
            holder.billerView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, R.color.circleRandomColor4));
            holder.billerView.getGmpLeftIcon().setText("+");
        } else {
            holder.billerView.setMiddleText(biller.getCustNickAkaBillerName());
            holder.billerView.setBottomText(biller.getBillerCustId());
            holder.billerView.getGmpLeftIcon().setText(biller.getCustNickAkaBillerName());
            // The color index is the trimmed name length minus one; for "PLN" that is 2, and a
            // name of only spaces gives -1.
            holder.billerView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, MB2Util.circleRandomColor(biller.getCustNickAkaBillerName().trim().length() - 1)));

            // The favourite state and marker are set on every bind because holders are recycled,
            // so a marker left from a previously shown biller is cleared.
            holder.billerView.setFavourite(biller.isFavFlag());
            if (biller.isFavFlag()) {
                holder.billerView.setVisibilityFav(View.VISIBLE);
            } else {
                holder.billerView.setVisibilityFav(View.GONE);
            }
        }

        // A new listener is attached on each bind and captures this biller, so a recycled view
        // reports the biller it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNewService(biller) && clickListener != null) {
                    clickListener.onRecyclerAddClick();
                } else {
                    clickListener.onRecyclerClick(biller.getBillerGroupName(), biller);
                }
            }
        });
    }

    @Override
    public Filter getFilter() {
        return billerFilter();
    }

    public SHFilter billerFilter() {
        if (billerFilter == null) {
            billerFilter = new BillerFilter(expandableList.groups, groupList, this);
        }
        return billerFilter;
    }

    /**
     * Returns true exactly when biller.isCreate() is true.
     */
    private boolean isNewService(SPPObPaymentBillerBean biller) {
        boolean isNew = false;
        if (biller.isCreate()) isNew = true;

        return isNew;
    }

    private class BillerFilter extends SHFilter<PPRegBillerExpandBean> {

        public BillerFilter(List listData, List listDataCopy, RecyclerView.Adapter adapter) {
            super(listData, listDataCopy, adapter);
        }

        @Override
        public Filter.FilterResults filtering(CharSequence charSequence, Filter.FilterResults filterResults, List<PPRegBillerExpandBean> listDataCopy) {
            List<PPRegBillerExpandBean> filteredList = new ArrayList<>();
            // the first group is skipped
            for (int x = 1; x < listDataCopy.size(); x++) {
                boolean isKosong = true;

                PPRegBillerExpandBean groupBiller = listDataCopy.get(x);
                ArrayList<SPPObPaymentBillerBean> filteredChild = new ArrayList<>();
                for (int y = 0; y < groupBiller.getItemCount(); y++) {
                    SPPObPaymentBillerBean child = groupBiller.getItems().get(y);
                    // TextUtils.isEmpty treats both null and "" as empty, so either falls through
                    // to the biller name.
                    if (!TextUtils.isEmpty(child.getBillerCustNickName())) {
                        if (child.getBillerCustNickName().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                            filteredChild.add(child);
                            isKosong = false;
                        }
                    } else {
                        if (child.getBillerName().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                            filteredChild.add(child);
                            isKosong = false;
                        }
                    }
                }

                if (!isKosong) { // hide the group if no children found.
                    filteredList.add(new PPRegBillerExpandBean(groupBiller.getTitle(), filteredChild));
                }
            }

            // The count is the number of groups kept, not the number of matching billers.
            filterResults.count = filteredList.size();
            filterResults.values = filteredList;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            // values always holds the list built in filtering; notifyDataSetChanged then rebinds
            // every row against the new groups.
            expandableList.groups = (List<? extends ExpandableGroup>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Static, so it holds no reference to the adapter; click handling is attached in
     * bindBillerViewHolder instead.
     */
    public static class BillerViewHolder extends ChildViewHolder {
        private GreatMBCartCustomView billerView;

        public BillerViewHolder(View itemView) {
            super(itemView);
            billerView = itemView.findViewById(R.id.gccvBiller);
        }
    }
}
