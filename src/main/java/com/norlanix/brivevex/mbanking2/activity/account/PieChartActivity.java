/*
 * Shows the account composition as two tabs, one for what the user has and one for what they owe.
 * setupData builds a pager adapter holding two WhatIFragment instances, links the tab layout to
 * it, and picks the starting tab from a flag read from the intent or from saved state. setupLayout
 * sets up the top bar and fetches the composition after a short delay. When the result arrives,
 * each fragment gets its own list and total. Tab touches switch pages through custom touch
 * listeners rather than the tab layout's own clicks.
 */
package com.norlanix.brivevex.mbanking2.activity.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.account.fragment.pieChart.WhatIFragment;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SBrowseAccountComposition;
import com.norlanix.brivevex.mbanking2.component.GreatMBTabLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBVPNoSwipe;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class PieChartActivity extends BaseTopbarActivity {
    /**
     * Used as the intent extra key and as the saved-state key, so the chosen starting tab survives
     * recreation.
     */
    public static final String KEY_DATA_IS_WHAT_I_HAVE_FLAG = "KEY_DATA_IS_WHAT_I_HAVE_FLAG";

    SectionsPagerAdapter sectionsPagerAdapter;
    private ViewPager viewPager;
    private boolean isWhatIHave;

    @Override
    protected int innerContentId() {
        return R.layout.content_pie_chart;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_DATA_IS_WHAT_I_HAVE_FLAG, isWhatIHave);
    }

    @Override
    protected void setupData() {
        if(savedInstanceState == null){
            isWhatIHave = getIntent().getBooleanExtra(KEY_DATA_IS_WHAT_I_HAVE_FLAG, false);
        }else{
            isWhatIHave = savedInstanceState.getBoolean(KEY_DATA_IS_WHAT_I_HAVE_FLAG, false);
        }

        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager = (GreatMBVPNoSwipe) findViewById(R.id.container);
        viewPager.setAdapter(sectionsPagerAdapter);

        GreatMBTabLayout tabLayout = findViewById(R.id.tabs);

        tabLayout.setupWithViewPager(viewPager);
        int i = isWhatIHave ? 0 : 1;
        viewPager.setCurrentItem(i);
        // With only two pages, a limit of 2 keeps both pages created and attached whichever tab is
        // showing.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void setupLayout() {
        // The back control uses a red cross icon and goes to the account overview through
        // backToAccountOverview.
        showBack(R.drawable.ic_cross_red, view -> backToAccountOverview());
        showTitle(getString(R.string.mb2_ao_lbl_accountCompositionTitle).toUpperCase());
        setTopbarWhite();

        // The composition request is started before the tab touch listeners are installed; it does
        // not depend on them.
        getChartFromServer();

        setTabCallBack();
    }

    public void getChartFromServer() {
        Loading.showLoading(this);
        // The Handler is created on the UI thread, so the request is posted 100 ms later on that
        // thread. The loading indicator is visible from the moment this method is called.
        Handler drawingHander = new Handler();
        drawingHander.postDelayed(() -> {
            SetupWS ws = new SetupWS();
            ws.browseAccountComposition(new SimpleSoapResult<SBrowseAccountComposition>(this) {
                @Override
                public void taskEndResult(SBrowseAccountComposition sBrowseAccountComposition) {
                    // Fragments come from the adapter's own list, which holds the instances the
                    // pager actually shows. List order fixes the data: index 0 gets what-I-have,
                    // index 1 gets what-I-owe.
                    WhatIFragment frag0 = sectionsPagerAdapter.getItem(0);
                    // The first fragment gets the what-I-have composition list and total, and the
                    // second gets the what-I-owe pair.
                    frag0.update(sBrowseAccountComposition.getWhatIHaveAccountComposition(), sBrowseAccountComposition.getWhatIHave(), false);
                    WhatIFragment frag1 = sectionsPagerAdapter.getItem(1);
                    frag1.update(sBrowseAccountComposition.getWhatIOweAccountComposition(), sBrowseAccountComposition.getWhatIOwe(), false);
                    Loading.cancelLoading();
                }
            });
        }, 100);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setTabCallBack() {
        GreatMBTabLayout tabLayout = findViewById(R.id.tabs);

        // The first child of the tab layout is taken to be a LinearLayout holding one view per
        // tab; a different child type would throw ClassCastException here.
        LinearLayout slidingTabStrip = (LinearLayout) tabLayout.getChildAt(0);

        for (int i = 0; i < slidingTabStrip.getChildCount(); ++i) {
            View tab = slidingTabStrip.getChildAt(i);
            // The tab's index is stored as a string tag and parsed back into an int inside the
            // listener.
            tab.setTag("" + i);

            // tab switching is driven by touch-down on the tab itself
            tab.setOnTouchListener((view, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    touchedTab(Integer.parseInt("" + view.getTag()));
                // Returning true consumes every touch event on the tab, so its normal click
                // handling never runs; only ACTION_DOWN changes the page.
                return true;
            });
        }
    }

    private void touchedTab(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }

    /**
     * Holds exactly two fragments, created up front and replaced by any instances the
     * FragmentManager restores. getItem returns the listed instances on every call instead of
     * building new ones.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<WhatIFragment> fragments = new ArrayList<>();

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            // Both fragments start with the same arguments, "IDR" and false; they differ only in
            // the data later passed to update.
            fragments.add(WhatIFragment.newInstance("IDR", false));

            fragments.add(WhatIFragment.newInstance("IDR", false));
        }

        @Override
        public WhatIFragment getItem(int position) {

            return fragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // super returns the fragment the FragmentManager already holds for this position (for
            // example after recreation), or the one from getItem. Storing it back keeps the list
            // pointing at the instance actually shown.
            WhatIFragment fragment = (WhatIFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Always 2, because the constructor adds exactly two fragments and the list is never
            // added to or removed from afterwards.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.mb2_ao_lbl_whatIHave);
                case 1:
                    return getString(R.string.mb2_ao_lbl_whatIOwe);
            }
            // Positions other than 0 and 1 get no title.
            return null;
        }
    }
}
