/*
 * View binding of R.layout.mutual_fund_recurring_time (the layout and this class stand where the build would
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

public final class MutualFundRecurringTimeBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView timePeriodDesc;

    @NonNull
    public final TextView errorFrequencyDesc;

    public MutualFundRecurringTimeBinding(@NonNull View rootView, @NonNull TextView errorFrequencyDesc, @NonNull TextView timePeriodDesc) {
        this.rootView = rootView;
        this.errorFrequencyDesc = errorFrequencyDesc;
        this.timePeriodDesc = timePeriodDesc;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MutualFundRecurringTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MutualFundRecurringTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mutual_fund_recurring_time, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MutualFundRecurringTimeBinding bind(@NonNull View rootView) {
        TextView timePeriodDesc = ViewBindings.findChildViewById(rootView, R.id.time_period_desc);
        if (timePeriodDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.time_period_desc));
        }
        TextView errorFrequencyDesc = ViewBindings.findChildViewById(rootView, R.id.error_frequency_desc);
        if (errorFrequencyDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_frequency_desc));
        }
        return new MutualFundRecurringTimeBinding(rootView, errorFrequencyDesc, timePeriodDesc);
    }
}
