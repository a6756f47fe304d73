/*
 * Shows a list of FaqBean rows in two layouts, section headers and content lines. getItemViewType
 * turns each bean's type into a view type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder writes the bean's text into that holder's title. The casts in the
 * bind step hold only because the same type value picks both the holder class and the bind branch.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.FaqBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class FaqAdapter2 extends SHRecyclerArrayAdapter<FaqBean, RecyclerView.ViewHolder> {

    public FaqAdapter2(Context context, ArrayList<FaqBean> faqBeans) {
        super(context, faqBeans);
    }

    /**
     * Type values other than 0 and 1 fall through to -1.
     */
    @Override
    public int getItemViewType(int position) {
        // 0 = header, 1 = content
        switch (getItem(position).getType()) {
            case 0:
                return 0;
            case 1:
                return 1;
        }

        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Each view type gets its own layout, so RecyclerView recycles header and content rows in
        // separate pools and never hands a header holder to a content row.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_settings_header, parent, false);
                return new FaqHeaderViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_settings_content, parent, false);
                return new FaqContentViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        FaqBean faqBean = getItem(i);

        // For a null item nothing is set, so a recycled holder keeps the text of the row it showed
        // before.
        if(faqBean!=null) {
            switch (faqBean.type) {
                case 0:
                    ((FaqHeaderViewHolder) viewHolder).titleView.setText(faqBean.text);
                    break;
                case 1:
                    ((FaqContentViewHolder) viewHolder).titleView.setText(faqBean.text);
                    break;
            }
        }

    }

    /**
     * Rows of type 0 bind here, and only the header title view is needed.
     */
    private static class FaqHeaderViewHolder extends RecyclerView.ViewHolder {
        GreatMBTextView titleView;

        private FaqHeaderViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.ItemGtvHeader);
        }
    }

    /**
     * arrowIcon is looked up but onBindViewHolder never changes it, so its look comes from the
     * layout.
     */
    private static class FaqContentViewHolder extends RecyclerView.ViewHolder {
        GreatMBTextView titleView;
        ImageView arrowIcon;

        private FaqContentViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.ItemGtvContentType);
            this.arrowIcon = itemView.findViewById(R.id.ItemIvArrow);
        }
    }

}
