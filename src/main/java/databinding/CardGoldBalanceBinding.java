/*
 * View binding of R.layout.widget_gold_balance_card_view (the layout and this class stand where the build would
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

public final class CardGoldBalanceBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout accountConstraintLayout;

    @NonNull
    public final android.widget.TextView accountNumberText;

    @NonNull
    public final android.widget.TextView balanceValue;

    @NonNull
    public final android.widget.TextView calculationInfo;

    @NonNull
    public final android.widget.LinearLayout holdProgramLayout;

    @NonNull
    public final android.widget.TextView holdProgramText;

    @NonNull
    public final databinding.LayoutReloadBinding layoutReload;

    @NonNull
    public final android.widget.ProgressBar loadingView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayoutView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewContainer;

    @NonNull
    public final android.widget.TextView weightValue;

    public CardGoldBalanceBinding(@NonNull View rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout accountConstraintLayout, @NonNull android.widget.TextView accountNumberText, @NonNull android.widget.TextView balanceValue, @NonNull android.widget.TextView calculationInfo, @NonNull android.widget.LinearLayout holdProgramLayout, @NonNull android.widget.TextView holdProgramText, @NonNull databinding.LayoutReloadBinding layoutReload, @NonNull android.widget.ProgressBar loadingView, @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayoutView, @NonNull androidx.constraintlayout.widget.ConstraintLayout viewContainer, @NonNull android.widget.TextView weightValue) {
        this.rootView = rootView;
        this.accountConstraintLayout = accountConstraintLayout;
        this.accountNumberText = accountNumberText;
        this.balanceValue = balanceValue;
        this.calculationInfo = calculationInfo;
        this.holdProgramLayout = holdProgramLayout;
        this.holdProgramText = holdProgramText;
        this.layoutReload = layoutReload;
        this.loadingView = loadingView;
        this.rootLayoutView = rootLayoutView;
        this.viewContainer = viewContainer;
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
        View root = inflater.inflate(R.layout.widget_gold_balance_card_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardGoldBalanceBinding bind(@NonNull View rootView) {
        androidx.constraintlayout.widget.ConstraintLayout accountConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.account_constraint_layout);
        if (accountConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_constraint_layout));
        }
        android.widget.TextView accountNumberText = ViewBindings.findChildViewById(rootView, R.id.account_number_text);
        if (accountNumberText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_number_text));
        }
        android.widget.TextView balanceValue = ViewBindings.findChildViewById(rootView, R.id.balance_value);
        if (balanceValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.balance_value));
        }
        android.widget.TextView calculationInfo = ViewBindings.findChildViewById(rootView, R.id.calculation_info);
        if (calculationInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.calculation_info));
        }
        android.widget.LinearLayout holdProgramLayout = ViewBindings.findChildViewById(rootView, R.id.hold_program_layout);
        if (holdProgramLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hold_program_layout));
        }
        android.widget.TextView holdProgramText = ViewBindings.findChildViewById(rootView, R.id.hold_program_text);
        if (holdProgramText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hold_program_text));
        }
        View layoutReloadView = ViewBindings.findChildViewById(rootView, R.id.layout_reload);
        if (layoutReloadView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_reload));
        }
        databinding.LayoutReloadBinding layoutReload = databinding.LayoutReloadBinding.bind(layoutReloadView);
        android.widget.ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        androidx.constraintlayout.widget.ConstraintLayout rootLayoutView = ViewBindings.findChildViewById(rootView, R.id.root_layout_view);
        if (rootLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.root_layout_view));
        }
        androidx.constraintlayout.widget.ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, R.id.view_container);
        if (viewContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_container));
        }
        android.widget.TextView weightValue = ViewBindings.findChildViewById(rootView, R.id.weight_value);
        if (weightValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.weight_value));
        }
        return new CardGoldBalanceBinding(rootView, accountConstraintLayout, accountNumberText, balanceValue, calculationInfo, holdProgramLayout, holdProgramText, layoutReload, loadingView, rootLayoutView, viewContainer, weightValue);
    }
}
