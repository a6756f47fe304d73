/*
 * Pages a ViewPager through a fragment list that can be replaced, and refreshes VDC7Fragment pages
 * when the pager re-checks positions. Callers can read the live list, swap it out, replace entries
 * or append. A NullPointerException from the base finishUpdate is caught and printed.
 */
package com.tormero.onevcn_android.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tormero.onevcn_android.fragment.VDC7Fragment;

import java.util.LinkedList;
import java.util.List;

public class VDC7ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new LinkedList<>();
    FragmentManager fm;

    public VDC7ViewPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    /**
     * Returns the live list, so the caller's changes affect the pages directly.
     */
    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentList != null) {
            return fragmentList.get(position);
        }
        return null;
    }

    /**
     * The pager calls this for each page after notifyDataSetChanged; VDC7Fragment pages update in
     * place, and the inherited result keeps each page at its position instead of recreating it.
     */
    @Override
    public int getItemPosition(Object object) {
        if (object instanceof VDC7Fragment) {
            ((VDC7Fragment) object).updateView();
        }
        return super.getItemPosition(object);
    }

    public void setItem(int location, Fragment fragment) {
        if (fragmentList != null) {
            fragmentList.set(location, fragment);
        }
    }

    /**
     * Accepts any list, including null, in which case getItem returns null and getCount returns 0.
     */
    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        if (fragmentList != null) {
            return fragmentList.size();
        }
        return 0;
    }

    public void addFragMent(Fragment fragment) {
        fragmentList.add(fragment);
    }

    @Override
    public void finishUpdate(View container) {
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }
}
