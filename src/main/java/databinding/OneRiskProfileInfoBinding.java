/*
 * View binding of R.layout.view_risk_profile_info (the layout and this class stand where the build would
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

public final class OneRiskProfileInfoBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView lastAssessmentTextView;

    @NonNull
    public final android.widget.TextView riskProfile;

    @NonNull
    public final android.widget.TextView textView2;

    @NonNull
    public final android.widget.ProgressBar viewLoading;

    public OneRiskProfileInfoBinding(@NonNull View rootView, @NonNull android.widget.TextView lastAssessmentTextView, @NonNull android.widget.TextView riskProfile, @NonNull android.widget.TextView textView2, @NonNull android.widget.ProgressBar viewLoading) {
        this.rootView = rootView;
        this.lastAssessmentTextView = lastAssessmentTextView;
        this.riskProfile = riskProfile;
        this.textView2 = textView2;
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
        View root = inflater.inflate(R.layout.view_risk_profile_info, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneRiskProfileInfoBinding bind(@NonNull View rootView) {
        android.widget.TextView lastAssessmentTextView = ViewBindings.findChildViewById(rootView, R.id.last_assessment);
        if (lastAssessmentTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.last_assessment));
        }
        android.widget.TextView riskProfile = ViewBindings.findChildViewById(rootView, R.id.risk_profile);
        if (riskProfile == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.risk_profile));
        }
        android.widget.TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
        if (textView2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textView2));
        }
        android.widget.ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, R.id.view_loading);
        if (viewLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_loading));
        }
        return new OneRiskProfileInfoBinding(rootView, lastAssessmentTextView, riskProfile, textView2, viewLoading);
    }
}
