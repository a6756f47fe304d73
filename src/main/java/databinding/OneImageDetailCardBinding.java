/*
 * View binding of R.layout.one_image_detail_card (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import android.widget.TextView;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneImageDetailCardBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView topTitleTextView;

    @NonNull
    public final TextView middleTitleTextView;

    @NonNull
    public final TextView middleValueTextView;

    @NonNull
    public final TextView bottomTitleTextView;

    @NonNull
    public final TextView bottomValueTextView;

    public OneImageDetailCardBinding(@NonNull View rootView, @NonNull TextView bottomValueTextView, @NonNull TextView bottomTitleTextView, @NonNull TextView middleValueTextView, @NonNull TextView middleTitleTextView, @NonNull TextView topTitleTextView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.bottomValueTextView = bottomValueTextView;
        this.bottomTitleTextView = bottomTitleTextView;
        this.middleValueTextView = middleValueTextView;
        this.middleTitleTextView = middleTitleTextView;
        this.topTitleTextView = topTitleTextView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneImageDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneImageDetailCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_image_detail_card, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneImageDetailCardBinding bind(@NonNull View rootView) {
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_view));
        }
        TextView topTitleTextView = ViewBindings.findChildViewById(rootView, R.id.top_title_text_view);
        if (topTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.top_title_text_view));
        }
        TextView middleTitleTextView = ViewBindings.findChildViewById(rootView, R.id.middle_title_text_view);
        if (middleTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.middle_title_text_view));
        }
        TextView middleValueTextView = ViewBindings.findChildViewById(rootView, R.id.middle_value_text_view);
        if (middleValueTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.middle_value_text_view));
        }
        TextView bottomTitleTextView = ViewBindings.findChildViewById(rootView, R.id.bottom_title_text_view);
        if (bottomTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottom_title_text_view));
        }
        TextView bottomValueTextView = ViewBindings.findChildViewById(rootView, R.id.bottom_value_text_view);
        if (bottomValueTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottom_value_text_view));
        }
        return new OneImageDetailCardBinding(rootView, bottomValueTextView, bottomTitleTextView, middleValueTextView, middleTitleTextView, topTitleTextView, imageView);
    }
}
