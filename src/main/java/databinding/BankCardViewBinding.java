/*
 * View binding of R.layout.bank_card_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class BankCardViewBinding implements ViewBinding {

    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout backgroundConstraintLayout;

    @NonNull
    public final androidx.cardview.widget.CardView bankCardView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout blockedCardImageView;

    @NonNull
    public final android.widget.ImageView cardImageView;

    @NonNull
    public final android.widget.ImageView issuerLogoImageView;

    @NonNull
    public final android.widget.ImageView paywaveImageView;

    @NonNull
    public final android.widget.ImageView statusImageView;

    @NonNull
    public final android.widget.ImageView vendorImageView;

    public BankCardViewBinding(@NonNull androidx.cardview.widget.CardView rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout backgroundConstraintLayout, @NonNull androidx.cardview.widget.CardView bankCardView, @NonNull androidx.constraintlayout.widget.ConstraintLayout blockedCardImageView, @NonNull android.widget.ImageView cardImageView, @NonNull android.widget.ImageView issuerLogoImageView, @NonNull android.widget.ImageView paywaveImageView, @NonNull android.widget.ImageView statusImageView, @NonNull android.widget.ImageView vendorImageView) {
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
    public androidx.cardview.widget.CardView getRoot() {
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
        androidx.constraintlayout.widget.ConstraintLayout backgroundConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.background_constraint_layout);
        if (backgroundConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.background_constraint_layout));
        }
        // The layout's root is the card itself.
        androidx.cardview.widget.CardView bankCardView = (androidx.cardview.widget.CardView) rootView;
        androidx.constraintlayout.widget.ConstraintLayout blockedCardImageView = ViewBindings.findChildViewById(rootView, R.id.blocked_card_image_view);
        if (blockedCardImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.blocked_card_image_view));
        }
        android.widget.ImageView cardImageView = ViewBindings.findChildViewById(rootView, R.id.card_image_view);
        if (cardImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_image_view));
        }
        android.widget.ImageView issuerLogoImageView = ViewBindings.findChildViewById(rootView, R.id.ocbc_logo_image_view);
        if (issuerLogoImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ocbc_logo_image_view));
        }
        android.widget.ImageView paywaveImageView = ViewBindings.findChildViewById(rootView, R.id.paywave_image_view);
        if (paywaveImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.paywave_image_view));
        }
        android.widget.ImageView statusImageView = ViewBindings.findChildViewById(rootView, R.id.status_image_view);
        if (statusImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.status_image_view));
        }
        android.widget.ImageView vendorImageView = ViewBindings.findChildViewById(rootView, R.id.vendor_image_view);
        if (vendorImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vendor_image_view));
        }
        return new BankCardViewBinding((androidx.cardview.widget.CardView) rootView, backgroundConstraintLayout, bankCardView, blockedCardImageView, cardImageView, issuerLogoImageView, paywaveImageView, statusImageView, vendorImageView);
    }
}
