/*
 * View binding of R.layout.one_social_media (the layout and this class stand where the build would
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

public final class OneSocialMediaBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.Button facebookButton;

    @NonNull
    public final android.widget.Button igButton;

    @NonNull
    public final android.widget.Button twitterButton;

    public OneSocialMediaBinding(@NonNull View rootView, @NonNull android.widget.Button facebookButton, @NonNull android.widget.Button igButton, @NonNull android.widget.Button twitterButton) {
        this.rootView = rootView;
        this.facebookButton = facebookButton;
        this.igButton = igButton;
        this.twitterButton = twitterButton;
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
        android.widget.Button facebookButton = ViewBindings.findChildViewById(rootView, R.id.facebook_button);
        if (facebookButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.facebook_button));
        }
        android.widget.Button igButton = ViewBindings.findChildViewById(rootView, R.id.ig_button);
        if (igButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ig_button));
        }
        android.widget.Button twitterButton = ViewBindings.findChildViewById(rootView, R.id.twitter_button);
        if (twitterButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.twitter_button));
        }
        return new OneSocialMediaBinding(rootView, facebookButton, igButton, twitterButton);
    }
}
