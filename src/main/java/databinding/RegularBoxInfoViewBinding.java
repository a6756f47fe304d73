/*
 * View binding of R.layout.regular_box_info_view (the layout and this class stand where the build would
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

public final class RegularBoxInfoViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.text_view_wrapper.OneInfoTextViewWrapper descriptionSeparatorView;

    @NonNull
    public final android.widget.TextView tvTicker;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final View separatorView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout moreInfoConstraintLayout;

    public RegularBoxInfoViewBinding(@NonNull View rootView, @NonNull com.brivevex.byon.common_ui.widget.text_view_wrapper.OneInfoTextViewWrapper descriptionSeparatorView, @NonNull android.widget.TextView tvTicker, @NonNull android.widget.TextView tvTitle, @NonNull View separatorView, @NonNull androidx.constraintlayout.widget.ConstraintLayout moreInfoConstraintLayout) {
        this.rootView = rootView;
        this.descriptionSeparatorView = descriptionSeparatorView;
        this.tvTicker = tvTicker;
        this.tvTitle = tvTitle;
        this.separatorView = separatorView;
        this.moreInfoConstraintLayout = moreInfoConstraintLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RegularBoxInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegularBoxInfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.regular_box_info_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegularBoxInfoViewBinding bind(@NonNull View rootView) {
        com.brivevex.byon.common_ui.widget.text_view_wrapper.OneInfoTextViewWrapper descriptionSeparatorView = ViewBindings.findChildViewById(rootView, R.id.description_separator_view);
        if (descriptionSeparatorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_separator_view));
        }
        android.widget.TextView tvTicker = ViewBindings.findChildViewById(rootView, R.id.tv_ticker);
        if (tvTicker == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_ticker));
        }
        android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }
        View separatorView = ViewBindings.findChildViewById(rootView, R.id.separator_view);
        if (separatorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.separator_view));
        }
        androidx.constraintlayout.widget.ConstraintLayout moreInfoConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.more_info_constraint_layout);
        if (moreInfoConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.more_info_constraint_layout));
        }
        return new RegularBoxInfoViewBinding(rootView, descriptionSeparatorView, tvTicker, tvTitle, separatorView, moreInfoConstraintLayout);
    }
}
