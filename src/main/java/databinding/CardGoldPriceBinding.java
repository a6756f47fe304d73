/*
 * View binding of R.layout.card_gold_price (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class CardGoldPriceBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView priceTextView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final ImageView tooltipIcon;

    @NonNull
    public final TextView trendsTextView;

    public CardGoldPriceBinding(@NonNull View rootView, @NonNull Button actionButton, @NonNull TextView priceTextView, @NonNull TextView titleTextView, @NonNull ImageView tooltipIcon, @NonNull TextView trendsTextView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.priceTextView = priceTextView;
        this.titleTextView = titleTextView;
        this.tooltipIcon = tooltipIcon;
        this.trendsTextView = trendsTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CardGoldPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardGoldPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_gold_price, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardGoldPriceBinding bind(@NonNull View rootView) {
        Button actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action_button));
        }
        TextView priceTextView = ViewBindings.findChildViewById(rootView, R.id.price_text_view);
        if (priceTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.price_text_view));
        }
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        ImageView tooltipIcon = ViewBindings.findChildViewById(rootView, R.id.tooltip_icon);
        if (tooltipIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tooltip_icon));
        }
        TextView trendsTextView = ViewBindings.findChildViewById(rootView, R.id.trends_text_view);
        if (trendsTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.trends_text_view));
        }
        return new CardGoldPriceBinding(rootView, actionButton, priceTextView, titleTextView, tooltipIcon, trendsTextView);
    }
}
