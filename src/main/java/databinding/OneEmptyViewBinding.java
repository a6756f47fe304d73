/*
 * View binding of R.layout.one_empty_view (the layout and this class stand where the build would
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

public final class OneEmptyViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView descriptionTextView;

    @NonNull
    public final android.widget.ImageView illustrationImageView;

    @NonNull
    public final android.widget.Button reloadButton;

    @NonNull
    public final android.widget.TextView titleTextView;

    public OneEmptyViewBinding(@NonNull View rootView, @NonNull android.widget.TextView descriptionTextView, @NonNull android.widget.ImageView illustrationImageView, @NonNull android.widget.Button reloadButton, @NonNull android.widget.TextView titleTextView) {
        this.rootView = rootView;
        this.descriptionTextView = descriptionTextView;
        this.illustrationImageView = illustrationImageView;
        this.reloadButton = reloadButton;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_empty_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneEmptyViewBinding bind(@NonNull View rootView) {
        android.widget.TextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.description_text_view);
        if (descriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_text_view));
        }
        android.widget.ImageView illustrationImageView = ViewBindings.findChildViewById(rootView, R.id.illustration_image_view);
        if (illustrationImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.illustration_image_view));
        }
        android.widget.Button reloadButton = ViewBindings.findChildViewById(rootView, R.id.reload_button);
        if (reloadButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.reload_button));
        }
        android.widget.TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        return new OneEmptyViewBinding(rootView, descriptionTextView, illustrationImageView, reloadButton, titleTextView);
    }
}
