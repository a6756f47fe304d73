/*
 * View binding of R.layout.widget_reload_card (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class WidgetReloadCardBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final Button reloadButton;

    public WidgetReloadCardBinding(@NonNull View rootView, @NonNull Button reloadButton) {
        this.rootView = rootView;
        this.reloadButton = reloadButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetReloadCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetReloadCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_reload_card, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetReloadCardBinding bind(@NonNull View rootView) {
        Button reloadButton = ViewBindings.findChildViewById(rootView, R.id.reload_button);
        if (reloadButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.reload_button));
        }
        return new WidgetReloadCardBinding(rootView, reloadButton);
    }
}
