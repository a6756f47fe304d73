package com.norlanix.brivevex.shbaselib_eone.shutil;

import android.content.Context;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A RecyclerView adapter over an in-memory list that the subclass filters (Filterable). The
 * caller's list is the backing list.
 */
public abstract class SHRecyclerArrayAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements Filterable {
    private final ArrayList<M> items;
    public Context mContext;

    public SHRecyclerArrayAdapter(Context context, ArrayList<M> items) {
        this.mContext = context;
        this.items = items != null ? items : new ArrayList<M>();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * The backing list itself; edits through it are not notified.
     */
    public ArrayList<M> getList() {
        return items;
    }

    public M getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
