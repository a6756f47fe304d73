/*
 * Lists bound devices, each row showing its model, a primary label when its level is PRIMARY, and
 * a current-device label when its id matches either id stored by SharedPreferencesUtil. getView
 * records the position of the last PRIMARY row it bound, and getPrimaryDevice reads that position.
 * So getPrimaryDevice's answer depends on which rows have been drawn so far.
 */
package com.brivevex.onemobileapp.app.Main.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.DeviceBinding;

import java.util.List;

public class BoundDeviceAdapter extends BaseAdapter {

    Context context;
    List<DeviceBinding> devices;
    LayoutInflater inflater;
    View itemView;
    /**
     * Starts at 0 and changes only when getView binds a row whose level is PRIMARY.
     */
    private int devicePrimaryPosition = 0;

    public BoundDeviceAdapter(Context context, List<DeviceBinding> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Before any PRIMARY row is bound this returns devices.get(0), the first device, and an empty
     * list throws IndexOutOfBoundsException.
     */
    public DeviceBinding getPrimaryDevice(){
        return devices.get(devicePrimaryPosition);
    }

    /**
     * Suppresses the lint warning about inflating with a null parent.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh view is inflated only when no recycled view is passed; every row is bound.
        if(v == null) {
            itemView = new View(context);
            itemView = inflater.inflate(R.layout.onemobile_bound_device_adt, null);
        } else {
            itemView = v;
        }
        {

            CTextView txtIsDeviceCurrent = itemView.findViewById(R.id.tvIsCurrentDevice);
            TextView txtDeviceId = itemView.findViewById(R.id.tvDeviceId);
            CTextView txtTitle = itemView.findViewById(R.id.tvTitle);

            // The level comparison ignores case, so "primary" also counts; getDeviceLevel must not
            // return null.
            if(devices.get(position).getDeviceLevel().equalsIgnoreCase("PRIMARY")){
                devicePrimaryPosition = position;
                txtDeviceId.setText(context.getResources()
                                           .getString(R.string.one_mobile_device_management_primary_device));
                txtDeviceId.setVisibility(View.VISIBLE);
            }
            else {
                // Non-primary rows clear and hide the label so that a recycled primary row does
                // not keep it.
                txtDeviceId.setText("");
                txtDeviceId.setVisibility(View.GONE);
            }
            txtTitle.setText(devices.get(position).getDeviceModel());
            // A device counts as current if its id matches either the stored deviceId or
            // deviceIDNew, ignoring case.
            if(SharedPreferencesUtil.deviceId(context).equalsIgnoreCase(devices.get(position).getDeviceId()) ||
                    SharedPreferencesUtil.deviceIDNew(context).equalsIgnoreCase(devices.get(position).getDeviceId())){
                txtIsDeviceCurrent.setText(context.getResources().getString(R.string.current_device));
            }
            else {
                // The label is emptied but stays visible, so it still takes up space in the row.
                txtIsDeviceCurrent.setText("");
            }
            txtIsDeviceCurrent.setVisibility(View.VISIBLE);
        }
        return itemView;
    }
}
