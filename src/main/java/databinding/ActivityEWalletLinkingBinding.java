/*
 * View binding of R.layout.activity_e_wallet_linking (the layout and this class stand where the build would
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
import com.brivevex.byon.common_ui.widget.OneTextField;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.PrimaryButton;
import com.brivevex.byon.common_ui.widget.TipsView;
import com.brivevex.onemobileapp.R;

public final class ActivityEWalletLinkingBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final OneTextField eWalletTextView;

    @NonNull
    public final PrimaryButton nextButton;

    @NonNull
    public final OneTextField phoneTextView;

    @NonNull
    public final TipsView tipsView;

    @NonNull
    public final OneToolbar toolbar;

    public ActivityEWalletLinkingBinding(@NonNull View rootView, @NonNull OneTextField eWalletTextView, @NonNull PrimaryButton nextButton, @NonNull OneTextField phoneTextView, @NonNull TipsView tipsView, @NonNull OneToolbar toolbar) {
        this.rootView = rootView;
        this.eWalletTextView = eWalletTextView;
        this.nextButton = nextButton;
        this.phoneTextView = phoneTextView;
        this.tipsView = tipsView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEWalletLinkingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEWalletLinkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_e_wallet_linking, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEWalletLinkingBinding bind(@NonNull View rootView) {
        OneTextField eWalletTextView = ViewBindings.findChildViewById(rootView, R.id.e_wallet_text_view);
        if (eWalletTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.e_wallet_text_view));
        }
        PrimaryButton nextButton = ViewBindings.findChildViewById(rootView, R.id.next_button);
        if (nextButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.next_button));
        }
        OneTextField phoneTextView = ViewBindings.findChildViewById(rootView, R.id.phone_text_view);
        if (phoneTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.phone_text_view));
        }
        TipsView tipsView = ViewBindings.findChildViewById(rootView, R.id.tips_view);
        if (tipsView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tips_view));
        }
        OneToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        return new ActivityEWalletLinkingBinding(rootView, eWalletTextView, nextButton, phoneTextView, tipsView, toolbar);
    }
}
