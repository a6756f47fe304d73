/*
 * Provides two receipt pages, both ReceiptBodyFragment instances built from the same
 * ReceiptsTabAckBean. The pages differ only in the boolean passed to newInstance: true at position
 * 0 and false at position 1. getCount is fixed at 2 to match those cases.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norlanix.brivevex.mbanking2.activity.secondaryBond.fragment.ReceiptBodyFragment;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsTabAckBean;

public class ReceiptsPagerAdapter extends FragmentStatePagerAdapter {

    private ReceiptsTabAckBean tabAck;

    public ReceiptsPagerAdapter(FragmentManager fm, ReceiptsTabAckBean tabAck) {
        super(fm);
        this.tabAck = tabAck;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ReceiptBodyFragment.newInstance(tabAck, true);
            case 1:
                return ReceiptBodyFragment.newInstance(tabAck, false);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must stay in step with getItem's cases, since any position beyond them returns null.
        return 2;
    }
}
