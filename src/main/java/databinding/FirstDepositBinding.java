/*
 * View binding of R.layout.tasklist_first_deposit (the layout and this class stand where the build would generate
 * them); the screen looks its views up itself and builds this from them.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brivevex.byon.common_ui.widget.OneSecondarySideMenuView;

public final class FirstDepositBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OneSecondarySideMenuView taskAcctName;

    @NonNull
    public final OneSecondarySideMenuView taskAcctNo;

    @NonNull
    public final OneSecondarySideMenuView taskBankCode;

    @NonNull
    public final TextView taskFirstDepositSubtitle;

    public FirstDepositBinding(@NonNull ConstraintLayout rootView, @NonNull OneSecondarySideMenuView taskAcctName, @NonNull OneSecondarySideMenuView taskAcctNo, @NonNull OneSecondarySideMenuView taskBankCode, @NonNull TextView taskFirstDepositSubtitle) {
        this.rootView = rootView;
        this.taskAcctName = taskAcctName;
        this.taskAcctNo = taskAcctNo;
        this.taskBankCode = taskBankCode;
        this.taskFirstDepositSubtitle = taskFirstDepositSubtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
