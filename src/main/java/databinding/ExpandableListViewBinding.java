/*
 * View binding of R.layout.expandable_list_view (the layout and this class stand where the build would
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

public final class ExpandableListViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout expandableConstraintLayout;

    @NonNull
    public final TextView labelTextView;

    @NonNull
    public final ImageView chevronImageView;

    public ExpandableListViewBinding(@NonNull View rootView, @NonNull ConstraintLayout expandableConstraintLayout, @NonNull TextView labelTextView, @NonNull ImageView chevronImageView) {
        this.rootView = rootView;
        this.expandableConstraintLayout = expandableConstraintLayout;
        this.labelTextView = labelTextView;
        this.chevronImageView = chevronImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.expandable_list_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableListViewBinding bind(@NonNull View rootView) {
        ConstraintLayout expandableConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.expandable_constraint_layout);
        if (expandableConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.expandable_constraint_layout));
        }
        TextView labelTextView = ViewBindings.findChildViewById(rootView, R.id.label_text_view);
        if (labelTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.label_text_view));
        }
        ImageView chevronImageView = ViewBindings.findChildViewById(rootView, R.id.chevron_image_view);
        if (chevronImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chevron_image_view));
        }
        return new ExpandableListViewBinding(rootView, expandableConstraintLayout, labelTextView, chevronImageView);
    }
}
