/*
 * Binds an exchange-rate screen: labels for the rate type, the currency, the last update and the
 * IDR line, a rate table, a currency spinner, an MPAndroidChart line chart, and one-month and
 * one-week buttons. Each widget is found by id in the constructor and returned by its own getter.
 * The getter names keep the spelling of their ids, getBtnOneWeak included.
 */
package com.brivevex.onemobileapp.app.Rates.views;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

import java.util.ArrayList;

public class ExchangeRatesView extends BaseView {
    Button oneMonthButton, oneWeekButton;
    TableLayout exchangeRateTable;
    CTextView rateTypeText, currencyText, lastUpdateText, idrToText;
    Spinner selectCurrencySpinner;
    LineChart exchangeRateChart;

    /**
     * lastUpdate and curList are public fields that callers set and read directly; lastUpdate
     * starts null and curList starts empty, created at field initialization before the constructor
     * body runs.
     */
    public String lastUpdate;
    public ArrayList<String> curList = new ArrayList<>();

    public ExchangeRatesView(View view) {
        super(view);

        rateTypeText = view.findViewById(R.id.tvRatesType);
        currencyText = view.findViewById(R.id.tvCurrency);
        exchangeRateChart = view.findViewById(R.id.chartExchangeRate);
        exchangeRateTable = view.findViewById(R.id.tlExchangeRate);
        selectCurrencySpinner = view.findViewById(R.id.spnSelectCur);
        oneMonthButton = view.findViewById(R.id.btnOneMonth);
        oneWeekButton = view.findViewById(R.id.btnOneWeak);
        lastUpdateText = view.findViewById(R.id.tvLatUpdate);
        idrToText = view.findViewById(R.id.tvIDRTo);
    }

    public CTextView getTvRatesType() {
        return rateTypeText;
    }

    public CTextView getTvCurrency() {
        return currencyText;
    }

    public LineChart getChartExchangeRate() {
        return exchangeRateChart;
    }

    public TableLayout getTlExchangeRate() {
        return exchangeRateTable;
    }

    public Spinner getSpnSelectCur() {
        return selectCurrencySpinner;
    }

    public Button getBtnOneMonth() {
        return oneMonthButton;
    }

    public Button getBtnOneWeak() {
        return oneWeekButton;
    }

    public CTextView getTvLatUpdate() {
        return lastUpdateText;
    }

    public CTextView getTvIDRTo() {
        return idrToText;
    }
}
