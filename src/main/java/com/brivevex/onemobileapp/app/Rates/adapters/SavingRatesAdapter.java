/*
 * Builds one pager page per DepositRates entry, in list order, each showing a SavingRatesFragment
 * for that entry's product type.
 */
package com.brivevex.onemobileapp.app.Rates.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivevex.onemobileapp.app.Rates.fragments.SavingRatesFragment;
import com.brivevex.onemobileapp.app.Rates.models.DepositRates;

import java.util.ArrayList;

public class SavingRatesAdapter extends FragmentPagerAdapter {
    /**
     * Its size is the page count, and get(position) supplies both the fragment argument and the
     * tab title.
     */
    ArrayList<DepositRates> depositRates = null;

    public SavingRatesAdapter(FragmentManager fm, ArrayList<DepositRates> depositRates) {
        super(fm);
        this.depositRates = depositRates;
    }

    @Override
    public Fragment getItem(int position) {
        return SavingRatesFragment.newInstance(this.depositRates.get(position).getProductType());
    }

    @Override
    public int getCount() {
        return this.depositRates.size();
    }

    /**
     * The tab title is the same product type string the page's fragment receives.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return this.depositRates.get(position).getProductType();
    }

}
