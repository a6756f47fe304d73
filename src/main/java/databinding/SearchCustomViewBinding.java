/*
 * View binding of R.layout.search_custom_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class SearchCustomViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView clearSearchImageView;

    @NonNull
    public final TextView searchEditText;

    @NonNull
    public final ImageView searchImageView;

    public SearchCustomViewBinding(@NonNull View rootView, @NonNull ImageView clearSearchImageView, @NonNull TextView searchEditText, @NonNull ImageView searchImageView) {
        this.rootView = rootView;
        this.clearSearchImageView = clearSearchImageView;
        this.searchEditText = searchEditText;
        this.searchImageView = searchImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchCustomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_custom_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchCustomViewBinding bind(@NonNull View rootView) {
        ImageView clearSearchImageView = ViewBindings.findChildViewById(rootView, R.id.clear_search_image_view);
        if (clearSearchImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.clear_search_image_view));
        }
        TextView searchEditText = ViewBindings.findChildViewById(rootView, R.id.search_edit_text);
        if (searchEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_edit_text));
        }
        ImageView searchImageView = ViewBindings.findChildViewById(rootView, R.id.search_image_view);
        if (searchImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_image_view));
        }
        return new SearchCustomViewBinding(rootView, clearSearchImageView, searchEditText, searchImageView);
    }
}
