/*
 * View binding of R.layout.e_wallet_detail_activity (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brivevex.byon.common_ui.widget.OneSideMenuView;
import com.brivevex.byon.common_ui.widget.OneToolbar;

public final class EWalletDetailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView connectedNumberText;

    @NonNull
    public final TextView connectionDateText;

    @NonNull
    public final OneSideMenuView disconnectAccountMenu;

    @NonNull
    public final TextView eWalletBalanceTextview;

    @NonNull
    public final ImageView eWalletHeader;

    @NonNull
    public final CardView eWalletInfoCardView;

    @NonNull
    public final ImageView imgReloadBalance;

    @NonNull
    public final OneToolbar oneToolbar;

    @NonNull
    public final ProgressBar progressBalance;

    @NonNull
    public final ProgressBar progressBar;

    public EWalletDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView connectedNumberText,
            @NonNull TextView connectionDateText, @NonNull OneSideMenuView disconnectAccountMenu,
            @NonNull TextView eWalletBalanceTextview, @NonNull ImageView eWalletHeader, @NonNull CardView eWalletInfoCardView,
            @NonNull ImageView imgReloadBalance, @NonNull OneToolbar oneToolbar, @NonNull ProgressBar progressBalance,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.connectedNumberText = connectedNumberText;
        this.connectionDateText = connectionDateText;
        this.disconnectAccountMenu = disconnectAccountMenu;
        this.eWalletBalanceTextview = eWalletBalanceTextview;
        this.eWalletHeader = eWalletHeader;
        this.eWalletInfoCardView = eWalletInfoCardView;
        this.imgReloadBalance = imgReloadBalance;
        this.oneToolbar = oneToolbar;
        this.progressBalance = progressBalance;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
