/*
 * Shows the rate calculator as tabbed pages. getExtras stores the "calcType" extra on the view
 * holder, and setupViewPager passes it to CalculatorRatesAdapter. The two callers in this package
 * send "BN" or "TT".
 */
package com.brivevex.onemobileapp.app.Rates.activities;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Rates.adapters.CalculatorRatesAdapter;
import com.brivevex.onemobileapp.app.Rates.views.CalculatorRatesView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.utils.TabLayoutUtil;

public class CalculatorRatesActivity extends BaseActivity {
    CalculatorRatesView calculatorRatesView;

    @Override
    public int setLayout() {
        return R.layout.rates_calculator;
    }

    @Override
    public void setViewHolder() {
        calculatorRatesView = ViewHolder(CalculatorRatesView.class);
    }

    @Override
    public void onCreate() {
        btnBackPressed(calculatorRatesView.getIbtnClose());
        setupViewPager();
    }

    @Override
    public void getExtras() {
        // setupViewPager reads this field during onCreate, so it must be set before then. If the
        // extra is absent, getStringExtra yields null and the adapter receives null.
        calculatorRatesView.calcType = getIntent().getStringExtra("calcType");
    }

    private void setupViewPager() {
        // The adapter receives the same code the opening screen used, so the calculator pages
        // follow bank notes or telegraphic transfer.
        calculatorRatesView.getvPagerCalculator().setAdapter(new CalculatorRatesAdapter(getSupportFragmentManager(), this, calculatorRatesView.calcType));
        calculatorRatesView.getTabCalculator().setupWithViewPager(calculatorRatesView.getvPagerCalculator());
        // 0 = fill gravity
        calculatorRatesView.getTabCalculator().setTabGravity(0);
        TabLayoutUtil.changeTabsFont(this, calculatorRatesView.getTabCalculator(), "TheSans-B7Bold.otf");
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }

    @Override
    public void onLanguage() {
        // Only the toolbar title is translated here.
        calculatorRatesView.getTvToolbarTitle().setText(toTranslate(R.string.calculator));
    }

}
