/*
 * List adapter for transaction history rows showing status, date, description and amount. getView
 * recycles rows through a ViewHolder and sets each field from the matching HistoryTransDetail,
 * clearing fields whose source value is null. The status color is reset to the layout's original
 * colors on every bind because one status case paints it blue.
 */
package com.tormero.onevcn_android.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tormero.onevcn_android.R;
import com.tormero.onevcn_android.helper.DateConverter;
import com.tormero.onevcn_android.model.HistoryTransDetail;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransHistoryAdapter extends BaseAdapter {

    List<HistoryTransDetail> datas;
    Activity activity;

    /**
     * Leaves datas null, so getCount returns 0 and no row is built until datas is set.
     */
    public TransHistoryAdapter() {

    }

    public TransHistoryAdapter(List<HistoryTransDetail> list, Activity activity) {
        this.datas = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final ViewHolder vho;
        if (row == null) {
            vho = new ViewHolder();
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
            vho.tvStatus = (TextView) row.findViewById(R.id.tvStatus);
            // Captured once from the freshly inflated layout so later binds can restore it.
            vho.statusColors = vho.tvStatus.getTextColors();
            vho.tvDate = (TextView) row.findViewById(R.id.tvDate);
            vho.tvDesc = (TextView) row.findViewById(R.id.historyDesc);
            vho.tvPrice = (TextView) row.findViewById(R.id.historyPrice);

            row.setTag(vho);
        } else {
            vho = (ViewHolder) row.getTag();
        }

        vho.tvStatus.setTextColor(vho.statusColors);
        // "R" shows RECURRING in the default colors; any other non-null flag shows E-COMMERCE in
        // blue; null clears the text.
        if (datas.get(position).getLocalCUSTOMFLAG01()!=null){
            if (datas.get(position).getLocalCUSTOMFLAG01().equals("R")){
                vho.tvStatus.setText("RECURRING");
            }else{
                vho.tvStatus.setText("E-COMMERCE");
                vho.tvStatus.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue));
            }
        }else{
            vho.tvStatus.setText("");
        }

        if (datas.get(position).getLocalTRANS_DATE() != null) {
            // The transaction date is parsed as "yyyy-MM-dd HH:mm:ss" and printed by
            // DateConverter.printDateHistory with the "dd MMM yyyy HH:mm" pattern.
            Date currentDate = DateConverter.convert(datas.get(position).getLocalTRANS_DATE(), "yyyy-MM-dd HH:mm:ss");
            vho.tvDate.setText(DateConverter.printDateHistory(currentDate, currentDate, "dd MMM yyyy HH:mm", activity));
        }else{
            vho.tvDate.setText("");
        }

        if (datas.get(position).getLocalTRANS_DETAILS() != null) {
            vho.tvDesc.setText(datas.get(position).getLocalTRANS_DETAILS());
        }else{
            vho.tvDesc.setText("");
        }

        if (datas.get(position).getLocalRECONS_AMOUNT() != null) {

            // The amount is parsed with the Indonesian currency format, keeping only the integer
            // part because parsing stops at the decimal separator, and is shown after the currency
            // name.
            NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("id", "ID"));
            nf.setParseIntegerOnly(true);

            try {
                vho.tvPrice.setText(datas.get(position).getLocalRECONS_CURR_NAME()+" "+nf.parse(datas.get(position).getLocalRECONS_AMOUNT()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else{
            vho.tvPrice.setText("");
        }

        return row;
    }

    /**
     * Holds a row's views plus the status TextView's original colors, stored in the row's tag.
     */
    public static class ViewHolder {

        TextView tvStatus;
        ColorStateList statusColors;
        TextView tvDate;
        TextView tvDesc;
        TextView tvPrice;

    }
}
