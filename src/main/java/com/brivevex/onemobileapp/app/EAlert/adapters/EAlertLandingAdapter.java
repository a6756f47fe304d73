/*
 * Supplies the two pages of a tab pager: position 0 builds a secure inbox fragment and position 1
 * a notification fragment, with tab titles read from string resources and upper-cased once in the
 * constructor. The title array drives both the page count and the tab labels.
 */
package com.brivevex.onemobileapp.app.EAlert.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.EAlert.fragments.NotificationFragment;
import com.brivevex.onemobileapp.app.EAlert.fragments.SecureInboxFragment;

public class EAlertLandingAdapter extends FragmentPagerAdapter {
    String[] titles = null;
    Context context;
    public EAlertLandingAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.context = context;
        titles = new String[] {context.getResources().getString(R.string.secure_inbox).toUpperCase(),
                context.getResources().getString(R.string.notification).toUpperCase()
        };
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // getCount uses the title array's length, so this switch and the array must keep the same
        // number of entries. A position with no case returns null, and each call builds a new
        // fragment instance.
        switch (position) {
            case 0:  fragment = new SecureInboxFragment();
                break;
            case 1:  fragment = new NotificationFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
