/*
 * View binding of R.layout.one_finance_card_with_header (the layout and this class stand where the build would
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneFinanceCardWithHeaderBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView cardRecyclerView;

    @NonNull
    public final CardView errorCardView;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final TextView productNameTextView;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final TextView titleErrorTextView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final CardView progressCardView;

    public OneFinanceCardWithHeaderBinding(@NonNull View rootView, @NonNull CardView progressCardView, @NonNull RecyclerView cardRecyclerView, @NonNull CardView errorCardView, @NonNull ImageView iconImageView, @NonNull TextView productNameTextView, @NonNull TextView subtitleTextView, @NonNull TextView titleErrorTextView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.progressCardView = progressCardView;
        this.cardRecyclerView = cardRecyclerView;
        this.errorCardView = errorCardView;
        this.iconImageView = iconImageView;
        this.productNameTextView = productNameTextView;
        this.subtitleTextView = subtitleTextView;
        this.titleErrorTextView = titleErrorTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneFinanceCardWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneFinanceCardWithHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_finance_card_with_header, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneFinanceCardWithHeaderBinding bind(@NonNull View rootView) {
        RecyclerView cardRecyclerView = ViewBindings.findChildViewById(rootView, R.id.card_recycler_view);
        if (cardRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_recycler_view));
        }
        CardView errorCardView = ViewBindings.findChildViewById(rootView, R.id.error_card_view);
        if (errorCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_card_view));
        }
        ImageView iconImageView = ViewBindings.findChildViewById(rootView, R.id.icon_image_view);
        if (iconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon_image_view));
        }
        TextView productNameTextView = ViewBindings.findChildViewById(rootView, R.id.product_name_text_view);
        if (productNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_name_text_view));
        }
        TextView subtitleTextView = ViewBindings.findChildViewById(rootView, R.id.subtitle_text_view);
        if (subtitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitle_text_view));
        }
        TextView titleErrorTextView = ViewBindings.findChildViewById(rootView, R.id.title_error_text_view);
        if (titleErrorTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_error_text_view));
        }
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        CardView progressCardView = ViewBindings.findChildViewById(rootView, R.id.progress_card_view);
        if (progressCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_card_view));
        }
        return new OneFinanceCardWithHeaderBinding(rootView, progressCardView, cardRecyclerView, errorCardView, iconImageView, productNameTextView, subtitleTextView, titleErrorTextView, titleTextView);
    }
}
