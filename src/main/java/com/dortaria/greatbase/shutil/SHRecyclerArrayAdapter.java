/*
 * Backs a RecyclerView with an ArrayList: the add, remove and clear methods change the list and
 * then notify the adapter, while subclasses supply the view holders and binding. Items are read
 * back by position or by holder, and each instance keeps its own click time for a 400 ms
 * double-click check.
 */
package com.dortaria.greatbase.shutil;

import android.content.Context;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class SHRecyclerArrayAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements Filterable {
    /**
     * The two-argument constructor replaces this list with the caller's list, which is used as is.
     */
    private ArrayList<M> items = new ArrayList<>();
    public Context mContext;

    public void add(M item) {
        items.add(item);
        this.notifyDataSetChanged();
    }

    public void add(int pos, M item) {
        items.add(pos, item);
        this.notifyDataSetChanged();
    }

    public void addAll(Collection<? extends M> collection) {
        // A null collection changes nothing and sends no notification.
        if (collection != null) {
            items.addAll(collection);
            this.notifyDataSetChanged();
        }
    }

    @SafeVarargs
    public final void addAll(M... items) {
        addAll(Arrays.asList(items));
    }

    public void clear() {
        items.clear();
        this.notifyDataSetChanged();
    }

    /**
     * This method will remove the item of that position in the list
     *
     * @param pos the position of the item
     * @param item the item to remove
     */
    public synchronized void notifyItemRemoved(int pos, M item) {
        // Removes the first element equal to item, which need not be the one at pos; at position 0
        // the whole list is redrawn, elsewhere a removal for pos is posted before the item is
        // taken out.
        if (pos == 0) {
            items.remove(item);
            this.notifyDataSetChanged();
        } else {
            super.notifyItemRemoved(pos);
            items.remove(item);
        }
    }

    public void remove(M mObject) {
        items.remove(mObject);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made through it reach the adapter without any
     * notification.
     */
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
    public int getItemCount() {
        // A null list, possible through the two-argument constructor, counts as empty.
        if (items != null)
            return items.size();
        return 0;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public com.dortaria.greatbase.shutil.SHFilter getFilter() {
        return null;
    }
    private long lastClickTime;
    /**
     * Returns true within 400 ms of the last click that returned false, and such calls leave
     * lastClickTime unchanged; Math.abs also treats a clock set back by under 400 ms as a repeat.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( Math.abs(timeD) < 400) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    /**
     * @param context the context
     */
    public SHRecyclerArrayAdapter(Context context) {
        this.mContext = context;
        this.setHasStableIds(false);
    }

    /**
     *
     * @param context the context
     * @param items items to the adapter
     */
    public SHRecyclerArrayAdapter(Context context, ArrayList<M> items) {
        this.items = items;
        this.mContext = context;
        this.setHasStableIds(false);
    }
}
