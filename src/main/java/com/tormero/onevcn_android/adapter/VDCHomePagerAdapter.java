/*
 * Pages a ViewPager through fragments held in insertion order; the page count is the list size.
 */
package com.tormero.onevcn_android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.LinkedList;
import java.util.List;

public class VDCHomePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList = new LinkedList<>();
    FragmentManager fm;

    public VDCHomePagerAdapter(FragmentManager fm) {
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
     * Appending does not notify the pager, so call notifyDataSetChanged after adding once the
     * adapter is attached.
     */
    public void addFragMent(Fragment fragment) {
        fragmentList.add(fragment);
    }
}
