/*
 * View binding of R.layout.one_line_chart (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneLineChartBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View bind;

    @NonNull
    public final View lineChart;

    @NonNull
    public final View axisRight;

    public OneLineChartBinding(@NonNull View rootView, @NonNull View axisRight, @NonNull View bind, @NonNull View lineChart) {
        this.rootView = rootView;
        this.axisRight = axisRight;
        this.bind = bind;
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
        View bind = ViewBindings.findChildViewById(rootView, R.id.bind);
        if (bind == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bind));
        }
        View lineChart = ViewBindings.findChildViewById(rootView, R.id.line_chart);
        if (lineChart == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.line_chart));
        }
        View axisRight = ViewBindings.findChildViewById(rootView, R.id.axis_right);
        if (axisRight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.axis_right));
        }
        return new OneLineChartBinding(rootView, axisRight, bind, lineChart);
    }
}
