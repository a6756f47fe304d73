/*
 * View binding of R.layout.container_base_activity (the toolbar over a scrolling content frame; the layout and this class stand where
 * the build would generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.onemobileapp.R;

public final class ContainerBaseActivityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final OneToolbar oneToolbar;

    @NonNull
    public final View baseScreenLoading;

    @NonNull
    public final NestedScrollView svMain;

    @NonNull
    public final FrameLayout baseFrameContainer;

    public ContainerBaseActivityBinding(@NonNull LinearLayout rootView, @NonNull OneToolbar oneToolbar,
            @NonNull View baseScreenLoading, @NonNull NestedScrollView svMain, @NonNull FrameLayout baseFrameContainer) {
        this.rootView = rootView;
        this.oneToolbar = oneToolbar;
        this.baseScreenLoading = baseScreenLoading;
        this.svMain = svMain;
        this.baseFrameContainer = baseFrameContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContainerBaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContainerBaseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.container_base_activity, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContainerBaseActivityBinding bind(@NonNull View rootView) {
        return new ContainerBaseActivityBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.one_toolbar),
                rootView.findViewById(R.id.base_screen_loading),
                rootView.findViewById(R.id.sv_main),
                rootView.findViewById(R.id.base_frame_container));
    }
}
