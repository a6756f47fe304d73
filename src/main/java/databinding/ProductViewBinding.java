/*
 * View binding of R.layout.view_product (the layout and this class stand where the build would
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

public final class ProductViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView descriptionTextView;

    @NonNull
    public final android.widget.ImageView iconImageView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.OneTagView isNewBadgeView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.OneTagView tagView;

    @NonNull
    public final android.widget.TextView titleTextView;

    public ProductViewBinding(@NonNull View rootView, @NonNull android.widget.TextView descriptionTextView, @NonNull android.widget.ImageView iconImageView, @NonNull com.brivevex.byon.common_ui.widget.OneTagView isNewBadgeView, @NonNull com.brivevex.byon.common_ui.widget.OneTagView tagView, @NonNull android.widget.TextView titleTextView) {
        this.rootView = rootView;
        this.descriptionTextView = descriptionTextView;
        this.iconImageView = iconImageView;
        this.isNewBadgeView = isNewBadgeView;
        this.tagView = tagView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_product, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductViewBinding bind(@NonNull View rootView) {
        android.widget.TextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.description_text_view);
        if (descriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_text_view));
        }
        android.widget.ImageView iconImageView = ViewBindings.findChildViewById(rootView, R.id.icon_image_view);
        if (iconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon_image_view));
        }
        com.brivevex.byon.common_ui.widget.OneTagView isNewBadgeView = ViewBindings.findChildViewById(rootView, R.id.is_new_badge_view);
        if (isNewBadgeView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.is_new_badge_view));
        }
        com.brivevex.byon.common_ui.widget.OneTagView tagView = ViewBindings.findChildViewById(rootView, R.id.tag_view);
        if (tagView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tag_view));
        }
        android.widget.TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        return new ProductViewBinding(rootView, descriptionTextView, iconImageView, isNewBadgeView, tagView, titleTextView);
    }
}
