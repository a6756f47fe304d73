/*
 * Lists MapPojo entries by their value text and lets the user search them and pick one. The
 * constructor copies the items through a Gson round trip into mapList. The filter keeps that copy
 * as its source alongside the adapter's live list, and keeps values that contain the search text
 * regardless of case. Tapping a row passes the item at its current position to the
 * ShareClickListener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortaria.greatbase.shutil.SHFilter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;
import java.util.List;

public class ShareSearchAdapter extends SHRecyclerArrayAdapter<MapPojo, RecyclerView.ViewHolder> {

    private ShareClickListener listener;
    private List<MapPojo> mapList;
    private ShareSearchFilter filter;

    public ShareSearchAdapter(Context context, ArrayList<MapPojo> items) {
        super(context, items);
        // Serialising and parsing back yields new MapPojo objects in a new list, so mapList shares
        // no instances with the list the adapter displays.
        String json = new Gson().toJson(items);
        this.mapList = new Gson().fromJson(json, new TypeToken<ArrayList<MapPojo>>() {}.getType());
    }

    public void setListener(ShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_share_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShareViewHolder) holder).valueText.setText(getItem(position).getValue());
    }

    /**
     * Created once and reused. It is given the adapter's live list and the mapList copy.
     */
    @Override
    public SHFilter getFilter() {
        if (filter == null)
            filter = new ShareSearchFilter(getList(), this.mapList, this);
        return filter;
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder {
        private GreatMBTextView valueText;

        public ShareViewHolder(View itemView) {
            super(itemView);
            valueText = (GreatMBTextView) itemView.findViewById(R.id.ItemGtv3TSearch);
            // Font and colour are the same for every row, so they are set once per holder rather
            // than on each bind.
            valueText.setTypeface("TheSans-B7Bold.otf");
            valueText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color333333));

            // getAdapterPosition is read at click time, so the item passed is the one now at this
            // holder's position, even after filtering has changed the list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(getItem(getAdapterPosition()));
                }
            });
        }
    }

    private class ShareSearchFilter extends SHFilter<MapPojo> {

        public ShareSearchFilter(List<MapPojo> items, List<MapPojo> copyItems, RecyclerView.Adapter adapter) {
            super(items, copyItems, adapter);
        }

        /**
         * Keeps every item whose value contains the constraint, ignoring case, so "ab" keeps
         * "Cabin" but not "Bca". The count is the number of kept items.
         */
        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults filterResults, List copyItems) {
            List<MapPojo> newList = new ArrayList<>();
            for (int i = 0; i < copyItems.size(); i++) {
                MapPojo mapPojo = (MapPojo) copyItems.get(i);
                if (mapPojo.getValue().toUpperCase().contains(constraint.toString().toUpperCase())) {
                    newList.add(mapPojo);
                }
            }
            filterResults.count = newList.size();
            filterResults.values = newList;
            return filterResults;
        }
    }

    /**
     * Receives the MapPojo of the tapped row.
     */
    public interface ShareClickListener {
        void onClick(MapPojo bean);
    }
}
