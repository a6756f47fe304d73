/*
 * Lists the unit trust holdings a switch can start from, in expandable groups of SListUnitTrust
 * items. bindChild shows each holding's name, an optional formatted redeem-until date, its unit
 * balance and its risk profile. A tap on a child row maps the flat position back to a group and
 * child index and passes the holding to the UnitTrustClickListener. getFilter hands out one cached
 * UnitTrustFilter that keeps holdings by product name and swaps the result into
 * expandableList.groups.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFilter;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchFromAccountExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UnitTrustSwitchAdapter extends ExpandableViewBaseAdapter {

    private UnitTrustClickListener listener;
    private UnitTrustFilter filter;
    private List<? extends ExpandableGroup> groups;

    public UnitTrustSwitchAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        this.groups = groups;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindChild((UnitTrustChildHolder) holder, flatPosition, group, childIndex);
    }

    public UnitTrustChildHolder createChildHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_redeem_product, parent, false);
        return new UnitTrustChildHolder(view);
    }

    public void bindChild(UnitTrustChildHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // getChild returns the child at childIndex of the given group, cast to the holding bean.
        SListUnitTrust item = (SListUnitTrust) getChild(group, childIndex);
        holder.productView.setMiddleText(item.getProductName());
        // The stored maturity date follows the pattern "MMM dd, yyyy hh:mm:ss a" and is
        // reformatted to "dd MMM yyyy" for the redeem-until text.
        if(!TextUtils.isEmpty(item.getMaturityDate())) {
            String strMaturityDate = SHDateTime.Formatter.fromValueToValue(item.getMaturityDate(),
                    "MMM dd, yyyy hh:mm:ss a",
                    "dd MMM yyyy");
            holder.productView.setBottomText(context.getString(R.string.mb2_ut_lbl_redeem_until, strMaturityDate));
        } else {
            // An empty or missing date still sets empty text, so a recycled row does not keep an
            // older holding's date.
            holder.productView.setBottomText("");
        }
        // The unit balance is formatted by SHFormatter and followed by the localised units label.
        holder.productView.setAmount(SHFormatter.Amount.format(item.getUnitBalance(), true) + " " + context.getString(R.string.mb2_ut_lbl_unitsWithSpace));
        holder.productView.setRiskProfile(item.getProductRiskProfile());

    }

    public void setListener(UnitTrustClickListener listener){
        this.listener = listener;
    }

    /**
     * Creates the filter on the first call only, from the groups expandableList held at that call,
     * and returns the same filter afterwards.
     */
    public SHFilter obtainFilter() {
        if (filter == null){
            filter = new UnitTrustFilter(expandableList.groups, groups, this);
        }
        return filter;
    }

    @Override
    public Filter getFilter() {
        return obtainFilter();
    }

    public class UnitTrustChildHolder extends ChildViewHolder{

        private GreatMBUnitTrustCustomView productView;

        public UnitTrustChildHolder(View view) {
            super(view);

            productView = view.findViewById(R.id.ItemGutcvProducts);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The adapter position counts headers and expanded children together, so it is
                    // mapped back to a group and the child's index in it.
                    ExpandableListPosition groupPos = expandableList.getUnflattenedPosition(position);
                    ExpandableGroup group = expandableList.getExpandableGroup(groupPos);
                    // Taps are ignored while no listener is set.
                    if(listener != null){
                        listener.onRecyclerClick((SListUnitTrust) getChild(group, groupPos.childPos));
                    }
                }
            });
        }

    }

    public interface UnitTrustClickListener{
        public void onRecyclerClick(SListUnitTrust lastTrans);
    }
    private class UnitTrustFilter extends SHFilter<UTSwitchFromAccountExpendBean> {

        public UnitTrustFilter(List nList, List<? extends ExpandableGroup> exList, RecyclerView.Adapter mAdapter) {
            super(nList, exList, mAdapter);
        }

        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults result, List<UTSwitchFromAccountExpendBean> nList) {
            List<UTSwitchFromAccountExpendBean> groups = new ArrayList<>();

            for(int i=0; i<nList.size(); i++){
                UTSwitchFromAccountExpendBean group = nList.get(i);
                List<SListUnitTrust> child = new ArrayList<>();
                boolean hideGroup = true;
                for(int j=0; j<group.getItemCount(); j++){
                    SListUnitTrust items = group.getItems().get(j);
                    String productName = items.getProductName().toUpperCase();
                    if(productName.contains(constraint.toString().toUpperCase())){
                        hideGroup = false;
                        child.add(items);
                    }
                }

                // Only groups with at least one match are kept, rebuilt with their title and
                // matching children, so the beans in nList stay unchanged.
                if(hideGroup == false){
                    groups.add(new UTSwitchFromAccountExpendBean(group.getTitle(), child));
                }
            }

            // count is the number of groups kept, not of holdings.
            result.count = groups.size();
            result.values = groups;

            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // The filtered groups replace the displayed list, and every flat position may shift,
            // so the whole list is redrawn.
            expandableList.groups = (List<UTSwitchFromAccountExpendBean>) results.values;

            notifyDataSetChanged();
        }
    }

}
