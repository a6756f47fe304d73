/*
 * View binding of R.layout.fragment_forex_chart (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentForexChartBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LineChart forexChart;

    @NonNull
    public final TextView forexChartCurrenciesTxt;

    public FragmentForexChartBinding(@NonNull LinearLayout rootView, @NonNull LineChart forexChart, @NonNull TextView forexChartCurrenciesTxt) {
        this.rootView = rootView;
        this.forexChart = forexChart;
        this.forexChartCurrenciesTxt = forexChartCurrenciesTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentForexChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForexChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_forex_chart, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForexChartBinding bind(@NonNull View rootView) {
        LineChart forexChart = ViewBindings.findChildViewById(rootView, R.id.forex_chart);
        if (forexChart == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.forex_chart));
        }
        TextView forexChartCurrenciesTxt = ViewBindings.findChildViewById(rootView, R.id.forex_chart_currencies_txt);
        if (forexChartCurrenciesTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.forex_chart_currencies_txt));
        }
        return new FragmentForexChartBinding((LinearLayout) rootView, forexChart, forexChartCurrenciesTxt);
    }
}
