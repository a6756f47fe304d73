/*
 * Keeps a recycler view's items in an ArrayList and provides array-adapter style methods to change
 * them, while subclasses create and bind the views. Each add, addAll, clear and remove that
 * changes the list then calls notifyDataSetChanged, so the whole list is rebound rather than
 * animated. A 400 ms click debounce is also available to subclasses' click handlers.
 */
package com.dortaria.greatbase_aob.shutil;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class SHRecyclerArrayAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private ArrayList<M> items = new ArrayList<>();

    public Context mContext;
    private long lastClickTime;
    // ----------------------------------
    // Constructors
    // ----------------------------------

    public SHRecyclerArrayAdapter(Context context) {
        this.mContext = context;
        // Stable ids are not declared, since getItemId supplies only the position.
        setHasStableIds(false);
    }

    /**
     * The given list is stored by reference, not copied, so later changes the caller makes to it
     * appear in the adapter without any notify call.
     */
    public SHRecyclerArrayAdapter(Context context, ArrayList<M> items) {
        this.items = items;
        this.mContext = context;
        setHasStableIds(false);
    }

    // ----------------------------------
    // ArrayAdapter
    // ----------------------------------

    public void add(M item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(int index, M item) {
        items.add(index, item);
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
     * Removes the first element equal to data. At position 0 the whole list is refreshed.
     * Elsewhere only position is announced as removed, so position must be where data actually
     * sits.
     */
    public synchronized void notifyItemRemoved(int position, M data) {
        if (position == 0) {
            items.remove(data);
            notifyDataSetChanged();
        } else {
            super.notifyItemRemoved(position);
            items.remove(data);
        }
    }

    public void remove(M item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list. Edits made through it skip the notify calls that this class's
     * own mutators make.
     */
    public ArrayList<M> getList() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public M getItem(int position) {
        return this.items.get(position);
    }

    public M getItem(RecyclerView.ViewHolder holder) {
        return this.items.get(holder.getAdapterPosition());
    }

    /**
     * Ids are the positions themselves and change as items shift, which matches stable ids being
     * off.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A click within 400 ms of the last accepted one returns true and leaves lastClickTime
     * unchanged. With a click accepted at 0 ms, a tap at 300 ms is rejected and one at 450 ms is
     * accepted. Math.abs also rejects clock readings that run backward by less than 400 ms.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if ( Math.abs(time - lastClickTime) < 400) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
