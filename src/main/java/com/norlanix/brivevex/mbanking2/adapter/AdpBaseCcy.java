/*
 * Drives a single-choice list of currency codes that can be framed by header and footer rows. Each
 * row is a BaseCcyBean whose ItemType becomes the RecyclerView view type, so onCreateViewHolder
 * builds the matching holder and onBindViewHolder casts it back. Tapping a content row clears the
 * selected flag on every content row and sets it on the tapped one. It then tells the optional
 * listener and redraws the whole list so the tick icons follow the flags. The selection state
 * lives only in the beans, which the list and the click handlers share.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class AdpBaseCcy extends SHRecyclerArrayAdapter<AdpBaseCcy.BaseCcyBean, RecyclerView.ViewHolder> {

    /**
     * Optional callback for content-row taps. When null, taps still move the selection and redraw,
     * but nothing outside the adapter is told.
     */
    private RecyclerClickListener listener;

    public AdpBaseCcy(Context context, ArrayList<BaseCcyBean> dataSet) {
        super(context, dataSet);
    }

    public interface RecyclerClickListener {
        void onRecyclerClick(BaseCcyBean data);
    }

    /**
     * Returns the enum's int (HEADER 0, CONTENT 1, FOOTER 2). onCreateViewHolder turns it back
     * with fromValue, so each holder class matches its row kind.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType().getValue();
    }

    public void setListener(RecyclerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // fromValue already maps any unknown number to HEADER, so one of the three named cases is
        // chosen.
        switch (BaseCcyBean.ItemType.fromValue(viewType)) {
            case HEADER:
                // Inflating with attachToRoot false leaves attaching the row view to RecyclerView,
                // which requires it.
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
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        // The casts below hold because the holder was created for the same type value that
        // getItemViewType returned for this position.
        final BaseCcyBean shareBean = getItem(i);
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

    private void bindHeader(HeaderViewHolder holder, final BaseCcyBean share) {
        // Header rows get no click handler, so tapping a section title changes no selection.
        holder.itemView.setOnClickListener(null);
        holder.header.getGtvHeader().setText(share.getLabel());
        // INVISIBLE rather than GONE keeps the arrow's space, so the header text stays where the
        // shared header layout puts it.
        holder.header.getIvArrow().setVisibility(View.INVISIBLE);
    }

    private void bindContent(ContentViewHolder holder, final BaseCcyBean share) {
        holder.currencyText.setText(share.getCode());
        // Both branches are needed because holders are recycled: a holder last showing a selected
        // row would otherwise keep its tick. GONE also removes the icon's space.
        if (share.isSelected()) {
            holder.tickIcon.setVisibility(View.VISIBLE);
        } else {
            holder.tickIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single selection is kept by clearing every CONTENT row first. Header and footer
                // flags are left alone. Example: rows [header, IDR selected, USD, footer] and a
                // tap on USD leaves IDR false and USD true.
                for (int i = 0; i < getItemCount(); i++) {
                    BaseCcyBean bean = getItem(i);
                    if (bean.getItemType() == BaseCcyBean.ItemType.CONTENT) {
                        bean.setSelected(false);
                    }
                }
                share.setSelected(true);
                // The listener runs after the flags change, so it sees the new choice.
                // notifyDataSetChanged then rebinds every row so the old tick disappears.
                if (listener != null) {
                    listener.onRecyclerClick(share);
                }
                notifyDataSetChanged();
            }
        });
    }

    private void bindFooter(AdpBaseCcy.FooterViewHolder holder, final BaseCcyBean share) {
        holder.itemView.setOnClickListener(null);
        // Footer text reads the same label field a header uses; footer rows carry their text as
        // label.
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

    /**
     * One list row. HEADER and FOOTER rows use label, and CONTENT rows use code and selected.
     */
    public static class BaseCcyBean {

        private BaseCcyBean.ItemType itemType;
        private String code;
        private String label;
        private boolean selected;

        /**
         * The factories fill unused strings with "" so the getters return "" rather than null for
         * the unused field. Header and footer rows start unselected.
         */
        public static BaseCcyBean createHeader(String label) {
            return new BaseCcyBean(BaseCcyBean.ItemType.HEADER, "", label, false);
        }

        public static BaseCcyBean createContent(String code, boolean selected) {
            return new BaseCcyBean(BaseCcyBean.ItemType.CONTENT, code, "", selected);
        }

        public static BaseCcyBean createFooter(String label) {
            return new BaseCcyBean(BaseCcyBean.ItemType.FOOTER, "", label, false);
        }

        public BaseCcyBean(BaseCcyBean.ItemType itemType, String code, String label, boolean selected) {
            this.itemType = itemType;
            this.code = code;
            this.label = label;
            this.selected = selected;
        }

        public BaseCcyBean.ItemType getItemType() {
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
         * The values double as RecyclerView view types, so they must stay distinct; fromValue
         * returns the first constant that matches.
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
             * Linear search over the three constants. A number with no match, e.g. 5, falls back
             * to HEADER rather than throwing.
             */
            public static BaseCcyBean.ItemType fromValue(int value) {
                for (BaseCcyBean.ItemType type : BaseCcyBean.ItemType.values()) {
                    if (type.getValue() == value) {
                        return type;
                    }
                }
                return HEADER;
            }
        }

    }

}
