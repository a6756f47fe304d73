/*
 * View binding of R.layout.one_card_header_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import android.widget.TextView;
import android.widget.ImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.TipsView;
import com.brivevex.onemobileapp.R;
import androidx.constraintlayout.widget.Group;

public final class OneCardHeaderViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TipsView cardTipsView;

    @NonNull
    public final OneToolbar oneToolbar;

    @NonNull
    public final ShapeableImageView shapeableImageView;

    @NonNull
    public final TextView cardNameTextView;

    @NonNull
    public final TextView cardNumberTextView;

    @NonNull
    public final ImageView cardTypeImageView;

    /** The card's name, number and type over its picture, shown or hidden together. */
    @NonNull
    public final Group cardHeaderContent;

    public OneCardHeaderViewBinding(@NonNull View rootView, @NonNull ImageView cardTypeImageView, @NonNull TextView cardNumberTextView, @NonNull TextView cardNameTextView, @NonNull ShapeableImageView shapeableImageView, @NonNull OneToolbar oneToolbar, @NonNull TipsView cardTipsView, @NonNull Group cardHeaderContent) {
        this.rootView = rootView;
        this.cardTypeImageView = cardTypeImageView;
        this.cardNumberTextView = cardNumberTextView;
        this.cardNameTextView = cardNameTextView;
        this.shapeableImageView = shapeableImageView;
        this.oneToolbar = oneToolbar;
        this.cardTipsView = cardTipsView;
        this.cardHeaderContent = cardHeaderContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneCardHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneCardHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_card_header_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneCardHeaderViewBinding bind(@NonNull View rootView) {
        TipsView cardTipsView = ViewBindings.findChildViewById(rootView, R.id.card_tips_view);
        if (cardTipsView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_tips_view));
        }
        OneToolbar oneToolbar = ViewBindings.findChildViewById(rootView, R.id.one_toolbar);
        if (oneToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_toolbar));
        }
        ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, R.id.shapeable_image_view);
        if (shapeableImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shapeable_image_view));
        }
        TextView cardNameTextView = ViewBindings.findChildViewById(rootView, R.id.card_name_text_view);
        if (cardNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_name_text_view));
        }
        TextView cardNumberTextView = ViewBindings.findChildViewById(rootView, R.id.card_number_text_view);
        if (cardNumberTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_number_text_view));
        }
        ImageView cardTypeImageView = ViewBindings.findChildViewById(rootView, R.id.card_type_image_view);
        if (cardTypeImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_type_image_view));
        }
        Group cardHeaderContent = ViewBindings.findChildViewById(rootView, R.id.card_header_content);
        if (cardHeaderContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_header_content));
        }
        return new OneCardHeaderViewBinding(rootView, cardTypeImageView, cardNumberTextView, cardNameTextView, shapeableImageView, oneToolbar, cardTipsView, cardHeaderContent);
    }
}
