/*
 * View binding of R.layout.activity_cooling_period (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneCountDownView;
import com.brivevex.onemobileapp.R;

public final class ActivityCoolingPeriodBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton closeButton;

    @NonNull
    public final OneCountDownView countDownView;

    @NonNull
    public final View spacer;

    public ActivityCoolingPeriodBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton closeButton, @NonNull OneCountDownView countDownView, @NonNull View spacer) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.countDownView = countDownView;
        this.spacer = spacer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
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
        AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, R.id.close_btn);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.close_btn));
        }
        OneCountDownView countDownView = ViewBindings.findChildViewById(rootView, R.id.count_down_view);
        if (countDownView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.count_down_view));
        }
        View spacer = ViewBindings.findChildViewById(rootView, R.id.spacer);
        if (spacer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.spacer));
        }
        return new ActivityCoolingPeriodBinding((ConstraintLayout) rootView, closeButton, countDownView, spacer);
    }
}
