/*
 * View binding of R.layout.widget_stamp_duty_field (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneTextField;
import com.brivevex.onemobileapp.R;

public final class WidgetStampDutyFieldBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView infoTextView;

    @NonNull
    public final OneTextField sourceOfFundField;

    @NonNull
    public final OneTextField stampDutyFeeField;

    public WidgetStampDutyFieldBinding(@NonNull View rootView, @NonNull TextView infoTextView, @NonNull OneTextField sourceOfFundField, @NonNull OneTextField stampDutyFeeField) {
        this.rootView = rootView;
        this.infoTextView = infoTextView;
        this.sourceOfFundField = sourceOfFundField;
        this.stampDutyFeeField = stampDutyFeeField;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetStampDutyFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetStampDutyFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_stamp_duty_field, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetStampDutyFieldBinding bind(@NonNull View rootView) {
        TextView infoTextView = ViewBindings.findChildViewById(rootView, R.id.info_text_view);
        if (infoTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.info_text_view));
        }
        OneTextField sourceOfFundField = ViewBindings.findChildViewById(rootView, R.id.source_of_fund_field);
        if (sourceOfFundField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.source_of_fund_field));
        }
        OneTextField stampDutyFeeField = ViewBindings.findChildViewById(rootView, R.id.stamp_duty_fee_field);
        if (stampDutyFeeField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.stamp_duty_fee_field));
        }
        return new WidgetStampDutyFieldBinding(rootView, infoTextView, sourceOfFundField, stampDutyFeeField);
    }
}
