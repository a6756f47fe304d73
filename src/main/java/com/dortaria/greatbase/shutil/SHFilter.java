package com.dortaria.greatbase.shutil;

import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter case :
 * 1. Searching with query
 * 2. Searching enabled without query
 * 3. Searching disabled without query
 * Logic filter :
 * 1. filtering() fills the results from the full data
 * 2. return empty data
 * 3. return full data
 */
public abstract class SHFilter<T> extends Filter {

    /**
     * oldList is the list the adapter shows, and it is rewritten in place. fullList is only read
     * here.
     */
    private List oldList;
    private List fullList;
    private RecyclerView.Adapter adapter;
    private boolean isSearching = false;

    public SHFilter(List oldList, List fullList, RecyclerView.Adapter adapter) {
        this.oldList = oldList;
        this.fullList = fullList;
        this.adapter = adapter;
        this.isSearching = false;
    }

    /**
     * Reruns the filter with an empty query, so turning search on empties the list and turning it
     * off restores every item.
     */
    public void setSearching(boolean v) {
        this.isSearching = v;
        this.filter("");
    }

    public void setSearching(boolean v, FilterListener listener) {
        this.isSearching = v;
        this.filter("", listener);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // enable searching
        if (constraint != null && constraint.length() > 0) {
            // The subclass must set both count and values, because publishResults copies exactly
            // count items from values.
            filtering(constraint, results, this.fullList);
        }
        // disable search and return full data
        else if (!this.isSearching) {
            results.count = fullList.size();
            results.values = fullList;
        }
        // return nothing
        else {
            results.count = 0;
            results.values = new ArrayList();
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // oldList is cleared before copying, so it must not be the same list as fullList, or all
        // the data would be lost.
        this.oldList.clear();
        List list = (List) results.values;
        for (int i = 0; i < results.count; ++i) {
            this.oldList.add(list.get(i));
        }

        this.adapter.notifyDataSetChanged();

    }

    /**
     * Simply override to define what condition the filter will be checked
     */
    public abstract FilterResults filtering(CharSequence constraint, FilterResults results, List<T> fullList);
}
