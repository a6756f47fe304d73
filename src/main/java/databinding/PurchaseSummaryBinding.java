/*
 * View binding of R.layout.activity_purchase_summary (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneAccountHeaderView;
import com.brivevex.byon.common_ui.widget.OneSwitchMenuCard;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.OneTransactionDestinationItemView;
import com.brivevex.byon.common_ui.widget.PrimaryButton;
import com.brivevex.byon.common_ui.widget.TipsView;
import com.brivevex.onemobileapp.R;

public final class PurchaseSummaryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OneAccountHeaderView accountHeaderLayout;

    @NonNull
    public final AppCompatButton addPurchaseBtn;

    @NonNull
    public final PrimaryButton confirmBtn;

    @NonNull
    public final OneTransactionDestinationItemView destinationInfoLayout;

    @NonNull
    public final TipsView headerTipsView;

    @NonNull
    public final OneToolbar oneToolbar;

    @NonNull
    public final OneSwitchMenuCard poinSeruSwitch;

    @NonNull
    public final TipsView tipsView;

    public PurchaseSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull OneAccountHeaderView accountHeaderLayout, @NonNull AppCompatButton addPurchaseBtn, @NonNull PrimaryButton confirmBtn, @NonNull OneTransactionDestinationItemView destinationInfoLayout, @NonNull TipsView headerTipsView, @NonNull OneToolbar oneToolbar, @NonNull OneSwitchMenuCard poinSeruSwitch, @NonNull TipsView tipsView) {
        this.rootView = rootView;
        this.accountHeaderLayout = accountHeaderLayout;
        this.addPurchaseBtn = addPurchaseBtn;
        this.confirmBtn = confirmBtn;
        this.destinationInfoLayout = destinationInfoLayout;
        this.headerTipsView = headerTipsView;
        this.oneToolbar = oneToolbar;
        this.poinSeruSwitch = poinSeruSwitch;
        this.tipsView = tipsView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_purchase_summary, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PurchaseSummaryBinding bind(@NonNull View rootView) {
        OneAccountHeaderView accountHeaderLayout = ViewBindings.findChildViewById(rootView, R.id.account_header_layout);
        if (accountHeaderLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_header_layout));
        }
        AppCompatButton addPurchaseBtn = ViewBindings.findChildViewById(rootView, R.id.add_purchase_btn);
        if (addPurchaseBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.add_purchase_btn));
        }
        PrimaryButton confirmBtn = ViewBindings.findChildViewById(rootView, R.id.confirm_btn);
        if (confirmBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirm_btn));
        }
        OneTransactionDestinationItemView destinationInfoLayout = ViewBindings.findChildViewById(rootView, R.id.destination_info_layout);
        if (destinationInfoLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.destination_info_layout));
        }
        TipsView headerTipsView = ViewBindings.findChildViewById(rootView, R.id.header_tips_view);
        if (headerTipsView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.header_tips_view));
        }
        OneToolbar oneToolbar = ViewBindings.findChildViewById(rootView, R.id.one_toolbar);
        if (oneToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_toolbar));
        }
        OneSwitchMenuCard poinSeruSwitch = ViewBindings.findChildViewById(rootView, R.id.poin_seru_switch);
        if (poinSeruSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.poin_seru_switch));
        }
        TipsView tipsView = ViewBindings.findChildViewById(rootView, R.id.tips_view);
        if (tipsView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tips_view));
        }
        return new PurchaseSummaryBinding((ConstraintLayout) rootView, accountHeaderLayout, addPurchaseBtn, confirmBtn, destinationInfoLayout, headerTipsView, oneToolbar, poinSeruSwitch, tipsView);
    }
}
