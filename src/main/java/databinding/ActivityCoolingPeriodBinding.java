/*
 * View binding of R.layout.activity_cooling_period (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneCountDownView;
import com.brivevex.onemobileapp.R;

public final class ActivityCoolingPeriodBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final OneCountDownView countDownView;

    public ActivityCoolingPeriodBinding(@NonNull View rootView, @NonNull Button closeButton, @NonNull OneCountDownView countDownView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.countDownView = countDownView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCoolingPeriodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCoolingPeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cooling_period, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCoolingPeriodBinding bind(@NonNull View rootView) {
        Button closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.close_button));
        }
        OneCountDownView countDownView = ViewBindings.findChildViewById(rootView, R.id.count_down_view);
        if (countDownView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.count_down_view));
        }
        return new ActivityCoolingPeriodBinding(rootView, closeButton, countDownView);
    }
}
