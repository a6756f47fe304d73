/*
 * RecyclerView adapter that shows one image per list entry: onCreateViewHolder inflates the item
 * layout and keeps its ImageView in a ViewHolder, and onBindViewHolder copies the bitmap of the
 * entry at the bound position into that view. The constructor keeps the caller's list itself
 * rather than a copy, so later changes to it show up through getItemCount and binding.
 */
package com.norlanix.brivevex.mbanking2.activity.share.vpTransformer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.ui.UiVpContentBean;

import java.util.List;

public class AdpSliderView extends RecyclerView.Adapter<AdpSliderView.ViewHolder> {

    private List<UiVpContentBean> uiVpContentBeanList;

    public AdpSliderView(List<UiVpContentBean> uiVpContentBeanList) {
        this.uiVpContentBeanList = uiVpContentBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_view_pager_transformer_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position comes from the RecyclerView and is below getItemCount, so get never goes out of
        // range while the list is unchanged.
        UiVpContentBean uiVpContentBean = uiVpContentBeanList.get(position);
        holder.civImage.setImageBitmap(uiVpContentBean.getImage());
    }

    @Override
    public int getItemCount() {
        return uiVpContentBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView civImage;


        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder so binding does not search the view tree again.
            civImage = itemView.findViewById(R.id.civImage);
        }
    }
}
