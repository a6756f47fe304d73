/*
 * Shows city choices for a telegraphic transfer as an expandable list of titled groups, with each
 * child row showing only the city name, and lets the screen narrow the list by that name. The
 * constructor's list is kept as the unfiltered source. The CityFilter is built on first use,
 * searches that source, builds new TTCityListBean groups from the matching cities and installs
 * them in expandableList before redrawing. A tapped row is traced from its flat position back to
 * its group and child, and that STTListCity goes to the CityClickListener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.dortaria.greatbase.shutil.SHFilter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.expandable.telegraphicTransfer.TTCityListBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListCity;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TTCityListAdapter extends ExpandableViewBaseAdapter implements Filterable {
    /**
     * Unfiltered groups handed to the filter as its original list; filtering replaces
     * expandableList.groups, not this field.
     */
    private List<? extends ExpandableGroup> groups;

    /**
     * Built by the first obtainFilter call and reused afterwards.
     */
    private CityFilter filter;
    /**
     * May stay null, in which case row clicks are ignored.
     */
    private CityClickListener listener;

    /**
     * Answers true for every group because shouldDisableCategoryClick never looks at its argument;
     * the cast requires groups to be TTCityListBean.
     */
    @Override
    public boolean disableCategoryClick(SHExpandableGroup group) {
        return shouldDisableCategoryClick((TTCityListBean) group);
    }

    @Override
    public Filter getFilter() {
        return obtainFilter();
    }

    /**
     * The holder was made by createCityViewHolder, which makes the CityViewHolder cast valid for
     * this class's rows.
     */
    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindCity((CityViewHolder) holder, flatPosition, group, childIndex);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createCityViewHolder(parent, viewType);
    }

    public TTCityListAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        this.groups = groups;
    }

    public void setListener(CityClickListener listener) {
        this.listener = listener;
    }

    public CityViewHolder createCityViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout params resolve while leaving it
        // to RecyclerView to attach the row.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_telegraphic_transfer_choose_city, parent, false);
        return new CityViewHolder(v);
    }

    public void bindCity(CityViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast requires every child of a city group to be an STTListCity.
        STTListCity city = (STTListCity) getChild(group, childIndex);
        holder.cityView.setText(city.getCityName());
    }

    public boolean shouldDisableCategoryClick(TTCityListBean group) {
        return true;
    }

    public SHFilter obtainFilter() {
        // Built only once, from the groups displayed at first use and the original list; later
        // calls hand back the same filter.
        if (filter == null) {
            filter = new CityFilter(expandableList.groups, groups, this);
        }
        return filter;
    }

    private class CityFilter extends SHFilter<TTCityListBean> {

        public CityFilter(List<? extends ExpandableGroup> groups, List<? extends ExpandableGroup> originalGroups, RecyclerView.Adapter adapter) {
            super(groups, originalGroups, adapter);
        }

        @Override
        public Filter.FilterResults filtering(CharSequence constraint, Filter.FilterResults filterResults, List originalGroups) {
            // New TTCityListBean groups are built for the result, so the source groups keep all of
            // their cities.
            final List<TTCityListBean> filterGroups = new ArrayList<>();
            for (int i = 0; i < originalGroups.size(); i++) {
                TTCityListBean group = (TTCityListBean) originalGroups.get(i);
                ArrayList<STTListCity> filterList = new ArrayList<>();
                boolean isAdded = false;

                for (int j = 0; j < group.getItemCount(); j++) {
                    STTListCity bank = group.getItems().get(j);
                    // Case-insensitive substring test on the city name. For example, "lon" and
                    // "London" become "LON" and "LONDON", which match. An empty constraint keeps
                    // every city. The constraint must not be null because toString is called on
                    // it.
                    if (bank.getCityName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filterList.add(bank);
                        isAdded = true;
                    }
                }

                // A group is kept only if at least one city in it matched, so empty headers
                // disappear.
                if (isAdded) {
                    filterGroups.add(new TTCityListBean(group.getTitle(), filterList));
                }
            }

            // count reflects the kept groups, not the number of cities inside them.
            filterResults.count = filterGroups.size();
            filterResults.values = filterGroups;

            return filterResults;
        }

        /**
         * Shows the filtered groups in place of the current ones and redraws every row; the source
         * list in groups is unchanged.
         */
        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            expandableList.groups = (List<ExpandableGroup>) results.values;
            notifyDataSetChanged();
        }
    }

    public class CityViewHolder extends ChildViewHolder {
        private GreatMBTextView cityView;

        CityViewHolder(View itemView) {
            super(itemView);
            cityView = (GreatMBTextView) itemView.findViewById(R.id.ItemGtvCity);
            // Sets a bold font file on the city label once, when the holder is created, rather
            // than on each bind.
            cityView.setTypeface("TheSans-B7Bold.otf");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Converts the flat adapter position, which counts headers too, into a group
                    // index and a childPos within that group.
                    ExpandableListPosition position = expandableList.getUnflattenedPosition(getAdapterPosition());
                    ExpandableGroup group = expandableList.getExpandableGroup(position);
                    // Reads from the currently displayed, possibly filtered, groups so the city
                    // passed on matches the tapped row.
                    if (listener != null) listener.onRecyclerClick((STTListCity) getChild(group, position.childPos));
                }
            });
        }
    }

    /**
     * Callback for a tapped city row, registered with setListener.
     */
    public interface CityClickListener {
        void onRecyclerClick(STTListCity city);
    }
}
