/*
 * View binding of R.layout.view_one_composition_chart (the layout and this class stand where the build would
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

public final class OneCompositionChartViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.LinearLayout chartContainer;

    @NonNull
    public final android.widget.TextView chartTitle;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView chartLegendRv;

    public OneCompositionChartViewBinding(@NonNull View rootView, @NonNull android.widget.LinearLayout chartContainer, @NonNull android.widget.TextView chartTitle, @NonNull androidx.recyclerview.widget.RecyclerView chartLegendRv) {
        this.rootView = rootView;
        this.chartContainer = chartContainer;
        this.chartTitle = chartTitle;
        this.chartLegendRv = chartLegendRv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneCompositionChartViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneCompositionChartViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_one_composition_chart, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneCompositionChartViewBinding bind(@NonNull View rootView) {
        android.widget.LinearLayout chartContainer = ViewBindings.findChildViewById(rootView, R.id.chart_container);
        if (chartContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chart_container));
        }
        android.widget.TextView chartTitle = ViewBindings.findChildViewById(rootView, R.id.chart_title);
        if (chartTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chart_title));
        }
        androidx.recyclerview.widget.RecyclerView chartLegendRv = ViewBindings.findChildViewById(rootView, R.id.chart_legend_rv);
        if (chartLegendRv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chart_legend_rv));
        }
        return new OneCompositionChartViewBinding(rootView, chartContainer, chartTitle, chartLegendRv);
    }
}
