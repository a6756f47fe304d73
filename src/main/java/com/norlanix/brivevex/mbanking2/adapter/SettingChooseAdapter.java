/*
 * Shows a searchable list of plain strings to choose from and reports the tapped string to an
 * ItemClickListener. The constructor keeps a separate copy of the starting strings to act as the
 * filter's original list. getFilter builds one ChooseFilter on first use from the displayed list,
 * that copy and this adapter.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortaria.greatbase.shutil.SHFilter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;
import java.util.List;

public class SettingChooseAdapter extends SHRecyclerArrayAdapter<String, RecyclerView.ViewHolder> implements Filterable {

    private ArrayList<String> originalItems;

    private ItemClickListener itemClickListener;

    private ChooseFilter filter;

    public SettingChooseAdapter(Context context, ArrayList<String> items) {
        super(context, items);

        // The JSON round trip produces a new ArrayList with the same strings, so originalItems is
        // not affected by later changes to the list passed to super.
        Gson gson = new Gson();
        this.originalItems = gson.fromJson(gson.toJson(items), new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ChooseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_setting_choose_new, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ChooseViewHolder chooseViewHolder = (ChooseViewHolder) viewHolder;
        chooseViewHolder.valueView.setText(getItem(i));
    }


    @Override
    public SHFilter getFilter() {
        // The filter is created lazily and reused, so every search runs against the same
        // originalItems copy.
        if (filter == null) {
            filter = new ChooseFilter(getList(), originalItems, this);
        }
        return filter;
    }

    private class ChooseFilter extends SHFilter<String> {

        public ChooseFilter(ArrayList<String> list, ArrayList<String> originalList, RecyclerView.Adapter adapter) {
            super(list, originalList, adapter);
        }

        /**
         * This keeps, in their original order, the strings that contain the query, with both sides
         * upper-cased: "tr" keeps "Transfer" and "Bank Transfer". An empty query keeps every
         * string.
         */
        @Override
        public FilterResults filtering(CharSequence charText, FilterResults results, List<String> originalList) {
            List<String> filteredDatas = new ArrayList<>();
            for (int x = 0; x < originalList.size(); x++) {
                String value = originalList.get(x).toString();
                if (value.toUpperCase().contains(charText.toString().toUpperCase())) {
                    filteredDatas.add(value);
                }
            }
            results.count = filteredDatas.size();
            results.values = filteredDatas;

            return results;
        }

    }

    public class ChooseViewHolder extends RecyclerView.ViewHolder {

        private GreatMBTextView valueView;

        public ChooseViewHolder(@NonNull View itemView) {
            super(itemView);

            valueView = itemView.findViewById(R.id.ItemGtvValue);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set the tap does nothing; otherwise the listener gets the
                    // string at the holder's current adapter position.
                    if (itemClickListener != null) {
                        itemClickListener.onClick(getItem(getAdapterPosition()));
                    }
                }
            });
        }
    }

    public interface ItemClickListener {
        void onClick(String data);
    }

}
