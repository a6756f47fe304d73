/*
 * Supplies the tab pages for the receiving side of a quick transfer: a receive page, a
 * request-transfer page and, unless the transaction type is QRPY, a QR pay page. The constructor
 * fixes the titles array once, and its length decides how many positions the pager asks getItem
 * for, so with QRPY only positions 0 and 1 are ever built. Each page is a new fragment given the
 * owning activity through setContext.
 */
package com.brivevex.onemobileapp.app.litemode.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.litemode.activities.QuickTransferActivity;
import com.brivevex.onemobileapp.app.litemode.fragments.QuickRequestTransferFragment;
import com.brivevex.onemobileapp.app.litemode.fragments.QuickTransferAsReceiveFragment;
import com.brivevex.onemobileapp.app.litemode.fragments.QuickTransferQRPayFragment;
import com.brivevex.onemobileapp.commons.BaseFragment;

public class QuickTransferAsReceiverAdapter extends FragmentPagerAdapter {

    QuickTransferActivity activity;
    String[] titles = null;

    public QuickTransferAsReceiverAdapter(FragmentManager fm, QuickTransferActivity activity, String qrTrxType) {
        super(fm);
        this.activity = activity;
        // The match ignores case, so "qrpy" also drops the third tab; a null qrTrxType throws
        // here, because equalsIgnoreCase is called on it.
        if (qrTrxType.equalsIgnoreCase("QRPY")) {
            titles = new String[]{activity.getResources().getString(R.string.qr_trx_title_01), activity.getResources().getString(R.string.qr_trx_title_02)};
        } else {
            titles = new String[]{activity.getResources().getString(R.string.qr_trx_title_01), activity.getResources().getString(R.string.qr_trx_title_02), activity.getResources().getString(R.string.qr_trx_title_04)};
        }
    }

    @Override
    public Fragment getItem(int i) {
        BaseFragment fragment = null;
        // Positions past 2 match no case and would return null; the title count keeps the pager
        // within 0 to 2.
        switch (i) {
            case 0:
                QuickTransferAsReceiveFragment receiveFragment = new QuickTransferAsReceiveFragment();
                fragment = receiveFragment;
                receiveFragment.setContext(activity);
                break;
            case 1:
                QuickRequestTransferFragment requestFragment = new QuickRequestTransferFragment();
                fragment = requestFragment;
                requestFragment.setContext(activity);
                break;
            case 2:
                QuickTransferQRPayFragment qrPayFragment = new QuickTransferQRPayFragment();
                fragment = qrPayFragment;
                qrPayFragment.setContext(activity);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() { return titles.length; }

    @Override
    public CharSequence getPageTitle(int position) { return titles[position]; }
    /**
     * Returning POSITION_NONE makes the pager treat every page as removed when
     * notifyDataSetChanged is called, so it instantiates them again.
     */
    @Override
    public int getItemPosition(Object object) {
        return FragmentPagerAdapter.POSITION_NONE;
    }

}
