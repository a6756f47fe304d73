/*
 * View binding of R.layout.time_deposit_sharia (the layout and this class stand where the build would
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
import com.brivevex.onemobileapp.R;

public final class TimeDepositShariaBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView depositoAmountErrorTextView;

    @NonNull
    public final TextView depositoCurrencyTextView;

    @NonNull
    public final TextView depositoInstructionEditText;

    @NonNull
    public final TextView depositoMinimumAmountTextView;

    @NonNull
    public final TextView depositoReturnEditText;

    @NonNull
    public final TextView depositoTenorEditText;

    @NonNull
    public final LinearLayout shariaLayout;

    @NonNull
    public final View widgetLifeGoals;

    @NonNull
    public final View zakatSwitchMenu;

    public TimeDepositShariaBinding(@NonNull View rootView, @NonNull TextView depositoAmountErrorTextView, @NonNull TextView depositoCurrencyTextView, @NonNull TextView depositoInstructionEditText, @NonNull TextView depositoMinimumAmountTextView, @NonNull TextView depositoReturnEditText, @NonNull TextView depositoTenorEditText, @NonNull LinearLayout shariaLayout, @NonNull View widgetLifeGoals, @NonNull View zakatSwitchMenu) {
        this.rootView = rootView;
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
        View root = inflater.inflate(R.layout.time_deposit_sharia, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeDepositShariaBinding bind(@NonNull View rootView) {
        TextView depositoAmountErrorTextView = ViewBindings.findChildViewById(rootView, R.id.deposito_amount_error_text_view);
        if (depositoAmountErrorTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_amount_error_text_view));
        }
        TextView depositoCurrencyTextView = ViewBindings.findChildViewById(rootView, R.id.deposito_currency_text_view);
        if (depositoCurrencyTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_currency_text_view));
        }
        TextView depositoInstructionEditText = ViewBindings.findChildViewById(rootView, R.id.deposito_instruction_edit_text);
        if (depositoInstructionEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_instruction_edit_text));
        }
        TextView depositoMinimumAmountTextView = ViewBindings.findChildViewById(rootView, R.id.deposito_minimum_amount_text_view);
        if (depositoMinimumAmountTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_minimum_amount_text_view));
        }
        TextView depositoReturnEditText = ViewBindings.findChildViewById(rootView, R.id.deposito_return_edit_text);
        if (depositoReturnEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_return_edit_text));
        }
        TextView depositoTenorEditText = ViewBindings.findChildViewById(rootView, R.id.deposito_tenor_edit_text);
        if (depositoTenorEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposito_tenor_edit_text));
        }
        LinearLayout shariaLayout = ViewBindings.findChildViewById(rootView, R.id.sharia_layout);
        if (shariaLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sharia_layout));
        }
        View widgetLifeGoals = ViewBindings.findChildViewById(rootView, R.id.widget_life_goals);
        if (widgetLifeGoals == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.widget_life_goals));
        }
        View zakatSwitchMenu = ViewBindings.findChildViewById(rootView, R.id.zakat_switch_menu);
        if (zakatSwitchMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.zakat_switch_menu));
        }
        return new TimeDepositShariaBinding(rootView, depositoAmountErrorTextView, depositoCurrencyTextView, depositoInstructionEditText, depositoMinimumAmountTextView, depositoReturnEditText, depositoTenorEditText, shariaLayout, widgetLifeGoals, zakatSwitchMenu);
    }
}
