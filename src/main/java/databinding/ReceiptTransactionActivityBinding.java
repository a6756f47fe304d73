/*
 * View binding of R.layout.receipt_transaction_activity (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.TipsView;
import com.brivevex.onemobileapp.R;

public final class ReceiptTransactionActivityBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final Button dashboardBtn;

    @NonNull
    public final View dividerTransactionInfoView;

    @NonNull
    public final View infoDestinationView;

    @NonNull
    public final View statusView;

    @NonNull
    public final EditText thematicReceiptBannerWidget;

    @NonNull
    public final TipsView tipsView;

    @NonNull
    public final TextView titleToolbar;

    @NonNull
    public final LinearLayout transactionContainer;

    @NonNull
    public final RecyclerView transactionDetailRv;

    @NonNull
    public final TextView transactionInfo;

    @NonNull
    public final TextView transactionTypeTxt;

    @NonNull
    public final TextView tvFootnote;

    @NonNull
    public final OneToolbar widgetToolbar;

    public ReceiptTransactionActivityBinding(@NonNull View rootView, @NonNull Button dashboardBtn, @NonNull View dividerTransactionInfoView, @NonNull View infoDestinationView, @NonNull View statusView, @NonNull EditText thematicReceiptBannerWidget, @NonNull TipsView tipsView, @NonNull TextView titleToolbar, @NonNull LinearLayout transactionContainer, @NonNull RecyclerView transactionDetailRv, @NonNull TextView transactionInfo, @NonNull TextView transactionTypeTxt, @NonNull TextView tvFootnote, @NonNull OneToolbar widgetToolbar) {
        this.rootView = rootView;
        this.dashboardBtn = dashboardBtn;
        this.dividerTransactionInfoView = dividerTransactionInfoView;
        this.infoDestinationView = infoDestinationView;
        this.statusView = statusView;
        this.thematicReceiptBannerWidget = thematicReceiptBannerWidget;
        this.tipsView = tipsView;
        this.titleToolbar = titleToolbar;
        this.transactionContainer = transactionContainer;
        this.transactionDetailRv = transactionDetailRv;
        this.transactionInfo = transactionInfo;
        this.transactionTypeTxt = transactionTypeTxt;
        this.tvFootnote = tvFootnote;
        this.widgetToolbar = widgetToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReceiptTransactionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReceiptTransactionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.receipt_transaction_activity, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReceiptTransactionActivityBinding bind(@NonNull View rootView) {
        Button dashboardBtn = ViewBindings.findChildViewById(rootView, R.id.dashboard_btn);
        if (dashboardBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dashboard_btn));
        }
        View dividerTransactionInfoView = ViewBindings.findChildViewById(rootView, R.id.divider_transaction_info_view);
        if (dividerTransactionInfoView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divider_transaction_info_view));
        }
        View infoDestinationView = ViewBindings.findChildViewById(rootView, R.id.info_destination_view);
        if (infoDestinationView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.info_destination_view));
        }
        View statusView = ViewBindings.findChildViewById(rootView, R.id.status_view);
        if (statusView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.status_view));
        }
        EditText thematicReceiptBannerWidget = ViewBindings.findChildViewById(rootView, R.id.thematic_receipt_banner_widget);
        if (thematicReceiptBannerWidget == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.thematic_receipt_banner_widget));
        }
        TipsView tipsView = ViewBindings.findChildViewById(rootView, R.id.tips_view);
        if (tipsView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tips_view));
        }
        TextView titleToolbar = ViewBindings.findChildViewById(rootView, R.id.title_toolbar);
        if (titleToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_toolbar));
        }
        LinearLayout transactionContainer = ViewBindings.findChildViewById(rootView, R.id.transaction_container);
        if (transactionContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.transaction_container));
        }
        RecyclerView transactionDetailRv = ViewBindings.findChildViewById(rootView, R.id.transaction_detail_rv);
        if (transactionDetailRv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.transaction_detail_rv));
        }
        TextView transactionInfo = ViewBindings.findChildViewById(rootView, R.id.transaction_info);
        if (transactionInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.transaction_info));
        }
        TextView transactionTypeTxt = ViewBindings.findChildViewById(rootView, R.id.transaction_type_txt);
        if (transactionTypeTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.transaction_type_txt));
        }
        TextView tvFootnote = ViewBindings.findChildViewById(rootView, R.id.tv_footnote);
        if (tvFootnote == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_footnote));
        }
        OneToolbar widgetToolbar = ViewBindings.findChildViewById(rootView, R.id.widget_toolbar);
        if (widgetToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.widget_toolbar));
        }
        return new ReceiptTransactionActivityBinding(rootView, dashboardBtn, dividerTransactionInfoView, infoDestinationView, statusView, thematicReceiptBannerWidget, tipsView, titleToolbar, transactionContainer, transactionDetailRv, transactionInfo, transactionTypeTxt, tvFootnote, widgetToolbar);
    }
}
