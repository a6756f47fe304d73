/*
 * View binding of R.layout.rating_bar (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class RatingBarBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final android.widget.RatingBar ratingBar;

    @NonNull
    public final TextView titleTextView;

    public RatingBarBinding(@NonNull View rootView, @NonNull TextView descriptionTextView, @NonNull android.widget.RatingBar ratingBar, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.descriptionTextView = descriptionTextView;
        this.ratingBar = ratingBar;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RatingBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rating_bar, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RatingBarBinding bind(@NonNull View rootView) {
        TextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.description_text_view);
        if (descriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_text_view));
        }
        android.widget.RatingBar ratingBar = ViewBindings.findChildViewById(rootView, R.id.rating_bar);
        if (ratingBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rating_bar));
        }
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        return new RatingBarBinding(rootView, descriptionTextView, ratingBar, titleTextView);
    }
}
