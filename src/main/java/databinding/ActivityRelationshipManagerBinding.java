/*
 * View binding of R.layout.activity_relationship_manager (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.brivevex.byon.common_ui.widget.OneSideMenuCardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.TipsView;
import com.brivevex.onemobileapp.R;

public final class ActivityRelationshipManagerBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView fullNameTextView;

    @NonNull
    public final OneSideMenuCardView oneSideMenuCardView;

    @NonNull
    public final OneToolbar oneToolbar;

    @NonNull
    public final TextView profileTextView;

    @NonNull
    public final TipsView tipsView;

    public ActivityRelationshipManagerBinding(@NonNull View rootView, @NonNull TextView fullNameTextView, @NonNull OneSideMenuCardView oneSideMenuCardView, @NonNull OneToolbar oneToolbar, @NonNull TextView profileTextView, @NonNull TipsView tipsView) {
        this.rootView = rootView;
        this.fullNameTextView = fullNameTextView;
        this.oneSideMenuCardView = oneSideMenuCardView;
        this.oneToolbar = oneToolbar;
        this.profileTextView = profileTextView;
        this.tipsView = tipsView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRelationshipManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRelationshipManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_relationship_manager, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRelationshipManagerBinding bind(@NonNull View rootView) {
        TextView fullNameTextView = ViewBindings.findChildViewById(rootView, R.id.full_name_text_view);
        if (fullNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.full_name_text_view));
        }
        OneSideMenuCardView oneSideMenuCardView = ViewBindings.findChildViewById(rootView, R.id.one_side_menu_card_view);
        if (oneSideMenuCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_side_menu_card_view));
        }
        OneToolbar oneToolbar = ViewBindings.findChildViewById(rootView, R.id.one_toolbar);
        if (oneToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_toolbar));
        }
        TextView profileTextView = ViewBindings.findChildViewById(rootView, R.id.profile_text_view);
        if (profileTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.profile_text_view));
        }
        TipsView tipsView = ViewBindings.findChildViewById(rootView, R.id.tips_view);
        if (tipsView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tips_view));
        }
        return new ActivityRelationshipManagerBinding(rootView, fullNameTextView, oneSideMenuCardView, oneToolbar, profileTextView, tipsView);
    }
}
