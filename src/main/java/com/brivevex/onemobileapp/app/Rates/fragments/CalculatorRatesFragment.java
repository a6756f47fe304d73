/*
 * Converts an amount in a chosen foreign currency to IDR using the rates held in
 * StaticDataApp.staticListExchangeRate. newInstance stores page and type in the arguments,
 * onCreate reads them back, and onCreateView builds the view holder, fills the currency spinner
 * from the rate list and then wires the listeners. Both a spinner selection and each edit of the
 * amount field call getRate and write the formatted product into the IDR field, so the shown
 * result follows whichever input changed last.
 */
package com.brivevex.onemobileapp.app.Rates.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Rates.models.ExchangeRates;
import com.brivevex.onemobileapp.app.Rates.views.CalculatorRatesView;
import com.brivevex.onemobileapp.commons.BaseFragment;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.dortaria.greatbase.shutil.SHUtils;

import java.math.BigDecimal;

public class CalculatorRatesFragment extends BaseFragment {
    CalculatorRatesView ratesView;
    private String page;
    private String type;

    /**
     * onCreate reads page and type from the arguments set here, so the fragment should be created
     * through this method; type is BUY or SELL, and page decides between bank and TT rates in
     * getRate.
     */
    public static CalculatorRatesFragment newInstance(String page, String type) {
        CalculatorRatesFragment fragment = new CalculatorRatesFragment();
        Bundle args = new Bundle();
        args.putString("page", page);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = getArguments().getString("page");
        type = getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.rates_calculator_content, container, false);
        ratesView = new CalculatorRatesView(rootView);
        // The spinner gets its adapter before the listeners are wired, because the text watcher
        // reads getSelectedItem from it.
        loadDataCur();
        convertRatesEvent();
        return rootView;
    }

    private void convertRatesEvent(){
        ratesView.getSpnCurConvert().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String strCurAmtConvert = ratesView.getEtCurAmtConvert().getText().toString();
                BigDecimal curAmt;
                // An empty amount counts as zero, and the IDR field then shows a formatted 0.00
                // instead of the computed value.
                if(strCurAmtConvert.equalsIgnoreCase("")){
                    curAmt = new BigDecimal(0);
                }else{
                    curAmt = new BigDecimal(strCurAmtConvert);
                }
                // The selected spinner text is the currency code; getRate matches it ignoring
                // case.
                BigDecimal result = getRate(curAmt, adapterView.getItemAtPosition(i).toString(), type, page);
                if(!strCurAmtConvert.equalsIgnoreCase("")){
                    ratesView.getEtCurAmtIDR().setText(SHUtils.convertTextContainsCurrencyAmount(String.valueOf(result)));
                }else{
                    ratesView.getEtCurAmtIDR().setText(SHUtils.convertTextContainsCurrencyAmount("0.00"));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ratesView.getEtCurAmtConvert().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strCurAmtConvert = ratesView.getEtCurAmtConvert().getText().toString();
                // A cleared field is treated as 0, so the IDR field shows the formatted zero.
                if(strCurAmtConvert.equalsIgnoreCase("")){
                    strCurAmtConvert = "0";
                }
                // A leading point is rewritten to 0. with the cursor moved to the end; that
                // setText fires this watcher again on the new text before this pass finishes.
                if (strCurAmtConvert.charAt(0) == '.') {
                    ratesView.getEtCurAmtConvert().setText("0.");
                    ratesView.getEtCurAmtConvert().setSelection(ratesView.getEtCurAmtConvert().getText().toString().length());
                    strCurAmtConvert = "0.";
                }
                // Example: with 10 entered and a matched rate of 15000, result is 10 × 15000 =
                // 150000, which SHUtils formats for display.
                BigDecimal curAmt = new BigDecimal(strCurAmtConvert);
                BigDecimal result = getRate(curAmt, ratesView.getSpnCurConvert().getSelectedItem().toString().toUpperCase(), type, page);
                ratesView.getEtCurAmtIDR().setText(SHUtils.convertTextContainsCurrencyAmount(String.valueOf(result)));
            }
        });
    }

    private void loadDataCur() {
        // Codes are appended in the order of the static rate list, so spinner positions follow
        // that list.
        for (ExchangeRates.Response rate : StaticDataApp.staticListExchangeRate) {
            ratesView.curList.add(rate.getCurrencyCode());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, ratesView.curList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ratesView.getSpnCurConvert().setAdapter(adapter);
    }

    /**
     * Scans the whole rate list and multiplies the amount by the rate chosen for the matching
     * currency: rateType BUY uses a buy rate and any other value a sell rate, while page BN
     * selects the bank rate and any other page the TT rate. If several entries share the code the
     * last one wins; if none match, the result stays zero.
     */
    private BigDecimal getRate(BigDecimal currencyAmount, String currencyCode, String rateType, String pageVal) {
        BigDecimal result = new BigDecimal(0);
        for (ExchangeRates.Response rates : StaticDataApp.staticListExchangeRate) {
            if (rates.getCurrencyCode().equalsIgnoreCase(currencyCode)) {
                if (rateType.equalsIgnoreCase("BUY")) {
                    if (pageVal.equalsIgnoreCase("BN")) {
                        result = currencyAmount.multiply(new BigDecimal(rates.getBankBuyRate()));
                    } else {
                        result = currencyAmount.multiply(new BigDecimal(rates.getTtBuyRate()));
                    }
                } else {
                    if (pageVal.equalsIgnoreCase("BN")) {
                        result = currencyAmount.multiply(new BigDecimal(rates.getBankSellRate()));
                    } else {
                        result = currencyAmount.multiply(new BigDecimal(rates.getTtSellRate()));
                    }
                }
            }
        }
        return result;
    }

}
