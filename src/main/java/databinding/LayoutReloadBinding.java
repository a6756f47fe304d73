/*
 * View binding of R.layout.layout_reload (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.brivevex.onemobileapp.R;

public final class LayoutReloadBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout reloadContainer;

    public LayoutReloadBinding(@NonNull View rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout reloadContainer) {
        this.rootView = rootView;
        this.reloadContainer = reloadContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_reload, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutReloadBinding bind(@NonNull View rootView) {
        // The layout's root is the reload overlay itself.
        androidx.constraintlayout.widget.ConstraintLayout reloadContainer = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
        return new LayoutReloadBinding(rootView, reloadContainer);
    }
}
