/*
 * Looks up the TabLayout and ViewPager of a landing layout once in the constructor and exposes
 * them through getters. fromNotif is a public flag with no logic here; callers set and read it.
 */
package com.brivevex.onemobileapp.app.EAlert.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class EAlertLandingView extends BaseView {

    public boolean fromNotif;
    private TabLayout tabOneMobile;
    private ViewPager vPagerOneMobile;

    public EAlertLandingView(View v) {
        super(v);
        tabOneMobile = (TabLayout) v.findViewById(R.id.tabOneMobile);
        vPagerOneMobile = (ViewPager) v.findViewById(R.id.vPagerOneMobile);
    }

    public TabLayout getTabOneMobile() {
        return tabOneMobile;
    }

    public ViewPager getvPagerOneMobile() {
        return vPagerOneMobile;
    }
}
