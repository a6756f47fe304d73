/*
 * Displays recipients in expandable groups, one card per SettingRecipientItemBean child, where an
 * "add" item is drawn as a plus badge that prompts for a new recipient. Binding clears and refills
 * the card for each child. Tapping a card maps the flat position back to its group and child, then
 * reports either an add click or a recipient click to the RecipientActionListener. Text search
 * goes through a RecipientFilter, created on first use, that rebuilds groups from the list given
 * to the constructor and swaps them into expandableList.groups.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFilter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.SettingRecipientItemBean;
import com.norlanix.brivevex.mbanking2.bean.expandable.setting.manage.ExpSettingRecipientListBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.SSetManRecBeneficiary;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.norlanix.brivevex.mbanking2.util.MB2Util;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecipientAdapter extends ExpandableViewBaseAdapter {

    private RecipientFilter filter;
    /**
     * This is the list passed to the constructor, handed to the filter as its original list while
     * expandableList.groups holds what is shown.
     */
    private List<? extends ExpandableGroup> groups;

    /**
     * Passed back unchanged to onAddClick when the add row is tapped.
     */
    private SSetManRecBeneficiary.BeneType beneType;

    private RecipientActionListener listener;

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createRecipientViewHolder(parent, viewType);
    }

    /**
     * The cast holds because every child holder comes from createRecipientViewHolder.
     */
    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindRecipientViewHolder((RecipientViewHolder) holder, flatPosition, group, childIndex);
    }

    public RecipientAdapter(Context context, List<? extends ExpandableGroup> group, SSetManRecBeneficiary.BeneType beneType) {
        super(context, group);

        this.beneType = beneType;
        this.groups = group;
    }

    public void setListener(RecipientActionListener listener) {
        this.listener = listener;
    }

    public RecipientViewHolder createRecipientViewHolder(ViewGroup parent, int viewType) {
        return new RecipientViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_manage_recipient, parent, false));
    }

    public void bindRecipientViewHolder(RecipientViewHolder recipientViewHolder, final int flatPosition, ExpandableGroup group, int childIndex) {
        SettingRecipientItemBean item = (SettingRecipientItemBean) getChild(group, childIndex);
        // The icon image and text are cleared first because holders are recycled and neither
        // branch below sets an image, so a previous row's icon would otherwise stay.
        recipientViewHolder.recipientCard.getGmpLeftIcon().setImageResource(0);
        recipientViewHolder.recipientCard.getGmpLeftIcon().setText(null);
        // Add items ignore the bean's texts and use fixed strings, a fixed color and a "+" badge,
        // with the favourite marker hidden.
        if (item.isAdd()) {
            recipientViewHolder.recipientCard.setTopText("");
            recipientViewHolder.recipientCard.setMiddleText(context.getString(R.string.mb2_settings_lbl_recipientAddNewRecipient));
            recipientViewHolder.recipientCard.setBottomText(context.getString(R.string.mb2_transfer_lbl_recipientTransferToNewRecipient));
            recipientViewHolder.recipientCard.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, R.color.circleRandomColor4));
            recipientViewHolder.recipientCard.getGmpLeftIcon().setText("+");
            recipientViewHolder.recipientCard.setVisibilityFav(View.GONE);
        } else {
            recipientViewHolder.recipientCard.setTopText(item.getTopText());
            recipientViewHolder.recipientCard.setMiddleText(item.getMiddleText());
            recipientViewHolder.recipientCard.setBottomText(item.getBottomText());
            recipientViewHolder.recipientCard.getGmpLeftIcon().setText(item.getMiddleText());
            // The color index is the trimmed middle text's length minus one: "Savings One" has
            // length 11, so index 10 is passed to MB2Util.circleRandomColor.
            recipientViewHolder.recipientCard.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, MB2Util.circleRandomColor(item.getMiddleText().trim().length() - 1)));
            recipientViewHolder.recipientCard.setFavourite(item.isFavFlag());

            // Visibility is set in both cases, so a card recycled from a favourite row does not
            // keep showing the marker.
            if (item.isFavFlag()) {
                recipientViewHolder.recipientCard.setVisibilityFav(View.VISIBLE);
            } else {
                recipientViewHolder.recipientCard.setVisibilityFav(View.GONE);
            }

        }
    }

    @Override
    public Filter getFilter() {
        return getRecipientFilter();
    }

    /**
     * The filter is built once, on the first call, and the two lists it captures then stay bound
     * to it.
     */
    public SHFilter getRecipientFilter() {
        if (filter == null) {
            filter = new RecipientFilter(expandableList.groups, groups, this);
        }
        return filter;
    }

    public class RecipientViewHolder extends ChildViewHolder {

        private GreatMBCartCustomView recipientCard;

        public RecipientViewHolder(View itemView) {
            super(itemView);
            recipientCard = itemView.findViewById(R.id.gccvRecipient);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group and child are resolved from the flat position at click time, so
                    // they match the current expansion and filter state.
                    ExpandableListPosition position = expandableList.getUnflattenedPosition(getAdapterPosition());
                    ExpandableGroup group = expandableList.getExpandableGroup(position);
                    // With no listener set the tap is ignored.
                    if (listener != null) {
                        SettingRecipientItemBean item = (SettingRecipientItemBean) getChild(group, position.childPos);
                        if (item.isAdd()) {
                            listener.onAddClick(beneType, item);
                        } else {
                            // Recipient items report their own type as the BeneType, not the
                            // adapter's beneType field.
                            listener.onRecyclerClick(item.getType(), item);
                        }
                    }
                }
            });
        }
    }

    private class RecipientFilter extends SHFilter<ExpSettingRecipientListBean> {

        public RecipientFilter(List list, List originalList, RecyclerView.Adapter adapter) {
            super(list, originalList, adapter);
        }

        /**
         * Each group is rebuilt with only its non-add children whose filter text contains the
         * query, with both sides upper-cased first, and groups left with no match are dropped. For
         * the query "sav", a group holding the add row, "SAVINGS ONE" and "CURRENT" comes back
         * holding only "SAVINGS ONE". An empty query keeps every non-add child but still removes
         * add rows.
         */
        @Override
        public FilterResults filtering(CharSequence charText, FilterResults results, List<ExpSettingRecipientListBean> originalList) {
            List<ExpSettingRecipientListBean> filteredGroups = new ArrayList<>();
            List<SettingRecipientItemBean> childs;
            for (int i = 0; i < originalList.size(); i++) {
                boolean isEmpty = true;
                ExpSettingRecipientListBean bean = originalList.get(i);
                // A fresh child list per group means the original beans' item lists are never
                // modified.
                childs = new ArrayList<>();
                for (int x = 0; x < bean.getItemCount(); x++) {
                    SettingRecipientItemBean item = bean.getItems().get(x);
                    if (!item.isAdd()) {
                        String value = item.getFilterText();

                        //Filter by text
                        if (value.toUpperCase().contains(charText.toString().toUpperCase())) {
                            childs.add(item);
                            isEmpty = false;
                        }
                    }
                }
                if (!isEmpty) {
                    // A new bean is built instead of trimming bean, so originalList stays whole
                    // for the next query.
                    ExpSettingRecipientListBean newBean = new ExpSettingRecipientListBean(bean.getTitle(), childs, false);
                    filteredGroups.add(newBean);
                }
            }

            results.count = filteredGroups.size();
            results.values = filteredGroups;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The filtered groups replace the displayed groups, and a full refresh then redraws
            // the list.
            expandableList.groups = (List<ExpSettingRecipientListBean>) results.values;
            notifyDataSetChanged();
        }
    }

    public interface RecipientActionListener {
        void onAddClick(SSetManRecBeneficiary.BeneType beneType, SettingRecipientItemBean data);

        void onRecyclerClick(SSetManRecBeneficiary.BeneType beneType, SettingRecipientItemBean data);
    }

}
