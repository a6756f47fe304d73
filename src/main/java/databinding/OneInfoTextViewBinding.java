/*
 * View binding of R.layout.one_info_text_view (the layout and this class stand where the build would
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneInfoTextViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout contentConstraint;

    @NonNull
    public final ImageView dotImageView;

    @NonNull
    public final TextView leftTextView;

    @NonNull
    public final TextView rightTextView;

    @NonNull
    public final android.widget.LinearLayout rightContainer;

    public OneInfoTextViewBinding(@NonNull View rootView, @NonNull ConstraintLayout contentConstraint, @NonNull ImageView dotImageView, @NonNull TextView leftTextView, @NonNull TextView rightTextView, @NonNull android.widget.LinearLayout rightContainer) {
        this.rightContainer = rightContainer;
        this.rootView = rootView;
        this.contentConstraint = contentConstraint;
        this.dotImageView = dotImageView;
        this.leftTextView = leftTextView;
        this.rightTextView = rightTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneInfoTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneInfoTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_info_text_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneInfoTextViewBinding bind(@NonNull View rootView) {
        ConstraintLayout contentConstraint = ViewBindings.findChildViewById(rootView, R.id.content_constraint);
        if (contentConstraint == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content_constraint));
        }
        ImageView dotImageView = ViewBindings.findChildViewById(rootView, R.id.dot_image_view);
        if (dotImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dot_image_view));
        }
        TextView leftTextView = ViewBindings.findChildViewById(rootView, R.id.left_text_view);
        if (leftTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.left_text_view));
        }
        TextView rightTextView = ViewBindings.findChildViewById(rootView, R.id.right_text_view);
        if (rightTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right_text_view));
        }
        android.widget.LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, R.id.right_container);
        if (rightContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right_container));
        }
        return new OneInfoTextViewBinding(rootView, contentConstraint, dotImageView, leftTextView, rightTextView, rightContainer);
    }
}
