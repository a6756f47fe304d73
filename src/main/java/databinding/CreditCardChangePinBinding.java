/*
 * View binding of R.layout.credit_card_change_pin (the layout and this class stand where the build would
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
import com.brivevex.byon.common_ui.widget.OneCardHeaderView;
import com.brivevex.byon.common_ui.widget.OneTextField;
import com.brivevex.byon.common_ui.widget.PrimaryButton;
import com.brivevex.onemobileapp.R;

public final class CreditCardChangePinBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final OneCardHeaderView cardHeader;

    @NonNull
    public final OneTextField confirmPinField;

    @NonNull
    public final OneTextField newPinField;

    @NonNull
    public final PrimaryButton submitButton;

    public CreditCardChangePinBinding(@NonNull View rootView, @NonNull OneCardHeaderView cardHeader, @NonNull OneTextField confirmPinField, @NonNull OneTextField newPinField, @NonNull PrimaryButton submitButton) {
        this.rootView = rootView;
        this.cardHeader = cardHeader;
        this.confirmPinField = confirmPinField;
        this.newPinField = newPinField;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditCardChangePinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditCardChangePinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.credit_card_change_pin, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditCardChangePinBinding bind(@NonNull View rootView) {
        OneCardHeaderView cardHeader = ViewBindings.findChildViewById(rootView, R.id.card_header);
        if (cardHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_header));
        }
        OneTextField confirmPinField = ViewBindings.findChildViewById(rootView, R.id.confirm_pin_field);
        if (confirmPinField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirm_pin_field));
        }
        OneTextField newPinField = ViewBindings.findChildViewById(rootView, R.id.new_pin_field);
        if (newPinField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.new_pin_field));
        }
        PrimaryButton submitButton = ViewBindings.findChildViewById(rootView, R.id.submit_button);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.submit_button));
        }
        return new CreditCardChangePinBinding(rootView, cardHeader, confirmPinField, newPinField, submitButton);
    }
}
