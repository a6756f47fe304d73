/*
 * View binding of R.layout.activity_receipt_list_transaction (the layout and this class stand where the build would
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class ActivityReceiptListTransactionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar widgetToolbar;

    @NonNull
    public final RecyclerView transactionListRv;

    @NonNull
    public final Button dashboardBtn;

    public ActivityReceiptListTransactionBinding(@NonNull LinearLayout rootView, @NonNull Toolbar widgetToolbar, @NonNull RecyclerView transactionListRv, @NonNull Button dashboardBtn) {
        this.rootView = rootView;
        this.widgetToolbar = widgetToolbar;
        this.transactionListRv = transactionListRv;
        this.dashboardBtn = dashboardBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReceiptListTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReceiptListTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_receipt_list_transaction, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReceiptListTransactionBinding bind(@NonNull View rootView) {
        Toolbar widgetToolbar = ViewBindings.findChildViewById(rootView, R.id.widget_toolbar);
        if (widgetToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.widget_toolbar));
        }
        RecyclerView transactionListRv = ViewBindings.findChildViewById(rootView, R.id.transaction_list_rv);
        if (transactionListRv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.transaction_list_rv));
        }
        Button dashboardBtn = ViewBindings.findChildViewById(rootView, R.id.dashboard_btn);
        if (dashboardBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dashboard_btn));
        }
        return new ActivityReceiptListTransactionBinding((LinearLayout) rootView, widgetToolbar, transactionListRv, dashboardBtn);
    }
}
