/*
 * Shows a balance breakdown: a pie chart of the positive composition values coloured by currency,
 * a custom percentage legend, a total balance header and one row per account. Callers create it
 * with newInstance, let the view inflate, then call update. update builds ChartBean entries, hands
 * them to drawChart and drawLegend, and then initContent fills the header and account rows. A null
 * composition or a zero total shows the empty layout. getCurrencyColor supplies the colour for
 * both slices and rows, so a currency keeps the same colour in the chart, the legend and the
 * account list.
 */
package com.norlanix.brivevex.mbanking2.activity.account.fragment.pieChart;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.ChartBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.account.SWhatI;
import com.norlanix.brivevex.mbanking2.bean.result.account.SWhatIAccountComposition;
import com.norlanix.brivevex.mbanking2.component.GreatCcyAmountView;
import com.norlanix.brivevex.mbanking2.component.GreatMBAmountView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

public class WhatIFragment extends Fragment {
    /**
     * Chart view, looked up afresh on every update call and then used by drawChart.
     */
    private PieChart mChart;
    private static final String ARG_PARAM1 = "param1";
    /**
     * Display currency code read from the arguments; shown in both headers and upper-cased into
     * the single-pie title.
     */
    private String currency;

    public WhatIFragment() {
        // Required empty public constructor
    }

    private static final String KEY_IS_SINGLE_PIE = "pie chart";
    /**
     * Read from the arguments in onCreate; it only controls the title and description in
     * initContent, while slice drawing uses the flag passed to update.
     */
    private boolean isSinglePieChart;

