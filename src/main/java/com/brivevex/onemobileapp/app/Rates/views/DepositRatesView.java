/*
 * Finds the deposit-rate table and the product and rates text views by id when built from the root
 * view, and returns them through getters. The two text views use the same ids as in
 * SavingRatesView, so each screen resolves them inside its own layout.
 */
package com.brivevex.onemobileapp.app.Rates.views;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class DepositRatesView extends BaseView {
    TableLayout depositRateTable;
    TextView productText, ratesText;

    public DepositRatesView(View view) {
        super(view);

        depositRateTable = view.findViewById(R.id.tlDepositRate);
        productText = view.findViewById(R.id.tvProduct);
        ratesText = view.findViewById(R.id.tvRates);
    }

    public TableLayout getTlDepositRate() {
        return depositRateTable;
    }

    public TextView getTvProduct() {
        return productText;
    }

    public TextView getTvRates() {
        return ratesText;
    }
}
