/*
 * View binding of R.layout.view_section_button (the layout and this class stand where the build would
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

public final class SectionButtonBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.PrimaryButton buttonView;

    @NonNull
    public final android.view.View separatorView;

    public SectionButtonBinding(@NonNull View rootView, @NonNull com.brivevex.byon.common_ui.widget.PrimaryButton buttonView, @NonNull android.view.View separatorView) {
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.separatorView = separatorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_section_button, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionButtonBinding bind(@NonNull View rootView) {
        com.brivevex.byon.common_ui.widget.PrimaryButton buttonView = ViewBindings.findChildViewById(rootView, R.id.button_view);
        if (buttonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_view));
        }
        android.view.View separatorView = ViewBindings.findChildViewById(rootView, R.id.separator_view);
        if (separatorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.separator_view));
        }
        return new SectionButtonBinding(rootView, buttonView, separatorView);
    }
}
