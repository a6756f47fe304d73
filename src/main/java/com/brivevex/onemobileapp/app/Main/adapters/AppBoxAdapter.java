/*
 * Feeds AppBox items to an adapter view, showing each item's image resource and text in a box row.
 */
package com.brivevex.onemobileapp.app.Main.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.AppBox;

import java.util.ArrayList;

public class AppBoxAdapter extends BaseAdapter {

    Context context;
    ArrayList<AppBox> appBoxes;
    LayoutInflater inflater;
    /**
     * Holds only the most recently returned row; each getView call overwrites it.
     */
    View itemView;

    public AppBoxAdapter(Context context, ArrayList<AppBox> appBoxes){
        super();
        this.context = context;
        this.appBoxes = appBoxes;
    }

    @Override
    public int getCount() {
        return appBoxes.size();
    }

    @Override
    public Object getItem(int position) {
        return appBoxes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // The inflater is fetched from the context on every call instead of being kept between
        // calls.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated when none is handed back; either way it shows this position's box.
        itemView = v != null ? v : inflater.inflate(R.layout.onemobile_appbox_adt, null);
        ImageView imgAppBox = itemView.findViewById(R.id.ivAppBox);
        CTextView txtTitle = itemView.findViewById(R.id.tvTitle);

        imgAppBox.setImageResource(appBoxes.get(position).getImageAppbox());
        txtTitle.setText(appBoxes.get(position).getTextAppbox());
        return itemView;
    }
}
