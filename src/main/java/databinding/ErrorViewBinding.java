/*
 * View binding of R.layout.error_view (the layout and this class stand where the build would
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
import com.brivevex.byon.common_ui.widget.PrimaryButton;
import com.brivevex.onemobileapp.R;

public final class ErrorViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final PrimaryButton primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView tvErrorMessage;

    public ErrorViewBinding(@NonNull View rootView, @NonNull PrimaryButton primaryButton, @NonNull Button secondaryButton, @NonNull TextView tvErrorMessage) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tvErrorMessage = tvErrorMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.error_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorViewBinding bind(@NonNull View rootView) {
        PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, R.id.primary_button);
        if (primaryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.primary_button));
        }
        Button secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondary_button);
        if (secondaryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondary_button));
        }
        TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, R.id.tv_error_message);
        if (tvErrorMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_error_message));
        }
        return new ErrorViewBinding(rootView, primaryButton, secondaryButton, tvErrorMessage);
    }
}
