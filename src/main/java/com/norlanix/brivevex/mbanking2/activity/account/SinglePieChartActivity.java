/*
 * Shows a single currency-composition pie chart for either the owed side or the held side of an
 * account overview that arrives in the intent. The overview, the side flag and the currency are
 * saved and restored across recreation, so setupLayout always works from fields that setupData
 * fills. The chart fragment is added first, and it receives its data in a callback posted 100 ms
 * later.
 */
package com.norlanix.brivevex.mbanking2.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.account.fragment.pieChart.WhatIFragment;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountOverview;

public class SinglePieChartActivity extends BaseTopbarActivity {

    public static final String KEY_CURRENCY = "currency";
    public static final String KEY_IS_OWE = "is owe";

    private SAccountOverview sAccountOverview;
    private boolean isOwe;
    private String currency;

    @Override
    protected int innerContentId() {
        return R.layout.content_single_pie_chart;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This literal key has to match the extra used by the launcher and the restore code below,
        // because no constant is shared for it.
        outState.putSerializable("key account overview",sAccountOverview);
        outState.putBoolean(KEY_IS_OWE,isOwe);
        outState.putString(KEY_CURRENCY,currency);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sAccountOverview = (SAccountOverview) getIntent().getSerializableExtra("key account overview");
            // When the flag is missing it defaults to false, which charts the held side.
            isOwe = getIntent().getBooleanExtra(KEY_IS_OWE,false);
            currency = getIntent().getStringExtra(KEY_CURRENCY);
        } else {
            sAccountOverview = (SAccountOverview) savedInstanceState.getSerializable("key account overview");
            isOwe = savedInstanceState.getBoolean(KEY_IS_OWE);
            currency = savedInstanceState.getString(KEY_CURRENCY);
        }
    }

    @Override
    protected void setupLayout() {
        showBack(R.drawable.ic_cross_red);
        showTitle(getString(R.string.mb2_ao_lbl_ccyComposition,currency));
        setTopbarWhite();

        FrameLayout flPieChart = findViewById(R.id.flPieChart);
        final WhatIFragment whatIFragment = WhatIFragment.newInstance(currency,true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(flPieChart.getId(), whatIFragment, WhatIFragment.class.getName());
        fragmentTransaction.commit();
        // commit() schedules the transaction instead of running it straight away. The data is
        // handed to the fragment 100 ms later through the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               // isOwe picks which pair of composition list and total is drawn. sAccountOverview
               // must be non-null by this point.
               if(isOwe) whatIFragment.update(sAccountOverview.getWhatIOweAccountComposition(),sAccountOverview.getWhatIOwe());
               else whatIFragment.update(sAccountOverview.getWhatIHaveAccountComposition(),sAccountOverview.getWhatIHave());

            }
        },100);
    }
}
