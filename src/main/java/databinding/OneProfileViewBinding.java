/*
 * View binding of R.layout.one_profile_view (the layout and this class stand where the build would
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

public final class OneProfileViewBinding implements ViewBinding {

    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    @NonNull
    public final android.widget.ImageView ivProfileImage;

    @NonNull
    public final android.widget.TextView tvProfileInitial;

    public OneProfileViewBinding(@NonNull androidx.cardview.widget.CardView rootView, @NonNull android.widget.ImageView ivProfileImage, @NonNull android.widget.TextView tvProfileInitial) {
        this.rootView = rootView;
        this.ivProfileImage = ivProfileImage;
        this.tvProfileInitial = tvProfileInitial;
    }

    @Override
    @NonNull
    public androidx.cardview.widget.CardView getRoot() {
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
        android.widget.ImageView ivProfileImage = ViewBindings.findChildViewById(rootView, R.id.iv_profile_image);
        if (ivProfileImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_profile_image));
        }
        android.widget.TextView tvProfileInitial = ViewBindings.findChildViewById(rootView, R.id.tv_profile_initial);
        if (tvProfileInitial == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_profile_initial));
        }
        return new OneProfileViewBinding((androidx.cardview.widget.CardView) rootView, ivProfileImage, tvProfileInitial);
    }
}
