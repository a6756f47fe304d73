/*
 * Binds a button, a TabLayout and a ViewPager of the quick transfer screen from the root passed to
 * BaseView. Getters exist only for the tabs and the pager. Linking the two, and supplying the
 * pager's adapter, is left to callers.
 */
package com.brivevex.onemobileapp.app.litemode.views;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class QuickTransferView extends BaseView {
    Button calcButton;
    TabLayout quickTransferTabs;
    ViewPager quickTransferPager;

    public QuickTransferView(View rootView) {
        super(rootView);
        calcButton = (Button) rootView.findViewById(R.id.btnCalc);
        quickTransferTabs = (TabLayout) rootView.findViewById(R.id.tabQuickTransfer);
        quickTransferPager = (ViewPager) rootView.findViewById(R.id.vPagerQuickTransfer);
    }

    public TabLayout getTabQuickTransfer() {
        return quickTransferTabs;
    }

    public ViewPager getPagerQuickTransfer() {
        return quickTransferPager;
    }
}
