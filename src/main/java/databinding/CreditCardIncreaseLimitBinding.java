/*
 * View binding of R.layout.credit_card_increase_limit (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneCardHeaderView;
import com.brivevex.byon.common_ui.widget.OneTextField;
import com.brivevex.byon.common_ui.widget.PrimaryButton;
import com.brivevex.byon.common_ui.widget.SliderAmountView;
import com.brivevex.byon.common_ui.widget.TipsView;
import com.brivevex.onemobileapp.R;

public final class CreditCardIncreaseLimitBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final PrimaryButton buttonContinue;

    @NonNull
    public final OneCardHeaderView cardHeader;

    @NonNull
    public final TipsView creditCardTipsView;

    @NonNull
    public final SliderAmountView increaseLimitAmount;

    @NonNull
    public final OneTextField increaseLimitDuration;

    @NonNull
    public final ProgressBar increaseLimitProgressBar;

    @NonNull
    public final OneTextField increaseLimitPurpose;

    public CreditCardIncreaseLimitBinding(@NonNull View rootView, @NonNull PrimaryButton buttonContinue, @NonNull OneCardHeaderView cardHeader, @NonNull TipsView creditCardTipsView, @NonNull SliderAmountView increaseLimitAmount, @NonNull OneTextField increaseLimitDuration, @NonNull ProgressBar increaseLimitProgressBar, @NonNull OneTextField increaseLimitPurpose) {
        this.rootView = rootView;
        this.buttonContinue = buttonContinue;
        this.cardHeader = cardHeader;
        this.creditCardTipsView = creditCardTipsView;
        this.increaseLimitAmount = increaseLimitAmount;
        this.increaseLimitDuration = increaseLimitDuration;
        this.increaseLimitProgressBar = increaseLimitProgressBar;
        this.increaseLimitPurpose = increaseLimitPurpose;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditCardIncreaseLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditCardIncreaseLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.credit_card_increase_limit, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditCardIncreaseLimitBinding bind(@NonNull View rootView) {
        PrimaryButton buttonContinue = ViewBindings.findChildViewById(rootView, R.id.button_continue);
        if (buttonContinue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_continue));
        }
        OneCardHeaderView cardHeader = ViewBindings.findChildViewById(rootView, R.id.card_header);
        if (cardHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_header));
        }
        TipsView creditCardTipsView = ViewBindings.findChildViewById(rootView, R.id.credit_card_tips_view);
        if (creditCardTipsView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.credit_card_tips_view));
        }
        SliderAmountView increaseLimitAmount = ViewBindings.findChildViewById(rootView, R.id.increase_limit_amount);
        if (increaseLimitAmount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.increase_limit_amount));
        }
        OneTextField increaseLimitDuration = ViewBindings.findChildViewById(rootView, R.id.increase_limit_duration);
        if (increaseLimitDuration == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.increase_limit_duration));
        }
        ProgressBar increaseLimitProgressBar = ViewBindings.findChildViewById(rootView, R.id.increase_limit_progress_bar);
        if (increaseLimitProgressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.increase_limit_progress_bar));
        }
        OneTextField increaseLimitPurpose = ViewBindings.findChildViewById(rootView, R.id.increase_limit_purpose);
        if (increaseLimitPurpose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.increase_limit_purpose));
        }
        return new CreditCardIncreaseLimitBinding(rootView, buttonContinue, cardHeader, creditCardTipsView, increaseLimitAmount, increaseLimitDuration, increaseLimitProgressBar, increaseLimitPurpose);
    }
}
