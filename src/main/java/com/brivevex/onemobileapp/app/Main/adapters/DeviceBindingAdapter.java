/*
 * Pages through DeviceBinding items in a ViewPager, one page per device showing its model name.
 * instantiateItem creates each page, adds it to the container, and returns it as its own key.
 * isViewFromObject checks that key by identity, and destroyItem removes the page.
 */
package com.brivevex.onemobileapp.app.Main.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lib.ocbcnispcore.model.DeviceBinding;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;

import java.util.ArrayList;

public class DeviceBindingAdapter extends PagerAdapter {

    Context context;
    ArrayList<DeviceBinding> devices;
    LayoutInflater inflater;

    public DeviceBindingAdapter(Context context, ArrayList<DeviceBinding> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity works as the check because instantiateItem returns the page view itself.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No page is reused: a new one is inflated on every call, and the null root drops the
        // layout's root params.
        View v = inflater.inflate(R.layout.onemobile_device_binding_adt, null);

        CTextView txtTitle = v.findViewById(R.id.tvTitle);
        txtTitle.setText(devices.get(position).getDeviceModel());

        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
