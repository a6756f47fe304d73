/*
 * View binding of R.layout.activity_qr_request (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.onemobileapp.R;

public final class QrRequestBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView accountNumberTextView;

    @NonNull
    public final CardView cvRequestMoneySocialMedia;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivQr;

    @NonNull
    public final LoadingBinding loadingView;

    @NonNull
    public final TextView productNameTextView;

    @NonNull
    public final ImageView qrisImageView;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final TextView supportQrisTextView;

    @NonNull
    public final TextView switchAccountQrTextView;

    @NonNull
    public final OneToolbar toolbar;

    @NonNull
    public final TextView transferAmountTextView;

    @NonNull
    public final TextView tvRequestMoneySocMed;

    @NonNull
    public final ConstraintLayout container;

    public QrRequestBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountNumberTextView, @NonNull CardView cvRequestMoneySocialMedia, @NonNull ImageView ivAdd, @NonNull ImageView ivQr, @NonNull LoadingBinding loadingView, @NonNull TextView productNameTextView, @NonNull ImageView qrisImageView, @NonNull TextView subtitleTextView, @NonNull TextView supportQrisTextView, @NonNull TextView switchAccountQrTextView, @NonNull OneToolbar toolbar, @NonNull TextView transferAmountTextView, @NonNull TextView tvRequestMoneySocMed, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.accountNumberTextView = accountNumberTextView;
        this.cvRequestMoneySocialMedia = cvRequestMoneySocialMedia;
        this.ivAdd = ivAdd;
        this.ivQr = ivQr;
        this.loadingView = loadingView;
        this.productNameTextView = productNameTextView;
        this.qrisImageView = qrisImageView;
        this.subtitleTextView = subtitleTextView;
        this.supportQrisTextView = supportQrisTextView;
        this.switchAccountQrTextView = switchAccountQrTextView;
        this.toolbar = toolbar;
        this.transferAmountTextView = transferAmountTextView;
        this.tvRequestMoneySocMed = tvRequestMoneySocMed;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QrRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QrRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_qr_request, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QrRequestBinding bind(@NonNull View rootView) {
        TextView accountNumberTextView = ViewBindings.findChildViewById(rootView, R.id.account_number_text_view);
        if (accountNumberTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_number_text_view));
        }
        CardView cvRequestMoneySocialMedia = ViewBindings.findChildViewById(rootView, R.id.cv_request_money_social_media);
        if (cvRequestMoneySocialMedia == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cv_request_money_social_media));
        }
        ImageView ivAdd = ViewBindings.findChildViewById(rootView, R.id.iv_add);
        if (ivAdd == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_add));
        }
        ImageView ivQr = ViewBindings.findChildViewById(rootView, R.id.iv_qr);
        if (ivQr == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_qr));
        }
        View loadingViewRoot = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingViewRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        LoadingBinding loadingView = LoadingBinding.bind(loadingViewRoot);
        TextView productNameTextView = ViewBindings.findChildViewById(rootView, R.id.product_name_text_view);
        if (productNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_name_text_view));
        }
        ImageView qrisImageView = ViewBindings.findChildViewById(rootView, R.id.qris_image_view);
        if (qrisImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.qris_image_view));
        }
        TextView subtitleTextView = ViewBindings.findChildViewById(rootView, R.id.subtitle_text_view);
        if (subtitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitle_text_view));
        }
        TextView supportQrisTextView = ViewBindings.findChildViewById(rootView, R.id.support_qris_text_view);
        if (supportQrisTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.support_qris_text_view));
        }
        TextView switchAccountQrTextView = ViewBindings.findChildViewById(rootView, R.id.switch_account_qr_text_view);
        if (switchAccountQrTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.switch_account_qr_text_view));
        }
        OneToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        TextView transferAmountTextView = ViewBindings.findChildViewById(rootView, R.id.transfer_amount_text_view);
        if (transferAmountTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.transfer_amount_text_view));
        }
        TextView tvRequestMoneySocMed = ViewBindings.findChildViewById(rootView, R.id.tv_request_money_soc_med);
        if (tvRequestMoneySocMed == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_request_money_soc_med));
        }
        ConstraintLayout container = (ConstraintLayout) rootView;
        return new QrRequestBinding((ConstraintLayout) rootView, accountNumberTextView, cvRequestMoneySocialMedia, ivAdd, ivQr, loadingView, productNameTextView, qrisImageView, subtitleTextView, supportQrisTextView, switchAccountQrTextView, toolbar, transferAmountTextView, tvRequestMoneySocMed, container);
    }
}
