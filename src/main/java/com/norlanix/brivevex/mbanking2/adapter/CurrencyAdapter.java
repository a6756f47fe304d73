/*
 * Shows a list of currency strings, one text row each, and passes the tapped row's string to the
 * listener set through setListener. The adapter uses only one row layout and one holder type.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class CurrencyAdapter extends SHRecyclerArrayAdapter<String, RecyclerView.ViewHolder> {
    /**
     * Set it before any row can be tapped, since the click handler calls it directly.
     */
    private OnCurrencyClickListener listener;

    public void setListener(OnCurrencyClickListener listener) {
        this.listener = listener;
    }

    public interface OnCurrencyClickListener {
        void onClick(String string);
    }


    public CurrencyAdapter(Context context, ArrayList<String> objects) {
        super(context, objects);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // One layout for every position, as the adapter defines no other view types.
        View view = inflater.inflate(R.layout.list_item_choose_currency, parent, false);
        holder = new CurrencyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((CurrencyViewHolder) holder).textView.setText(getItem(position));
    }

    public class CurrencyViewHolder extends RecyclerView.ViewHolder {
        private GreatMBTextView textView;

        public CurrencyViewHolder(View view) {
            super(view);

            textView = view.findViewById(R.id.ItemGtvCurrency);

            // Registered once per holder; the item is looked up by adapter position at tap time,
            // so a recycled holder reports the row it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(getItem(getAdapterPosition()));
                }
            });
        }
    }

}
