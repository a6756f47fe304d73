/*
 * Lists feedback categories as single-text rows, inflating a row layout when the list passes none.
 */
package com.brivevex.onemobileapp.app.Main.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.FeedbackCategory;

import java.util.ArrayList;

public class FeedbackCategoryAdapter extends BaseAdapter {

    Context context;
    ArrayList<FeedbackCategory> categories;
    LayoutInflater inflater;
    /**
     * Holds only the row returned by the latest getView call.
     */
    View itemView;

    public FeedbackCategoryAdapter(Context context, ArrayList<FeedbackCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The category name is set for both freshly inflated and recycled rows.
        if (v == null) {
            itemView = new View(context);
            itemView = inflater.inflate(R.layout.onemobile_feedback_category_adt, null);
        } else {
            itemView = v;
        }

        // findViewById runs on each bind because no view holder is cached in the row.
        CTextView tvTitle = itemView.findViewById(R.id.tvTitle);
        tvTitle.setText(categories.get(position).getCategoryName());

        return itemView;
    }
}
