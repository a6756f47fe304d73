/*
 * View binding of R.layout.widget_tips_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class WidgetTipsViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewTips;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final TextView textViewTips;

    @NonNull
    public final CardView tipsCardView;

    public WidgetTipsViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewTips, @NonNull ProgressBar loadingView, @NonNull TextView textViewTips, @NonNull CardView tipsCardView) {
        this.rootView = rootView;
        this.imageViewTips = imageViewTips;
        this.loadingView = loadingView;
        this.textViewTips = textViewTips;
        this.tipsCardView = tipsCardView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_tips_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetTipsViewBinding bind(@NonNull View rootView) {
        ImageView imageViewTips = ViewBindings.findChildViewById(rootView, R.id.image_view_tips);
        if (imageViewTips == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_view_tips));
        }
        ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        TextView textViewTips = ViewBindings.findChildViewById(rootView, R.id.text_view_tips);
        if (textViewTips == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_view_tips));
        }
        CardView tipsCardView = ViewBindings.findChildViewById(rootView, R.id.tips_card_view);
        if (tipsCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tips_card_view));
        }
        return new WidgetTipsViewBinding((ConstraintLayout) rootView, imageViewTips, loadingView, textViewTips, tipsCardView);
    }
}
