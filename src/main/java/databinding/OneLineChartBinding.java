/*
 * View binding of R.layout.one_line_chart (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneLineChartBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final com.github.mikephil.charting.charts.LineChart lineChart;

    public OneLineChartBinding(@NonNull View rootView, @NonNull com.github.mikephil.charting.charts.LineChart lineChart) {
        this.rootView = rootView;
        this.lineChart = lineChart;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneLineChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneLineChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_line_chart, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneLineChartBinding bind(@NonNull View rootView) {
        com.github.mikephil.charting.charts.LineChart lineChart = ViewBindings.findChildViewById(rootView, R.id.line_chart);
        if (lineChart == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.line_chart));
        }
        return new OneLineChartBinding(rootView, lineChart);
    }
}
