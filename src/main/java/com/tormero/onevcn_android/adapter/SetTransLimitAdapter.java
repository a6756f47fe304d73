/*
 * Pages a ViewPager through fragments kept in insertion order, so the page index equals the order
 * in which fragments were added.
 */
package com.tormero.onevcn_android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.LinkedList;
import java.util.List;

public class SetTransLimitAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList = new LinkedList<>();
    FragmentManager fm;

    public SetTransLimitAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentList != null) {
            return fragmentList.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (fragmentList != null) {
            return fragmentList.size();
        }
        return 0;
    }

    /**
     * Appends without notifying the pager, so fragments should be added before the adapter is
     * attached or be followed by notifyDataSetChanged.
     */
    public void addFragMent(Fragment fragment) {
        fragmentList.add(fragment);
    }
}
