/*
 * View binding of R.layout.online_debit_card_detail (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import com.brivevex.byon.common_ui.widget.OneCardHeaderView;
import com.brivevex.byon.common_ui.widget.OneSideMenuView;
import com.brivevex.byon.common_ui.widget.PrimaryButton;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OnlineDebitCardDetailBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final OneCardHeaderView cardHeader;

    @NonNull
    public final View cardMenu;

    @NonNull
    public final OneSideMenuView changeCardOneSideMenu;

    @NonNull
    public final OneSideMenuView changeLimitMenu;

    @NonNull
    public final OneSideMenuView blockCardMenu;

    @NonNull
    public final OneSideMenuView changeSofMenu;

    @NonNull
    public final OneSideMenuView historyMenu;

    @NonNull
    public final OneSideMenuView renewMenu;

    @NonNull
    public final PrimaryButton btnUnblock;

    @NonNull
    public final OneSideMenuView cvvNumberMenu;

    public OnlineDebitCardDetailBinding(@NonNull View rootView, @NonNull OneSideMenuView cvvNumberMenu, @NonNull PrimaryButton btnUnblock, @NonNull OneSideMenuView renewMenu, @NonNull OneSideMenuView historyMenu, @NonNull OneSideMenuView changeSofMenu, @NonNull OneSideMenuView blockCardMenu, @NonNull OneCardHeaderView cardHeader, @NonNull View cardMenu, @NonNull OneSideMenuView changeCardOneSideMenu, @NonNull OneSideMenuView changeLimitMenu) {
        this.rootView = rootView;
        this.cvvNumberMenu = cvvNumberMenu;
        this.btnUnblock = btnUnblock;
        this.renewMenu = renewMenu;
        this.historyMenu = historyMenu;
        this.changeSofMenu = changeSofMenu;
        this.blockCardMenu = blockCardMenu;
        this.cardHeader = cardHeader;
        this.cardMenu = cardMenu;
        this.changeCardOneSideMenu = changeCardOneSideMenu;
        this.changeLimitMenu = changeLimitMenu;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OnlineDebitCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineDebitCardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.online_debit_card_detail, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineDebitCardDetailBinding bind(@NonNull View rootView) {
        OneCardHeaderView cardHeader = ViewBindings.findChildViewById(rootView, R.id.card_header);
        if (cardHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_header));
        }
        View cardMenu = ViewBindings.findChildViewById(rootView, R.id.card_menu);
        if (cardMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_menu));
        }
        OneSideMenuView changeCardOneSideMenu = ViewBindings.findChildViewById(rootView, R.id.change_card_one_side_menu);
        if (changeCardOneSideMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.change_card_one_side_menu));
        }
        OneSideMenuView changeLimitMenu = ViewBindings.findChildViewById(rootView, R.id.change_limit_menu);
        if (changeLimitMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.change_limit_menu));
        }
        OneSideMenuView blockCardMenu = ViewBindings.findChildViewById(rootView, R.id.block_card_menu);
        if (blockCardMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.block_card_menu));
        }
        OneSideMenuView changeSofMenu = ViewBindings.findChildViewById(rootView, R.id.change_sof_menu);
        if (changeSofMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.change_sof_menu));
        }
        OneSideMenuView historyMenu = ViewBindings.findChildViewById(rootView, R.id.history_menu);
        if (historyMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.history_menu));
        }
        OneSideMenuView renewMenu = ViewBindings.findChildViewById(rootView, R.id.renew_menu);
        if (renewMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.renew_menu));
        }
        PrimaryButton btnUnblock = ViewBindings.findChildViewById(rootView, R.id.btn_unblock);
        if (btnUnblock == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_unblock));
        }
        OneSideMenuView cvvNumberMenu = ViewBindings.findChildViewById(rootView, R.id.cvv_number_menu);
        if (cvvNumberMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cvv_number_menu));
        }
        return new OnlineDebitCardDetailBinding(rootView, cvvNumberMenu, btnUnblock, renewMenu, historyMenu, changeSofMenu, blockCardMenu, cardHeader, cardMenu, changeCardOneSideMenu, changeLimitMenu);
    }
}
