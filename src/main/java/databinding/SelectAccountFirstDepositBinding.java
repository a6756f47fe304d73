/*
 * View binding of R.layout.activity_select_account_first_deposit (the layout and this class stand where the build would generate
 * them); the screen looks its views up itself and builds this from them.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.tasklist.TaskListView;

public final class SelectAccountFirstDepositBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TaskListView accountsTaskListView;

    @NonNull
    public final OneToolbar firstDepositToolbar;

    public SelectAccountFirstDepositBinding(@NonNull ConstraintLayout rootView, @NonNull TaskListView accountsTaskListView, @NonNull OneToolbar firstDepositToolbar) {
        this.rootView = rootView;
        this.accountsTaskListView = accountsTaskListView;
        this.firstDepositToolbar = firstDepositToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
