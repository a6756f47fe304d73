/*
 * View binding of R.layout.widget_search_header (the layout and this class stand where the build would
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

public final class SearchHeaderViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSearch;

    public SearchHeaderViewBinding(@NonNull View rootView, @NonNull androidx.appcompat.widget.AppCompatButton btnSearch) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_search_header, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchHeaderViewBinding bind(@NonNull View rootView) {
        androidx.appcompat.widget.AppCompatButton btnSearch = ViewBindings.findChildViewById(rootView, R.id.btn_search);
        if (btnSearch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_search));
        }
        return new SearchHeaderViewBinding(rootView, btnSearch);
    }
}
