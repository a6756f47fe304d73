/*
 * View binding of R.layout.one_social_media (the layout and this class stand where the build would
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

public final class OneSocialMediaBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View isInitialized;

    public OneSocialMediaBinding(@NonNull View rootView, @NonNull View isInitialized) {
        this.rootView = rootView;
        this.isInitialized = isInitialized;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneSocialMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_social_media, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneSocialMediaBinding bind(@NonNull View rootView) {
        View isInitialized = ViewBindings.findChildViewById(rootView, R.id.is_initialized);
        if (isInitialized == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.is_initialized));
        }
        return new OneSocialMediaBinding(rootView, isInitialized);
    }
}
