/*
 * Shows FAQ entries as two kinds of row, section headers and question items, each displaying its
 * title. getViewTypeCount and getItemViewType tell the list about the two kinds. The list then
 * recycles header views only into header rows and item views only into item rows, which getView
 * relies on when it reuses convertView.
 */
package com.brivevex.onemobileapp.app.Main.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.Faq;

import java.util.ArrayList;

public class FaqAdapter extends BaseAdapter {

    Context context;
    ArrayList<Faq> faqs;
    LayoutInflater inflater;
    View itemView;

    public FaqAdapter(Context context, ArrayList<Faq> faqs){
        super();
        this.context = context;
        this.faqs = faqs;
    }

    @Override
    public int getCount() {
        return faqs.size();
    }

    @Override
    public Object getItem(int position) {
        return faqs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, which here is 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are type 0 and items are type 1.
        return faqs.get(position).isSectionHeader() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemView = convertView;
        // Views are inflated only when none is recycled; every row is bound.
        Faq faq = faqs.get(position);

        if(faq.isSectionHeader()) {
            if(itemView == null) {
                itemView = inflater.inflate(R.layout.onemobile_faq_header_adt, null);
                // Clickability is switched off only on first inflation; a recycled header view
                // keeps that setting.
                itemView.setClickable(false);
            }

            CTextView txtTitle = itemView.findViewById(R.id.txtFAQ);
            txtTitle.setText(faq.getTitle());
        }
        else {
            if(itemView == null) {
                itemView = inflater.inflate(R.layout.onemobile_faq_item_adt, null);
            }

            // Item rows look up a different text id (titleFaq) than header rows (txtFAQ).
            CTextView txtTitle = itemView.findViewById(R.id.titleFaq);
            txtTitle.setText(faq.getTitle());
        }
        return itemView;
    }
}
