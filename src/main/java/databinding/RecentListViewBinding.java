/*
 * View binding of R.layout.widget_recent_list (the layout and this class stand where the build would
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

public final class RecentListViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecent;

    @NonNull
    public final android.widget.TextView tvRecent;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.SearchHeaderView widgetSearchHeader;

    public RecentListViewBinding(@NonNull View rootView, @NonNull androidx.recyclerview.widget.RecyclerView rvRecent, @NonNull android.widget.TextView tvRecent, @NonNull com.brivevex.byon.common_ui.widget.SearchHeaderView widgetSearchHeader) {
        this.rootView = rootView;
        this.rvRecent = rvRecent;
        this.tvRecent = tvRecent;
        this.widgetSearchHeader = widgetSearchHeader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecentListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecentListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_recent_list, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecentListViewBinding bind(@NonNull View rootView) {
        androidx.recyclerview.widget.RecyclerView rvRecent = ViewBindings.findChildViewById(rootView, R.id.rv_recent);
        if (rvRecent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_recent));
        }
        android.widget.TextView tvRecent = ViewBindings.findChildViewById(rootView, R.id.tv_recent);
        if (tvRecent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_recent));
        }
        com.brivevex.byon.common_ui.widget.SearchHeaderView widgetSearchHeader = ViewBindings.findChildViewById(rootView, R.id.widget_search_header);
        if (widgetSearchHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.widget_search_header));
        }
        return new RecentListViewBinding(rootView, rvRecent, tvRecent, widgetSearchHeader);
    }
}
