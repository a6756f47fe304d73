/*
 * View binding of R.layout.one_account_header (the layout and this class stand where the build would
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

public final class OneAccountHeaderBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView accountFromImg;

    @NonNull
    public final TextView accountFromTxt;

    @NonNull
    public final TextView accountToTxt;

    @NonNull
    public final TextView actionChangeTxt;

    @NonNull
    public final TextView actionDetailTxt;

    @NonNull
    public final ImageView actionMoreImg;

    @NonNull
    public final TextView bottomTxt;

    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView middleTxt;

    @NonNull
    public final TextView proxyTxt;

    @NonNull
    public final ImageView statusImageView;

    @NonNull
    public final TextView topTxt;

    @NonNull
    public final LinearLayout totalLayout;

    @NonNull
    public final TextView totalTitleTxt;

    @NonNull
    public final TextView totalTxt;

    public OneAccountHeaderBinding(@NonNull View rootView, @NonNull ImageView accountFromImg, @NonNull TextView accountFromTxt, @NonNull TextView accountToTxt, @NonNull TextView actionChangeTxt, @NonNull TextView actionDetailTxt, @NonNull ImageView actionMoreImg, @NonNull TextView bottomTxt, @NonNull View dividerView, @NonNull LinearLayout headerLayout, @NonNull TextView middleTxt, @NonNull TextView proxyTxt, @NonNull ImageView statusImageView, @NonNull TextView topTxt, @NonNull LinearLayout totalLayout, @NonNull TextView totalTitleTxt, @NonNull TextView totalTxt) {
        this.rootView = rootView;
        this.accountFromImg = accountFromImg;
        this.accountFromTxt = accountFromTxt;
        this.accountToTxt = accountToTxt;
        this.actionChangeTxt = actionChangeTxt;
        this.actionDetailTxt = actionDetailTxt;
        this.actionMoreImg = actionMoreImg;
        this.bottomTxt = bottomTxt;
        this.dividerView = dividerView;
        this.headerLayout = headerLayout;
        this.middleTxt = middleTxt;
        this.proxyTxt = proxyTxt;
        this.statusImageView = statusImageView;
        this.topTxt = topTxt;
        this.totalLayout = totalLayout;
        this.totalTitleTxt = totalTitleTxt;
        this.totalTxt = totalTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneAccountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneAccountHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_account_header, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneAccountHeaderBinding bind(@NonNull View rootView) {
        ImageView accountFromImg = ViewBindings.findChildViewById(rootView, R.id.account_from_img);
        if (accountFromImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_from_img));
        }
        TextView accountFromTxt = ViewBindings.findChildViewById(rootView, R.id.account_from_txt);
        if (accountFromTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_from_txt));
        }
        TextView accountToTxt = ViewBindings.findChildViewById(rootView, R.id.account_to_txt);
        if (accountToTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_to_txt));
        }
        TextView actionChangeTxt = ViewBindings.findChildViewById(rootView, R.id.action_change_txt);
        if (actionChangeTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action_change_txt));
        }
        TextView actionDetailTxt = ViewBindings.findChildViewById(rootView, R.id.action_detail_txt);
        if (actionDetailTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action_detail_txt));
        }
        ImageView actionMoreImg = ViewBindings.findChildViewById(rootView, R.id.action_more_img);
        if (actionMoreImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action_more_img));
        }
        TextView bottomTxt = ViewBindings.findChildViewById(rootView, R.id.bottom_txt);
        if (bottomTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottom_txt));
        }
        View dividerView = ViewBindings.findChildViewById(rootView, R.id.divider_view);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divider_view));
        }
        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.header_layout);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.header_layout));
        }
        TextView middleTxt = ViewBindings.findChildViewById(rootView, R.id.middle_txt);
        if (middleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.middle_txt));
        }
        TextView proxyTxt = ViewBindings.findChildViewById(rootView, R.id.proxy_txt);
        if (proxyTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.proxy_txt));
        }
        ImageView statusImageView = ViewBindings.findChildViewById(rootView, R.id.status_image_view);
        if (statusImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.status_image_view));
        }
        TextView topTxt = ViewBindings.findChildViewById(rootView, R.id.top_txt);
        if (topTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.top_txt));
        }
        LinearLayout totalLayout = ViewBindings.findChildViewById(rootView, R.id.total_layout);
        if (totalLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.total_layout));
        }
        TextView totalTitleTxt = ViewBindings.findChildViewById(rootView, R.id.total_title_txt);
        if (totalTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.total_title_txt));
        }
        TextView totalTxt = ViewBindings.findChildViewById(rootView, R.id.total_txt);
        if (totalTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.total_txt));
        }
        return new OneAccountHeaderBinding(rootView, accountFromImg, accountFromTxt, accountToTxt, actionChangeTxt, actionDetailTxt, actionMoreImg, bottomTxt, dividerView, headerLayout, middleTxt, proxyTxt, statusImageView, topTxt, totalLayout, totalTitleTxt, totalTxt);
    }
}
