/*
 * View binding of R.layout.activity_online_debit_card_transaction_history, the online debit card's
 * transactions (OnlineDebitCardTransactionHistoryActivity looks its views up and builds this; the
 * layout and this class stand where the build would generate them).
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.empty_view.OneEmptyView;

public final class OdcHistoryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OneEmptyView emptyView;

    @NonNull
    public final ImageView imgCard;

    @NonNull
    public final RecyclerView rvListOdcTransaction;

    @NonNull
    public final OneToolbar toolbar;

    @NonNull
    public final ProgressBar viewLoading;

    public OdcHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull OneEmptyView emptyView, @NonNull ImageView imgCard,
            @NonNull RecyclerView rvListOdcTransaction, @NonNull OneToolbar toolbar, @NonNull ProgressBar viewLoading) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.imgCard = imgCard;
        this.rvListOdcTransaction = rvListOdcTransaction;
        this.toolbar = toolbar;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
