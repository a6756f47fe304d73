/*
 * View binding of R.layout.input_time_deposito_sharia (the layout and this class stand where the build would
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
import com.brivevex.onemobileapp.R;

public final class TimeDepositShariaBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final com.brivevex.byon.common_ui.view.edittext.AmountInputEditText depositoAmountEditText;

    @NonNull
    public final android.widget.TextView depositoAmountErrorTextView;

    @NonNull
    public final android.widget.TextView depositoCurrencyTextView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.OneTextField depositoInstructionEditText;

    @NonNull
    public final android.widget.TextView depositoMinimumAmountTextView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.OneTextField depositoReturnEditText;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.OneTextField depositoTenorEditText;

    @NonNull
    public final android.view.View shariaLayout;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.LifeGoalsWidget widgetLifeGoals;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.OneSwitchMenuCard zakatSwitchMenu;

    public TimeDepositShariaBinding(@NonNull View rootView, @NonNull com.brivevex.byon.common_ui.view.edittext.AmountInputEditText depositoAmountEditText, @NonNull android.widget.TextView depositoAmountErrorTextView, @NonNull android.widget.TextView depositoCurrencyTextView, @NonNull com.brivevex.byon.common_ui.widget.OneTextField depositoInstructionEditText, @NonNull android.widget.TextView depositoMinimumAmountTextView, @NonNull com.brivevex.byon.common_ui.widget.OneTextField depositoReturnEditText, @NonNull com.brivevex.byon.common_ui.widget.OneTextField depositoTenorEditText, @NonNull android.view.View shariaLayout, @NonNull com.brivevex.byon.common_ui.widget.LifeGoalsWidget widgetLifeGoals, @NonNull com.brivevex.byon.common_ui.widget.OneSwitchMenuCard zakatSwitchMenu) {
        this.rootView = rootView;
        this.depositoAmountEditText = depositoAmountEditText;
        this.depositoAmountErrorTextView = depositoAmountErrorTextView;
        this.depositoCurrencyTextView = depositoCurrencyTextView;
        this.depositoInstructionEditText = depositoInstructionEditText;
        this.depositoMinimumAmountTextView = depositoMinimumAmountTextView;
        this.depositoReturnEditText = depositoReturnEditText;
        this.depositoTenorEditText = depositoTenorEditText;
        this.shariaLayout = shariaLayout;
        this.widgetLifeGoals = widgetLifeGoals;
        this.zakatSwitchMenu = zakatSwitchMenu;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeDepositShariaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeDepositShariaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.input_time_deposito_sharia, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeDepositShariaBinding bind(@NonNull View rootView) {
        com.brivevex.byon.common_ui.view.edittext.AmountInputEditText depositoAmountEditText = ViewBindings.findChildViewById(rootView, R.id.deposito_amount_edit_text);
        if (depositoAmountEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_amount_edit_text));
        }
        android.widget.TextView depositoAmountErrorTextView = ViewBindings.findChildViewById(rootView, R.id.deposito_amount_error_text_view);
        if (depositoAmountErrorTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_amount_error_text_view));
        }
        android.widget.TextView depositoCurrencyTextView = ViewBindings.findChildViewById(rootView, R.id.deposito_currency_text_view);
        if (depositoCurrencyTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_currency_text_view));
        }
        com.brivevex.byon.common_ui.widget.OneTextField depositoInstructionEditText = ViewBindings.findChildViewById(rootView, R.id.deposito_instruction_edit_text);
        if (depositoInstructionEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_instruction_edit_text));
        }
        android.widget.TextView depositoMinimumAmountTextView = ViewBindings.findChildViewById(rootView, R.id.deposito_minimum_amount_text_view);
        if (depositoMinimumAmountTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_minimum_amount_text_view));
        }
        com.brivevex.byon.common_ui.widget.OneTextField depositoReturnEditText = ViewBindings.findChildViewById(rootView, R.id.deposito_return_edit_text);
        if (depositoReturnEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_return_edit_text));
        }
        com.brivevex.byon.common_ui.widget.OneTextField depositoTenorEditText = ViewBindings.findChildViewById(rootView, R.id.deposito_tenor_edit_text);
        if (depositoTenorEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_tenor_edit_text));
        }
        // The layout's root is the section itself.
        android.view.View shariaLayout = rootView;
        com.brivevex.byon.common_ui.widget.LifeGoalsWidget widgetLifeGoals = ViewBindings.findChildViewById(rootView, R.id.widget_life_goals);
        if (widgetLifeGoals == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.widget_life_goals));
        }
        com.brivevex.byon.common_ui.widget.OneSwitchMenuCard zakatSwitchMenu = ViewBindings.findChildViewById(rootView, R.id.zakat_switch_menu);
        if (zakatSwitchMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.zakat_switch_menu));
        }
        return new TimeDepositShariaBinding(rootView, depositoAmountEditText, depositoAmountErrorTextView, depositoCurrencyTextView, depositoInstructionEditText, depositoMinimumAmountTextView, depositoReturnEditText, depositoTenorEditText, shariaLayout, widgetLifeGoals, zakatSwitchMenu);
    }
}
