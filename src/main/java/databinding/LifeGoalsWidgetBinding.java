/*
 * View binding of R.layout.life_goals_widget (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class LifeGoalsWidgetBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final ImageView lifeGoalsImageView;

    @NonNull
    public final View loadingView;

    @NonNull
    public final ImageView rightImageView;

    @NonNull
    public final TextView taglineTextView;

    @NonNull
    public final TextView titleTextView;

    public LifeGoalsWidgetBinding(@NonNull View rootView, @NonNull LinearLayout contentContainer, @NonNull ImageView lifeGoalsImageView, @NonNull View loadingView, @NonNull ImageView rightImageView, @NonNull TextView taglineTextView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.lifeGoalsImageView = lifeGoalsImageView;
        this.loadingView = loadingView;
        this.rightImageView = rightImageView;
        this.taglineTextView = taglineTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LifeGoalsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LifeGoalsWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.life_goals_widget, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LifeGoalsWidgetBinding bind(@NonNull View rootView) {
        LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
        if (contentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content_container));
        }
        ImageView lifeGoalsImageView = ViewBindings.findChildViewById(rootView, R.id.life_goals_image_view);
        if (lifeGoalsImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.life_goals_image_view));
        }
        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        ImageView rightImageView = ViewBindings.findChildViewById(rootView, R.id.right_image_view);
        if (rightImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right_image_view));
        }
        TextView taglineTextView = ViewBindings.findChildViewById(rootView, R.id.tagline_text_view);
        if (taglineTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tagline_text_view));
        }
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        return new LifeGoalsWidgetBinding(rootView, contentContainer, lifeGoalsImageView, loadingView, rightImageView, taglineTextView, titleTextView);
    }
}
