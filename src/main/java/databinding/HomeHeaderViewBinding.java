/*
 * View binding of R.layout.home_header_view (the layout and this class stand where the build would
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

public final class HomeHeaderViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View frameLiveChat;

    @NonNull
    public final View frameNotificationBell;

    @NonNull
    public final View icLiveChat;

    @NonNull
    public final View icNotification;

    @NonNull
    public final View imgProfile;

    @NonNull
    public final View layoutPoint;

    public HomeHeaderViewBinding(@NonNull View rootView, @NonNull View frameLiveChat, @NonNull View frameNotificationBell, @NonNull View icLiveChat, @NonNull View icNotification, @NonNull View imgProfile, @NonNull View layoutPoint) {
        this.rootView = rootView;
        this.frameLiveChat = frameLiveChat;
        this.frameNotificationBell = frameNotificationBell;
        this.icLiveChat = icLiveChat;
        this.icNotification = icNotification;
        this.imgProfile = imgProfile;
        this.layoutPoint = layoutPoint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_header_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeHeaderViewBinding bind(@NonNull View rootView) {
        View frameLiveChat = ViewBindings.findChildViewById(rootView, R.id.frame_live_chat);
        if (frameLiveChat == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.frame_live_chat));
        }
        View frameNotificationBell = ViewBindings.findChildViewById(rootView, R.id.frame_notification_bell);
        if (frameNotificationBell == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.frame_notification_bell));
        }
        View icLiveChat = ViewBindings.findChildViewById(rootView, R.id.ic_live_chat);
        if (icLiveChat == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ic_live_chat));
        }
        View icNotification = ViewBindings.findChildViewById(rootView, R.id.ic_notification);
        if (icNotification == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ic_notification));
        }
        View imgProfile = ViewBindings.findChildViewById(rootView, R.id.img_profile);
        if (imgProfile == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_profile));
        }
        View layoutPoint = ViewBindings.findChildViewById(rootView, R.id.layout_point);
        if (layoutPoint == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_point));
        }
        return new HomeHeaderViewBinding(rootView, frameLiveChat, frameNotificationBell, icLiveChat, icNotification, imgProfile, layoutPoint);
    }
}
