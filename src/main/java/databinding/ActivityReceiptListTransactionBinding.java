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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.onemobileapp.R;

public final class ActivityReceiptListTransactionBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final Button dashboardBtn;

    @NonNull
    public final RecyclerView transactionListRv;

    @NonNull
    public final OneToolbar widgetToolbar;

    public ActivityReceiptListTransactionBinding(@NonNull View rootView, @NonNull Button dashboardBtn, @NonNull RecyclerView transactionListRv, @NonNull OneToolbar widgetToolbar) {
        this.rootView = rootView;
        this.dashboardBtn = dashboardBtn;
        this.transactionListRv = transactionListRv;
        this.widgetToolbar = widgetToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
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
        Button dashboardBtn = ViewBindings.findChildViewById(rootView, R.id.dashboard_btn);
        if (dashboardBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dashboard_btn));
        }
        RecyclerView transactionListRv = ViewBindings.findChildViewById(rootView, R.id.transaction_list_rv);
        if (transactionListRv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.transaction_list_rv));
        }
        OneToolbar widgetToolbar = ViewBindings.findChildViewById(rootView, R.id.widget_toolbar);
        if (widgetToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.widget_toolbar));
        }
        return new ActivityReceiptListTransactionBinding(rootView, dashboardBtn, transactionListRv, widgetToolbar);
    }
}
