/*
 * Binds the widgets of a currency calculator screen: a currency spinner, two amount fields, a tab
 * strip and a pager, each found by id in the constructor from the given root view. It also carries
 * two public fields that callers set and read directly: calcType, which starts null, and curList,
 * which starts as an empty list.
 */
package com.brivevex.onemobileapp.app.Rates.views;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

import java.util.ArrayList;

public class CalculatorRatesView extends BaseView {
    Spinner currencySpinner;
    EditText amountConvertEdit, amountIdrEdit;
    public String calcType;
    /**
     * A new list is created for each view instance, so each screen gets its own list; nothing here
     * links it to the spinner's adapter.
     */
    public ArrayList<String> curList;
    TabLayout calculatorTabs;
    ViewPager calculatorPager;

    public CalculatorRatesView(View view) {
        super(view);

        currencySpinner = view.findViewById(R.id.spnCurConvert);
        amountConvertEdit = view.findViewById(R.id.etCurAmtConvert);
        amountIdrEdit = view.findViewById(R.id.etCurAmtIDR);
        calculatorTabs = view.findViewById(R.id.tabCalculator);
        calculatorPager = view.findViewById(R.id.vPagerCalculator);

        curList = new ArrayList<>();
    }

    public Spinner getSpnCurConvert() {
        return currencySpinner;
    }

    public EditText getEtCurAmtConvert() {
        return amountConvertEdit;
    }

    public EditText getEtCurAmtIDR() {
        return amountIdrEdit;
    }

    public TabLayout getTabCalculator() {
        return calculatorTabs;
    }

    public ViewPager getvPagerCalculator() {
        return calculatorPager;
    }
}
