/*
 * View binding of R.layout.widget_gold_price_info (the layout and this class stand where the build would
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

public final class GoldPriceInfoWidgetBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final databinding.LayoutReloadBinding layoutReload;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.goldsavings.CardGoldPriceView leftCardView;

    @NonNull
    public final android.widget.ProgressBar loadingView;

    @NonNull
    public final androidx.cardview.widget.CardView reloadCardView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.goldsavings.CardGoldPriceView rightCardView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayoutView;

    public GoldPriceInfoWidgetBinding(@NonNull View rootView, @NonNull databinding.LayoutReloadBinding layoutReload, @NonNull com.brivevex.byon.common_ui.widget.goldsavings.CardGoldPriceView leftCardView, @NonNull android.widget.ProgressBar loadingView, @NonNull androidx.cardview.widget.CardView reloadCardView, @NonNull com.brivevex.byon.common_ui.widget.goldsavings.CardGoldPriceView rightCardView, @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayoutView) {
        this.rootView = rootView;
        this.layoutReload = layoutReload;
        this.leftCardView = leftCardView;
        this.loadingView = loadingView;
        this.reloadCardView = reloadCardView;
        this.rightCardView = rightCardView;
        this.rootLayoutView = rootLayoutView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GoldPriceInfoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoldPriceInfoWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_gold_price_info, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoldPriceInfoWidgetBinding bind(@NonNull View rootView) {
        View layoutReloadView = ViewBindings.findChildViewById(rootView, R.id.layout_reload);
        if (layoutReloadView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_reload));
        }
        databinding.LayoutReloadBinding layoutReload = databinding.LayoutReloadBinding.bind(layoutReloadView);
        com.brivevex.byon.common_ui.widget.goldsavings.CardGoldPriceView leftCardView = ViewBindings.findChildViewById(rootView, R.id.left_card_view);
        if (leftCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.left_card_view));
        }
        android.widget.ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        androidx.cardview.widget.CardView reloadCardView = ViewBindings.findChildViewById(rootView, R.id.reload_card_view);
        if (reloadCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.reload_card_view));
        }
        com.brivevex.byon.common_ui.widget.goldsavings.CardGoldPriceView rightCardView = ViewBindings.findChildViewById(rootView, R.id.right_card_view);
        if (rightCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right_card_view));
        }
        androidx.constraintlayout.widget.ConstraintLayout rootLayoutView = ViewBindings.findChildViewById(rootView, R.id.root_layout_view);
        if (rootLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.root_layout_view));
        }
        return new GoldPriceInfoWidgetBinding(rootView, layoutReload, leftCardView, loadingView, reloadCardView, rightCardView, rootLayoutView);
    }
}
