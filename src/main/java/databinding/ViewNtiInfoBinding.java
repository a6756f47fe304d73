/*
 * View binding of R.layout.view_nti_info (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class ViewNtiInfoBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final Button registerButton;

    @NonNull
    public final TextView titleTextView;

    public ViewNtiInfoBinding(@NonNull View rootView, @NonNull TextView descriptionTextView, @NonNull Button registerButton, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.descriptionTextView = descriptionTextView;
        this.registerButton = registerButton;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNtiInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNtiInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_nti_info, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNtiInfoBinding bind(@NonNull View rootView) {
        TextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.description_text_view);
        if (descriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_text_view));
        }
        Button registerButton = ViewBindings.findChildViewById(rootView, R.id.register_button);
        if (registerButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.register_button));
        }
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        return new ViewNtiInfoBinding(rootView, descriptionTextView, registerButton, titleTextView);
    }
}
