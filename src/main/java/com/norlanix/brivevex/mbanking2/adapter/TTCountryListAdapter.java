/*
 * Shows country choices for a telegraphic transfer as an expandable list of titled groups, with
 * each child row showing the country name, and lets the screen narrow the list by that name. The
 * list passed to the constructor is kept as the unfiltered source. The CountryFilter is created on
 * first use, matches countries in that source, builds new TTCountyListBean groups from the matches
 * and puts them into expandableList before redrawing. Tapping a row turns its flat position back
 * into a group and a child and passes that STTListCountry to the CountryClickListener.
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
import com.norlanix.brivevex.mbanking2.bean.expandable.telegraphicTransfer.TTCountyListBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListCountry;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TTCountryListAdapter extends ExpandableViewBaseAdapter implements Filterable {
    /**
     * The unfiltered groups, given to the filter as its original list; filter results replace
     * expandableList.groups and leave this list as it was.
     */
    private List<? extends ExpandableGroup> groups;

    /**
     * Created lazily by obtainFilter and reused for every later search.
     */
    private CountryFilter filter;
    /**
     * Null until setListener is called; while it is null, clicks have no effect.
     */
    private CountryClickListener listener;

    /**
     * Always true for every group, since shouldDisableCategoryClick ignores the group; the cast
     * requires groups to be TTCountyListBean.
     */
    @Override
    public boolean disableCategoryClick(SHExpandableGroup group) {
        return shouldDisableCategoryClick((TTCountyListBean) group);
    }

    @Override
    public Filter getFilter() {
        return obtainFilter();
    }

    /**
     * createCountryViewHolder is the only source of holders here, so the CountryViewHolder cast
     * holds for this class's rows.
     */
    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        bindCountry((CountryViewHolder) holder, flatPosition, group, childIndex);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createCountryViewHolder(parent, viewType);
    }

    public TTCountryListAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        this.groups = groups;
    }

    public void setListener(CountryClickListener listener) {
        this.listener = listener;
    }

    public CountryViewHolder createCountryViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params while attachToRoot false leaves attaching the row to
        // RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_telegraphic_transfer_choose_country, parent, false);
        return new CountryViewHolder(v);
    }

    public void bindCountry(CountryViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Every child of a country group must be an STTListCountry for this cast to succeed.
        STTListCountry country = (STTListCountry) getChild(group, childIndex);
        holder.countryView.setText(country.getCountryName());
    }

    public boolean shouldDisableCategoryClick(TTCountyListBean group) {
        return true;
    }

    public SHFilter obtainFilter() {
        // Created once, using the displayed groups at that time and the unfiltered list; every
        // later call reuses it.
        if (filter == null) {
            filter = new CountryFilter(expandableList.groups, groups, this);
        }
        return filter;
    }

    private class CountryFilter extends SHFilter<TTCountyListBean> {

        public CountryFilter(List<? extends ExpandableGroup> groups, List<? extends ExpandableGroup> originalGroups, RecyclerView.Adapter adapter) {
            super(groups, originalGroups, adapter);
        }

        @Override
        public Filter.FilterResults filtering(CharSequence constraint, Filter.FilterResults filterResults, List originalGroups) {
            // The result holds freshly built TTCountyListBean groups, so the original groups keep
            // their full country lists.
            final List<TTCountyListBean> filterGroups = new ArrayList<>();
            for (int i = 0; i < originalGroups.size(); i++) {
                TTCountyListBean group = (TTCountyListBean) originalGroups.get(i);
                ArrayList<STTListCountry> filterList = new ArrayList<>();
                boolean isAdded = false;

                for (int j = 0; j < group.getItemCount(); j++) {
                    STTListCountry bank = group.getItems().get(j);
                    // Case-insensitive substring match on the country name. For example, "ind" and
                    // "India" become "IND" and "INDIA", which match. An empty constraint matches
                    // every country. The constraint must not be null because toString is called on
                    // it.
                    if (bank.getCountryName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filterList.add(bank);
                        isAdded = true;
                    }
                }

                // Only groups with at least one matching country are carried into the result; the
                // rest vanish with their headers.
                if (isAdded) {
                    filterGroups.add(new TTCountyListBean(group.getTitle(), filterList));
                }
            }

            // count is the number of surviving groups, not of countries.
            filterResults.count = filterGroups.size();
            filterResults.values = filterGroups;

            return filterResults;
        }

        /**
         * Installs the filtered groups as the displayed list and redraws everything; the
         * unfiltered list in groups is kept for the next search.
         */
        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            expandableList.groups = (List<ExpandableGroup>) results.values;
            notifyDataSetChanged();
        }
    }

    public class CountryViewHolder extends ChildViewHolder {
        private GreatMBTextView countryView;

        CountryViewHolder(View itemView) {
            super(itemView);
            countryView = (GreatMBTextView) itemView.findViewById(R.id.ItemGtvCountry);
            // The bold font file is applied once when the holder is built, so binding only has to
            // set the text.
            countryView.setTypeface("TheSans-B7Bold.otf");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position is flat across headers and rows; unflattening yields
                    // the group and the childPos within it.
                    ExpandableListPosition position = expandableList.getUnflattenedPosition(getAdapterPosition());
                    ExpandableGroup group = expandableList.getExpandableGroup(position);
                    // The child comes from the displayed, possibly filtered, groups, so it is the
                    // country the user tapped.
                    if (listener != null) listener.onRecyclerClick((STTListCountry) getChild(group, position.childPos));
                }
            });
        }
    }

    /**
     * Callback receiving the tapped country bean, registered with setListener.
     */
    public interface CountryClickListener {
        void onRecyclerClick(STTListCountry countryName);
    }
}
