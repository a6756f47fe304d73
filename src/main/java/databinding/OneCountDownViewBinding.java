/*
 * View binding of R.layout.layout_one_count_down_view (the layout and this class stand where the build would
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

public final class OneCountDownViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView tvCountDownHour;

    @NonNull
    public final android.widget.TextView tvCountDownMinute;

    @NonNull
    public final android.widget.TextView tvCountDownSecond;

    public OneCountDownViewBinding(@NonNull View rootView, @NonNull android.widget.TextView tvCountDownHour, @NonNull android.widget.TextView tvCountDownMinute, @NonNull android.widget.TextView tvCountDownSecond) {
        this.rootView = rootView;
        this.tvCountDownHour = tvCountDownHour;
        this.tvCountDownMinute = tvCountDownMinute;
        this.tvCountDownSecond = tvCountDownSecond;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneCountDownViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneCountDownViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_one_count_down_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneCountDownViewBinding bind(@NonNull View rootView) {
        android.widget.TextView tvCountDownHour = ViewBindings.findChildViewById(rootView, R.id.tv_count_down_hour);
        if (tvCountDownHour == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_count_down_hour));
        }
        android.widget.TextView tvCountDownMinute = ViewBindings.findChildViewById(rootView, R.id.tv_count_down_minute);
        if (tvCountDownMinute == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_count_down_minute));
        }
        android.widget.TextView tvCountDownSecond = ViewBindings.findChildViewById(rootView, R.id.tv_count_down_second);
        if (tvCountDownSecond == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_count_down_second));
        }
        return new OneCountDownViewBinding(rootView, tvCountDownHour, tvCountDownMinute, tvCountDownSecond);
    }
}
