/*
 * Binds each history record to one row of the gocash_history_adt layout for a list view. getView
 * reads four things from the record and writes them into four TextViews: the creation date, the
 * receiver, the amount and the ATM status. It then recolors the status text for two status values.
 * When a row is first inflated, the status view's default colors are saved as its tag. Every later
 * bind restores those colors first, so reused rows start from the default color.
 */
package com.brivevex.onemobileapp.app.GoCash.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lib.ocbcnispcore.util.Parser;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.GoCash.models.GoCashLocalGetOTPListHistoryReturnModel;
import com.dortaria.greatbase.shutil.SHUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class GoCashHistoryAdapter extends BaseAdapter {

    /**
     * inflater and rowView are fields, but each getView call reassigns them. They hold only the
     * row being bound and carry nothing from one call to the next.
     */
    LayoutInflater inflater;
    View rowView;
    Context context;
    ArrayList<GoCashLocalGetOTPListHistoryReturnModel> historyList;

    public GoCashHistoryAdapter(Context context, ArrayList<GoCashLocalGetOTPListHistoryReturnModel> historyList){
        this.context = context;
        this.historyList = historyList;
    }

    @Override
    public int getCount() {
        return this.historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowView = convertView;
        // A null convertView means the list has no row to recycle. Only then is the layout
        // inflated and the status view's original ColorStateList stored as its tag, before any
        // green or red can be applied to it.
        if (rowView == null){
            rowView = inflater.inflate(R.layout.gocash_history_adt, parent, false);
            TextView tvDefaultStatus = (TextView)rowView.findViewById(R.id.txtGoCashStatus);
            tvDefaultStatus.setTag(tvDefaultStatus.getTextColors());
        }
            TextView tvTrxDate = (TextView)rowView.findViewById(R.id.txtGoCashDate);
            TextView tvTujuan = (TextView)rowView.findViewById(R.id.txtGoCashDest);
            TextView tvStatus = (TextView)rowView.findViewById(R.id.txtGoCashStatus);
            TextView tvNominal = (TextView)rowView.findViewById(R.id.txtGoCashAmount);


            // The date reads as day, then the month name that Parser.getMonth returns for the
            // creation date's month value, then year, separated by single spaces.
            tvTrxDate.setText(historyList.get(position).getLocalCreationDate().getDayOfMonth() + " " +
                    Parser.getMonth(historyList.get(position).getLocalCreationDate().getMonth()) + " " +
                    historyList.get(position).getLocalCreationDate().getYear());

            tvTujuan.setText(historyList.get(position).getLocalReceiverId());

            // The "-IDR" prefix sits directly against the formatted amount with no space, so an
            // amount string of 100000 shows as -IDR followed by SHUtils' formatting of 100000.
            tvNominal.setText("-IDR" + SHUtils.convertTextContainsCurrencyAmount((historyList.get(position).getLocalAmountTrx())));

            tvStatus.setText(historyList.get(position).getLocalAtmTrxStatus());
            // The color is reset to the stored default before the switch, because a recycled row
            // may still carry the green or red of an earlier record. Statuses other than the two
            // cases below keep this default color.
            tvStatus.setTextColor((ColorStateList) tvStatus.getTag());

            // The status is upper-cased before matching, so "active", "Active" and "ACTIVE" all
            // take the first case.
            switch (historyList.get(position).getLocalAtmTrxStatus().toUpperCase()){
                case "ACTIVE":
                    // The creation time is rebuilt as text by getLocaleStringDate, parsed back
                    // with this pattern, and moved 30 minutes later. A creation time of 14:45:10
                    // therefore shows "EXPIRED AT 15:15".
                    Date dt = Parser.stringFormatToDate(historyList.get(position).getLocaleStringDate(), "dd-MM-yyyy-HH-mm-ss");
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(dt);
                    cal.add(Calendar.MINUTE, 30);

                    tvStatus.setText("EXPIRED AT " + Parser.dateToStringFormat(cal.getTime(), "HH:mm"));
                    tvStatus.setTextColor(Color.argb(255, 41, 110, 6));
                    break;
                case "CANCELLED":
                    tvStatus.setTextColor(Color.argb(255, 171, 0, 20));
                    break;
            }
        return rowView;
    }
}
