/*
 * View binding of R.layout.fragment_account (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentAccountBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RecyclerView accountList;

    @NonNull
    public final RecyclerView financeList;

    @NonNull
    public final Button cardManagementBtn;

    @NonNull
    public final Button transactionReminderBtn;

    private FragmentAccountBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView accountList, @NonNull RecyclerView financeList, @NonNull Button cardManagementBtn, @NonNull Button transactionReminderBtn) {
        this.rootView = rootView;
        this.accountList = accountList;
        this.financeList = financeList;
        this.cardManagementBtn = cardManagementBtn;
        this.transactionReminderBtn = transactionReminderBtn;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_account, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountBinding bind(@NonNull View rootView) {
        RecyclerView accountList = ViewBindings.findChildViewById(rootView, R.id.account_list);
        if (accountList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_list));
        }
        RecyclerView financeList = ViewBindings.findChildViewById(rootView, R.id.finance_list);
        if (financeList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.finance_list));
        }
        Button cardManagementBtn = ViewBindings.findChildViewById(rootView, R.id.card_management_btn);
        if (cardManagementBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_management_btn));
        }
        Button transactionReminderBtn = ViewBindings.findChildViewById(rootView, R.id.transaction_reminder_btn);
        if (transactionReminderBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.transaction_reminder_btn));
        }
        return new FragmentAccountBinding((NestedScrollView) rootView, accountList, financeList, cardManagementBtn, transactionReminderBtn);
    }
}
