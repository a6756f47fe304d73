/*
 * Looks up the calculator button, tab strip and pager of a telegraphic-transfer screen by id, once
 * at construction, and exposes them through getters. It mirrors BankNotesView but uses its own tab
 * and pager ids.
 */
package com.brivevex.onemobileapp.app.Rates.views;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class TelegraphicTransferView extends BaseView {
    Button calcButton;
    TabLayout ttTabs;
    ViewPager ttPager;

    public TelegraphicTransferView(View view) {
        super(view);

        calcButton = view.findViewById(R.id.btnCalc);
        ttTabs = view.findViewById(R.id.tabTT);
        ttPager = view.findViewById(R.id.vPagerTT);
    }

    public Button getBtnCalc() {
        return calcButton;
    }

    public TabLayout getTabTT() {
        return ttTabs;
    }

    public ViewPager getvPagerTT() {
        return ttPager;
    }
}
