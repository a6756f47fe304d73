/*
 * View binding of R.layout.bottom_sticky (the layout and this class stand where the build would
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

public final class BottomStickyBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.view.View bottomStickyOutlineView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.PrimaryButton stickyButton;

    /** The same button, under the name the investment overview gives it. */
    @NonNull
    public final com.brivevex.byon.common_ui.widget.PrimaryButton btnAction;

    @NonNull
    public final android.widget.TextView tvStickyMessage;

    @NonNull
    public final android.widget.TextView tvStickyTitle;

    public BottomStickyBinding(@NonNull View rootView, @NonNull android.view.View bottomStickyOutlineView, @NonNull com.brivevex.byon.common_ui.widget.PrimaryButton stickyButton, @NonNull android.widget.TextView tvStickyMessage, @NonNull android.widget.TextView tvStickyTitle) {
        this.rootView = rootView;
        this.bottomStickyOutlineView = bottomStickyOutlineView;
        this.stickyButton = stickyButton;
        this.btnAction = stickyButton;
        this.tvStickyMessage = tvStickyMessage;
        this.tvStickyTitle = tvStickyTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomStickyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomStickyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sticky, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomStickyBinding bind(@NonNull View rootView) {
        android.view.View bottomStickyOutlineView = ViewBindings.findChildViewById(rootView, R.id.bottom_sticky_outline_view);
        if (bottomStickyOutlineView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottom_sticky_outline_view));
        }
        com.brivevex.byon.common_ui.widget.PrimaryButton stickyButton = ViewBindings.findChildViewById(rootView, R.id.sticky_button);
        if (stickyButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sticky_button));
        }
        android.widget.TextView tvStickyMessage = ViewBindings.findChildViewById(rootView, R.id.tv_sticky_message);
        if (tvStickyMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_sticky_message));
        }
        android.widget.TextView tvStickyTitle = ViewBindings.findChildViewById(rootView, R.id.tv_sticky_title);
        if (tvStickyTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_sticky_title));
        }
        return new BottomStickyBinding(rootView, bottomStickyOutlineView, stickyButton, tvStickyMessage, tvStickyTitle);
    }
}
