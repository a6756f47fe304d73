/*
 * View binding of R.layout.bottom_sticky (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class BottomStickyBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View isInitialized;

    @NonNull
    public final Button stickyButton;

    @NonNull
    public final TextView tvStickyMessage;

    @NonNull
    public final TextView tvStickyTitle;

    public BottomStickyBinding(@NonNull View rootView, @NonNull View isInitialized, @NonNull Button stickyButton, @NonNull TextView tvStickyMessage, @NonNull TextView tvStickyTitle) {
        this.rootView = rootView;
        this.isInitialized = isInitialized;
        this.stickyButton = stickyButton;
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
        View isInitialized = ViewBindings.findChildViewById(rootView, R.id.is_initialized);
        if (isInitialized == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.is_initialized));
        }
        Button stickyButton = ViewBindings.findChildViewById(rootView, R.id.sticky_button);
        if (stickyButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sticky_button));
        }
        TextView tvStickyMessage = ViewBindings.findChildViewById(rootView, R.id.tv_sticky_message);
        if (tvStickyMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_sticky_message));
        }
        TextView tvStickyTitle = ViewBindings.findChildViewById(rootView, R.id.tv_sticky_title);
        if (tvStickyTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_sticky_title));
        }
        return new BottomStickyBinding(rootView, isInitialized, stickyButton, tvStickyMessage, tvStickyTitle);
    }
}
