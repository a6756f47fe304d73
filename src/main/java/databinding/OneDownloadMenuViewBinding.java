/*
 * View binding of R.layout.one_download_menu_view (the layout and this class stand where the build would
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

public final class OneDownloadMenuViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView downloadMenuRecyclerView;

    public OneDownloadMenuViewBinding(@NonNull View rootView, @NonNull androidx.recyclerview.widget.RecyclerView downloadMenuRecyclerView) {
        this.rootView = rootView;
        this.downloadMenuRecyclerView = downloadMenuRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneDownloadMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneDownloadMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_download_menu_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneDownloadMenuViewBinding bind(@NonNull View rootView) {
        androidx.recyclerview.widget.RecyclerView downloadMenuRecyclerView = ViewBindings.findChildViewById(rootView, R.id.download_menu_recycler_view);
        if (downloadMenuRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_menu_recycler_view));
        }
        return new OneDownloadMenuViewBinding(rootView, downloadMenuRecyclerView);
    }
}
