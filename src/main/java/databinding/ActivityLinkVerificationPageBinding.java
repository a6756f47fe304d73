/*
 * View binding of R.layout.activity_link_verification_page (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.brivevex.byon.common_ui.widget.PrimaryButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.onemobileapp.R;

public final class ActivityLinkVerificationPageBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final PrimaryButton continueButton;

    @NonNull
    public final OneToolbar toolbar;

    public ActivityLinkVerificationPageBinding(@NonNull View rootView, @NonNull PrimaryButton continueButton, @NonNull OneToolbar toolbar) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLinkVerificationPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLinkVerificationPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_link_verification_page, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLinkVerificationPageBinding bind(@NonNull View rootView) {
        PrimaryButton continueButton = ViewBindings.findChildViewById(rootView, R.id.continue_button);
        if (continueButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.continue_button));
        }
        OneToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        return new ActivityLinkVerificationPageBinding(rootView, continueButton, toolbar);
    }
}
