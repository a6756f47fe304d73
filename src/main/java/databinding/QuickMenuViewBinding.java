/*
 * View binding of R.layout.quick_menu_view (the layout and this class stand where the build would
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

public final class QuickMenuViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ImageView menuIconImageView;

    @NonNull
    public final android.widget.TextView menuTitleTextView;

    public QuickMenuViewBinding(@NonNull View rootView, @NonNull android.widget.ImageView menuIconImageView, @NonNull android.widget.TextView menuTitleTextView) {
        this.rootView = rootView;
        this.menuIconImageView = menuIconImageView;
        this.menuTitleTextView = menuTitleTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QuickMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.quick_menu_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickMenuViewBinding bind(@NonNull View rootView) {
        android.widget.ImageView menuIconImageView = ViewBindings.findChildViewById(rootView, R.id.menu_icon_image_view);
        if (menuIconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_icon_image_view));
        }
        android.widget.TextView menuTitleTextView = ViewBindings.findChildViewById(rootView, R.id.menu_title_text_view);
        if (menuTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_title_text_view));
        }
        return new QuickMenuViewBinding(rootView, menuIconImageView, menuTitleTextView);
    }
}
