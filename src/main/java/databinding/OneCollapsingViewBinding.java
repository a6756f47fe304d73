/*
 * View binding of R.layout.one_collapsing_view (the layout and this class stand where the build would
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

public final class OneCollapsingViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView buttonCollapsing;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final ImageView dotImageView;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final TextView textTitle;

    public OneCollapsingViewBinding(@NonNull View rootView, @NonNull ImageView buttonCollapsing, @NonNull LinearLayout contentContainer, @NonNull ImageView dotImageView, @NonNull LinearLayout rightContainer, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.buttonCollapsing = buttonCollapsing;
        this.contentContainer = contentContainer;
        this.dotImageView = dotImageView;
        this.rightContainer = rightContainer;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneCollapsingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneCollapsingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_collapsing_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneCollapsingViewBinding bind(@NonNull View rootView) {
        ImageView buttonCollapsing = ViewBindings.findChildViewById(rootView, R.id.button_collapsing);
        if (buttonCollapsing == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_collapsing));
        }
        LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
        if (contentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content_container));
        }
        ImageView dotImageView = ViewBindings.findChildViewById(rootView, R.id.dot_image_view);
        if (dotImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dot_image_view));
        }
        LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, R.id.right_container);
        if (rightContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right_container));
        }
        TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_title));
        }
        return new OneCollapsingViewBinding(rootView, buttonCollapsing, contentContainer, dotImageView, rightContainer, textTitle);
    }
}
