/*
 * View binding of R.layout.empty_search_layout (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class EmptySearchLayoutBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView emptySearchText;

    public EmptySearchLayoutBinding(@NonNull View rootView, @NonNull TextView emptySearchText) {
        this.rootView = rootView;
        this.emptySearchText = emptySearchText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptySearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_search_layout, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptySearchLayoutBinding bind(@NonNull View rootView) {
        TextView emptySearchText = ViewBindings.findChildViewById(rootView, R.id.empty_search_text);
        if (emptySearchText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.empty_search_text));
        }
        return new EmptySearchLayoutBinding(rootView, emptySearchText);
    }
}
