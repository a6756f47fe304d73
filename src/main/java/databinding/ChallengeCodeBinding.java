/*
 * View binding of R.layout.challenge_code_activity (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.onemobileapp.R;
import com.chaos.view.PinView;

public final class ChallengeCodeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final OneToolbar toolbar;

    @NonNull
    public final PinView otpPin;

    public ChallengeCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitle, @NonNull OneToolbar toolbar, @NonNull PinView otpPin) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
        this.otpPin = otpPin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChallengeCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChallengeCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.challenge_code_activity, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChallengeCodeBinding bind(@NonNull View rootView) {
        TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.challenge_code_subtitle_txt);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.challenge_code_subtitle_txt));
        }
        OneToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.one_toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_toolbar));
        }
        PinView otpPin = ViewBindings.findChildViewById(rootView, R.id.otp_pin);
        if (otpPin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.otp_pin));
        }
        return new ChallengeCodeBinding((ConstraintLayout) rootView, subtitle, toolbar, otpPin);
    }
}
