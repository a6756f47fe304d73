/*
 * Shows exchange rates for one rate kind, set by the page and type arguments, as a list of
 * currency rows and a line chart of one currency's history. onCreateView builds the view holder,
 * marks the one-week button selected and calls loadRates. The rates callback fills the rows,
 * collects each currency code in ratesView.curList and stores the full list in StaticDataApp.
 * setSpinerCur then binds the currency spinner and charts the first code. The period buttons and
 * the spinner each call loadDataChart, whose callback plots the chosen rate column with one point
 * per daily record.
 */
package com.brivevex.onemobileapp.app.Rates.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Rates.models.ExchangeRates;
import com.brivevex.onemobileapp.app.Rates.models.ExchangeRatesHistory;
import com.brivevex.onemobileapp.app.Rates.views.ExchangeRatesView;
import com.brivevex.onemobileapp.commons.BaseFragment;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.RatesServices;
import com.dortaria.greatbase.shutil.SHUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ExchangeRatesFragment extends BaseFragment {

    /**
     * Holds the layout's widgets plus curList and lastUpdate, which the rates callback writes and
     * setSpinerCur reads; it is null until onCreateView runs.
     */
    ExchangeRatesView ratesView;

    /**
     * Both are read from the arguments in onCreate and together pick which of the four rate
     * columns every row and chart point uses.
     */
    private String page;
    private String type;

    /**
     * page is "BN" (bank notes) or "TT" (telegraphic transfer),
     * type is "BUY" or any other value for sell.
     * */
    public static ExchangeRatesFragment newInstance(String page, String type){
        ExchangeRatesFragment fragment = new ExchangeRatesFragment();
        // The keys must match the ones onCreate reads back.
        Bundle args = new Bundle();
        args.putString("page", page);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() only holds these keys when the fragment was built through newInstance;
        // setRatesType needs type during onCreateView.
        page = getArguments().getString("page");
        type = getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rates_exchange_rates, container, false);
        ratesView = new ExchangeRatesView(view);

        // One week is the default period. The listeners read isSelected to tell which period is
        // active, so exactly one of the two buttons is kept selected.
        ratesView.getBtnOneWeak().setSelected(true);

        //load rates from service
        loadRates();

        //show label of the selected rate type
        setRatesType();

        //onClick
        btnSelectPeriodEvent();

        //translate text
        onLanguage();

        return view;
    }

    /**
     * Wires the period buttons and the currency spinner so that each change requests the chart
     * again with the current currency and period. Tapping a button that is already selected does
     * nothing, so the same range is not fetched twice. The spinner handler reuses whichever period
     * button is selected. The button path upper-cases the spinner text, while the spinner path
     * passes it unchanged.
     */
    private void btnSelectPeriodEvent(){
        ratesView.getBtnOneMonth().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if(!ratesView.getBtnOneMonth().isSelected()){
                    ratesView.getBtnOneWeak().setSelected(false);
                    ratesView.getBtnOneMonth().setSelected(true);
                    loadDataChart(ratesView.getSpnSelectCur().getSelectedItem().toString().toUpperCase(), "MONTH");
                }
            }
        });

        ratesView.getBtnOneWeak().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if(!ratesView.getBtnOneWeak().isSelected()){
                    ratesView.getBtnOneWeak().setSelected(true);
                    ratesView.getBtnOneMonth().setSelected(false);
                    // loadDataChart treats any value other than MONTH, in any case, as the
                    // seven-day range, so "WEAK" selects the week view.
                    loadDataChart(ratesView.getSpnSelectCur().getSelectedItem().toString().toUpperCase(), "WEAK");
                }
            }
        });

        ratesView.getSpnSelectCur().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(ratesView.getBtnOneMonth().isSelected()){
                    loadDataChart(parent.getItemAtPosition(position).toString(), "MONTH");
                }else{
                    loadDataChart(parent.getItemAtPosition(position).toString(), "WEAK");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The match on "BUY" is case-sensitive, so "buy" shows the sell label; the chosen text is then
     * upper-cased.
     */
    private void setRatesType(){
        String text;
        if(type.equals("BUY")){
            text = getActivity().getResources().getString(R.string.buy);
        }else{
            text = getActivity().getResources().getString(R.string.sell);
        }
        ratesView.getTvRatesType().setText(text.toUpperCase());
    }

    private void loadRates(){
        // This loading indicator is cancelled in onSuccessLoadDataRatesHist, after the first
        // chart request returns, or in setSpinerCur when no currency is listed.
        Loading.showLoading(getActivity());

        // The rates request carries fixed customer and user identifiers and the app language,
        // upper-cased, from LocaleHelper.
        ExchangeRates.Request request = new ExchangeRates.Request();
        request.setCif("0000000000000000000");
        request.setUserId("000000000000");
        request.setLang(LocaleHelper.getLanguage(getActivity()).toUpperCase());

        // A failure goes to onError, and in that case no chart request is made.
        RatesServices.exchangeRate(getActivity(), request, new IBaseResponse() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse response) {
                if(isSuccess){
                    onSuccessLoadDataRates(response.getResponseBody().getListExchangeRate());
                }else{
                    onError(getActivity(), response);
                }
            }
        });
    }

    /**
     * Adds one row per currency to the rates table and collects the codes for the spinner. The
     * list is also written to the shared static StaticDataApp.staticListExchangeRate, which is
     * replaced on every successful load.
     */
    private void onSuccessLoadDataRates(List<ExchangeRates.Response> staticListExchangeRate){
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        StaticDataApp.staticListExchangeRate  = staticListExchangeRate;

        for(int i = 0; i < staticListExchangeRate.size(); i++){
            LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.rates_exchangeratesitem_adt, null);

            TextView tvCurCode = linearLayout.findViewById(R.id.tvCurCode);
            TextView tvAmount = linearLayout.findViewById(R.id.tvAmount);

            tvCurCode.setText(staticListExchangeRate.get(i).getCurrencyCode());

            // The amount is the float rate turned into text by Float.toString and then formatted
            // by SHUtils. A page other than BN or TT leaves the amount text unset.
            switch (page){
                case "BN":
                    if(type.equals("BUY")){
                        tvAmount.setText(SHUtils.convertTextContainsCurrencyAmount(Float.toString(staticListExchangeRate.get(i).getBankBuyRate())));
                    }else{
                        tvAmount.setText(SHUtils.convertTextContainsCurrencyAmount(Float.toString(staticListExchangeRate.get(i).getBankSellRate())));
                    }
                    break;
                case "TT":
                    if(type.equals("BUY")){
                        tvAmount.setText(SHUtils.convertTextContainsCurrencyAmount(Float.toString(staticListExchangeRate.get(i).getTtBuyRate())));
                    }else{
                        tvAmount.setText(SHUtils.convertTextContainsCurrencyAmount(Float.toString(staticListExchangeRate.get(i).getTtSellRate())));
                    }
                    break;
            }
            // Tapping a row only shows its currency code in a toast; it changes neither the
            // spinner nor the chart.
            linearLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    TextView curCode = view.findViewById(R.id.tvCurCode);
                    Toast.makeText(getActivity(), curCode.getText().toString(), Toast.LENGTH_SHORT).show();
                }
            });

            ratesView.curList.add(staticListExchangeRate.get(i).getCurrencyCode());
            // This is overwritten on every pass, so the label ends up with the time of the last
            // record in the list.
            ratesView.lastUpdate = staticListExchangeRate.get(i).getTimeCreated();
            ratesView.getTlExchangeRate().addView(linearLayout);
        }

        setSpinerCur();
    }

    private void setSpinerCur(){
        ratesView.getTvLatUpdate().setText(getActivity().getResources().getString(R.string.last_update_at) +" "+ ratesView.lastUpdate);

        // The adapter wraps curList, so the spinner items follow the order of the rates response.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.rates_currency_adt, ratesView.curList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ratesView.getSpnSelectCur().setAdapter(dataAdapter);
        //default view Chart
        if(!ratesView.curList.isEmpty()){
            // The default chart is the first currency over the one-week range, which matches the
            // week button selected in onCreateView.
            loadDataChart(ratesView.curList.get(0), "WEAK");
        }else{
            Loading.cancelLoading();
        }
    }

    /**
     * Requests daily history for curCode from a start date up to today, both formatted as
     * yyyy-MM-dd. "MONTH" in any case goes back one calendar month, and any other value goes back
     * seven days. For example, run on the 10th, the week range starts on the 3rd and the month
     * range starts on the 10th of the previous month. Calendar.add clamps the day, so from a 31st
     * it falls on the last day of a shorter month.
     */
    private void loadDataChart(String curCode, String month){
        Loading.showLoading(getActivity());

        ExchangeRatesHistory.Request request = new ExchangeRatesHistory.Request();
        request.setCurrency(curCode);
        request.setLang(LocaleHelper.getLanguage(getActivity()));
        String fromDate;
        String toDate;
        if(month.equalsIgnoreCase("MONTH")){
            Calendar cal = Calendar.getInstance();
            toDate = Parser.dateToStringFormat(cal.getTime(), "yyyy-MM-dd");
            cal.add(Calendar.MONTH, -1);  //subtract 1 month
            fromDate = Parser.dateToStringFormat(cal.getTime(), "yyyy-MM-dd");
        }else{
            Calendar cal = Calendar.getInstance();
            toDate = Parser.dateToStringFormat(cal.getTime(), "yyyy-MM-dd");
            cal.add(Calendar.DATE, -7);  //subtract 7 days
            fromDate = Parser.dateToStringFormat(cal.getTime(), "yyyy-MM-dd");
        }
        request.setFromDate(fromDate);
        request.setToDate(toDate);
        // Only a successful reply reaches onSuccessLoadDataRatesHist; failures go to onError.
        RatesServices.exchangeRateHistory(getActivity(), request, new IBaseResponse() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse response) {
                if(isSuccess){
                    onSuccessLoadDataRatesHist(response.getResponseBody().getListExchangeRateEOD());
                }else{
                    onError(getActivity(), response);
                }
            }
        });
    }

    /**
     * Plots the history as one line. x is the record's index in the list and y is the chosen rate
     * column passed through Math.round, so a rate of 15234.6 is drawn as 15235. dateLabels maps
     * each index back to the record's date, for the axis formatter and for the tap toast. The
     * styling is applied again on every call, before the data is set.
     */
    private void onSuccessLoadDataRatesHist(List<ExchangeRatesHistory.Response> staticListExchangeRateEOD){
        List<Entry> data;
        // An empty history clears the chart. Loading
        // is dismissed in both branches.
        if(staticListExchangeRateEOD.size() > 0){
            data = new ArrayList<>();
            //set Entry list label
            final HashMap<Integer, String> dateLabels = new HashMap<>();

            for(int i= 0; i < staticListExchangeRateEOD.size(); i++){
                switch (page){
                    case "BN":
                        if(type.equals("BUY")){
                            data.add(new Entry(i, Math.round(staticListExchangeRateEOD.get(i).getBankBuyRate())));
                        }else{
                            data.add(new Entry(i, Math.round(staticListExchangeRateEOD.get(i).getBankSellRate())));
                        }
                        break;
                    case "TT":
                        if(type.equals("BUY")){
                            data.add(new Entry(i, Math.round(staticListExchangeRateEOD.get(i).getTtBuyRate())));
                        }else{
                            data.add(new Entry(i, Math.round(staticListExchangeRateEOD.get(i).getTtSellRate())));
                        }
                        break;
                }
                // The date is recorded even when page matches neither case, so an index can have a
                // label but no entry.
                dateLabels.put(i, staticListExchangeRateEOD.get(i).getDateEOD());
            }

            // The data set is labelled "Buy" only when type is exactly "BUY".
            LineDataSet dataSet = new LineDataSet(data, type.equals("BUY") ? "Buy" : "Sell");
            dataSet.setColor(Color.WHITE);
            dataSet.setValueTextColor(Color.WHITE);
            dataSet.setDrawFilled(true);
            dataSet.setCircleColorHole(Color.BLACK);
            dataSet.setCircleColor(Color.WHITE);
            dataSet.setDrawHorizontalHighlightIndicator(true);
            dataSet.setFillColor(Color.argb(50, 255, 255, 255)); // white, about 20% opacity

            YAxis yAxisLeft = ratesView.getChartExchangeRate().getAxisLeft();
            yAxisLeft.setTextColor(Color.WHITE);
            yAxisLeft.setGridColor(Color.argb(102, 255, 255, 255)); // white, 40% opacity
            yAxisLeft.setAxisLineColor(Color.TRANSPARENT);
            // Only the right axis is shown; the left axis is styled but disabled.
            yAxisLeft.setEnabled(false);

            YAxis yAxisRight = ratesView.getChartExchangeRate().getAxisRight();
            yAxisRight.setTextColor(Color.WHITE);
            yAxisRight.setGridColor(Color.argb(102, 255, 255, 255)); // white, 40% opacity
            yAxisRight.setAxisLineColor(Color.WHITE);
            yAxisRight.setEnabled(true);

            //Bottom X Label

            XAxis defX = ratesView.getChartExchangeRate().getXAxis();
            defX.setTextColor(Color.WHITE);
            defX.setGridColor(Color.argb(102, 255, 255, 255)); // white, 40% opacity
            defX.setAxisLineColor(Color.TRANSPARENT);
            defX.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The float axis value is cast to an int key, so 2.0 gives the third record's
                    // date; an index with no label yields null.
                    return dateLabels.get((int) value);
                }
            });
            // The X axis is hidden, so dates reach the user only through the selection toast.
            defX.setEnabled(false);

            Description description = new Description();
            // An empty text stops the chart from drawing its default description label.
            description.setText("");

            LineData lineData = new LineData(dataSet);
            ratesView.getChartExchangeRate().setData(lineData);//set rates data
            ratesView.getChartExchangeRate().invalidate();//refresh

            // animateY plays the line over 2500 ms and redraws the chart as it runs.
            ratesView.getChartExchangeRate().animateY(2500);

            ratesView.getChartExchangeRate().getAxisLeft().setDrawGridLines(false);
            ratesView.getChartExchangeRate().getXAxis().setDrawGridLines(false);
            ratesView.getChartExchangeRate().setDrawGridBackground(false);
            ratesView.getChartExchangeRate().setDescription(description);


            ratesView.getChartExchangeRate().setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // The toast shows the point's date label followed by " Rate " and the rounded
                    // rate. For example, a point at x 0 and y 15235.0 shows the first record's
                    // date, then " Rate 15235.0".
                    Toast.makeText(getActivity(), dateLabels.get(((int) e.getX())) +" Rate "+ e.getY(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNothingSelected() {

                }
            });

        }else{
            // The chart is cleared and the spinner stays enabled, so another currency can
            // be picked after an empty history.
            ratesView.getChartExchangeRate().clear();
        }
        Loading.cancelLoading();

    }

    @Override
    public void onLanguage() {

        ratesView.getBtnOneMonth().setText(getActivity().getResources().getString(R.string.one_month));
        ratesView.getBtnOneWeak().setText(getActivity().getResources().getString(R.string.one_week));
        ratesView.getTvCurrency().setText(toTranslate(R.string.currency).toUpperCase());
        ratesView.getTvIDRTo().setText(toTranslate(R.string.idr_to));
    }
}
