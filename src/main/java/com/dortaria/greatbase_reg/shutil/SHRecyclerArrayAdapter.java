/*
 * RecyclerView adapter base backed by an ArrayList; subclasses supply view holder creation and
 * binding. Most mutators call notifyDataSetChanged, so every change rebinds the whole list. A 400
 * ms double-click guard is shared across the adapter.
 */
package com.dortaria.greatbase_reg.shutil;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class SHRecyclerArrayAdapter<M, VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<VH> {
    private ArrayList<M> items = new ArrayList<>();
    private long lastClickTime;

    public Context mContext;

    public SHRecyclerArrayAdapter(Context context) {
        this.mContext = context;
        // Stable ids are on while getItemId returns the position, so an item's id is its current
        // index.
        setHasStableIds(true);
    }

    /**
     * The passed list is stored, not copied, so changes made here and by the caller affect the
     * same list.
     */
    public SHRecyclerArrayAdapter(Context context, ArrayList<M> items) {
        this.items = items;
        this.mContext = context;
        setHasStableIds(true);
    }

    public void add(M item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(int position, M item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends M> collection) {
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    @SafeVarargs
    public final void addAll(M... items) {
        addAll(Arrays.asList(items));
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes by equality, not position; position 0 refreshes everything, otherwise one removal is
     * notified before the item leaves the list.
     */
    public synchronized void notifyItemRemoved(int position, M item) {
        if (position == 0) {
            items.remove(item);
            notifyDataSetChanged();
        } else {
            super.notifyItemRemoved(position);
            items.remove(item);
        }
    }

    public void remove(M item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public ArrayList<M> getList() {
        return items;
    }

    public M getItem(int position) {
        return items.get(position);
    }

    public M getItem(RecyclerView.ViewHolder holder) {
        return items.get(holder.getAdapterPosition());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * True if called within 400 ms of the last accepted click, without updating the time. E.g.
     * accepted at 1000, a call at 1300 gives true, and a call at 1450 gives false and records
     * 1450.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (Math.abs(timeD) < 400) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
