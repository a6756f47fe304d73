/*
 * Feeds a ListView with route steps, one row per GoogleMatrixStep, showing the step's instruction
 * text and its distance label. The list is kept by reference and read on every getCount, getItem
 * and getView call.
 */
package com.brivevex.onemobileapp.app.Locator.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Locator.models.GoogleMatrixStep;

import java.util.List;

public class DirectionAdapter extends BaseAdapter{
    Context context;
    List<GoogleMatrixStep> steps;
    LayoutInflater inflater;
    View rowView;

    public DirectionAdapter(Context context, List<GoogleMatrixStep> steps) {
        super();
        this.context = context;
        this.steps = steps;
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public Object getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the same id, 0, for every position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowView = convertView;
        // Inflated only when no recycled row is passed in. Both text fields are rewritten on each
        // call, so reused rows show current data.
        if (convertView == null) {
            rowView= inflater.inflate(R.layout.locator_direction_adt, null);
        }
        GoogleMatrixStep step = steps.get(position);

        CTextView loc_name = (CTextView) rowView.findViewById(R.id.tvLocatorName);
        CTextView loc_distance = (CTextView) rowView.findViewById(R.id.tvLocatorDist);

        // The instructions hold HTML markup and are turned into styled text, so tags render as
        // formatting instead of appearing literally.
        loc_name.setText(Html.fromHtml(step.getHtml_instructions()));
        loc_distance.setText(step.getDistance().getText());
        return rowView;
    }
}
