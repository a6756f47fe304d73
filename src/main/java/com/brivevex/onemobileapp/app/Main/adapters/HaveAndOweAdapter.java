/*
 * Shows a list of currency holdings as rows of flag, currency code and available balance, and
 * shows or hides each row's amount by a stored preference for the "HAVE" or the "OWE" side.
 * getView inflates a new row on every call and binds it from the WhatI at that position. When the
 * list is longer than page, only the first page rows get data. The haveOwe value given at
 * construction decides which side SharedPreferencesUtil.showBalance is asked about.
 */
package com.brivevex.onemobileapp.app.Main.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.WhatI;
import com.norlanix.brivevex.mbanking2.component.GreatMBAmountView;

import java.util.ArrayList;

public class HaveAndOweAdapter extends BaseAdapter {

    /**
     * Stored as passed rather than copied, so getCount and getItem follow any items the caller
     * later adds to or removes from this list.
     */
    private ArrayList<WhatI> whatIArrayList;
    private Context context;
    /**
     * Row limit: if the list holds more than page items, only positions 0 to page-1 are bound.
     * With page 3 and five items, rows 3 and 4 keep the layout's unbound content.
     */
    private int page;
    /**
     * Compared with "HAVE" ignoring case, and any other value reads the "OWE" preference. It must
     * not be null, since equalsIgnoreCase is called on it.
     */
    private String haveOwe;
    /**
     * Scratch fields that each getView call overwrites; after a call they hold only the latest row
     * and inflater.
     */
    View rootView;
    LayoutInflater inflater;

    public HaveAndOweAdapter(Context context, ArrayList<WhatI> whatIArrayList, int page, String haveOwe) {
        this.context = context;
        this.whatIArrayList = whatIArrayList;
        this.page = page;
        this.haveOwe = haveOwe;
    }

    @Override
    public int getCount() {
        return whatIArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return whatIArrayList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = new View(context);
        // The row is inflated without a parent and the passed-in view is not used, so each call
        // returns a new view.
        rootView = inflater.inflate(R.layout.onemobile_swhati_adt,null);

        final CTextView textCurCode = (CTextView)rootView.findViewById(R.id.tvCurCode);
        final ImageView imageFlag = (ImageView)rootView.findViewById(R.id.ivFlag);
        final GreatMBAmountView amountView = (GreatMBAmountView)rootView.findViewById(R.id.gMBAmount);

        // Every row is bound, a recycled one passed in or not (a fresh row is inflated above on
        // every call); the visibility step below runs on every call too.
        {
            // With page at or above the list size every position is bound; otherwise the position
            // must be below page, so page 2 with four items binds only rows 0 and 1.
            if (page>=whatIArrayList.size()){
                this.setFlag(whatIArrayList.get(position).getAccountCcy(),imageFlag);
                textCurCode.setText(whatIArrayList.get(position).getAccountCcy());
                amountView.setText(whatIArrayList.get(position).getAvailableBalance());
            }else {
                if (position <= page -1){
                    this.setFlag(whatIArrayList.get(position).getAccountCcy(),imageFlag);
                    textCurCode.setText(whatIArrayList.get(position).getAccountCcy());
                    amountView.setText(whatIArrayList.get(position).getAvailableBalance());
                }
            }
        }

        // Visibility is set for bound and unbound rows alike. GONE takes the amount out of the
        // layout rather than leaving a blank gap.
        if (this.haveOwe.equalsIgnoreCase("HAVE")) {
            if (SharedPreferencesUtil.showBalance(this.context, "HAVE")) {
                amountView.setVisibility(View.VISIBLE);
            } else {
                amountView.setVisibility(View.GONE);
            }
        } else {
            if (SharedPreferencesUtil.showBalance(this.context, "OWE")) {
                amountView.setVisibility(View.VISIBLE);
            } else {
                amountView.setVisibility(View.GONE);
            }
        }
        return rootView;
    }

    /**
     * Upper-cases the code before matching, so "usd" and "USD" pick the same flag drawable. A code
     * outside the twelve cases leaves img unchanged, and a null code throws NullPointerException
     * from toUpperCase.
     */
    private void setFlag(String code, ImageView img) {

        switch(code.toUpperCase()) {
            case "IDR":
                img.setImageResource(R.drawable.flag_idr);
                break;
            case "SGD":
                img.setImageResource(R.drawable.flag_sgd);
                break;
            case "EUR":
                img.setImageResource(R.drawable.flag_eur);
                break;
            case "JPY":
                img.setImageResource(R.drawable.flag_jpy);
                break;
            case "GBP":
                img.setImageResource(R.drawable.flag_gbp);
                break;
            case "AUD":
                img.setImageResource(R.drawable.flag_aud);
                break;
            case "HKD":
                img.setImageResource(R.drawable.flag_hkd);
                break;
            case "CAD":
                img.setImageResource(R.drawable.flag_cad);
                break;
            case "CNH":
                img.setImageResource(R.drawable.flag_cnh);
                break;
            case "NZD":
                img.setImageResource(R.drawable.flag_nzd);
                break;
            case "CHF":
                img.setImageResource(R.drawable.flag_chf);
                break;
            case "USD":
                img.setImageResource(R.drawable.flag_usd);
                break;
            default:
                break;
        }
    }
}
