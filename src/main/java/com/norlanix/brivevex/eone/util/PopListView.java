package com.norlanix.brivevex.eone.util;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.norlanix.brivevex.eone.bean.result.MapPojo;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows a PopupMenu of the given items under the anchor and reports the picked index. An empty
 * list shows nothing.
 */
public class PopListView {
    public PopListView(Context context, View v, final String[] listItem, final OnSelectedStringPosition listener) {
        this(context, v, listItem == null ? null : new ArrayList<>(Arrays.asList(listItem)), listener);
    }

    public PopListView(Context context, View v, final ArrayList<String> listItem, final OnSelectedStringPosition listener) {
        if (listItem == null || listItem.isEmpty()) {
            return;
        }
        PopupMenu popup = new PopupMenu(context, v);
        for (int i = 0; i < listItem.size(); i++) {
            popup.getMenu().add(0, i, i, listItem.get(i));
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                listener.onSelected(item.getItemId(), listItem.get(item.getItemId()));
                return true;
            }
        });
        popup.show();
    }

    public PopListView(Context context, View v, final ArrayList<MapPojo> listItem, final OnSelectedMapPojoPosition listener) {
        if (listItem == null || listItem.isEmpty()) {
            return;
        }
        PopupMenu popup = new PopupMenu(context, v);
        for (int i = 0; i < listItem.size(); i++) {
            popup.getMenu().add(0, i, i, listItem.get(i).getValue());
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                listener.onSelected(item.getItemId(), listItem.get(item.getItemId()));
                return true;
            }
        });
        popup.show();
    }

    public interface OnSelectedStringPosition {
        void onSelected(int position, String value);
    }

    public interface OnSelectedMapPojoPosition {
        void onSelected(int position, MapPojo value);
    }
}
