/*
 * View binding of R.layout.gold_price_info_widget (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class GoldPriceInfoWidgetBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View layoutReload;

    @NonNull
    public final CardView leftCardView;

    @NonNull
    public final View loadingView;

    @NonNull
    public final CardView reloadCardView;

    @NonNull
    public final CardView rightCardView;

    @NonNull
    public final View rootLayoutView;

    public GoldPriceInfoWidgetBinding(@NonNull View rootView, @NonNull View layoutReload, @NonNull CardView leftCardView, @NonNull View loadingView, @NonNull CardView reloadCardView, @NonNull CardView rightCardView, @NonNull View rootLayoutView) {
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
        View root = inflater.inflate(R.layout.gold_price_info_widget, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoldPriceInfoWidgetBinding bind(@NonNull View rootView) {
        View layoutReload = ViewBindings.findChildViewById(rootView, R.id.layout_reload);
        if (layoutReload == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_reload));
        }
        CardView leftCardView = ViewBindings.findChildViewById(rootView, R.id.left_card_view);
        if (leftCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.left_card_view));
        }
        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        CardView reloadCardView = ViewBindings.findChildViewById(rootView, R.id.reload_card_view);
        if (reloadCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.reload_card_view));
        }
        CardView rightCardView = ViewBindings.findChildViewById(rootView, R.id.right_card_view);
        if (rightCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right_card_view));
        }
        View rootLayoutView = ViewBindings.findChildViewById(rootView, R.id.root_layout_view);
        if (rootLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.root_layout_view));
        }
        return new GoldPriceInfoWidgetBinding(rootView, layoutReload, leftCardView, loadingView, reloadCardView, rightCardView, rootLayoutView);
    }
}
