/*
 * View binding of R.layout.point_deduction (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class PointDeductionBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView pointDeductionTitleTextView;

    @NonNull
    public final TextView pointDeductionRateTextView;

    @NonNull
    public final TextView pointDeductionTotalTextView;

    @NonNull
    public final ImageView pointDeductionCurrencyImageView;

    public PointDeductionBinding(@NonNull View rootView, @NonNull ImageView pointDeductionCurrencyImageView, @NonNull TextView pointDeductionTotalTextView, @NonNull TextView pointDeductionRateTextView, @NonNull TextView pointDeductionTitleTextView) {
        this.rootView = rootView;
        this.pointDeductionCurrencyImageView = pointDeductionCurrencyImageView;
        this.pointDeductionTotalTextView = pointDeductionTotalTextView;
        this.pointDeductionRateTextView = pointDeductionRateTextView;
        this.pointDeductionTitleTextView = pointDeductionTitleTextView;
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
        View root = inflater.inflate(R.layout.point_deduction, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PointDeductionBinding bind(@NonNull View rootView) {
        TextView pointDeductionTitleTextView = ViewBindings.findChildViewById(rootView, R.id.point_deduction_title_text_view);
        if (pointDeductionTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.point_deduction_title_text_view));
        }
        TextView pointDeductionRateTextView = ViewBindings.findChildViewById(rootView, R.id.point_deduction_rate_text_view);
        if (pointDeductionRateTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.point_deduction_rate_text_view));
        }
        TextView pointDeductionTotalTextView = ViewBindings.findChildViewById(rootView, R.id.point_deduction_total_text_view);
        if (pointDeductionTotalTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.point_deduction_total_text_view));
        }
        ImageView pointDeductionCurrencyImageView = ViewBindings.findChildViewById(rootView, R.id.point_deduction_currency_image_view);
        if (pointDeductionCurrencyImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.point_deduction_currency_image_view));
        }
        return new PointDeductionBinding(rootView, pointDeductionCurrencyImageView, pointDeductionTotalTextView, pointDeductionRateTextView, pointDeductionTitleTextView);
    }
}
