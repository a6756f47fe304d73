/*
 * View binding of R.layout.dashboard_activity (the layout and this class stand where the build would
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

public final class DashboardActivityBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View navigation;

    @NonNull
    public final View payQRFab;

    public DashboardActivityBinding(@NonNull View rootView, @NonNull View navigation, @NonNull View payQRFab) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.payQRFab = payQRFab;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_activity, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardActivityBinding bind(@NonNull View rootView) {
        View navigation = ViewBindings.findChildViewById(rootView, R.id.navigation);
        if (navigation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.navigation));
        }
        View payQRFab = ViewBindings.findChildViewById(rootView, R.id.pay_qr_fab);
        if (payQRFab == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_qr_fab));
        }
        return new DashboardActivityBinding(rootView, navigation, payQRFab);
    }
}
