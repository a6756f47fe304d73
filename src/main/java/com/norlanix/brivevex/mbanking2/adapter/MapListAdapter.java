/*
 * Lists MapPojo entries as rows showing their value with a checkbox, and reports a tapped row's
 * item to the listener. The rows come from the base adapter, because the constructor passes only
 * the context to super. The items list is used only to decide which rows appear checked. For the
 * entry whose key is "999999999", the checkbox follows that entry's own selected flag instead.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class MapListAdapter extends SHRecyclerArrayAdapter<MapPojo, RecyclerView.ViewHolder> {

    public interface MapItemClickListener {
        void onClick(MapPojo mapPojo);
    }

    private MapItemClickListener listener;
    /**
     * A membership set for checked state; contains relies on MapPojo equality.
     */
    private ArrayList<MapPojo> items;

    public MapListAdapter(Context context, ArrayList<MapPojo> items) {
        super(context);
        this.items = items;
    }

    public void setListener(MapItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MapViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.list_item_itr_child, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MapViewHolder mapViewHolder = (MapViewHolder) holder;
        MapPojo mapPojo = getItem(position);

        mapViewHolder.titleText.setText(mapPojo.getValue());

        // This single key ignores list membership and uses the item's isSelected flag.
        if(mapPojo.getKey().equals("999999999")) {
            if(mapPojo.isSelected()) {
                mapViewHolder.checkBox.setChecked(true);
            } else {
                mapViewHolder.checkBox.setChecked(false);
            }
        } else {
            if(items.contains(mapPojo)) {
                mapViewHolder.checkBox.setChecked(true);
            } else {
                mapViewHolder.checkBox.setChecked(false);
            }
        }
    }

    private class MapViewHolder extends RecyclerView.ViewHolder {

        GreatMBTextView titleText;
        CheckBox checkBox;

        public MapViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.gtvChild);
            checkBox = itemView.findViewById(R.id.checkbox);

            titleText.setTypeface("TheSans-B3Light.otf");
            // Taps fall through to the row's click listener, so the checkbox changes only when a
            // row is rebound.
            checkBox.setClickable(false);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the item at the tapped row's current position. The listener must be
                    // set before rows can be tapped.
                    listener.onClick(getItem(getAdapterPosition()));
                }
            });
        }
    }
}
