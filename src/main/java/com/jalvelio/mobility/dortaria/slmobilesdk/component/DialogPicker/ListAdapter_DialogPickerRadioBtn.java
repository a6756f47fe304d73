/*
 * Turns a label list and a parallel item list into rows of the list_dialogpickerseach layout, one
 * row per label. Each row shows its label and keeps its item as a tag keyed by R.id.tvTitleName,
 * which the base picker's click handler reads. getCount uses labels only, so items needs at least
 * as many entries as labels.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.component.DialogPicker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvelio.mobility.dortaria.slmobilesdk.R;

import java.util.ArrayList;

public class ListAdapter_DialogPickerRadioBtn<T> extends BaseAdapter {

    Activity activity = null;
    /**
     * Shared with the picker that created it, so refilling the picker's filtered lists in place
     * changes what this adapter reports.
     */
    ArrayList<String> labels = null;

    private LayoutInflater inflater = null;
    private ArrayList<T> items;

    public ListAdapter_DialogPickerRadioBtn(Activity activity, ArrayList<String> labels, ArrayList<T> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = activity.getLayoutInflater();
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        final ViewHolder holder;
        // Only a fresh row is inflated and given a holder; recycled rows take their holder back
        // from the plain tag.
        if (convertView == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.list_dialogpickerseach, null);
            holder.titleView = (TextView) vi.findViewById(R.id.tvTitleName);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        String first = labels.get(position);
        holder.titleView.setText(first);
        // Rewritten on every bind, so a recycled row always carries the item of its current
        // position.
        vi.setTag(R.id.tvTitleName, items.get(position));
        return vi;
    }

    private static final class ViewHolder {
        TextView titleView;
    }
}
