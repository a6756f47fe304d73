/*
 * Shows a list of app shortcuts, each cell an icon and a gray title taken from an AppBox. getView
 * inflates a cell only when no recycled view is given, and it keeps the cell's two child views in
 * a Holder stored as the view's tag, so reused cells are rebound without new lookups.
 */
package com.brivevex.onemobileapp.app.Main.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.AppBox;

import java.util.ArrayList;

public class MoreAppBoxAdapter extends BaseAdapter {
    Context context;
    ArrayList<AppBox> appBoxes;

    public MoreAppBoxAdapter(Context context, ArrayList<AppBox> appBoxes) {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        Holder holder;

        // A non-null convertView must be one this adapter made, because its tag is cast to Holder.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            vi = mInflater.inflate(R.layout.onemobile_appbox_adt, null);
            holder = new Holder();
            holder.ivAppBox = (ImageView) vi.findViewById(R.id.ivAppBox);
            holder.tvTitle = (CTextView) vi.findViewById(R.id.tvTitle);
            vi.setTag(holder);
        } else {
            holder = (Holder) vi.getTag();
        }

        // Icon, title and color are set on every call, so a recycled cell never keeps the previous
        // item's content.
        holder.ivAppBox.setImageResource(appBoxes.get(position).getImageAppbox());
        holder.tvTitle.setText(appBoxes.get(position).getTextAppbox());
        holder.tvTitle.setTextColor(Color.GRAY);

        return vi;
    }

    public static class Holder {
        public ImageView ivAppBox;
        public CTextView tvTitle;
    }
}
