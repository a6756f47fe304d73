/*
 * View binding of R.layout.item_welcome (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class ItemWelcomeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button learnMoreButton;

    @NonNull
    public final ImageView welcomeImageView;

    @NonNull
    public final TextView welcomeQuoteTextView;

    public ItemWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button learnMoreButton, @NonNull ImageView welcomeImageView, @NonNull TextView welcomeQuoteTextView) {
        this.rootView = rootView;
        this.learnMoreButton = learnMoreButton;
        this.welcomeImageView = welcomeImageView;
        this.welcomeQuoteTextView = welcomeQuoteTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_welcome, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWelcomeBinding bind(@NonNull View rootView) {
        Button learnMoreButton = ViewBindings.findChildViewById(rootView, R.id.learn_more_button);
        if (learnMoreButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.learn_more_button));
        }
        ImageView welcomeImageView = ViewBindings.findChildViewById(rootView, R.id.welcome_image_view);
        if (welcomeImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.welcome_image_view));
        }
        TextView welcomeQuoteTextView = ViewBindings.findChildViewById(rootView, R.id.welcome_quote_text_view);
        if (welcomeQuoteTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.welcome_quote_text_view));
        }
        return new ItemWelcomeBinding((ConstraintLayout) rootView, learnMoreButton, welcomeImageView, welcomeQuoteTextView);
    }
}
