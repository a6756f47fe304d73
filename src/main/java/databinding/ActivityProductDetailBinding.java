/*
 * View binding of R.layout.activity_product_detail (the layout and this class stand where the build would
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class ActivityProductDetailBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View imgClose;

    @NonNull
    public final View loadingView;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView productDescription;

    @NonNull
    public final ImageView productImg;

    @NonNull
    public final View stickyBottom;

    @NonNull
    public final TextView middleText;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final TextView firstButtonText;

    @NonNull
    public final TextView secondButtonText;

    public ActivityProductDetailBinding(@NonNull View rootView, @NonNull TextView secondButtonText, @NonNull TextView firstButtonText, @NonNull TextView bottomText, @NonNull TextView middleText, @NonNull View imgClose, @NonNull View loadingView, @NonNull NestedScrollView nestedScrollView, @NonNull TextView productDescription, @NonNull ImageView productImg, @NonNull View stickyBottom) {
        this.rootView = rootView;
        this.secondButtonText = secondButtonText;
        this.firstButtonText = firstButtonText;
        this.bottomText = bottomText;
        this.middleText = middleText;
        this.imgClose = imgClose;
        this.loadingView = loadingView;
        this.nestedScrollView = nestedScrollView;
        this.productDescription = productDescription;
        this.productImg = productImg;
        this.stickyBottom = stickyBottom;
    }

    @Override
    @NonNull
    public View getRoot() {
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
        View imgClose = ViewBindings.findChildViewById(rootView, R.id.img_close);
        if (imgClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_close));
        }
        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, R.id.nested_scroll_view);
        if (nestedScrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nested_scroll_view));
        }
        TextView productDescription = ViewBindings.findChildViewById(rootView, R.id.product_description);
        if (productDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_description));
        }
        ImageView productImg = ViewBindings.findChildViewById(rootView, R.id.product_img);
        if (productImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_img));
        }
        View stickyBottom = ViewBindings.findChildViewById(rootView, R.id.sticky_bottom);
        if (stickyBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sticky_bottom));
        }
        TextView middleText = ViewBindings.findChildViewById(rootView, R.id.middle_text);
        if (middleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.middle_text));
        }
        TextView bottomText = ViewBindings.findChildViewById(rootView, R.id.bottom_text);
        if (bottomText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottom_text));
        }
        TextView firstButtonText = ViewBindings.findChildViewById(rootView, R.id.first_button_text);
        if (firstButtonText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.first_button_text));
        }
        TextView secondButtonText = ViewBindings.findChildViewById(rootView, R.id.second_button_text);
        if (secondButtonText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.second_button_text));
        }
        return new ActivityProductDetailBinding(rootView, secondButtonText, firstButtonText, bottomText, middleText, imgClose, loadingView, nestedScrollView, productDescription, productImg, stickyBottom);
    }
}
