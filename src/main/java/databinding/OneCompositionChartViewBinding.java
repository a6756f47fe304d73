/*
 * View binding of R.layout.one_composition_chart_view (the layout and this class stand where the build would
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneCompositionChartViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout chartContainer;

    @NonNull
    public final RecyclerView chartLegendRv;

    @NonNull
    public final TextView chartTitle;

    public OneCompositionChartViewBinding(@NonNull View rootView, @NonNull LinearLayout chartContainer, @NonNull RecyclerView chartLegendRv, @NonNull TextView chartTitle) {
        this.rootView = rootView;
        this.chartContainer = chartContainer;
        this.chartLegendRv = chartLegendRv;
        this.chartTitle = chartTitle;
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
        View root = inflater.inflate(R.layout.one_composition_chart_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneCompositionChartViewBinding bind(@NonNull View rootView) {
        LinearLayout chartContainer = ViewBindings.findChildViewById(rootView, R.id.chart_container);
        if (chartContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chart_container));
        }
        RecyclerView chartLegendRv = ViewBindings.findChildViewById(rootView, R.id.chart_legend_rv);
        if (chartLegendRv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chart_legend_rv));
        }
        TextView chartTitle = ViewBindings.findChildViewById(rootView, R.id.chart_title);
        if (chartTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chart_title));
        }
        return new OneCompositionChartViewBinding(rootView, chartContainer, chartLegendRv, chartTitle);
    }
}
