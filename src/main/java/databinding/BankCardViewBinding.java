/*
 * View binding of R.layout.bank_card_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class BankCardViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout backgroundConstraintLayout;

    @NonNull
    public final CardView bankCardView;

    @NonNull
    public final ImageView blockedCardImageView;

    @NonNull
    public final ImageView cardImageView;

    @NonNull
    public final ImageView issuerLogoImageView;

    @NonNull
    public final ImageView paywaveImageView;

    @NonNull
    public final ImageView statusImageView;

    @NonNull
    public final ImageView vendorImageView;

    public BankCardViewBinding(@NonNull View rootView, @NonNull ConstraintLayout backgroundConstraintLayout, @NonNull CardView bankCardView, @NonNull ImageView blockedCardImageView, @NonNull ImageView cardImageView, @NonNull ImageView issuerLogoImageView, @NonNull ImageView paywaveImageView, @NonNull ImageView statusImageView, @NonNull ImageView vendorImageView) {
        this.rootView = rootView;
        this.backgroundConstraintLayout = backgroundConstraintLayout;
        this.bankCardView = bankCardView;
        this.blockedCardImageView = blockedCardImageView;
        this.cardImageView = cardImageView;
        this.issuerLogoImageView = issuerLogoImageView;
        this.paywaveImageView = paywaveImageView;
        this.statusImageView = statusImageView;
        this.vendorImageView = vendorImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BankCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bank_card_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankCardViewBinding bind(@NonNull View rootView) {
        ConstraintLayout backgroundConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.background_constraint_layout);
        if (backgroundConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.background_constraint_layout));
        }
        CardView bankCardView = ViewBindings.findChildViewById(rootView, R.id.bank_card_view);
        if (bankCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bank_card_view));
        }
        ImageView blockedCardImageView = ViewBindings.findChildViewById(rootView, R.id.blocked_card_image_view);
        if (blockedCardImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.blocked_card_image_view));
        }
        ImageView cardImageView = ViewBindings.findChildViewById(rootView, R.id.card_image_view);
        if (cardImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_image_view));
        }
        ImageView issuerLogoImageView = ViewBindings.findChildViewById(rootView, R.id.issuer_logo_image_view);
        if (issuerLogoImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.issuer_logo_image_view));
        }
        ImageView paywaveImageView = ViewBindings.findChildViewById(rootView, R.id.paywave_image_view);
        if (paywaveImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.paywave_image_view));
        }
        ImageView statusImageView = ViewBindings.findChildViewById(rootView, R.id.status_image_view);
        if (statusImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.status_image_view));
        }
        ImageView vendorImageView = ViewBindings.findChildViewById(rootView, R.id.vendor_image_view);
        if (vendorImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vendor_image_view));
        }
        return new BankCardViewBinding(rootView, backgroundConstraintLayout, bankCardView, blockedCardImageView, cardImageView, issuerLogoImageView, paywaveImageView, statusImageView, vendorImageView);
    }
}
