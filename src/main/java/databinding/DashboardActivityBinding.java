/*
 * View binding of R.layout.dashboard_activity (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DashboardActivityBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final BottomNavigationView navigation;

    @NonNull
    public final FloatingActionButton payQRFab;

    public DashboardActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull BottomNavigationView navigation, @NonNull FloatingActionButton payQRFab) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.payQRFab = payQRFab;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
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
        BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, R.id.navigation);
        if (navigation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.navigation));
        }
        FloatingActionButton payQRFab = ViewBindings.findChildViewById(rootView, R.id.pay_qr_fab);
        if (payQRFab == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_qr_fab));
        }
        return new DashboardActivityBinding((CoordinatorLayout) rootView, navigation, payQRFab);
    }
}
