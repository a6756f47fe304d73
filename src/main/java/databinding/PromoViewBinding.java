/*
 * View binding of R.layout.promo_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class PromoViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView actionImageView;

    @NonNull
    public final TextView descriptionPromoTextView;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final ConstraintLayout promoConstraintLayout;

    @NonNull
    public final TextView promoTextView;

    public PromoViewBinding(@NonNull View rootView, @NonNull ImageView actionImageView, @NonNull TextView descriptionPromoTextView, @NonNull ImageView iconImageView, @NonNull ConstraintLayout promoConstraintLayout, @NonNull TextView promoTextView) {
        this.rootView = rootView;
        this.actionImageView = actionImageView;
        this.descriptionPromoTextView = descriptionPromoTextView;
        this.iconImageView = iconImageView;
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
        View root = inflater.inflate(R.layout.promo_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromoViewBinding bind(@NonNull View rootView) {
        ImageView actionImageView = ViewBindings.findChildViewById(rootView, R.id.action_image_view);
        if (actionImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action_image_view));
        }
        TextView descriptionPromoTextView = ViewBindings.findChildViewById(rootView, R.id.description_promo_text_view);
        if (descriptionPromoTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_promo_text_view));
        }
        ImageView iconImageView = ViewBindings.findChildViewById(rootView, R.id.icon_image_view);
        if (iconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon_image_view));
        }
        ConstraintLayout promoConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.promo_constraint_layout);
        if (promoConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.promo_constraint_layout));
        }
        TextView promoTextView = ViewBindings.findChildViewById(rootView, R.id.promo_text_view);
        if (promoTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.promo_text_view));
        }
        return new PromoViewBinding(rootView, actionImageView, descriptionPromoTextView, iconImageView, promoConstraintLayout, promoTextView);
    }
}
