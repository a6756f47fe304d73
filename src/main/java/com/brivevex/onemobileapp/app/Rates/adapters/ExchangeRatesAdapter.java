/*
 * Feeds a pager with two ExchangeRatesFragment pages, buy at position 0 and sell at position 1,
 * each handed the page value from the constructor. Titles are the buy and sell strings resolved
 * once when the adapter is made.
 */
package com.brivevex.onemobileapp.app.Rates.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Rates.fragments.ExchangeRatesFragment;

public class ExchangeRatesAdapter extends FragmentPagerAdapter {

    String [] pageTitles      = null;
    String page = null;
    Context context;

    public ExchangeRatesAdapter(FragmentManager fm, Context ctx, String page) {
        super(fm);
        this.context = ctx;
        this.page = page;
        pageTitles = new String [] {
                context.getResources().getString(R.string.buy),
                context.getResources().getString(R.string.sell)
        };
    }

    @Override
    public Fragment getItem(int position) {
        // Position maps to rate type: 0 gives BUY and 1 gives SELL, while the page string passes
        // through unchanged.
        switch (position) {
            case 0:
                Fragment fragment = ExchangeRatesFragment.newInstance(page,"BUY");
                return fragment;

            case 1:
                Fragment fragment1 = ExchangeRatesFragment.newInstance(page,"SELL");
                return fragment1;

            // Positions past 1 fall out of the switch and return null; getCount keeps the pager
            // from asking for them.
            default:
                break;
        }
        return null;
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
