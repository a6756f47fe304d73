/*
 * View binding of R.layout.activity_online_debit_card_expiry_date (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneCardHeaderView;
import com.brivevex.byon.common_ui.widget.OneTextField;
import com.brivevex.byon.common_ui.widget.TipsView;
import com.brivevex.onemobileapp.R;

public final class ActivityOnlineDebitCardExpiryDateBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OneCardHeaderView cardHeader;

    @NonNull
    public final OneTextField cardNumberField;

    @NonNull
    public final CoordinatorLayout coordinatorSnackbar;

    @NonNull
    public final OneTextField cvvNumberField;

    @NonNull
    public final OneTextField expiryDateField;

    @NonNull
    public final OneTextField phoneNumberField;

    @NonNull
    public final TipsView tipsView;

    public ActivityOnlineDebitCardExpiryDateBinding(@NonNull ConstraintLayout rootView, @NonNull OneCardHeaderView cardHeader, @NonNull OneTextField cardNumberField, @NonNull CoordinatorLayout coordinatorSnackbar, @NonNull OneTextField cvvNumberField, @NonNull OneTextField expiryDateField, @NonNull OneTextField phoneNumberField, @NonNull TipsView tipsView) {
        this.rootView = rootView;
        this.cardHeader = cardHeader;
        this.cardNumberField = cardNumberField;
        this.coordinatorSnackbar = coordinatorSnackbar;
        this.cvvNumberField = cvvNumberField;
        this.expiryDateField = expiryDateField;
        this.phoneNumberField = phoneNumberField;
        this.tipsView = tipsView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnlineDebitCardExpiryDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnlineDebitCardExpiryDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_online_debit_card_expiry_date, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnlineDebitCardExpiryDateBinding bind(@NonNull View rootView) {
        OneCardHeaderView cardHeader = ViewBindings.findChildViewById(rootView, R.id.card_header);
        if (cardHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_header));
        }
        OneTextField cardNumberField = ViewBindings.findChildViewById(rootView, R.id.card_number_field);
        if (cardNumberField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_number_field));
        }
        CoordinatorLayout coordinatorSnackbar = ViewBindings.findChildViewById(rootView, R.id.coordinator_snackbar);
        if (coordinatorSnackbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.coordinator_snackbar));
        }
        OneTextField cvvNumberField = ViewBindings.findChildViewById(rootView, R.id.cvv_number_field);
        if (cvvNumberField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cvv_number_field));
        }
        OneTextField expiryDateField = ViewBindings.findChildViewById(rootView, R.id.expiry_date_field);
        if (expiryDateField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.expiry_date_field));
        }
        OneTextField phoneNumberField = ViewBindings.findChildViewById(rootView, R.id.phone_number_field);
        if (phoneNumberField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.phone_number_field));
        }
        TipsView tipsView = ViewBindings.findChildViewById(rootView, R.id.tips_view);
        if (tipsView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tips_view));
        }
        return new ActivityOnlineDebitCardExpiryDateBinding((ConstraintLayout) rootView, cardHeader, cardNumberField, coordinatorSnackbar, cvvNumberField, expiryDateField, phoneNumberField, tipsView);
    }
}
