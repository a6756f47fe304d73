/*
 * View binding of R.layout.point_deduction_view (the layout and this class stand where the build would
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

public final class PointDeductionBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.view.View divider4View;

    @NonNull
    public final android.widget.ImageView pointDeductionCurrencyImageView;

    @NonNull
    public final android.widget.TextView pointDeductionRateTextView;

    @NonNull
    public final android.widget.TextView pointDeductionTitleTextView;

    @NonNull
    public final android.widget.TextView pointDeductionTotalTextView;

    public PointDeductionBinding(@NonNull View rootView, @NonNull android.view.View divider4View, @NonNull android.widget.ImageView pointDeductionCurrencyImageView, @NonNull android.widget.TextView pointDeductionRateTextView, @NonNull android.widget.TextView pointDeductionTitleTextView, @NonNull android.widget.TextView pointDeductionTotalTextView) {
        this.rootView = rootView;
        this.divider4View = divider4View;
        this.pointDeductionCurrencyImageView = pointDeductionCurrencyImageView;
        this.pointDeductionRateTextView = pointDeductionRateTextView;
        this.pointDeductionTitleTextView = pointDeductionTitleTextView;
        this.pointDeductionTotalTextView = pointDeductionTotalTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PointDeductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PointDeductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.point_deduction_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PointDeductionBinding bind(@NonNull View rootView) {
        android.view.View divider4View = ViewBindings.findChildViewById(rootView, R.id.divider4_view);
        if (divider4View == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divider4_view));
        }
        android.widget.ImageView pointDeductionCurrencyImageView = ViewBindings.findChildViewById(rootView, R.id.point_deduction_currency_image_view);
        if (pointDeductionCurrencyImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.point_deduction_currency_image_view));
        }
        android.widget.TextView pointDeductionRateTextView = ViewBindings.findChildViewById(rootView, R.id.point_deduction_rate_text_view);
        if (pointDeductionRateTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.point_deduction_rate_text_view));
        }
        android.widget.TextView pointDeductionTitleTextView = ViewBindings.findChildViewById(rootView, R.id.point_deduction_title_text_view);
        if (pointDeductionTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.point_deduction_title_text_view));
        }
        android.widget.TextView pointDeductionTotalTextView = ViewBindings.findChildViewById(rootView, R.id.point_deduction_total_text_view);
        if (pointDeductionTotalTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.point_deduction_total_text_view));
        }
        return new PointDeductionBinding(rootView, divider4View, pointDeductionCurrencyImageView, pointDeductionRateTextView, pointDeductionTitleTextView, pointDeductionTotalTextView);
    }
}
