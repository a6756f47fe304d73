/*
 * View binding of R.layout.card_gold_balance (the layout and this class stand where the build would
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class CardGoldBalanceBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout accountConstraintLayout;

    @NonNull
    public final TextView accountNumberText;

    @NonNull
    public final TextView balanceValue;

    @NonNull
    public final TextView calculationInfo;

    @NonNull
    public final LinearLayout holdProgramLayout;

    @NonNull
    public final TextView holdProgramText;

    @NonNull
    public final View loadingView;

    @NonNull
    public final View rootLayoutView;

    @NonNull
    public final TextView weightValue;

    public CardGoldBalanceBinding(@NonNull View rootView, @NonNull ConstraintLayout accountConstraintLayout, @NonNull TextView accountNumberText, @NonNull TextView balanceValue, @NonNull TextView calculationInfo, @NonNull LinearLayout holdProgramLayout, @NonNull TextView holdProgramText, @NonNull View loadingView, @NonNull View rootLayoutView, @NonNull TextView weightValue) {
        this.rootView = rootView;
        this.accountConstraintLayout = accountConstraintLayout;
        this.accountNumberText = accountNumberText;
        this.balanceValue = balanceValue;
        this.calculationInfo = calculationInfo;
        this.holdProgramLayout = holdProgramLayout;
        this.holdProgramText = holdProgramText;
        this.loadingView = loadingView;
        this.rootLayoutView = rootLayoutView;
        this.weightValue = weightValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CardGoldBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardGoldBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_gold_balance, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardGoldBalanceBinding bind(@NonNull View rootView) {
        ConstraintLayout accountConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.account_constraint_layout);
        if (accountConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_constraint_layout));
        }
        TextView accountNumberText = ViewBindings.findChildViewById(rootView, R.id.account_number_text);
        if (accountNumberText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_number_text));
        }
        TextView balanceValue = ViewBindings.findChildViewById(rootView, R.id.balance_value);
        if (balanceValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.balance_value));
        }
        TextView calculationInfo = ViewBindings.findChildViewById(rootView, R.id.calculation_info);
        if (calculationInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.calculation_info));
        }
        LinearLayout holdProgramLayout = ViewBindings.findChildViewById(rootView, R.id.hold_program_layout);
        if (holdProgramLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hold_program_layout));
        }
        TextView holdProgramText = ViewBindings.findChildViewById(rootView, R.id.hold_program_text);
        if (holdProgramText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hold_program_text));
        }
        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        View rootLayoutView = ViewBindings.findChildViewById(rootView, R.id.root_layout_view);
        if (rootLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.root_layout_view));
        }
        TextView weightValue = ViewBindings.findChildViewById(rootView, R.id.weight_value);
        if (weightValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.weight_value));
        }
        return new CardGoldBalanceBinding(rootView, accountConstraintLayout, accountNumberText, balanceValue, calculationInfo, holdProgramLayout, holdProgramText, loadingView, rootLayoutView, weightValue);
    }
}
