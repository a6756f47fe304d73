/*
 * View binding of R.layout.activity_dragon_pass_landing (the layout and this class stand where the build would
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneCardHeaderView;
import com.brivevex.byon.common_ui.widget.PrimaryButton;
import com.brivevex.byon.common_ui.widget.TipsView;
import com.brivevex.byon.common_ui.widget.text_view_wrapper.OneInfoTextViewWrapper;
import com.brivevex.onemobileapp.R;

public final class DragonPassLandingBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView benefitTitleTextView;

    @NonNull
    public final OneInfoTextViewWrapper benefitsInfoTextView;

    @NonNull
    public final OneCardHeaderView dragonPassCardHeader;

    @NonNull
    public final TipsView dragonPassTipsView;

    @NonNull
    public final PrimaryButton primaryButton;

    public DragonPassLandingBinding(@NonNull View rootView, @NonNull TextView benefitTitleTextView, @NonNull OneInfoTextViewWrapper benefitsInfoTextView, @NonNull OneCardHeaderView dragonPassCardHeader, @NonNull TipsView dragonPassTipsView, @NonNull PrimaryButton primaryButton) {
        this.rootView = rootView;
        this.benefitTitleTextView = benefitTitleTextView;
        this.benefitsInfoTextView = benefitsInfoTextView;
        this.dragonPassCardHeader = dragonPassCardHeader;
        this.dragonPassTipsView = dragonPassTipsView;
        this.primaryButton = primaryButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DragonPassLandingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DragonPassLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_dragon_pass_landing, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DragonPassLandingBinding bind(@NonNull View rootView) {
        TextView benefitTitleTextView = ViewBindings.findChildViewById(rootView, R.id.benefit_title_text_view);
        if (benefitTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.benefit_title_text_view));
        }
        OneInfoTextViewWrapper benefitsInfoTextView = ViewBindings.findChildViewById(rootView, R.id.benefits_info_text_view);
        if (benefitsInfoTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.benefits_info_text_view));
        }
        OneCardHeaderView dragonPassCardHeader = ViewBindings.findChildViewById(rootView, R.id.dragon_pass_card_header);
        if (dragonPassCardHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dragon_pass_card_header));
        }
        TipsView dragonPassTipsView = ViewBindings.findChildViewById(rootView, R.id.dragon_pass_tips_view);
        if (dragonPassTipsView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dragon_pass_tips_view));
        }
        PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, R.id.primary_button);
        if (primaryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.primary_button));
        }
        return new DragonPassLandingBinding(rootView, benefitTitleTextView, benefitsInfoTextView, dragonPassCardHeader, dragonPassTipsView, primaryButton);
    }
}
