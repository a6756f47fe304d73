/*
 * View binding of R.layout.one_table_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneTableViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View loadingView;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final LinearLayout tableLayout;

    public OneTableViewBinding(@NonNull View rootView, @NonNull View loadingView, @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout tableLayout) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.nestedScrollView = nestedScrollView;
        this.tableLayout = tableLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneTableViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneTableViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_table_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneTableViewBinding bind(@NonNull View rootView) {
        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, R.id.nested_scroll_view);
        if (nestedScrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nested_scroll_view));
        }
        LinearLayout tableLayout = ViewBindings.findChildViewById(rootView, R.id.table_layout);
        if (tableLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.table_layout));
        }
        return new OneTableViewBinding(rootView, loadingView, nestedScrollView, tableLayout);
    }
}
