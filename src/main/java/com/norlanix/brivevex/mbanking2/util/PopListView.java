/*
 * Constructors that build and immediately show a PopupMenu anchored to a view, with one entry per
 * item, and report the chosen position and item to a listener. Creating the object is the whole
 * action. A null or empty list shows nothing, and the listener then never fires. A click is
 * matched back to an item by comparing the menu title text with each item's label, so the first
 * item with the same label wins.
 */
package com.norlanix.brivevex.mbanking2.util;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;

import java.util.ArrayList;

public class PopListView {
    public PopListView(Context context, View v, final String[] listItem, final OnSelectedStringPosition onSelectedStringPosition) {

        if(listItem == null || listItem.length == 0){
            return;
        }

        PopupMenu popup = new PopupMenu(context, v);
        for (String item:listItem) {
            // Labels are styled by FontUtil.initTypeface. The click handler compares
            // getTitle().toString() with the raw string, so matching depends on that text coming
            // through unchanged.
            popup.getMenu().add(FontUtil.initTypeface(context, item));
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Linear search for the clicked label: with items ["A", "B", "A"], choosing the
                // third entry reports position 0.
                for (int i=0;i<listItem.length;i++) {
                    if(listItem[i].equals(item.getTitle().toString())){
                        onSelectedStringPosition.onSelected(i,listItem[i]);
                        return true;
                    }
                }
                // The click is consumed even when no item matches; in that case the listener is
                // not called.
                return true;
            }
        });

        popup.show();
    }


    public PopListView(Context context, View v, final ArrayList<String> listItem, final OnSelectedStringPosition onSelectedStringPosition) {

        if(listItem == null || listItem.size() == 0){
            return;
        }

        PopupMenu popup = new PopupMenu(context, v);
        for (String item:listItem) {
            popup.getMenu().add(FontUtil.initTypeface(context, item));
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                for (int i=0;i<listItem.size();i++) {
                    if(listItem.get(i).equals(item.getTitle().toString())){
                        onSelectedStringPosition.onSelected(i,listItem.get(i));
                        return true;
                    }
                }
                return true;
            }
        });

        popup.show();
    }

    /**
     * Shows each MapPojo's value rather than its key.
     */
    public PopListView(Context context,View v, final ArrayList<MapPojo> listItem, final OnSelectedMapPojoPosition onSelectedStringPosition) {
        this(context, v, listItem, false,onSelectedStringPosition);
    }

    /**
     * isGetKey chooses whether keys or values label the entries, and the same choice is used when
     * matching the click back to an item.
     */
    public PopListView(Context context,View v, final ArrayList<MapPojo> listItem,final boolean isGetKey, final OnSelectedMapPojoPosition onSelectedMapPojoPosition) {

        if(listItem == null || listItem.size() == 0){
            return;
        }

        PopupMenu popup = new PopupMenu(context, v);
        for (MapPojo item:listItem) {
            if(isGetKey) {
                popup.getMenu().add(FontUtil.initTypeface(context, item.getKey()));
            }else{
                popup.getMenu().add(FontUtil.initTypeface(context, item.getValue()));
            }
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                for (int i=0;i<listItem.size();i++) {
                    if((isGetKey?listItem.get(i).getKey():listItem.get(i).getValue()).equals(item.getTitle().toString())){
                        onSelectedMapPojoPosition.onSelected(i,listItem.get(i));
                        return true;
                    }
                }
                return true;
            }
        });

        popup.show();
    }

    /**
     * position is the index in the list that was passed to the constructor.
     */
    public interface OnSelectedStringPosition {
       void onSelected(int position,String value);
    }

    public interface OnSelectedMapPojoPosition {
        void onSelected(int position,MapPojo value);
    }
}
