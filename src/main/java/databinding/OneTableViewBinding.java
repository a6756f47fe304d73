/*
 * View binding of R.layout.one_table_view (the layout and this class stand where the build would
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

public final class OneTableViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutReload;

    @NonNull
    public final android.widget.ProgressBar loadingView;

    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;

    @NonNull
    public final android.widget.TableLayout tableLayout;

    public OneTableViewBinding(@NonNull View rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutReload, @NonNull android.widget.ProgressBar loadingView, @NonNull androidx.core.widget.NestedScrollView nestedScrollView, @NonNull android.widget.TableLayout tableLayout) {
        this.rootView = rootView;
        this.layoutReload = layoutReload;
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
        androidx.constraintlayout.widget.ConstraintLayout layoutReload = ViewBindings.findChildViewById(rootView, R.id.layout_reload);
        if (layoutReload == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_reload));
        }
        android.widget.ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        androidx.core.widget.NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, R.id.nested_scroll_view);
        if (nestedScrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nested_scroll_view));
        }
        android.widget.TableLayout tableLayout = ViewBindings.findChildViewById(rootView, R.id.table_layout);
        if (tableLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.table_layout));
        }
        return new OneTableViewBinding(rootView, layoutReload, loadingView, nestedScrollView, tableLayout);
    }
}
