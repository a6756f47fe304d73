/*
 * Shows each string of a phone-number list as one row of the gocash_phonenumber_adt layout.
 * getView reuses the recycled view the list passes in, or inflates a new row when there is none.
 * It then writes the string at that position into tvPhoneNumber.
 */
package com.brivevex.onemobileapp.app.GoCash.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivevex.onemobileapp.R;

import java.util.ArrayList;

public class PhoneNumberAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> phoneNumbers;
    LayoutInflater inflater;
    View rowView;

    public PhoneNumberAdapter(Context context, ArrayList<String> phoneNumbers){
        super();
        this.context = context;
        this.phoneNumbers = phoneNumbers;
    }

    @Override
    public int getCount() {
        return this.phoneNumbers.size();
    }

    @Override
    public Object getItem(int i) {
        return this.phoneNumbers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null view means the list has nothing to recycle, so a new row is inflated. Otherwise
        // the given view is reused and only its text is rewritten, which keeps scrolling from
        // inflating a row per item.
        if (view == null){
            rowView = new View(this.context);
            rowView = inflater.inflate(R.layout.gocash_phonenumber_adt, null);
        } else {
            rowView = view;
        }

        TextView tvPhoneNumber = (TextView)rowView.findViewById(R.id.tvPhoneNumber);
        tvPhoneNumber.setText(this.phoneNumbers.get(i).toString());
        return rowView;
    }
}
