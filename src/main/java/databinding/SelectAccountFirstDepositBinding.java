/*
 * View binding of R.layout.select_account_first_deposit (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.tasklist.TaskListView;
import com.brivevex.onemobileapp.R;

public final class SelectAccountFirstDepositBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TaskListView accountsTaskListView;

    @NonNull
    public final View firstDepositToolbar;

    public SelectAccountFirstDepositBinding(@NonNull View rootView, @NonNull TaskListView accountsTaskListView, @NonNull View firstDepositToolbar) {
        this.rootView = rootView;
        this.accountsTaskListView = accountsTaskListView;
        this.firstDepositToolbar = firstDepositToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectAccountFirstDepositBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectAccountFirstDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.select_account_first_deposit, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectAccountFirstDepositBinding bind(@NonNull View rootView) {
        TaskListView accountsTaskListView = ViewBindings.findChildViewById(rootView, R.id.accounts_task_list_view);
        if (accountsTaskListView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.accounts_task_list_view));
        }
        View firstDepositToolbar = ViewBindings.findChildViewById(rootView, R.id.first_deposit_toolbar);
        if (firstDepositToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.first_deposit_toolbar));
        }
        return new SelectAccountFirstDepositBinding(rootView, accountsTaskListView, firstDepositToolbar);
    }
}
