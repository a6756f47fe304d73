/*
 * Shows a list of strings as bubbles in a RecyclerView, each bound to one text view, with a single
 * view type and layout for all items.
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

public class FilterBubbleAdapter extends SHRecyclerArrayAdapter<String, RecyclerView.ViewHolder> {

    public FilterBubbleAdapter(Context context, ArrayList<String> values) {
        super(context, values);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BubbleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_filter_item_bubble, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes straight into the string list given to the constructor.
        final String value = getItem(position);
        BubbleViewHolder bubbleViewHolder = (BubbleViewHolder) holder;
        bubbleViewHolder.valueText.setText(value);
    }

    private class BubbleViewHolder extends RecyclerView.ViewHolder {
        private GreatMBTextView valueText;

        BubbleViewHolder(View itemView) {
            super(itemView);
            valueText = (GreatMBTextView) itemView.findViewById(R.id.ItemGtvValue);
            // The typeface is set once when the holder is created, so recycled bubbles keep it and
            // binding only changes the text.
            valueText.setTypeface("TheSans-B5Plain.otf");
        }
    }
}
