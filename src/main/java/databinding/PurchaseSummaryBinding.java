/*
 * View binding of R.layout.purchase_summary (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.TipsView;
import com.brivevex.onemobileapp.R;

public final class PurchaseSummaryBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout accountHeaderLayout;

    @NonNull
    public final Button addPurchaseBtn;

    @NonNull
    public final View btnNegative;

    @NonNull
    public final View poinSeru;

    @NonNull
    public final TipsView tipsView;

    @NonNull
    public final OneToolbar toolbar;

    @NonNull
    public final View transactionDestination;

    public PurchaseSummaryBinding(@NonNull View rootView, @NonNull LinearLayout accountHeaderLayout, @NonNull Button addPurchaseBtn, @NonNull View btnNegative, @NonNull View poinSeru, @NonNull TipsView tipsView, @NonNull OneToolbar toolbar, @NonNull View transactionDestination) {
        this.rootView = rootView;
        this.accountHeaderLayout = accountHeaderLayout;
        this.addPurchaseBtn = addPurchaseBtn;
        this.btnNegative = btnNegative;
        this.poinSeru = poinSeru;
        this.tipsView = tipsView;
        this.toolbar = toolbar;
        this.transactionDestination = transactionDestination;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.purchase_summary, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PurchaseSummaryBinding bind(@NonNull View rootView) {
        LinearLayout accountHeaderLayout = ViewBindings.findChildViewById(rootView, R.id.account_header_layout);
        if (accountHeaderLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_header_layout));
        }
        Button addPurchaseBtn = ViewBindings.findChildViewById(rootView, R.id.add_purchase_btn);
        if (addPurchaseBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.add_purchase_btn));
        }
        View btnNegative = ViewBindings.findChildViewById(rootView, R.id.btn_negative);
        if (btnNegative == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_negative));
        }
        View poinSeru = ViewBindings.findChildViewById(rootView, R.id.poin_seru);
        if (poinSeru == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.poin_seru));
        }
        TipsView tipsView = ViewBindings.findChildViewById(rootView, R.id.tips_view);
        if (tipsView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tips_view));
        }
        OneToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        View transactionDestination = ViewBindings.findChildViewById(rootView, R.id.transaction_destination);
        if (transactionDestination == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.transaction_destination));
        }
        return new PurchaseSummaryBinding(rootView, accountHeaderLayout, addPurchaseBtn, btnNegative, poinSeru, tipsView, toolbar, transactionDestination);
    }
}