    /**
     * Stores both values in the argument Bundle, which the Fragment framework keeps across
     * recreation, so onCreate reads them back instead of relying on constructor state.
     */
    public static WhatIFragment newInstance(String currency, boolean isSinglePie) {
        WhatIFragment fragment = new WhatIFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, currency);
        args.putBoolean(KEY_IS_SINGLE_PIE, isSinglePie);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, currency stays null and the flag stays false.
        if (getArguments() != null) {
            currency = getArguments().getString(ARG_PARAM1);
            isSinglePieChart = getArguments().getBoolean(KEY_IS_SINGLE_PIE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout; the chart and lists are filled later by update, which needs
        // this view to exist.
        return inflater.inflate(R.layout.fragment_what_i, container, false);
    }

    public void update(SWhatIAccountComposition sWhatICompositions, ArrayList<SWhatI> sWhatIs) {
        // Defaults to the single-pie drawing mode.
        update(sWhatICompositions, sWhatIs, true);
    }

    /**
     * Requires getView() to be non-null, so it can only run after onCreateView.
     */
    public void update(SWhatIAccountComposition sWhatICompositions, ArrayList<SWhatI> sWhatIs, boolean isSinglePie) {
        // A missing composition shows the empty layout and skips all chart setup.
        if(sWhatICompositions == null){
            showEmptyLayout(getView());
            return;
        }
        View view = getView();
        // Reverses any earlier empty state, so the fragment can go from empty to filled on a later
        // update.
        view.findViewById(R.id.scrollViewParent).setVisibility(View.VISIBLE);
        view.findViewById(R.id.llEmpty).setVisibility(View.GONE);
        mChart = (PieChart) view.findViewById(R.id.chart1);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setHoleRadius(48f);
        mChart.setTransparentCircleRadius(51f);
        mChart.setDrawCenterText(false);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(false);
        final ArrayList<ChartBean> chartBeans = new ArrayList<>();
        // Values arrive as strings with thousands separators. For example, "1,234.50" becomes
        // 1234.5 and is kept, while "0" or negative values are dropped, so no empty slices or
        // legend rows appear.
        for (int i = 0; i < sWhatICompositions.getPieChart().getMapPojo().size(); i++) {
            MapPojo mapPojo = sWhatICompositions.getPieChart().getMapPojo().get(i);
            if (Float.parseFloat(mapPojo.getValue().replace(",","")) > 0) {
                chartBeans.add(new ChartBean(Float.parseFloat(mapPojo.getValue().replace(",","")), mapPojo.getKey(), getCurrencyColor(mapPojo.getKey())));
            }
        }
        // The same filtered list feeds both the slices and the custom legend, so slice colours and
        // legend dots stay in the same order.
        drawChart(chartBeans, isSinglePie);
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        drawLegend(view, chartBeans);

        // The built-in legend and slice labels are hidden (label text size 0) because the llLegend
        // rows take their place.
        mChart.getLegend().setEnabled(false);
        mChart.setEntryLabelColor(Color.BLACK);
        mChart.setEntryLabelTextSize(0f);


        initContent(view, sWhatICompositions, sWhatIs);
    }

    /**
     * Each entry takes the bean's getPercent as the slice value and as the label text, plus a grey
     * icon drawable.
     */
    private void drawChart(final ArrayList<ChartBean> chartBeans, boolean isSinglePie) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < chartBeans.size(); i++) {
            if (isSinglePie) {
                entries.add(new PieEntry(chartBeans.get(i).getPercent(), chartBeans.get(i).getPercent() + "", ContextCompat.getDrawable(getContext(), R.drawable.ic_not_saved_grey)));
            } else {
                entries.add(new PieEntry(chartBeans.get(i).getPercent(), chartBeans.get(i).getPercent() + "", ContextCompat.getDrawable(getContext(), R.drawable.ic_not_saved_grey)));
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(10f);

        // Colours are listed in bean order, so colour i applies to entry i.
        ArrayList<Integer> colors = new ArrayList<>();
        for (ChartBean chartBean : chartBeans) {
            colors.add(chartBean.getColor());
        }

        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        // Values are formatted as percentages with two decimals, but the value text size of 0
        // below keeps them off screen.
        data.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0.00")));
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.BLACK);
        mChart.setData(data);
        // Clears any slice highlighted from earlier data before the redraw.
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    private void drawLegend(View view, ArrayList<ChartBean> chartBeans) {
        LinearLayout llLegend = (LinearLayout) view.findViewById(R.id.llLegend);
        // Old rows are cleared first, so repeated updates don't stack legends.
        llLegend.removeAllViews();
        for (int i = 0; i < chartBeans.size(); i++) {
            ChartBean chartBean = chartBeans.get(i);
            llLegend.addView(createLegendRow(chartBean.getPercent() + "", chartBean.getColor()));
        }
    }

    private void initContent(View view, SWhatIAccountComposition sWhatICompositions, ArrayList<SWhatI> sWhatIs) {
        // A total of exactly "0" or "0.00" shows the empty layout; the remaining steps still run
        // on the now hidden main views.
        if (sWhatICompositions.getTotalBalance().equals("0") || sWhatICompositions.getTotalBalance().equals("0.00")) {
            showEmptyLayout(view);
        }
        GreatCcyAmountView mbAmountCcyView = (GreatCcyAmountView) view.findViewById(R.id.gcavAmount);
        mbAmountCcyView.getGtvCurrency().setText(currency);
        mbAmountCcyView.getGavAmount().setText(SHFormatter.Amount.format(sWhatICompositions.getTotalBalance()));

        GreatMBTextView tvTotalBalance = (GreatMBTextView) view.findViewById(R.id.gtvTotalBalance);
        GreatMBTextView tvTotalBalanceDesc = (GreatMBTextView) view.findViewById(R.id.gtvBalanceDesc);
        // The description inserts the exchange rate date and time into the string resource.
        tvTotalBalanceDesc.setText(getString(R.string.mb2_ao_lbl_totalBalanceDesc, sWhatICompositions.getExchangeRateDate(), sWhatICompositions.getExchangeRateTime()));

        GreatMBTextView tvTitle = (GreatMBTextView) view.findViewById(R.id.gtvTitleAccComposition);


        mbAmountCcyView.getGtvCurrency().setTextColor(Color.BLACK);
        mbAmountCcyView.getGavAmount().setTextColor(Color.BLACK);
        mbAmountCcyView.getGavAmount().setTypeface("TheSans-B8ExtraBold.otf");

        // requireNonNull throws if there is no context; the later getContext calls in this method
        // come after this check.
        tvTotalBalance.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.color3F333333));
        tvTotalBalance.setTypeface("TheSans-B6SemiBold.otf");

