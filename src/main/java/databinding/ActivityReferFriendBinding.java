/*
 * View binding of R.layout.activity_refer_friend (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;
import com.brivevex.byon.common_ui.widget.CardButton;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.PrimaryButton;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityReferFriendBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView imgBackground;

    @NonNull
    public final PrimaryButton inviteButton;

    @NonNull
    public final LinearLayout layoutResult;

    @NonNull
    public final OneToolbar oneToolbar;

    @NonNull
    public final CardButton referralCodeButton;

    @NonNull
    public final RecyclerView rvReferFriend;

    @NonNull
    public final TextView tncTxt;

    public ActivityReferFriendBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ImageView imgBackground, @NonNull PrimaryButton inviteButton, @NonNull LinearLayout layoutResult, @NonNull OneToolbar oneToolbar, @NonNull CardButton referralCodeButton, @NonNull RecyclerView rvReferFriend, @NonNull TextView tncTxt) {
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
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReferFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_refer_friend, null, false));
    }

    @NonNull
    public static ActivityReferFriendBinding bind(@NonNull View rootView) {
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
        if (appBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.app_bar_layout));
        }
        ImageView imgBackground = ViewBindings.findChildViewById(rootView, R.id.img_background);
        if (imgBackground == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_background));
        }
        PrimaryButton inviteButton = ViewBindings.findChildViewById(rootView, R.id.invite_button);
        if (inviteButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.invite_button));
        }
        LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, R.id.layout_result);
        if (layoutResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_result));
        }
        OneToolbar oneToolbar = ViewBindings.findChildViewById(rootView, R.id.one_toolbar);
        if (oneToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_toolbar));
        }
        CardButton referralCodeButton = ViewBindings.findChildViewById(rootView, R.id.referral_code_button);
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
        return new ActivityReferFriendBinding((CoordinatorLayout) rootView, appBarLayout, imgBackground, inviteButton, layoutResult, oneToolbar, referralCodeButton, rvReferFriend, tncTxt);
    }
}
