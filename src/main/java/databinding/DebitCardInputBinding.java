/*
 * View binding of R.layout.debit_card_input (the layout and this class stand where the build would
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
import com.brivevex.byon.common_ui.widget.OneCardHeaderView;
import com.brivevex.byon.common_ui.widget.OneTextField;
import com.brivevex.byon.common_ui.widget.PrimaryButton;
import com.brivevex.byon.common_ui.widget.TipsView;
import com.brivevex.onemobileapp.R;

public final class DebitCardInputBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final PrimaryButton activationButton;

    @NonNull
    public final OneCardHeaderView cardHeader;

    @NonNull
    public final OneTextField chooseExpiredDateTextField;

    @NonNull
    public final TipsView debitCardTipsView;

    @NonNull
    public final OneTextField lastFourDigitsTextField;

    public DebitCardInputBinding(@NonNull View rootView, @NonNull PrimaryButton activationButton, @NonNull OneCardHeaderView cardHeader, @NonNull OneTextField chooseExpiredDateTextField, @NonNull TipsView debitCardTipsView, @NonNull OneTextField lastFourDigitsTextField) {
        this.rootView = rootView;
        this.activationButton = activationButton;
        this.cardHeader = cardHeader;
        this.chooseExpiredDateTextField = chooseExpiredDateTextField;
        this.debitCardTipsView = debitCardTipsView;
        this.lastFourDigitsTextField = lastFourDigitsTextField;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DebitCardInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DebitCardInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.debit_card_input, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebitCardInputBinding bind(@NonNull View rootView) {
        PrimaryButton activationButton = ViewBindings.findChildViewById(rootView, R.id.activation_button);
        if (activationButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.activation_button));
        }
        OneCardHeaderView cardHeader = ViewBindings.findChildViewById(rootView, R.id.card_header);
        if (cardHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_header));
        }
        OneTextField chooseExpiredDateTextField = ViewBindings.findChildViewById(rootView, R.id.choose_expired_date_text_field);
        if (chooseExpiredDateTextField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.choose_expired_date_text_field));
        }
        TipsView debitCardTipsView = ViewBindings.findChildViewById(rootView, R.id.debit_card_tips_view);
        if (debitCardTipsView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.debit_card_tips_view));
        }
        OneTextField lastFourDigitsTextField = ViewBindings.findChildViewById(rootView, R.id.last_four_digits_text_field);
        if (lastFourDigitsTextField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.last_four_digits_text_field));
        }
        return new DebitCardInputBinding(rootView, activationButton, cardHeader, chooseExpiredDateTextField, debitCardTipsView, lastFourDigitsTextField);
    }
}
