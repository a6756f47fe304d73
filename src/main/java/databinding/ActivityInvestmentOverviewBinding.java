/*
 * View binding of R.layout.activity_investment_overview (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class ActivityInvestmentOverviewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ImageView imgClose;

    @NonNull
    public final android.widget.ImageView imgProd;

    @NonNull
    public final View loadingView;

    @NonNull
    public final android.webkit.WebView productDescription;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.BottomSticky stickyBottom;

    public ActivityInvestmentOverviewBinding(@NonNull View rootView, @NonNull android.widget.ImageView imgClose, @NonNull android.widget.ImageView imgProd, @NonNull View loadingView, @NonNull android.webkit.WebView productDescription, @NonNull com.brivevex.byon.common_ui.widget.BottomSticky stickyBottom) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.imgProd = imgProd;
        this.loadingView = loadingView;
        this.productDescription = productDescription;
        this.stickyBottom = stickyBottom;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInvestmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInvestmentOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_investment_overview, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInvestmentOverviewBinding bind(@NonNull View rootView) {
        android.widget.ImageView imgClose = ViewBindings.findChildViewById(rootView, R.id.img_close);
        if (imgClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_close));
        }
        android.widget.ImageView imgProd = ViewBindings.findChildViewById(rootView, R.id.img_prod);
        if (imgProd == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_prod));
        }
        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        android.webkit.WebView productDescription = ViewBindings.findChildViewById(rootView, R.id.product_description);
        if (productDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_description));
        }
        com.brivevex.byon.common_ui.widget.BottomSticky stickyBottom = ViewBindings.findChildViewById(rootView, R.id.sticky_bottom);
        if (stickyBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sticky_bottom));
        }
        return new ActivityInvestmentOverviewBinding(rootView, imgClose, imgProd, loadingView, productDescription, stickyBottom);
    }
}
