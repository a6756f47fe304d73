/*
 * View binding of R.layout.activity_refer_friend (the layout and this class stand where the build would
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.onemobileapp.R;

public final class ActivityReferFriendBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout appBarLayout;

    @NonNull
    public final View imgBackground;

    @NonNull
    public final Button inviteButton;

    @NonNull
    public final View layoutResult;

    @NonNull
    public final OneToolbar oneToolbar;

    @NonNull
    public final Button referralCodeButton;

    @NonNull
    public final RecyclerView rvReferFriend;

    @NonNull
    public final TextView tncTxt;

    public ActivityReferFriendBinding(@NonNull View rootView, @NonNull LinearLayout appBarLayout, @NonNull View imgBackground, @NonNull Button inviteButton, @NonNull View layoutResult, @NonNull OneToolbar oneToolbar, @NonNull Button referralCodeButton, @NonNull RecyclerView rvReferFriend, @NonNull TextView tncTxt) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.imgBackground = imgBackground;
        this.inviteButton = inviteButton;
        this.layoutResult = layoutResult;
        this.oneToolbar = oneToolbar;
        this.referralCodeButton = referralCodeButton;
        this.rvReferFriend = rvReferFriend;
        this.tncTxt = tncTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReferFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReferFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_refer_friend, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReferFriendBinding bind(@NonNull View rootView) {
        LinearLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
        if (appBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.app_bar_layout));
        }
        View imgBackground = ViewBindings.findChildViewById(rootView, R.id.img_background);
        if (imgBackground == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_background));
        }
        Button inviteButton = ViewBindings.findChildViewById(rootView, R.id.invite_button);
        if (inviteButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.invite_button));
        }
        View layoutResult = ViewBindings.findChildViewById(rootView, R.id.layout_result);
        if (layoutResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_result));
        }
        OneToolbar oneToolbar = ViewBindings.findChildViewById(rootView, R.id.one_toolbar);
        if (oneToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_toolbar));
        }
        Button referralCodeButton = ViewBindings.findChildViewById(rootView, R.id.referral_code_button);
        if (referralCodeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.referral_code_button));
        }
        RecyclerView rvReferFriend = ViewBindings.findChildViewById(rootView, R.id.rv_refer_friend);
        if (rvReferFriend == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_refer_friend));
        }
        TextView tncTxt = ViewBindings.findChildViewById(rootView, R.id.tnc_txt);
        if (tncTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tnc_txt));
        }
        return new ActivityReferFriendBinding(rootView, appBarLayout, imgBackground, inviteButton, layoutResult, oneToolbar, referralCodeButton, rvReferFriend, tncTxt);
    }
}
