/*
 * Shows SPPObPaymentBillerBean children under group headers in an expandable list and filters them
 * by a search string. Every group header gets the same billers title, and each child is drawn as a
 * cart row. A bean flagged isCreate becomes an "add new biller" row. Tapping a child goes to the
 * OnBillerClickListener, as an add request for the create row or with the bean otherwise.
 * getFilter lazily builds a BillerFilter whose results replace the base adapter's
 * expandableList.groups and refresh the whole list.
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
import com.norlanix.brivevex.mbanking2.util.BaseHeaderViewHolder;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.norlanix.brivevex.mbanking2.util.MB2Util;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EWalletBillerAdapter extends ExpandableViewBaseAdapter implements Filterable {

    private BillerFilter billerFilter;
    /**
     * The group list passed at construction, which is handed to BillerFilter as its default list.
     */
    private List<? extends ExpandableGroup> billerGroups;

    private OnBillerClickListener clickListener;

    public EWalletBillerAdapter(Context context, List<? extends ExpandableGroup> billerGroups) {
        super(context, billerGroups);
        this.billerGroups = billerGroups;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createBillerViewHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindBillerChild((BillerViewHolder) holder, flatPosition, group, childIndex);
    }

    /**
     * Both group-binding overloads cast to HeaderViewHolder, so every group holder this adapter
     * binds must be of that type.
     */
    @Override
    public void onBindGroupViewHolder(BaseHeaderViewHolder holder, int flatPosition,
                                      ExpandableGroup group) {

        bindGroupHeader((HeaderViewHolder) holder, flatPosition, group);
    }
    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int flatPosition,
                                      ExpandableGroup group) {

        bindGroupHeader((HeaderViewHolder) holder, flatPosition, group);
    }

    public BillerViewHolder createBillerViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.list_item_ewallet_topup_choose_ewallet, parent, false);
        return new BillerViewHolder(v);
    }

    public void bindGroupHeader(HeaderViewHolder holder, int flatPosition, ExpandableGroup group) {
        // The base binding runs first; only the title text is set here, and it is the same string
        // for every group.
        super.onBindGroupViewHolder(holder, flatPosition, group);
        holder.ItemGhwaHeaderArrow.getGtvHeader().setText(context.getResources().getString(R.string.mb2_ewallet_topup_cew_header_billers));
    }

    public void bindBillerChild(BillerViewHolder holder, int flatPosition, ExpandableGroup group, int flatChildPosition) {

        final SPPObPaymentBillerBean bean = (SPPObPaymentBillerBean) getChild(group, flatChildPosition);

        // The create row uses fixed add-new strings, a fixed colour and a "+" icon, and never
        // shows the favourite marker.
        if (bean.isCreate()) {
            holder.cartView.setMiddleText(context.getString(R.string.mb2_ewallet_topup_cew_lbl_add_new_biller));
            holder.cartView.setBottomText(context.getString(R.string.mb2_ewallet_topup_cew_lbl_add_new_biller_subtitle));
            holder.cartView.setVisibilityFav(View.GONE);

            holder.cartView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, R.color.circleRandomColor4));
            holder.cartView.getGmpLeftIcon().setText("+");
        } else {
            holder.cartView.setBottomText(bean.getBillerCustId());
            // A non-empty nickname wins over the biller name for the middle text, the icon text
            // and the icon colour.
            if(!TextUtils.isEmpty(bean.getBillerCustNickName())){
                holder.cartView.setMiddleText(bean.getBillerCustNickName());

                holder.cartView.getGmpLeftIcon().setText(bean.getBillerCustNickName());
                // The colour index is the trimmed text length minus one. For example, "Home "
                // trims to 4 characters and asks MB2Util.circleRandomColor for index 3, so texts
                // of equal length get equal colours.
                holder.cartView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, MB2Util.circleRandomColor(bean.getBillerCustNickName().trim().length()-1)));
            }else{
                holder.cartView.setMiddleText(bean.getBillerName());

                holder.cartView.getGmpLeftIcon().setText(bean.getBillerName());
                holder.cartView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, MB2Util.circleRandomColor(bean.getBillerName().trim().length()-1)));
            }

            // Own billers always show the favourite marker as set. Other billers show it, set,
            // only when isFavFlag is true, and hide it otherwise.
            if (bean.isOwn()) {
                holder.cartView.setVisibilityFav(View.VISIBLE);
                holder.cartView.setFavourite(true);
            } else {
                if (bean.isFavFlag()) {
                    holder.cartView.setVisibilityFav(View.VISIBLE);
                    holder.cartView.setFavourite(bean.isFavFlag());
                } else {
                    holder.cartView.setVisibilityFav(View.GONE);
                }
            }
        }

        // The listener is replaced on each bind, so a tap reports the bean now shown in this
        // recycled row.
        holder.itemView.setOnClickListener(v->{
            onBillerClicked(bean, v);
        });

    }

    private void onBillerClicked(SPPObPaymentBillerBean bean, View v){
        // Taps made before setBillerClickListener is called are ignored; the create row calls
        // onRecyclerAddClick with no bean.
        if (clickListener!=null){
            if (bean.isCreate()){
                clickListener.onRecyclerAddClick();
            }else{
                clickListener.onRecyclerClick(bean);
            }
        }
    }

    public void setBillerClickListener(OnBillerClickListener listener) {
        this.clickListener = listener;
    }

    public class BillerViewHolder extends ChildViewHolder {

        private GreatMBCartCustomView cartView;

        public BillerViewHolder(View itemView) {
            super(itemView);
            cartView = (GreatMBCartCustomView) itemView.findViewById(R.id.gccvEWallet);
        }

    }

    @Override
    public Filter getFilter() {
        return getBillerFilter();
    }

    public SHFilter getBillerFilter() {
        // Built on first use from the groups currently shown and the constructor's list, then
        // reused for every later filter call.
        if (billerFilter == null) {
            billerFilter = new BillerFilter(expandableList.groups, billerGroups, this);
        }

        return billerFilter;
    }


    private class BillerFilter extends SHFilter<PPRegBillerExpandBean> {
        public BillerFilter(List<? extends ExpandableGroup> currentList, List<? extends ExpandableGroup> defaultList, RecyclerView.Adapter adapter) {
            super(currentList, defaultList, adapter);
        }

        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults results, List<PPRegBillerExpandBean> originalItem) {
            List<PPRegBillerExpandBean> filteredList = new ArrayList<>();
            boolean isFirstCreateNewContent;
            // The first group is left out of the filtered result.
            for (int i = 1; i < originalItem.size(); i++) {
                // Reset for each group; it stays true until a child of this group matches, and a
                // group still true at the end is dropped.
                isFirstCreateNewContent = true;
                PPRegBillerExpandBean filterableBean = originalItem.get(i);
                PPRegBillerExpandBean filteredBean;

                List<SPPObPaymentBillerBean> filteredChild = new ArrayList<>();
                for(int j=0;j<filterableBean.getItemCount(); j++){
                    SPPObPaymentBillerBean currentBean = filterableBean.getItems().get(j);

                    if(!TextUtils.isEmpty(currentBean.getBillerCustNickName())){
                        if (currentBean.getBillerCustNickName().toUpperCase().contains(constraint.toString().toUpperCase())){
                            filteredChild.add(currentBean);
                            isFirstCreateNewContent = false;
                        }
                    }else{
                        if (currentBean.getBillerName().toUpperCase().contains(constraint.toString().toUpperCase())){
                            filteredChild.add(currentBean);
                            isFirstCreateNewContent = false;
                        }
                    }

                }

                if (!isFirstCreateNewContent) {
                    filteredBean = new PPRegBillerExpandBean(filterableBean.getTitle(), filteredChild);
                    filteredList.add(filteredBean);
                }
            }

            results.count = filteredList.size();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shown groups are swapped for the filtered list and the whole list is redrawn,
            // with no per-item change events.
            expandableList.groups = (List<? extends ExpandableGroup>) results.values;
            notifyDataSetChanged();
        }
    }


    /**
     * onRecyclerAddClick is used for the create row and onRecyclerClick for each stored biller.
     */
    public interface OnBillerClickListener {
        void onRecyclerAddClick();

        void onRecyclerClick(SPPObPaymentBillerBean bean);
    }

}
