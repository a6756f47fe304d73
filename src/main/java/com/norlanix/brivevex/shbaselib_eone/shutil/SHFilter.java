/*
 * Android Filter that refreshes a RecyclerView adapter's list from a full list, with subclasses
 * supplying the query matching. performFiltering builds results on the filter's worker thread.
 * publishResults then copies them into oldList in place and notifies the adapter, so the adapter
 * must display oldList itself. An empty query shows the full list, or nothing while search mode is
 * on.
 */
package com.norlanix.brivevex.shbaselib_eone.shutil;

import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class SHFilter<T> extends Filter {

    private List oldList;
    private List fullList;
    private RecyclerView.Adapter adapter;
    private boolean isSearching;

    public SHFilter(List oldList, List fullList, RecyclerView.Adapter adapter) {
        this.oldList = oldList;
        this.fullList = fullList;
        this.adapter = adapter;
        isSearching = false;
    }

    public void setSearching(boolean searching) {
        isSearching = searching;
        // Re-runs the filter with an empty query so the display switches between the full list and
        // the empty search state at once.
        filter("");
    }

    public void setSearching(boolean searching, FilterListener listener) {
        isSearching = searching;
        filter("", listener);
    }

    @Override
    protected FilterResults performFiltering(CharSequence query) {
        FilterResults results = new FilterResults();

        if (query != null && query.length() > 0) {
            // The results object passed in is what gets published, so implementations must set its
            // count and values.
            filtering(query, results, fullList);
        } else {
            if (!isSearching) {
                results.count = fullList.size();
                results.values = fullList;
            } else {
                results.count = 0;
                results.values = new ArrayList<T>();
            }
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence query, FilterResults results) {
        oldList.clear();

        List tempList = (List) results.values;

        for (int i = 0; i < results.count; i++) {
            oldList.add(tempList.get(i));
        }

        adapter.notifyDataSetChanged();
    }

    public abstract FilterResults filtering(CharSequence query, FilterResults results, List originalList);
}
