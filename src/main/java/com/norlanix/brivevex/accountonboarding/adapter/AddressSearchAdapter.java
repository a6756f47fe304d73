/*
 * Shows a searchable list of address strings in a RecyclerView and reports taps through
 * ItemClickListener. The constructor keeps a separate copy of the full list. SearchFilter matches
 * against that copy, and publishResults replaces the adapter's displayed list with the matches and
 * then notifies. Searches are driven through getFilter().filter(...), and the click listener has
 * to be set before any row is tapped.
 */
package com.norlanix.brivevex.accountonboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortaria.greatbase_aob.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.component.GreatTextView;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchAdapter extends SHRecyclerArrayAdapter<String, RecyclerView.ViewHolder> implements Filterable {

    private List<String> items;
    private SearchFilter filter;
    private ItemClickListener itemClickListener;

    /**
     * The displayed list and the filter source are separate objects, so clear() in publishResults
     * leaves items intact and an empty query can restore every entry.
     */
    public AddressSearchAdapter(Context context, ArrayList<String> items) {
        super(context, items);
        // Deep copy of the full list, used as the source for filtering
        this.items = new Gson().fromJson(new Gson().toJson(items), new TypeToken<ArrayList<String>>(){}.getType());
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ob_list_item_search_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String myItem = getItem(position);
        ((ContentViewHolder)holder).contentView.setText(myItem);

    }

    @Override
    public Filter getFilter() {
        // One filter is created lazily and reused for every query.
        if (filter == null)
            filter = new SearchFilter();

        return filter;
    }

    private class SearchFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query returns the whole source list. Otherwise both sides are
            // uppercased for a case-insensitive substring test, so "jal" matches "Jalan Merdeka".
            // Filter runs this method on a worker thread.
            if (constraint != null && constraint.length() > 0) {
                List<String> filterList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    String forms = items.get(i);

                    if (forms.toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filterList.add(forms);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = items.size();
                results.values = items;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. It empties the displayed list and refills it with the first
            // results.count values, and that count equals the size of the list set in
            // performFiltering.
            clear();
            List<String> filterList = (List<String>) results.values;
            for (int i = 0; i < results.count; i++) {
                getList().add(filterList.get(i));
            }

            notifyDataSetChanged();
        }

    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        private GreatTextView contentView;

        public ContentViewHolder(View itemView) {
            super(itemView);

            contentView = itemView.findViewById(R.id.ItemGtvSearchContent);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check. The item is read from the
                    // displayed, possibly filtered, list at the tapped position.
                    itemClickListener.onItemClick(getItem(getAdapterPosition()));
                }
            });
        }
    }

    public interface ItemClickListener {
        void onItemClick(String item);
    }
}
