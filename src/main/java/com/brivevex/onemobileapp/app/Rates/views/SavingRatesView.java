/*
 * Binds a saving-rates screen: a tab strip, a pager, a rate table and product and rates text
 * views, each looked up by id once in the constructor from the given root view and returned by a
 * getter. If the layout lacks one of these ids, Android's findViewById returns null and the
 * matching getter returns that null.
 */
package com.brivevex.onemobileapp.app.Rates.views;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class SavingRatesView extends BaseView {
    TabLayout savingTabs;
    ViewPager savingPager;
    TableLayout savingRateTable;
    TextView productText, ratesText;

    public SavingRatesView(View view) {
        super(view);

        savingTabs = view.findViewById(R.id.tabSaving);
        savingPager = view.findViewById(R.id.vPagerSaving);
        savingRateTable = view.findViewById(R.id.tlSavingRate);
        productText = view.findViewById(R.id.tvProduct);
        ratesText = view.findViewById(R.id.tvRates);
    }

    public TabLayout getTabSaving() {
        return savingTabs;
    }

    public ViewPager getvPagerSaving() {
        return savingPager;
    }

    public TableLayout getTlSavingRate() {
        return savingRateTable;
    }

    public TextView getTvProduct() {
        return productText;
    }

    public TextView getTvRates() {
        return ratesText;
    }
}
