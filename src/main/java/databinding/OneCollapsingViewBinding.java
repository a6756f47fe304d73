/*
 * View binding of R.layout.view_one_collapsing_layout (the layout and this class stand where the build would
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

public final class OneCollapsingViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ImageButton buttonCollapsing;

    @NonNull
    public final android.widget.LinearLayout contentContainer;

    @NonNull
    public final android.widget.TextView textTitle;

    public OneCollapsingViewBinding(@NonNull View rootView, @NonNull android.widget.ImageButton buttonCollapsing, @NonNull android.widget.LinearLayout contentContainer, @NonNull android.widget.TextView textTitle) {
        this.rootView = rootView;
        this.buttonCollapsing = buttonCollapsing;
        this.contentContainer = contentContainer;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneCollapsingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneCollapsingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_one_collapsing_layout, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneCollapsingViewBinding bind(@NonNull View rootView) {
        android.widget.ImageButton buttonCollapsing = ViewBindings.findChildViewById(rootView, R.id.button_collapsing);
        if (buttonCollapsing == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_collapsing));
        }
        android.widget.LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
        if (contentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content_container));
        }
        android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_title));
        }
        return new OneCollapsingViewBinding(rootView, buttonCollapsing, contentContainer, textTitle);
    }
}
