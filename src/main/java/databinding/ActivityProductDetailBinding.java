/*
 * View binding of R.layout.activity_product_detail (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.BottomSticky;
import com.brivevex.onemobileapp.R;

public final class ActivityProductDetailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ImageView productImg;

    @NonNull
    public final WebView productDescription;

    @NonNull
    public final BottomSticky stickyBottom;

    private ActivityProductDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose, @NonNull ProgressBar loadingView, @NonNull NestedScrollView nestedScrollView, @NonNull ImageView productImg, @NonNull WebView productDescription, @NonNull BottomSticky stickyBottom) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.loadingView = loadingView;
        this.nestedScrollView = nestedScrollView;
        this.productImg = productImg;
        this.productDescription = productDescription;
        this.stickyBottom = stickyBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductDetailBinding bind(@NonNull View rootView) {
        ImageView imgClose = ViewBindings.findChildViewById(rootView, R.id.img_close);
        if (imgClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_close));
        }
        ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, R.id.nested_scroll_view);
        if (nestedScrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nested_scroll_view));
        }
        ImageView productImg = ViewBindings.findChildViewById(rootView, R.id.product_img);
        if (productImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_img));
        }
        WebView productDescription = ViewBindings.findChildViewById(rootView, R.id.product_description);
        if (productDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_description));
        }
        BottomSticky stickyBottom = ViewBindings.findChildViewById(rootView, R.id.sticky_bottom);
        if (stickyBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sticky_bottom));
        }
        return new ActivityProductDetailBinding((ConstraintLayout) rootView, imgClose, loadingView, nestedScrollView, productImg, productDescription, stickyBottom);
    }
}
