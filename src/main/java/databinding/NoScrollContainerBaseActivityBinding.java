/*
 * View binding of R.layout.no_scroll_container_base_activity (the toolbar over a content frame that does not scroll; the layout and this class stand where
 * the build would generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.onemobileapp.R;

public final class NoScrollContainerBaseActivityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final OneToolbar oneToolbar;

    @NonNull
    public final View baseScreenLoading;

    @NonNull
    public final FrameLayout baseFrameContainer;

    public NoScrollContainerBaseActivityBinding(@NonNull LinearLayout rootView, @NonNull OneToolbar oneToolbar,
            @NonNull View baseScreenLoading, @NonNull FrameLayout baseFrameContainer) {
        this.rootView = rootView;
        this.oneToolbar = oneToolbar;
        this.baseScreenLoading = baseScreenLoading;
        this.baseFrameContainer = baseFrameContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoScrollContainerBaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoScrollContainerBaseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.no_scroll_container_base_activity, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoScrollContainerBaseActivityBinding bind(@NonNull View rootView) {
        return new NoScrollContainerBaseActivityBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.one_toolbar),
                rootView.findViewById(R.id.base_screen_loading),
                rootView.findViewById(R.id.base_frame_container));
    }
}
