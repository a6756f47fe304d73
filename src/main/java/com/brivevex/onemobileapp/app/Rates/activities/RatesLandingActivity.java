/*
 * Lists the rate menus and opens the screen for the chosen one. loadMenuRates fills the list from
 * Rates.getMenuRate. A tap maps the item's menu id through MenuRatesCode.fromString to one of four
 * activities: bank notes, telegraphic transfer, saving rates or deposit rates.
 */
package com.brivevex.onemobileapp.app.Rates.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lib.ocbcnispcore.util.Click;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Rates.adapters.MenuRatesAdapter;
import com.brivevex.onemobileapp.app.Rates.models.Rates;
import com.brivevex.onemobileapp.app.Rates.views.RatesLandingView;
import com.brivevex.onemobileapp.commons.BaseActivity;

public class RatesLandingActivity extends BaseActivity {
    RatesLandingView ratesLandingView;

    @Override
    public int setLayout() {
        return R.layout.rates_landing;
    }

    @Override
    public void setViewHolder() {
        ratesLandingView = ViewHolder(RatesLandingView.class);
    }

    @Override
    public void onCreate() {
        btnBackPressed(ratesLandingView.getIbtnBack());
        loadMenuRates();
    }

    private void loadMenuRates() {
        MenuRatesAdapter menuRatesAdapter = new MenuRatesAdapter(this, Rates.getMenuRate(this));
        ratesLandingView.getLvMenuRates().setAdapter(menuRatesAdapter);
        // A null divider removes the line drawn between rows.
        ratesLandingView.getLvMenuRates().setDivider(null);
        ratesLandingView.getLvMenuRates().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                // Navigation runs inside the process callback handed to Click.onlyOne, not
                // directly in the listener.
                Click.onlyOne(new Click.ClickListener() {
                    @Override
                    public void process() {
                        // The item is read back from the adapter at the tapped position and cast
                        // to Rates, so the adapter must hold Rates objects.
                        Rates.MenuRatesCode menuRatesCode = Rates.MenuRatesCode.fromString(((Rates) parent.getAdapter().getItem(position)).getMenuID());
                        // A code that matches none of the four cases starts no activity.
                        switch (menuRatesCode) {
                            case BANK_NOTES:
                                // Bank notes and telegraphic transfer open with no extras, because
                                // those screens fix their own "BN" or "TT" code.
                                startActivity(new Intent(RatesLandingActivity.this, BankNoteActivity.class));
                                break;
                            case TT:
                                startActivity(new Intent(RatesLandingActivity.this, TelegraphicTransferActivity.class));
                                break;
                            case SAVING_RATES:
                                startActivity(new Intent(RatesLandingActivity.this, SavingRatesActivity.class));
                                break;
                            case DEPOSIT_RATES:
                                startActivity(new Intent(RatesLandingActivity.this, DepositRatesActivity.class));
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }

    @Override
    public void onLanguage() {
        ratesLandingView.getTvToolbarTitle().setText(toTranslate(R.string.rates));
    }
}
