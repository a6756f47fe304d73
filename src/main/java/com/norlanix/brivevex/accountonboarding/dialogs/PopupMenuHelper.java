/*
 * Builds and immediately shows a popup menu from a constructor call, doing nothing when the item
 * list is null or empty. One constructor takes plain strings, the other MapPojo entries shown by
 * getValue. A click is matched back to an item by comparing titles and reported with its index to
 * the listener.
 */
package com.norlanix.brivevex.accountonboarding.dialogs;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.norlanix.brivevex.accountonboarding.bean.result.MapPojo;

import java.util.ArrayList;

public class PopupMenuHelper {

    public interface OnStringSelectedListener {
        void onItemSelected(int position, String item);
    }

    public interface OnMapPojoSelectedListener {
        void onItemSelected(int position, MapPojo item);
    }


    public PopupMenuHelper(Context context, View anchor, final String[] items, final OnStringSelectedListener listener) {
        if(items != null && items.length != 0) {
            PopupMenu popup = new PopupMenu(context, anchor);
            for(String s : items) {
                popup.getMenu().add(s);
            }
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Matching by title means duplicate titles always report the first matching
                    // index; a click with no match is still consumed by returning true.
                    for (int i = 0; i < items.length; i++) {
                        if (items[i].equals(item.getTitle())) {
                            listener.onItemSelected(i, items[i]);
                            return true;
                        }
                    }
                    return true;
                }
            });
            popup.show();
        }
    }

    public PopupMenuHelper(Context context, View anchor, final ArrayList<MapPojo> items, final OnMapPojoSelectedListener listener) {
        if(items != null && items.size() != 0) {
            PopupMenu popup = new PopupMenu(context, anchor);
            for(MapPojo s : items) {
                // The menu shows each MapPojo's value, so that value is also what identifies the
                // clicked entry below.
                popup.getMenu().add(s.getValue());
            }
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    for (int i = 0; i < items.size(); i++) {
                        // As with the string menu, equal values map to the first index that has
                        // that value.
                        if (items.get(i).getValue().equals(item.getTitle())) {
                            listener.onItemSelected(i, items.get(i));
                            return true;
                        }
                    }
                    return true;
                }
            });
            popup.show();
        }
    }
}
