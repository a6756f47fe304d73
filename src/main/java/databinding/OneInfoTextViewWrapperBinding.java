/*
 * View binding of R.layout.one_info_text_view_wrapper (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneInfoTextViewWrapperBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final LinearLayout rightContainer;

    public OneInfoTextViewWrapperBinding(@NonNull View rootView, @NonNull LinearLayout contentContainer, @NonNull LinearLayout rightContainer) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.rightContainer = rightContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneInfoTextViewWrapperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneInfoTextViewWrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_info_text_view_wrapper, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneInfoTextViewWrapperBinding bind(@NonNull View rootView) {
        LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
        if (contentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content_container));
        }
        LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, R.id.right_container);
        if (rightContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right_container));
        }
        return new OneInfoTextViewWrapperBinding(rootView, contentContainer, rightContainer);
    }
}
