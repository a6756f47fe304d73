/*
 * View binding of R.layout.nyala_profile_banner_widget (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class NyalaProfileBannerWidgetBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView backgroundImageView;

    @NonNull
    public final Button editProfileButton;

    @NonNull
    public final TextView nameTextView;

    @NonNull
    public final LinearLayout profileContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView userIdTextView;

    public NyalaProfileBannerWidgetBinding(@NonNull View rootView, @NonNull ImageView backgroundImageView, @NonNull Button editProfileButton, @NonNull TextView nameTextView, @NonNull LinearLayout profileContainer, @NonNull ProgressBar progressBar, @NonNull TextView titleTextView, @NonNull TextView userIdTextView) {
        this.rootView = rootView;
        this.backgroundImageView = backgroundImageView;
        this.editProfileButton = editProfileButton;
        this.nameTextView = nameTextView;
        this.profileContainer = profileContainer;
        this.progressBar = progressBar;
        this.titleTextView = titleTextView;
        this.userIdTextView = userIdTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NyalaProfileBannerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NyalaProfileBannerWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nyala_profile_banner_widget, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NyalaProfileBannerWidgetBinding bind(@NonNull View rootView) {
        ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, R.id.background_image_view);
        if (backgroundImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.background_image_view));
        }
        Button editProfileButton = ViewBindings.findChildViewById(rootView, R.id.edit_profile_button);
        if (editProfileButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_profile_button));
        }
        TextView nameTextView = ViewBindings.findChildViewById(rootView, R.id.name_text_view);
        if (nameTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.name_text_view));
        }
        LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, R.id.profile_container);
        if (profileContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.profile_container));
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_bar));
        }
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        TextView userIdTextView = ViewBindings.findChildViewById(rootView, R.id.user_id_text_view);
        if (userIdTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.user_id_text_view));
        }
        return new NyalaProfileBannerWidgetBinding(rootView, backgroundImageView, editProfileButton, nameTextView, profileContainer, progressBar, titleTextView, userIdTextView);
    }
}
