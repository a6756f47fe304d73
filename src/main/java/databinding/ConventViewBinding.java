/*
 * View binding of R.layout.input_time_deposito_convent (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.view.edittext.AmountInputEditText;
import com.brivevex.byon.common_ui.widget.LifeGoalsWidget;
import com.brivevex.byon.common_ui.widget.OnePromoView;
import com.brivevex.byon.common_ui.widget.OneTextField;
import com.brivevex.onemobileapp.R;

public final class ConventViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final AmountInputEditText depositoAmountEditText;

    @NonNull
    public final TextView depositoAmountErrorTextView;

    @NonNull
    public final TextView depositoCurrencyTextView;

    @NonNull
    public final OneTextField depositoInstructionEditText;

    @NonNull
    public final OneTextField depositoInterestEditText;

    @NonNull
    public final TextView depositoMinimumAmountTextView;

    @NonNull
    public final OnePromoView depositoPromoView;

    @NonNull
    public final OneTextField depositoTenorEditText;

    @NonNull
    public final LifeGoalsWidget widgetLifeGoals;

    public ConventViewBinding(@NonNull View rootView, @NonNull AmountInputEditText depositoAmountEditText, @NonNull TextView depositoAmountErrorTextView, @NonNull TextView depositoCurrencyTextView, @NonNull OneTextField depositoInstructionEditText, @NonNull OneTextField depositoInterestEditText, @NonNull TextView depositoMinimumAmountTextView, @NonNull OnePromoView depositoPromoView, @NonNull OneTextField depositoTenorEditText, @NonNull LifeGoalsWidget widgetLifeGoals) {
        this.rootView = rootView;
        this.depositoAmountEditText = depositoAmountEditText;
        this.depositoAmountErrorTextView = depositoAmountErrorTextView;
        this.depositoCurrencyTextView = depositoCurrencyTextView;
        this.depositoInstructionEditText = depositoInstructionEditText;
        this.depositoInterestEditText = depositoInterestEditText;
        this.depositoMinimumAmountTextView = depositoMinimumAmountTextView;
        this.depositoPromoView = depositoPromoView;
        this.depositoTenorEditText = depositoTenorEditText;
        this.widgetLifeGoals = widgetLifeGoals;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConventViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConventViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.input_time_deposito_convent, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConventViewBinding bind(@NonNull View rootView) {
        AmountInputEditText depositoAmountEditText = ViewBindings.findChildViewById(rootView, R.id.deposito_amount_edit_text);
        if (depositoAmountEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_amount_edit_text));
        }
        TextView depositoAmountErrorTextView = ViewBindings.findChildViewById(rootView, R.id.deposito_amount_error_text_view);
        if (depositoAmountErrorTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_amount_error_text_view));
        }
        TextView depositoCurrencyTextView = ViewBindings.findChildViewById(rootView, R.id.deposito_currency_text_view);
        if (depositoCurrencyTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_currency_text_view));
        }
        OneTextField depositoInstructionEditText = ViewBindings.findChildViewById(rootView, R.id.deposito_instruction_edit_text);
        if (depositoInstructionEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_instruction_edit_text));
        }
        OneTextField depositoInterestEditText = ViewBindings.findChildViewById(rootView, R.id.deposito_interest_edit_text);
        if (depositoInterestEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_interest_edit_text));
        }
        TextView depositoMinimumAmountTextView = ViewBindings.findChildViewById(rootView, R.id.deposito_minimum_amount_text_view);
        if (depositoMinimumAmountTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_minimum_amount_text_view));
        }
        OnePromoView depositoPromoView = ViewBindings.findChildViewById(rootView, R.id.deposito_promo_view);
        if (depositoPromoView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_promo_view));
        }
        OneTextField depositoTenorEditText = ViewBindings.findChildViewById(rootView, R.id.deposito_tenor_edit_text);
        if (depositoTenorEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_tenor_edit_text));
        }
        LifeGoalsWidget widgetLifeGoals = ViewBindings.findChildViewById(rootView, R.id.widget_life_goals);
        if (widgetLifeGoals == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.widget_life_goals));
        }
        return new ConventViewBinding(rootView, depositoAmountEditText, depositoAmountErrorTextView, depositoCurrencyTextView, depositoInstructionEditText, depositoInterestEditText, depositoMinimumAmountTextView, depositoPromoView, depositoTenorEditText, widgetLifeGoals);
    }
}
