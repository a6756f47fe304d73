/*
 * View binding of R.layout.odc_history (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.empty_view.OneEmptyView;
import com.brivevex.onemobileapp.R;

public final class OdcHistoryBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final OneEmptyView emptyView;

    @NonNull
    public final OneToolbar toolbar;

    public OdcHistoryBinding(@NonNull View rootView, @NonNull OneEmptyView emptyView, @NonNull OneToolbar toolbar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OdcHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OdcHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.odc_history, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OdcHistoryBinding bind(@NonNull View rootView) {
        OneEmptyView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.empty_view));
        }
        OneToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        return new OdcHistoryBinding(rootView, emptyView, toolbar);
    }
}
