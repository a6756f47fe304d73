/*
 * Lists accounts under expandable group headers and reports a tapped account through a listener.
 * Each child row shows the product name, the formatted account number and the available balance
 * after its currency code. Taps are handled in the view holder, which turns the adapter position
 * at tap time back into a group and child to fetch the account. A search filter, built on first
 * request, rebuilds the groups from the list given at construction. It then replaces
 * expandableList.groups with only the groups that still hold a matching account.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFilter;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.expandable.openAccount.OASavingPlanExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListAccount;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdpNonUnitLinkChooseAccount extends ExpandableViewBaseAdapter<ExpandableViewBaseAdapter.HeaderViewHolder, AdpNonUnitLinkChooseAccount.ContentViewHolder, OASavingPlanExpandBean, STakaListAccount> {

    /**
     * The unfiltered groups from the constructor, kept so that each search runs over every account
     * rather than over the previous result.
     */
    private List<? extends ExpandableGroup> fullList;
    /**
     * Created once by getFilter and reused for every later search.
     */
    private ValueFilter valueFilter;

    public AdpNonUnitLinkChooseAccount(Context context, List<? extends ExpandableGroup> data) {
        super(context, data);
        fullList = data;
    }

    @Override
    public ContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        AdpNonUnitLinkChooseAccount.ContentViewHolder vh;
        View view;

        view = mInflater.inflate(R.layout.list_item_saving_plan_csof_content, parent, false);
        vh = new AdpNonUnitLinkChooseAccount.ContentViewHolder(view);

        return vh;
    }

    @Override
    public void onBindChildViewHolder(ContentViewHolder viewHolder, int flatPosition, ExpandableGroup group, int childIndex) {
        STakaListAccount item = getChild(group, childIndex);

        viewHolder.ItemGacvProfile.setMiddleText(item.getProductName());
        // The account number is formatted together with its account type. The balance line joins
        // the currency code, a space and the SHFormatter amount.
        viewHolder.ItemGacvProfile.setBottomText(Formatter.Account.format(item.getAccountNumber(), item.getAccountType()));
        viewHolder.ItemGacvProfile.setAmount(item.getCurrencyCode() + " " + SHFormatter.Amount.format(item.getAvailableBalance()));
    }

    @Override
    public boolean disableCategoryClick(OASavingPlanExpandBean group) {
        return true;
    }

    /*
    Adapter Listener
     */
    public interface OnRecyclerClick {
        void onRecyclerClick(STakaListAccount value);
    }

    private OnRecyclerClick onRecyclerClick;

    public void setOnRecyclerClick(OnRecyclerClick onRecyclerClick) {
        this.onRecyclerClick = onRecyclerClick;
    }

    /*
    Adapter Filter
     */

    @Override
    public SHFilter getFilter() {
        if (valueFilter == null) {
            // The first call captures the groups showing at that moment along with the full list,
            // and later calls return the same filter.
            valueFilter = new ValueFilter(expandableList.groups, fullList, this);
        }

        return valueFilter;
    }

    private class ValueFilter extends SHFilter<OASavingPlanExpandBean> {

        public ValueFilter(List groups, List fullGroups, RecyclerView.Adapter adapter) {
            super(groups, fullGroups, adapter);
        }

        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults results, List filterList) {
            List<OASavingPlanExpandBean> filteredList = new ArrayList<>();
            boolean isEmpty;

            for (int i = 0; i < filterList.size(); i++) {
                OASavingPlanExpandBean group = (OASavingPlanExpandBean) filterList.get(i);

                ArrayList<STakaListAccount> items = new ArrayList<>();
                isEmpty = true;

                for (int j = 0; j < group.getItemCount(); j++) {
                    STakaListAccount item = group.getItems().get(j);

                    if (item.getProductName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        items.add(item);
                        isEmpty = false;
                    }
                }

                // A group with no match is left out. A kept group becomes a new bean holding only
                // its matches, so the source groups stay whole.
                if (!isEmpty) {
                    filteredList.add(new OASavingPlanExpandBean(group.getTitle(), items));
                }
            }

            results.count = filteredList.size();
            results.values = filteredList;


            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replacing the groups the adapter reads and then notifying redraws only the filtered
            // accounts.
            expandableList.groups = (List<OASavingPlanExpandBean>) results.values;
            notifyDataSetChanged();
        }
    }

    /*
    Custom View Holder
     */

    public class ContentViewHolder extends ChildViewHolder {

        private GreatMBAccountCustomView ItemGacvProfile;

        public ContentViewHolder(View itemView) {
            super(itemView);

            ItemGacvProfile = itemView.findViewById(R.id.ItemGacvProfile);

            // The listener is registered once per holder, and the position is read with
            // getAdapterPosition at tap time, so it follows the row after filtering changes the
            // list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int flatPosition = getAdapterPosition();
                    ExpandableListPosition clickedPos = expandableList.getUnflattenedPosition(flatPosition);
                    ExpandableGroup group = expandableList.getExpandableGroup(clickedPos);

                    // If no listener has been set, taps are ignored.
                    if (onRecyclerClick != null) {
                        // childPos from the unflattened position indexes the account within the
                        // group found above.
                        onRecyclerClick.onRecyclerClick(getChild(group, clickedPos.childPos));
                    }
                }
            });
        }
    }
}
