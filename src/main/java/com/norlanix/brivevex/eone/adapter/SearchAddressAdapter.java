/*
 * Shows a list of address strings in a RecyclerView, narrows it as the user types with a
 * case-insensitive substring filter, and reports a tapped row to a listener. The constructor keeps
 * its own copy of the full list in items, and the filter always searches that copy.
 * performFiltering builds the matching sublist off the UI thread, and publishResults refills the
 * adapter's list with it and redraws. Rows bind the string at their position, and the click
 * handler reads that position back, so the tapped address is whatever the current filtered list
 * holds there.
 */
package com.norlanix.brivevex.eone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHRecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressAdapter extends SHRecyclerArrayAdapter<String, RecyclerView.ViewHolder> implements Filterable {
    /**
     * Full, unfiltered address list; publishResults never changes it, so clearing the filter text
     * brings every address back.
     */
    private List<String> items;
    private AddressFilter filter;
    /**
     * Must be set through setListener before any row is tapped, because the click handler calls it
     * directly.
     */
    private AddressSelectListener listener;

    public interface AddressSelectListener {
        void onAddressSelected(String address);
    }

    /**
     * The Gson round trip makes items a separate list from the one handed to the superclass, so
     * changes to the displayed list, such as clear() in publishResults, leave the filter source
     * intact.
     */
    public SearchAddressAdapter(Context context, ArrayList<String> list) {
        super(context, list);
        // Deep copy of the full list, kept as the source for filtering
        items = new Gson().fromJson(new Gson().toJson(list), new TypeToken<ArrayList<String>>(){}.getType());
    }

    public void setListener(AddressSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchAddressViewHolder(LayoutInflater.from(mContext).inflate(R.layout.eo_list_item_search_address, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItem reads the currently displayed list, so after filtering the position points into
        // the filtered entries.
        String item = getItem(position);
        ((SearchAddressViewHolder)holder).textView.setText(item);
    }

    @Override
    public Filter getFilter() {
        // Created on the first call and reused afterwards, so every caller shares one filter
        // instance.
        if (filter == null)
            filter = new AddressFilter();
        return filter;
    }

    public class SearchAddressViewHolder extends RecyclerView.ViewHolder {
        private GreatEOTextView textView;

        public SearchAddressViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.ItemGtvSearchContent);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, so a row reused after
                    // filtering reports the address it currently shows.
                    int adapterPosition = getAdapterPosition();
                    listener.onAddressSelected(getItem(adapterPosition));
                }
            });
        }
    }

    private class AddressFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();

            // Null or empty text means no filtering: the whole items list is returned as is.
            if (constraint != null && constraint.length() > 0) {
                List tempList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    String item = items.get(i);
                    // Both sides are upper-cased, so the match ignores case; typing "jal" matches
                    // "Jalan Besar" because "JALAN BESAR" contains "JAL".
                    if (item.toUpperCase().contains(constraint.toString().toUpperCase())) {
                        tempList.add(item);
                    }
                }
                filterResults.count = tempList.size();
                filterResults.values = tempList;
            } else {
                filterResults.count = items.size();
                filterResults.values = items;
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Old rows are cleared first, then the results are appended in order, then one full
            // refresh runs; with an empty constraint results.values is items itself, which is why
            // items must stay apart from the displayed list.
            clear();
            List resultList = (List) results.values;
            for (int i = 0; i < results.count; i++) {
                ((ArrayList) getList()).add(resultList.get(i));
            }
            notifyDataSetChanged();
        }
    }
}
