/*
 * View binding of R.layout.fragment_biometric_setup (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentBiometricSetupBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView biometricMessageTxt;

    @NonNull
    public final Button biometricOnBtn;

    @NonNull
    public final Button biometricLaterBtn;

    public FragmentBiometricSetupBinding(@NonNull LinearLayout rootView, @NonNull TextView biometricMessageTxt, @NonNull Button biometricOnBtn, @NonNull Button biometricLaterBtn) {
        this.rootView = rootView;
        this.biometricMessageTxt = biometricMessageTxt;
        this.biometricOnBtn = biometricOnBtn;
        this.biometricLaterBtn = biometricLaterBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBiometricSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBiometricSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_biometric_setup, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBiometricSetupBinding bind(@NonNull View rootView) {
        TextView biometricMessageTxt = ViewBindings.findChildViewById(rootView, R.id.biometric_message_txt);
        if (biometricMessageTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.biometric_message_txt));
        }
        Button biometricOnBtn = ViewBindings.findChildViewById(rootView, R.id.biometric_on_btn);
        if (biometricOnBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.biometric_on_btn));
        }
        Button biometricLaterBtn = ViewBindings.findChildViewById(rootView, R.id.biometric_later_btn);
        if (biometricLaterBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.biometric_later_btn));
        }
        return new FragmentBiometricSetupBinding((LinearLayout) rootView, biometricMessageTxt, biometricOnBtn, biometricLaterBtn);
    }
}
