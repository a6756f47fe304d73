/*
 * Shows bank-note exchange rates as tabs in a view pager and links to the rate calculator.
 * onCreate wires the back button, builds the pager with an ExchangeRatesAdapter keyed by "BN",
 * then sets the calculator button, which opens CalculatorRatesActivity with the same "BN" code as
 * its "calcType" extra.
 */
package com.brivevex.onemobileapp.app.Rates.activities;

import android.content.Intent;
import android.view.View;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Rates.adapters.ExchangeRatesAdapter;
import com.brivevex.onemobileapp.app.Rates.views.BankNotesView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.utils.TabLayoutUtil;

public class BankNoteActivity extends BaseActivity{
    BankNotesView bankNotesView;

    @Override
    public int setLayout() {
        return R.layout.rates_bank_note;
    }

    @Override
    public void setViewHolder() {
        // The other methods reach every widget through bankNotesView, so it has to be assigned
        // before onCreate and onLanguage run.
        bankNotesView = ViewHolder(BankNotesView.class);
    }

    @Override
    public void onCreate() {
        btnBackPressed(bankNotesView.getIbtnBack());
        setupViewPager();
        btnCalcAction();
    }

    private void btnCalcAction() {
        bankNotesView.getBtnCalc().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(BankNoteActivity.this, CalculatorRatesActivity.class);
                in.putExtra("calcType", "BN");
                startActivity(in);
            }
        });
    }

    private void setupViewPager() {
        // The "BN" code tells the shared adapter which rate set to page.
        // TelegraphicTransferActivity passes "TT" to the same class.
        bankNotesView.getvPagerBankNotes().setAdapter(new ExchangeRatesAdapter(getSupportFragmentManager(), this, "BN"));
        // This runs after setAdapter so the tabs are built from the adapter's pages.
        bankNotesView.getTabBankNotes().setupWithViewPager(bankNotesView.getvPagerBankNotes());
        // 0 = fill gravity
        bankNotesView.getTabBankNotes().setTabGravity(0);
        TabLayoutUtil.changeTabsFont(this, bankNotesView.getTabBankNotes(), "TheSans-B7Bold.otf");
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }

    @Override
    public void onLanguage() {
        bankNotesView.getTvToolbarTitle().setText(toTranslate(R.string.bank_notes));
        // The title is set before control passes to the base class.
        super.onLanguage();
    }
}
