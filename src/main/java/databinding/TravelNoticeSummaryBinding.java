/*
 * View binding of R.layout.activity_travel_notice_summary (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.PrimaryButton;
import com.brivevex.onemobileapp.R;

public final class TravelNoticeSummaryBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final Button addTripButton;

    @NonNull
    public final PrimaryButton confirmationButton;

    @NonNull
    public final CoordinatorLayout coordinatorSnackBar;

    @NonNull
    public final OneToolbar toolbar;

    @NonNull
    public final RecyclerView tripsRecyclerView;

    public TravelNoticeSummaryBinding(@NonNull View rootView, @NonNull Button addTripButton, @NonNull PrimaryButton confirmationButton, @NonNull CoordinatorLayout coordinatorSnackBar, @NonNull OneToolbar toolbar, @NonNull RecyclerView tripsRecyclerView) {
        this.rootView = rootView;
        this.addTripButton = addTripButton;
        this.confirmationButton = confirmationButton;
        this.coordinatorSnackBar = coordinatorSnackBar;
        this.toolbar = toolbar;
        this.tripsRecyclerView = tripsRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TravelNoticeSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TravelNoticeSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_travel_notice_summary, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TravelNoticeSummaryBinding bind(@NonNull View rootView) {
        Button addTripButton = ViewBindings.findChildViewById(rootView, R.id.add_trip_button);
        if (addTripButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.add_trip_button));
        }
        PrimaryButton confirmationButton = ViewBindings.findChildViewById(rootView, R.id.confirmation_button);
        if (confirmationButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirmation_button));
        }
        CoordinatorLayout coordinatorSnackBar = ViewBindings.findChildViewById(rootView, R.id.coordinator_snack_bar);
        if (coordinatorSnackBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.coordinator_snack_bar));
        }
        OneToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        RecyclerView tripsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.trips_recycler_view);
        if (tripsRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.trips_recycler_view));
        }
        return new TravelNoticeSummaryBinding(rootView, addTripButton, confirmationButton, coordinatorSnackBar, toolbar, tripsRecyclerView);
    }
}
