/*
 * View binding of R.layout.scroll_down_button (the layout and this class stand where the build would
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

public final class ScrollDownButtonViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View scrollDownButton;

    public ScrollDownButtonViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
        View scrollDownButton = ViewBindings.findChildViewById(rootView, R.id.scroll_down_button);
        if (scrollDownButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.scroll_down_button));
        }
        this.scrollDownButton = scrollDownButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollDownButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollDownButtonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scroll_down_button, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollDownButtonViewBinding bind(@NonNull View rootView) {
        return new ScrollDownButtonViewBinding(rootView);
    }
}
