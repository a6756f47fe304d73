/*
 * Holds a tab pager's pages as parallel lists of fragments, titles and optional subtitles, and
 * serves them by position to the state-saving pager adapter.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FragmentTabPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    private ArrayList<String> subtitles;

    /**
     * The context argument is neither stored nor used.
     */
    public FragmentTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
        this.subtitles = new ArrayList<>();
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public void addFragmentWithSubtitle(Fragment fragment, String title, String subtitle) {
        fragments.add(fragment);
        titles.add(title);
        // A null subtitle is stored as an empty string.
        subtitles.add(subtitle == null ? "" : subtitle);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Subtitles are indexed by how many addFragmentWithSubtitle calls came before, so they line up
     * with page positions only when every page was added through that method.
     */
    public String getSubtitle(int position) {
        return subtitles.get(position);
    }
}
