/*
 * Supplies the two Quick Transfer tabs: a new SendMoneyFragment at position 0 and a new
 * RequestMoneyFragment at position 1. Tab titles are read from string resources once in the
 * constructor. getCount follows the title array, which holds exactly two entries matching the two
 * positions getItem handles.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.quickTransfer.QuickTransferActivity;
import com.norlanix.brivevex.mbanking2.activity.quickTransfer.fragment.RequestMoneyFragment;
import com.norlanix.brivevex.mbanking2.activity.quickTransfer.fragment.SendMoneyFragment;

public class QuickTransferPagerAdapter extends FragmentPagerAdapter {

    String[] tabTitles;
    QuickTransferActivity activity;

    public QuickTransferPagerAdapter(FragmentManager fm, QuickTransferActivity activity) {
        super(fm);
        this.activity = activity;
        // The title order must match getItem's switch: index 0 is the send money title and index 1
        // the request money title.
        tabTitles = new String[] {
                activity.getResources().getString(R.string.quick_transfer_tab_title_send_money),
                activity.getResources().getString(R.string.quick_transfer_tab_title_request_money)
        };
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new SendMoneyFragment();
            case 1:
                return new RequestMoneyFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes ViewPager treat every current page as gone whenever
        // notifyDataSetChanged is called, so each page is instantiated again.
        return POSITION_NONE;
    }
}
