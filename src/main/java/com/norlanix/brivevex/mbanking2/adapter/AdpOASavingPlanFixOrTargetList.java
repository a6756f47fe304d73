/*
 * Renders a sectioned list where one content row at a time carries a tick, with optional header
 * and footer rows around it. Each BaseBean's ItemType becomes the view type; onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the holder to the class built for that
 * type. Tapping a content row turns off selected on all content beans, turns it on for the tapped
 * bean, and calls the registered listener. It then redraws everything. The beans are the only
 * store of which row is chosen.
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
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class AdpOASavingPlanFixOrTargetList extends SHRecyclerArrayAdapter<AdpOASavingPlanFixOrTargetList.BaseBean, RecyclerView.ViewHolder> {
    /**
     * Receives the bean of the content row just chosen. It stays null until setListener is called,
     * in which case taps only update the ticks.
     */
    private RecyclerClickListener listener;

    public AdpOASavingPlanFixOrTargetList(Context context, ArrayList<BaseBean> dataSet) {
        super(context, dataSet);
    }

    public interface RecyclerClickListener {
        void onRecyclerClick(BaseBean data);
    }

    @Override
    public int getItemViewType(int position) {
        // Exposes the row kind as 0, 1 or 2. fromValue later reverses this to pick a holder.
        return getItem(position).getItemType().getValue();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unknown type numbers cannot reach a missing case here because fromValue returns HEADER
        // for them.
        switch (BaseBean.ItemType.fromValue(viewType)) {
            case HEADER:
                // attachToRoot is false because RecyclerView adds row views to the parent itself.
                View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_expand_share_header, parent, false);
                return new HeaderViewHolder(header);
            case CONTENT:
                View simpleItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_oa_base_currencies, parent, false);
                return new ContentViewHolder(simpleItem);
            case FOOTER:
                View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_oa_base_currencies_footer, parent, false);
                return new FooterViewHolder(footer);
            default:
                return new ContentViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The holder was created from this item's own type value, so the cast in each case matches
        // the bean's kind.
        final BaseBean shareBean = getItem(i);
        switch (shareBean.getItemType()) {
            case HEADER:
                bindHeader((HeaderViewHolder) holder, shareBean);
                break;

            case CONTENT:
                bindContent((ContentViewHolder) holder, shareBean);
                break;

            case FOOTER:
                bindFooter((FooterViewHolder) holder, shareBean);
                break;
        }
    }

    private void bindHeader(HeaderViewHolder holder, final BaseBean share) {
        // No handler on headers, so tapping a section title does not alter the selection.
        holder.itemView.setOnClickListener(null);
        holder.header.getGtvHeader().setText(share.getLabel());
        // The shared header layout carries an arrow that this list does not use. INVISIBLE hides
        // it while keeping the title in place.
        holder.header.getIvArrow().setVisibility(View.INVISIBLE);
    }

    private void bindContent(ContentViewHolder holder, final BaseBean share) {
        holder.currencyText.setText(share.getCode());
        // Set explicitly each bind: recycled holders would otherwise keep a tick from whatever row
        // they showed before.
        if (share.isSelected()) {
            holder.tickIcon.setVisibility(View.VISIBLE);
        } else {
            holder.tickIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every CONTENT bean before selecting the tapped one, so at most one
                // content row ends up selected. Example: with A selected, tapping B leaves A false
                // and B true.
                for (int i = 0; i < getItemCount(); i++) {
                    BaseBean bean = getItem(i);
                    if (bean.getItemType() == BaseBean.ItemType.CONTENT) {
                        bean.setSelected(false);
                    }
                }
                share.setSelected(true);
                // Called after the flags are updated, so the listener receives the bean already
                // marked selected.
                if (listener != null) {
                    listener.onRecyclerClick(share);
                }
                // A full redraw is used because the previously ticked row can be anywhere in the
                // list.
                notifyDataSetChanged();
            }
        });
    }

    private void bindFooter(AdpOASavingPlanFixOrTargetList.FooterViewHolder holder, final BaseBean share) {
        holder.itemView.setOnClickListener(null);
        // getFooterLabel returns the same label field as getLabel.
        holder.footerText.setText(share.getFooterLabel());
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private GreatMBHeaderWithArrow header;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.ItemGhwaHeaderWithArrow);
        }
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {

        private GreatMBTextView currencyText;
        private ImageView tickIcon;

        public ContentViewHolder(View itemView) {
            super(itemView);
            currencyText = itemView.findViewById(R.id.ItemGtvCurrency);
            tickIcon = itemView.findViewById(R.id.ItemIvTick);
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {

        private GreatMBTextView footerText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerText = itemView.findViewById(R.id.ItemGtvFooter);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getItem(getAdapterPosition()).setSelected(!getItem(getAdapterPosition()).selected);
                }
            });
        }
    }

    public void setListener(RecyclerClickListener listener) {
        this.listener = listener;
    }

    /**
     * A row's data. itemType decides which fields the binder reads: label for header and footer,
     * code and selected for content.
     */
    public static class BaseBean {

        private BaseBean.ItemType itemType;
        private String code;
        private String label;
        private boolean selected;

        /**
         * Only header and content rows have factories; a FOOTER row must be built with the public
         * constructor.
         */
        public static BaseBean createHeader(String label) {
            return new BaseBean(BaseBean.ItemType.HEADER, "", label, false);
        }

        /**
         * Content rows get an empty label; their text comes from code.
         */
        public static BaseBean createContent(String code, boolean selected) {
            return new BaseBean(BaseBean.ItemType.CONTENT, code, "", selected);
        }

        public BaseBean(BaseBean.ItemType itemType, String code, String label, boolean selected) {
            this.itemType = itemType;
            this.code = code;
            this.label = label;
            this.selected = selected;
        }

        public BaseBean.ItemType getItemType() {
            return itemType;
        }

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public String getFooterLabel() {
            return label;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Each value is used as a RecyclerView view type, so the numbers must remain unique.
         */
        public enum ItemType {

            HEADER(0),
            CONTENT(1),
            FOOTER(2);

            private final int value;

            ItemType(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }

            /**
             * Scans all constants for a matching number and falls back to HEADER when none
             * matches, e.g. -1 gives HEADER.
             */
            public static BaseBean.ItemType fromValue(int value) {
                for (BaseBean.ItemType type : BaseBean.ItemType.values()) {
                    if (type.getValue() == value) {
                        return type;
                    }
                }
                return HEADER;
            }
        }
    }
}
