/*
 * View binding of R.layout.one_promo_view (the layout and this class stand where the build would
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

public final class PromoViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ImageView actionImageView;

    @NonNull
    public final androidx.cardview.widget.CardView containerCardView;

    @NonNull
    public final android.widget.TextView descriptionPromoTextView;

    @NonNull
    public final android.widget.ImageView iconImageView;

    @NonNull
    public final android.widget.ProgressBar loadingView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout promoConstraintLayout;

    @NonNull
    public final android.widget.TextView promoTextView;

    public PromoViewBinding(@NonNull View rootView, @NonNull android.widget.ImageView actionImageView, @NonNull androidx.cardview.widget.CardView containerCardView, @NonNull android.widget.TextView descriptionPromoTextView, @NonNull android.widget.ImageView iconImageView, @NonNull android.widget.ProgressBar loadingView, @NonNull androidx.constraintlayout.widget.ConstraintLayout promoConstraintLayout, @NonNull android.widget.TextView promoTextView) {
        this.rootView = rootView;
        this.actionImageView = actionImageView;
        this.containerCardView = containerCardView;
        this.descriptionPromoTextView = descriptionPromoTextView;
        this.iconImageView = iconImageView;
        this.loadingView = loadingView;
        this.promoConstraintLayout = promoConstraintLayout;
        this.promoTextView = promoTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PromoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_promo_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromoViewBinding bind(@NonNull View rootView) {
        android.widget.ImageView actionImageView = ViewBindings.findChildViewById(rootView, R.id.action_image_view);
        if (actionImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action_image_view));
        }
        androidx.cardview.widget.CardView containerCardView = ViewBindings.findChildViewById(rootView, R.id.container_card_view);
        if (containerCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container_card_view));
        }
        android.widget.TextView descriptionPromoTextView = ViewBindings.findChildViewById(rootView, R.id.description_promo_text_view);
        if (descriptionPromoTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_promo_text_view));
        }
        android.widget.ImageView iconImageView = ViewBindings.findChildViewById(rootView, R.id.icon_image_view);
        if (iconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon_image_view));
        }
        android.widget.ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        androidx.constraintlayout.widget.ConstraintLayout promoConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.promo_constraint_layout);
        if (promoConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.promo_constraint_layout));
        }
        android.widget.TextView promoTextView = ViewBindings.findChildViewById(rootView, R.id.promo_text_view);
        if (promoTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.promo_text_view));
        }
        return new PromoViewBinding(rootView, actionImageView, containerCardView, descriptionPromoTextView, iconImageView, loadingView, promoConstraintLayout, promoTextView);
    }
}