        tvTotalBalanceDesc.setTextColor(ContextCompat.getColor(getContext(), R.color.color3F333333));
        tvTotalBalanceDesc.setTypeface("TheSans-B6SemiBold.otf");

        tvTitle.setTypeface("TheSans-B8ExtraBold.otf");

        // Uses the flag from the arguments, not the isSinglePie parameter of update.
        if(isSinglePieChart) {
            tvTotalBalanceDesc.setVisibility(View.INVISIBLE);
            tvTitle.setText(getString(R.string.mb2_ao_lbl_ccyComposition, currency.toUpperCase()));
        }

        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.llContent);
        llContent.removeAllViews();
        // One row per account. The label is the account currency, or the account type when the
        // currency is null; a null currency gets the default black dot.
        for (int i = 0; i < sWhatIs.size(); i++) {
            SWhatI sWhatI = sWhatIs.get(i);
            llContent.addView(createRow(sWhatI.getAccountCcy() != null ? sWhatI.getAccountCcy() : sWhatI.getAccountType(), sWhatI.getAvailableBalance(), getCurrencyColor(sWhatI.getAccountCcy())));
        }
    }

    /**
     * Maps a currency code, ignoring case, to a colour resource and resolves it. For example,
     * "usd" becomes "USD" and color_currency_usd, while null or an unknown code falls through to
     * colorBlack.
     */
    private int getCurrencyColor(String ccy) {
        if (ccy == null) {
            // Null becomes empty so that toUpperCase and the switch don't throw; the empty string
            // hits the default.
            ccy = "";
        }
        int color = 0;
        switch (ccy.toUpperCase()) {
            case "USD":
                color = R.color.color_currency_usd;
                break;
            case "SGD":
                color = R.color.color_currency_sgd;
                break;
            case "IDR":
                color = R.color.color_currency_idr;
                break;
            case "AUD":
                color = R.color.color_currency_aud;
                break;
            case "CNH":
                color = R.color.color_currency_cnh;
                break;
            case "CAD":
                color = R.color.color_currency_cad;
                break;
            case "CHF":
                color = R.color.color_currency_chf;
                break;
            case "EUR":
                color = R.color.color_currency_eur;
                break;
            case "GBP":
                color = R.color.color_currency_gbp;
                break;
            case "HKD":
                color = R.color.color_currency_hkd;
                break;
            case "JPY":
                color = R.color.color_currency_jpy;
                break;
            case "NZD":
                color = R.color.color_currency_nzd;
                break;
            default:
                color = R.color.colorBlack;
        }
        return getResources().getColor(color);
    }

    /**
     * Builds one horizontal account row: a coloured dot, a label that takes the spare width, and
     * the amount on the right.
     */
    private View createRow(String ccy, String amount, int color) {
        LinearLayout view = new LinearLayout(getContext());
        view.setPadding(SHUtils.applyDimensionDp(getContext(), 10), SHUtils.applyDimensionDp(getContext(), 10), SHUtils.applyDimensionDp(getContext(), 10), SHUtils.applyDimensionDp(getContext(), 10));

        LinearLayout.LayoutParams paramsLeftView = new LinearLayout.LayoutParams(SHUtils.applyDimensionDp(getContext(), 10), SHUtils.applyDimensionDp(getContext(), 10));
        paramsLeftView.gravity = Gravity.CENTER_VERTICAL;

        ImageView leftView = new ImageView(getContext());
        customView(leftView, color, Color.BLACK);

        // Zero width with weight 1 lets the label fill the space left after the dot and the
        // amount.
        LinearLayout.LayoutParams paramsCcy = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        paramsCcy.leftMargin = SHUtils.applyDimensionDp(getContext(), 10);
        paramsCcy.gravity = Gravity.CENTER_VERTICAL;

        GreatMBTextView tvCcy = new GreatMBTextView(getContext());
        tvCcy.setText(ccy);
        tvCcy.setTypeface("TheSans-B3Light.otf");
        tvCcy.setTextSize(16);

        LinearLayout.LayoutParams paramsAmount = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsAmount.gravity = Gravity.CENTER_VERTICAL;

        GreatMBAmountView gmbAvAmount = new GreatMBAmountView(getContext());
        gmbAvAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.colorCC000000));
        gmbAvAmount.setTypeface("TheSans-B3Light.otf");
        gmbAvAmount.setTextSize(24);
        gmbAvAmount.setText(amount, true);

        view.addView(leftView, paramsLeftView);
        view.addView(tvCcy, paramsCcy);
        view.addView(gmbAvAmount, paramsAmount);
        return view;
    }

    /**
     * Turns the fixed-size ImageView into a coloured dot by setting an oval GradientDrawable
     * filled with solidColor as its background.
     */
    public void customView(View v, int solidColor, int strokeColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(solidColor);
        v.setBackground(shape);
    }

    /**
     * Shows the empty container with a zero amount in the fragment's currency and hides the chart
     * container; the caller decides whether to continue afterwards.
     */
    private void showEmptyLayout(View view) {
        view.findViewById(R.id.llEmpty).setVisibility(View.VISIBLE);
        view.findViewById(R.id.scrollViewParent).setVisibility(View.GONE);
        GreatMBTextView tvTotalBalance = (GreatMBTextView) view.findViewById(R.id.gtvTotalBalanceEmpty);
        GreatCcyAmountView mbAmountCcyView = (GreatCcyAmountView) view.findViewById(R.id.gcavAmountEmpty);
        mbAmountCcyView.getGtvCurrency().setText(currency);
        mbAmountCcyView.getGavAmount().setText(SHFormatter.Amount.format("0.00"));

        mbAmountCcyView.getGtvCurrency().setTextColor(Color.BLACK);
        mbAmountCcyView.getGavAmount().setTextColor(Color.BLACK);
        mbAmountCcyView.getGavAmount().setTypeface("TheSans-B8ExtraBold.otf");

        tvTotalBalance.setTextColor(ContextCompat.getColor(getContext(), R.color.color3F333333));
        tvTotalBalance.setTypeface("TheSans-B6SemiBold.otf");
        return;
    }

    /**
     * Builds one compact legend line, a colour dot followed by the percentage. For example,
     * percent "12.5" is parsed by SHUtils.getDouble and shown as "12.50%", and 1234.5 shows as
     * "1,234.50%".
     */
    private View createLegendRow(String percent, int color) {
        LinearLayout view = new LinearLayout(getContext());
        // Vertical padding of 1 instead of 10 makes legend rows tighter than account rows.
        view.setPadding(SHUtils.applyDimensionDp(getContext(), 10), SHUtils.applyDimensionDp(getContext(), 1), SHUtils.applyDimensionDp(getContext(), 10), SHUtils.applyDimensionDp(getContext(), 1));

        LinearLayout.LayoutParams paramsLeftView = new LinearLayout.LayoutParams(SHUtils.applyDimensionDp(getContext(), 10), SHUtils.applyDimensionDp(getContext(), 10));
        paramsLeftView.gravity = Gravity.CENTER_VERTICAL;

        ImageView leftView = new ImageView(getContext());
        customView(leftView, color, Color.BLACK);

        LinearLayout.LayoutParams paramsCcy = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsCcy.leftMargin = SHUtils.applyDimensionDp(getContext(), 10);
        paramsCcy.gravity = Gravity.CENTER_VERTICAL;

        GreatMBTextView tvCcy = new GreatMBTextView(getContext());
        tvCcy.setText(new DecimalFormat("###,###,##0.00").format(SHUtils.getDouble(percent)) + "%");
        tvCcy.setTypeface("TheSans-B3Light.otf");
        tvCcy.setTextSize(12);
        tvCcy.setTextColor(Color.BLACK);

        view.addView(leftView, paramsLeftView);
        view.addView(tvCcy, paramsCcy);
        return view;
    }


}
