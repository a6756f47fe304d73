/*
 * View binding of R.layout.widget_nyala_propo_banner (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class WidgetNyalaPropoBannerBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView bannerImageView;

    @NonNull
    public final ImageView gradientImageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final databinding.LayoutReloadBinding reloadLayout;

    @NonNull
    public final TextView titleTextView;

    public WidgetNyalaPropoBannerBinding(@NonNull View rootView, @NonNull ImageView bannerImageView, @NonNull ImageView gradientImageView, @NonNull ProgressBar progressBar, @NonNull databinding.LayoutReloadBinding reloadLayout, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.bannerImageView = bannerImageView;
        this.gradientImageView = gradientImageView;
        this.progressBar = progressBar;
        this.reloadLayout = reloadLayout;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetNyalaPropoBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetNyalaPropoBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_nyala_propo_banner, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetNyalaPropoBannerBinding bind(@NonNull View rootView) {
        ImageView bannerImageView = ViewBindings.findChildViewById(rootView, R.id.banner_image_view);
        if (bannerImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.banner_image_view));
        }
        ImageView gradientImageView = ViewBindings.findChildViewById(rootView, R.id.gradient_image_view);
        if (gradientImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.gradient_image_view));
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_bar));
        }
        View reloadLayoutView = ViewBindings.findChildViewById(rootView, R.id.reload_layout);
        if (reloadLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.reload_layout));
        }
        databinding.LayoutReloadBinding reloadLayout = databinding.LayoutReloadBinding.bind(reloadLayoutView);
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        return new WidgetNyalaPropoBannerBinding(rootView, bannerImageView, gradientImageView, progressBar, reloadLayout, titleTextView);
    }
}
