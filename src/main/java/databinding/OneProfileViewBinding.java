/*
 * View binding of R.layout.one_profile_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneProfileViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivProfileImage;

    @NonNull
    public final TextView tvProfileInitial;

    public OneProfileViewBinding(@NonNull View rootView, @NonNull ImageView ivProfileImage, @NonNull TextView tvProfileInitial) {
        this.rootView = rootView;
        this.ivProfileImage = ivProfileImage;
        this.tvProfileInitial = tvProfileInitial;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_profile_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneProfileViewBinding bind(@NonNull View rootView) {
        ImageView ivProfileImage = ViewBindings.findChildViewById(rootView, R.id.iv_profile_image);
        if (ivProfileImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_profile_image));
        }
        TextView tvProfileInitial = ViewBindings.findChildViewById(rootView, R.id.tv_profile_initial);
        if (tvProfileInitial == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_profile_initial));
        }
        return new OneProfileViewBinding(rootView, ivProfileImage, tvProfileInitial);
    }
}
