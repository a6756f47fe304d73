/*
 * View binding of R.layout.view_card_button (the layout and this class stand where the build would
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

public final class CardButtonBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ImageView buttonIcon;

    @NonNull
    public final androidx.cardview.widget.CardView cardContainer;

    @NonNull
    public final android.widget.TextView hintTextView;

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final android.widget.ProgressBar loadingView;

    @NonNull
    public final android.widget.TextView titleTextView;

    @NonNull
    public final android.widget.TextView valueTextView;

    public CardButtonBinding(@NonNull View rootView, @NonNull android.widget.ImageView buttonIcon, @NonNull androidx.cardview.widget.CardView cardContainer, @NonNull android.widget.TextView hintTextView, @NonNull android.widget.ImageView imageView, @NonNull android.widget.ProgressBar loadingView, @NonNull android.widget.TextView titleTextView, @NonNull android.widget.TextView valueTextView) {
        this.rootView = rootView;
        this.buttonIcon = buttonIcon;
        this.cardContainer = cardContainer;
        this.hintTextView = hintTextView;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.titleTextView = titleTextView;
        this.valueTextView = valueTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CardButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_card_button, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardButtonBinding bind(@NonNull View rootView) {
        android.widget.ImageView buttonIcon = ViewBindings.findChildViewById(rootView, R.id.button_icon);
        if (buttonIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_icon));
        }
        androidx.cardview.widget.CardView cardContainer = ViewBindings.findChildViewById(rootView, R.id.card_container);
        if (cardContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_container));
        }
        android.widget.TextView hintTextView = ViewBindings.findChildViewById(rootView, R.id.hint_text_view);
        if (hintTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hint_text_view));
        }
        android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_view));
        }
        android.widget.ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        android.widget.TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        android.widget.TextView valueTextView = ViewBindings.findChildViewById(rootView, R.id.value_text_view);
        if (valueTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.value_text_view));
        }
        return new CardButtonBinding(rootView, buttonIcon, cardContainer, hintTextView, imageView, loadingView, titleTextView, valueTextView);
    }
}
