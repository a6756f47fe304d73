/*
 * View binding of R.layout.one_button_text_view (the layout and this class stand where the build would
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

public final class OneButtonTextViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ImageView buttonImageView;

    @NonNull
    public final android.widget.TextView buttonTextView;

    @NonNull
    public final android.widget.ImageView dotImageView;

    public OneButtonTextViewBinding(@NonNull View rootView, @NonNull android.widget.ImageView buttonImageView, @NonNull android.widget.TextView buttonTextView, @NonNull android.widget.ImageView dotImageView) {
        this.rootView = rootView;
        this.buttonImageView = buttonImageView;
        this.buttonTextView = buttonTextView;
        this.dotImageView = dotImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneButtonTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneButtonTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_button_text_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneButtonTextViewBinding bind(@NonNull View rootView) {
        android.widget.ImageView buttonImageView = ViewBindings.findChildViewById(rootView, R.id.button_image_view);
        if (buttonImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_image_view));
        }
        android.widget.TextView buttonTextView = ViewBindings.findChildViewById(rootView, R.id.button_text_view);
        if (buttonTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_text_view));
        }
        android.widget.ImageView dotImageView = ViewBindings.findChildViewById(rootView, R.id.dot_image_view);
        if (dotImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dot_image_view));
        }
        return new OneButtonTextViewBinding(rootView, buttonImageView, buttonTextView, dotImageView);
    }
}
