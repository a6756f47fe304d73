/*
 * Feeds a ListView with ATM and branch entries, one row per ATMBranch.Response. The constructor
 * stores the list and a fixed origin point. getView fills each row with a type icon, coordinates,
 * denomination text, name, address and a distance from that origin computed by MapUtil.distance.
 * The list is kept by reference, so getCount and getView read whatever it holds at the time they
 * are called.
 */
package com.brivevex.onemobileapp.app.Locator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Locator.models.ATMBranch;
import com.brivevex.onemobileapp.utils.MapUtil;

import java.util.List;

public class ATMBranchAdapter extends BaseAdapter{
    Context context;
    List<ATMBranch.Response> branches;
    LayoutInflater inflater;
    View rowView;
    /**
     * Origin for every row's distance, assigned only in the constructor within this class, so a
     * different origin needs a new adapter.
     */
    double originLat, originLng;

    public ATMBranchAdapter(Context context, List<ATMBranch.Response> branches, double originLat, double originLng) {
        super();
        this.context = context;
        this.branches = branches;
        this.originLat = originLat;
        this.originLng = originLng;
    }

    @Override
    public int getCount() {
        return branches.size();
    }

    @Override
    public Object getItem(int position) {
        return branches.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position, so item ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled convertView is reused as is and is inflated only when absent. Every widget
        // below is overwritten on each call, so no data from an earlier row remains visible.
        rowView = convertView;
        if (convertView == null) {
            rowView= inflater.inflate(R.layout.locator_atmbranch_adt, null);
        }
        ATMBranch.Response bBoard = branches.get(position);

        ImageView icon = (ImageView) rowView.findViewById(R.id.ivLocatorImage);

        TextView lat = (TextView) rowView.findViewById(R.id.tvLocatorLat);
        TextView lng = (TextView) rowView.findViewById(R.id.tvLocatorLng);
        TextView denome = (TextView) rowView.findViewById(R.id.tvLocatorDenome);

        CTextView loc_name = (CTextView) rowView.findViewById(R.id.tvLocatorName);
        CTextView loc_address = (CTextView) rowView.findViewById(R.id.tvLocatorAddress);
        TextView loc_distance = (TextView) rowView.findViewById(R.id.tvLocatorDist);

        // true shows the ATM icon and false shows the branch icon.
        if(bBoard.isType()){
            icon.setImageResource(R.drawable.ic_atm);
        } else {
            icon.setImageResource(R.drawable.ic_branch);
        }

        lat.setText(String.valueOf(bBoard.getLatitude()));
        lng.setText(String.valueOf(bBoard.getLongitude()));
        denome.setText(bBoard.getDenome());

        loc_name.setText(bBoard.getName());
        loc_address.setText(bBoard.getAddress());
        // Latitude and longitude are text and are parsed with Double.parseDouble: null throws
        // NullPointerException and non-numeric text throws NumberFormatException. The distance is
        // printed unrounded, so 1.2345678 becomes "1.2345678 km".
        loc_distance.setText(String.valueOf(MapUtil.distance(originLat, originLng, Double.parseDouble(bBoard.getLatitude()), Double.parseDouble(bBoard.getLongitude()))) + " km");
        return rowView;
    }
}
