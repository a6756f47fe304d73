/*
 * Shows a flat list of MapPojo values and filters it by a case-insensitive substring match on each
 * value. The constructor keeps a separate copy of the starting items, and the filter is given both
 * the adapter's current list and that copy. A tap on a row hands the bound item to the listener
 * set through setClickListener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortaria.greatbase.shutil.SHFilter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;

import java.util.ArrayList;
import java.util.List;

public class CinemaListAdapter extends SHRecyclerArrayAdapter<MapPojo, RecyclerView.ViewHolder> implements Filterable {

    /**
     * Filled in the constructor and not changed here, so it holds the items as they were passed
     * in.
     */
    private List<MapPojo> itemsCopy;
    private CinemaListFilter filter;
    private CinemaListClickListener clickListener;

    public interface CinemaListClickListener {
        /**
         * called when a child item is clicked
         * @param item clicked item
         */
        void onClick(MapPojo item);
    }

    public void setClickListener(CinemaListClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public CinemaListAdapter(Context context, ArrayList<MapPojo> objects) {
        super(context, objects);
        // The Gson round trip writes the items to JSON and reads them back as new MapPojo objects,
        // so the copy shares no objects with the shown list.
        this.itemsCopy = new Gson().fromJson(new Gson().toJson(objects), new TypeToken<ArrayList<MapPojo>>(){}.getType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_cinema, parent, false);
        return new CinemaListAdapter.CinemaListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CinemaListViewHolder cinemaHolder = (CinemaListViewHolder)holder;
        cinemaHolder.textView.setMiddleText(getItem(position).getValue());

        // Each bind sets a new listener, replacing the one left from the row's previous item; it
        // reports getItem for the position this bind was made for.
        cinemaHolder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onClick(getItem(position));
                        }
                    }
                }
        );

    }

    @Override
    public SHFilter getFilter() {
        // Created on the first call; later calls return the same filter, still holding the lists
        // it was built with.
        if (filter == null) {
            filter = new CinemaListFilter(getList(), itemsCopy, this);
        }
        return filter;
    }

    public static class CinemaListViewHolder extends RecyclerView.ViewHolder {

        private GreatMBTextView3T textView;

        public CinemaListViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.ItemGtv3TCinema);
        }

    }

    private class CinemaListFilter extends  SHFilter<MapPojo> {

        public CinemaListFilter(List<MapPojo> group, List<MapPojo> groupCopy, RecyclerView.Adapter mAdapter) {
            super(group, groupCopy, mAdapter);
        }

        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults results, List<MapPojo> filteredValues) {
            List<MapPojo> tmpValues = new ArrayList<>();
            for (MapPojo obj : filteredValues) {
                // Keeps items whose value contains the constraint, ignoring case: constraint
                // "mall" becomes "MALL" and keeps a value "Grand Mall", while an empty constraint
                // keeps every item.
                if (obj.getValue().toUpperCase().contains(constraint.toString().toUpperCase()) || obj.getValue().toUpperCase().contains(constraint.toString().toUpperCase())) {
                    tmpValues.add(obj);
                }
            }

            // Count and values describe only the matching items, written into the results object
            // that was passed in.
            results.count = tmpValues.size();
            results.values = tmpValues;
            return results;
        }

    }

}
