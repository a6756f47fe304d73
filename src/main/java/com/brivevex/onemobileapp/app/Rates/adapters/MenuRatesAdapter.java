/*
 * Drives a list menu of Rates entries, where each entry is either a section header or a selectable
 * item. getItemViewType splits them into two view types, so the list hands back recycled header
 * rows only for headers and item rows only for items. getView either inflates the matching layout
 * or rebinds a recycled row, and in both cases sets the tvTitle text from the entry's menu title.
 */
package com.brivevex.onemobileapp.app.Rates.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Rates.models.Rates;

import java.util.ArrayList;

public class MenuRatesAdapter extends BaseAdapter {
    ArrayList<Rates> rates;
    Context context;
    LayoutInflater inflater;
    /**
     * Holds the row most recently built or rebound by getView; every call overwrites it.
     */
    View convertView;

    public MenuRatesAdapter(Context context, ArrayList<Rates> data){
        this.context = context;
        this.rates = data;
    }

    @Override
    public int getCount() {
        return rates.size();
    }

    @Override
    public Object getItem(int position) {
        return rates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are type 0 and items type 1, both below the 2 returned by getViewTypeCount, as
        // the list requires.
        return rates.get(position).isSectionHeader() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.convertView = convertView;
        Rates rate;
        // A null convertView means there is no row to reuse, so the layout is chosen by whether
        // the entry is a header.
        if (convertView == null) {
            rate = rates.get(position);
            if (rate.isSectionHeader()) {
                this.convertView = inflater.inflate(R.layout.rates_menuheader_adt, null);
                // Header rows are made non-clickable so they act as labels between items.
                this.convertView.setClickable(false);
                CTextView tvTitle = this.convertView.findViewById(R.id.tvTitle);
                tvTitle.setText(rate.getMenuTitle());
            } else {
                this.convertView = inflater.inflate(R.layout.rates_menuitem_adt, parent, false);
                CTextView tvTitle = this.convertView.findViewById(R.id.tvTitle);
                tvTitle.setText(rate.getMenuTitle());
            }
        } else {
            // A recycled row already has the layout for this entry's view type, so only the title
            // needs rebinding.
            rate = rates.get(position);
            CTextView tvTitle = this.convertView.findViewById(R.id.tvTitle);
            tvTitle.setText(rate.getMenuTitle());
        }

        return this.convertView;
    }
}
