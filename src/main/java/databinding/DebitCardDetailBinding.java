/*
 * View binding of R.layout.debit_card_detail (the layout and this class stand where the build would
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneCardHeaderView;
import com.brivevex.byon.common_ui.widget.PrimaryButton;
import com.brivevex.onemobileapp.R;

public final class DebitCardDetailBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final PrimaryButton btnUnblock;

    @NonNull
    public final OneCardHeaderView cardHeader;

    @NonNull
    public final View cardMenu;

    @NonNull
    public final SwitchCompat changeTransactionLimitMenu;

    @NonNull
    public final SwitchCompat contactlessSideMenu;

    @NonNull
    public final SwitchCompat ecommerceTransactionMenu;

    @NonNull
    public final SwitchCompat replaceCardMenu;

    @NonNull
    public final View transactionHistory;

    @NonNull
    public final View changePrimaryAccountMenu;

    @NonNull
    public final View transactionLimitMenu;

    @NonNull
    public final View currencyMenu;

    @NonNull
    public final View blockCardMenu;

    @NonNull
    public final View detailCardMenu;

    @NonNull
    public final View changePinMenu;

    public DebitCardDetailBinding(@NonNull View rootView, @NonNull View changePinMenu, @NonNull View detailCardMenu, @NonNull View blockCardMenu, @NonNull View currencyMenu, @NonNull View transactionLimitMenu, @NonNull View changePrimaryAccountMenu, @NonNull View transactionHistory, @NonNull PrimaryButton btnUnblock, @NonNull OneCardHeaderView cardHeader, @NonNull View cardMenu, @NonNull SwitchCompat changeTransactionLimitMenu, @NonNull SwitchCompat contactlessSideMenu, @NonNull SwitchCompat ecommerceTransactionMenu, @NonNull SwitchCompat replaceCardMenu) {
        this.rootView = rootView;
        this.changePinMenu = changePinMenu;
        this.detailCardMenu = detailCardMenu;
        this.blockCardMenu = blockCardMenu;
        this.currencyMenu = currencyMenu;
        this.transactionLimitMenu = transactionLimitMenu;
        this.changePrimaryAccountMenu = changePrimaryAccountMenu;
        this.transactionHistory = transactionHistory;
        this.btnUnblock = btnUnblock;
        this.cardHeader = cardHeader;
        this.cardMenu = cardMenu;
        this.changeTransactionLimitMenu = changeTransactionLimitMenu;
        this.contactlessSideMenu = contactlessSideMenu;
        this.ecommerceTransactionMenu = ecommerceTransactionMenu;
        this.replaceCardMenu = replaceCardMenu;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DebitCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DebitCardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.debit_card_detail, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebitCardDetailBinding bind(@NonNull View rootView) {
        PrimaryButton btnUnblock = ViewBindings.findChildViewById(rootView, R.id.btn_unblock);
        if (btnUnblock == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_unblock));
        }
        OneCardHeaderView cardHeader = ViewBindings.findChildViewById(rootView, R.id.card_header);
        if (cardHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_header));
        }
        View cardMenu = ViewBindings.findChildViewById(rootView, R.id.card_menu);
        if (cardMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_menu));
        }
        SwitchCompat changeTransactionLimitMenu = ViewBindings.findChildViewById(rootView, R.id.change_transaction_limit_menu);
        if (changeTransactionLimitMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.change_transaction_limit_menu));
        }
        SwitchCompat contactlessSideMenu = ViewBindings.findChildViewById(rootView, R.id.contactless_side_menu);
        if (contactlessSideMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contactless_side_menu));
        }
        SwitchCompat ecommerceTransactionMenu = ViewBindings.findChildViewById(rootView, R.id.ecommerce_transaction_menu);
        if (ecommerceTransactionMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ecommerce_transaction_menu));
        }
        SwitchCompat replaceCardMenu = ViewBindings.findChildViewById(rootView, R.id.replace_card_menu);
        if (replaceCardMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.replace_card_menu));
        }
        View transactionHistory = ViewBindings.findChildViewById(rootView, R.id.transaction_history);
        if (transactionHistory == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.transaction_history));
        }
        View changePrimaryAccountMenu = ViewBindings.findChildViewById(rootView, R.id.change_primary_account_menu);
        if (changePrimaryAccountMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.change_primary_account_menu));
        }
        View transactionLimitMenu = ViewBindings.findChildViewById(rootView, R.id.transaction_limit_menu);
        if (transactionLimitMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.transaction_limit_menu));
        }
        View currencyMenu = ViewBindings.findChildViewById(rootView, R.id.currency_menu);
        if (currencyMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_menu));
        }
        View blockCardMenu = ViewBindings.findChildViewById(rootView, R.id.block_card_menu);
        if (blockCardMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.block_card_menu));
        }
        View detailCardMenu = ViewBindings.findChildViewById(rootView, R.id.detail_card_menu);
        if (detailCardMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.detail_card_menu));
        }
        View changePinMenu = ViewBindings.findChildViewById(rootView, R.id.change_pin_menu);
        if (changePinMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.change_pin_menu));
        }
        return new DebitCardDetailBinding(rootView, changePinMenu, detailCardMenu, blockCardMenu, currencyMenu, transactionLimitMenu, changePrimaryAccountMenu, transactionHistory, btnUnblock, cardHeader, cardMenu, changeTransactionLimitMenu, contactlessSideMenu, ecommerceTransactionMenu, replaceCardMenu);
    }
}
