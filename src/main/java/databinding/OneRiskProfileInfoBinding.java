/*
 * View binding of R.layout.one_risk_profile_info (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneRiskProfileInfoBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView lastAssessmentTextView;

    @NonNull
    public final TextView riskProfile;

    @NonNull
    public final ProgressBar viewLoading;

    public OneRiskProfileInfoBinding(@NonNull View rootView, @NonNull TextView lastAssessmentTextView, @NonNull TextView riskProfile, @NonNull ProgressBar viewLoading) {
        this.rootView = rootView;
        this.lastAssessmentTextView = lastAssessmentTextView;
        this.riskProfile = riskProfile;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneRiskProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneRiskProfileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_risk_profile_info, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneRiskProfileInfoBinding bind(@NonNull View rootView) {
        TextView lastAssessmentTextView = ViewBindings.findChildViewById(rootView, R.id.last_assessment_text_view);
        if (lastAssessmentTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.last_assessment_text_view));
        }
        TextView riskProfile = ViewBindings.findChildViewById(rootView, R.id.risk_profile);
        if (riskProfile == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.risk_profile));
        }
        ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, R.id.view_loading);
        if (viewLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_loading));
        }
        return new OneRiskProfileInfoBinding(rootView, lastAssessmentTextView, riskProfile, viewLoading);
    }
}
