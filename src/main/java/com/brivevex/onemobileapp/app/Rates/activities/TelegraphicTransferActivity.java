/*
 * Shows telegraphic-transfer exchange rates as tabs and links to the rate calculator. It follows
 * the same steps as BankNoteActivity, but passes "TT" both to ExchangeRatesAdapter and as the
 * "calcType" extra for CalculatorRatesActivity.
 */
package com.brivevex.onemobileapp.app.Rates.activities;

import android.content.Intent;
import android.view.View;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Rates.adapters.ExchangeRatesAdapter;
import com.brivevex.onemobileapp.app.Rates.views.TelegraphicTransferView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.utils.TabLayoutUtil;

public class TelegraphicTransferActivity extends BaseActivity{
    TelegraphicTransferView telegraphicTransferView;

    @Override
    public int setLayout() {
        return R.layout.rates_telegraphic_transfer;
    }

    @Override
    public void setViewHolder() {
        // setupViewPager, btnCalcAction and onLanguage all read widgets through this holder, so it
        // must be set before onCreate.
        telegraphicTransferView = ViewHolder(TelegraphicTransferView.class);
    }

    @Override
    public void onCreate() {
        btnBackPressed(telegraphicTransferView.getIbtnBack());
        setupViewPager();
        btnCalcAction();
    }

    private void btnCalcAction() {
        telegraphicTransferView.getBtnCalc().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(TelegraphicTransferActivity.this, CalculatorRatesActivity.class);
                // CalculatorRatesActivity reads this extra in getExtras and hands it to its own
                // adapter.
                in.putExtra("calcType", "TT");
                startActivity(in);
            }
        });
    }

    private void setupViewPager() {
        telegraphicTransferView.getvPagerTT().setAdapter(new ExchangeRatesAdapter(getSupportFragmentManager(), this, "TT"));
        // The tabs are linked after setAdapter so their titles come from the adapter's pages.
        telegraphicTransferView.getTabTT().setupWithViewPager(telegraphicTransferView.getvPagerTT());
        // 0 = fill gravity
        telegraphicTransferView.getTabTT().setTabGravity(0);
        TabLayoutUtil.changeTabsFont(this, telegraphicTransferView.getTabTT(), "TheSans-B7Bold.otf");
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }

    @Override
    public void onLanguage() {
        // Only the toolbar title is translated here.
        telegraphicTransferView.getTvToolbarTitle().setText(toTranslate(R.string.telegraphic_transfer));
    }
}
