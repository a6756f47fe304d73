/*
 * View binding of R.layout.activity_life_goals_landing (the layout and this class stand where the build would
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
import com.brivevex.byon.common_ui.widget.empty_view.OneEmptyView;
import com.brivevex.onemobileapp.R;

public final class ActivityLifeGoalsLandingBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final OneEmptyView emptyView;

    @NonNull
    public final View loadingView;

    public ActivityLifeGoalsLandingBinding(@NonNull View rootView, @NonNull OneEmptyView emptyView, @NonNull View loadingView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLifeGoalsLandingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLifeGoalsLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_life_goals_landing, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLifeGoalsLandingBinding bind(@NonNull View rootView) {
        OneEmptyView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.empty_view));
        }
        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        return new ActivityLifeGoalsLandingBinding(rootView, emptyView, loadingView);
    }
}
