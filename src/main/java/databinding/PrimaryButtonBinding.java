/*
 * View binding of R.layout.primary_button (the layout and this class stand where the build would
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
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class PrimaryButtonBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ProgressBar btnProgress;

    @NonNull
    public final TextView btnText;

    @NonNull
    public final View buttonView;

    @NonNull
    public final ConstraintLayout leftIconConstraintLayout;

    @NonNull
    public final ImageView leftIconImageView;

    public PrimaryButtonBinding(@NonNull View rootView, @NonNull ImageView leftIconImageView, @NonNull ConstraintLayout leftIconConstraintLayout, @NonNull ProgressBar btnProgress, @NonNull TextView btnText, @NonNull View buttonView) {
        this.rootView = rootView;
        this.leftIconImageView = leftIconImageView;
        this.leftIconConstraintLayout = leftIconConstraintLayout;
        this.btnProgress = btnProgress;
        this.btnText = btnText;
        this.buttonView = buttonView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrimaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrimaryButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.primary_button, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrimaryButtonBinding bind(@NonNull View rootView) {
        ProgressBar btnProgress = ViewBindings.findChildViewById(rootView, R.id.btn_progress);
        if (btnProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_progress));
        }
        TextView btnText = ViewBindings.findChildViewById(rootView, R.id.btn_text);
        if (btnText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_text));
        }
        View buttonView = ViewBindings.findChildViewById(rootView, R.id.button_view);
        if (buttonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_view));
        }
        ConstraintLayout leftIconConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.left_icon_constraint_layout);
        if (leftIconConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.left_icon_constraint_layout));
        }
        ImageView leftIconImageView = ViewBindings.findChildViewById(rootView, R.id.left_icon_image_view);
        if (leftIconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.left_icon_image_view));
        }
        return new PrimaryButtonBinding(rootView, leftIconImageView, leftIconConstraintLayout, btnProgress, btnText, buttonView);
    }
}
