/*
 * Supplies a two-page pager of CalculatorRatesFragment instances, buy then sell, both built for
 * the page value given at construction. Tab titles come from the buy and sell string resources,
 * and getCount follows that title array, so page count and titles stay aligned.
 */
package com.brivevex.onemobileapp.app.Rates.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Rates.fragments.CalculatorRatesFragment;

public class CalculatorRatesAdapter extends FragmentPagerAdapter {
    String [] pageTitles      = null;
    String page = null;
    Context context;

    public CalculatorRatesAdapter(FragmentManager fm, Context ctx, String page) {
        super(fm);
        this.context = ctx;
        this.page = page;
        // Resources are read here, so ctx must be non-null; index 0 is buy and index 1 is sell,
        // matching the positions in getItem.
        pageTitles = new String [] {
                context.getResources().getString(R.string.buy),
                context.getResources().getString(R.string.sell)
        };
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = CalculatorRatesFragment.newInstance(page,"BUY");
                break;

            case 1:
                fragment = CalculatorRatesFragment.newInstance(page,"SELL");
                break;

            // The pager asks only for positions below getCount, which is 2, so this null branch is
            // not reached in normal use.
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return pageTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

}
