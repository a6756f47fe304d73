/*
 * View binding of R.layout.receipt_transaction_activity (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneTransactionDestinationView;
import com.brivevex.byon.common_ui.widget.TipsView;
import com.brivevex.onemobileapp.R;
import receipt.HeadlineInfoView;
import receipt.ThematicBannerView;
import receipt.TransactionInfoView;
import receipt.TransactionStatusView;

public final class ReceiptTransactionActivityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar widgetToolbar;

    @NonNull
    public final TextView titleToolbar;

    @NonNull
    public final LinearLayout transactionContainer;

    @NonNull
    public final TransactionStatusView statusView;

    @NonNull
    public final TextView transactionTypeTxt;

    @NonNull
    public final TransactionInfoView transactionInfo;

    @NonNull
    public final View dividerTransactionInfoView;

    @NonNull
    public final OneTransactionDestinationView infoDestinationView;

    @NonNull
    public final View dividerHeadlineInfoView;

    @NonNull
    public final HeadlineInfoView headlineInfo;

    @NonNull
    public final RecyclerView transactionDetailRv;

    @NonNull
    public final TextView tvFootnote;

    @NonNull
    public final TipsView tipsView;

    @NonNull
    public final ThematicBannerView thematicReceiptBannerWidget;

    @NonNull
    public final Button dashboardBtn;

    public ReceiptTransactionActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar widgetToolbar, @NonNull TextView titleToolbar, @NonNull LinearLayout transactionContainer, @NonNull TransactionStatusView statusView, @NonNull TextView transactionTypeTxt, @NonNull TransactionInfoView transactionInfo, @NonNull View dividerTransactionInfoView, @NonNull OneTransactionDestinationView infoDestinationView, @NonNull View dividerHeadlineInfoView, @NonNull HeadlineInfoView headlineInfo, @NonNull RecyclerView transactionDetailRv, @NonNull TextView tvFootnote, @NonNull TipsView tipsView, @NonNull ThematicBannerView thematicReceiptBannerWidget, @NonNull Button dashboardBtn) {
        this.rootView = rootView;
        this.widgetToolbar = widgetToolbar;
        this.titleToolbar = titleToolbar;
        this.transactionContainer = transactionContainer;
        this.statusView = statusView;
        this.transactionTypeTxt = transactionTypeTxt;
        this.transactionInfo = transactionInfo;
        this.dividerTransactionInfoView = dividerTransactionInfoView;
        this.infoDestinationView = infoDestinationView;
        this.dividerHeadlineInfoView = dividerHeadlineInfoView;
        this.headlineInfo = headlineInfo;
        this.transactionDetailRv = transactionDetailRv;
        this.tvFootnote = tvFootnote;
        this.tipsView = tipsView;
        this.thematicReceiptBannerWidget = thematicReceiptBannerWidget;
        this.dashboardBtn = dashboardBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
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
        Toolbar widgetToolbar = ViewBindings.findChildViewById(rootView, R.id.widget_toolbar);
        if (widgetToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.widget_toolbar));
        }
        TextView titleToolbar = ViewBindings.findChildViewById(rootView, R.id.title_toolbar);
        if (titleToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_toolbar));
        }
        LinearLayout transactionContainer = ViewBindings.findChildViewById(rootView, R.id.transaction_container);
        if (transactionContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.transaction_container));
        }
        TransactionStatusView statusView = ViewBindings.findChildViewById(rootView, R.id.status_view);
        if (statusView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.status_view));
        }
        TextView transactionTypeTxt = ViewBindings.findChildViewById(rootView, R.id.transaction_type_txt);
        if (transactionTypeTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.transaction_type_txt));
        }
        TransactionInfoView transactionInfo = ViewBindings.findChildViewById(rootView, R.id.transaction_info);
        if (transactionInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.transaction_info));
        }
        View dividerTransactionInfoView = ViewBindings.findChildViewById(rootView, R.id.divider_transaction_info_view);
        if (dividerTransactionInfoView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divider_transaction_info_view));
        }
        OneTransactionDestinationView infoDestinationView = ViewBindings.findChildViewById(rootView, R.id.info_destination_view);
        if (infoDestinationView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.info_destination_view));
        }
        View dividerHeadlineInfoView = ViewBindings.findChildViewById(rootView, R.id.divider_headline_info_view);
        if (dividerHeadlineInfoView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divider_headline_info_view));
        }
        HeadlineInfoView headlineInfo = ViewBindings.findChildViewById(rootView, R.id.headline_info);
        if (headlineInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headline_info));
        }
        RecyclerView transactionDetailRv = ViewBindings.findChildViewById(rootView, R.id.transaction_detail_rv);
        if (transactionDetailRv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.transaction_detail_rv));
        }
        TextView tvFootnote = ViewBindings.findChildViewById(rootView, R.id.tv_footnote);
        if (tvFootnote == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_footnote));
        }
        TipsView tipsView = ViewBindings.findChildViewById(rootView, R.id.tips_view);
        if (tipsView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tips_view));
        }
        ThematicBannerView thematicReceiptBannerWidget = ViewBindings.findChildViewById(rootView, R.id.thematic_receipt_banner_widget);
        if (thematicReceiptBannerWidget == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.thematic_receipt_banner_widget));
        }
        Button dashboardBtn = ViewBindings.findChildViewById(rootView, R.id.dashboard_btn);
        if (dashboardBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dashboard_btn));
        }
        return new ReceiptTransactionActivityBinding((LinearLayout) rootView, widgetToolbar, titleToolbar, transactionContainer, statusView, transactionTypeTxt, transactionInfo, dividerTransactionInfoView, infoDestinationView, dividerHeadlineInfoView, headlineInfo, transactionDetailRv, tvFootnote, tipsView, thematicReceiptBannerWidget, dashboardBtn);
    }
}
