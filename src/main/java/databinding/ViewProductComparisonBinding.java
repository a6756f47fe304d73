/*
 * View binding of R.layout.view_product_comparison (the layout and this class stand where the build would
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

public final class ViewProductComparisonBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.RelativeLayout rlProductPill1;

    @NonNull
    public final android.widget.RelativeLayout rlProductPill2;

    @NonNull
    public final android.widget.RelativeLayout rlProductPill3;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.PrimaryButton btnCompare;

    @NonNull
    public final android.widget.TextView tvProduct1;

    @NonNull
    public final android.widget.TextView tvProduct2;

    @NonNull
    public final android.widget.TextView tvProduct3;

    @NonNull
    public final android.widget.ImageView removeProduct1ImageView;

    @NonNull
    public final android.widget.ImageView removeProduct2ImageView;

    @NonNull
    public final android.widget.ImageView removeProduct3ImageView;

    @NonNull
    public final android.widget.TextView tvTitle;

    public ViewProductComparisonBinding(@NonNull View rootView, @NonNull android.widget.RelativeLayout rlProductPill1, @NonNull android.widget.RelativeLayout rlProductPill2, @NonNull android.widget.RelativeLayout rlProductPill3, @NonNull com.brivevex.byon.common_ui.widget.PrimaryButton btnCompare, @NonNull android.widget.TextView tvProduct1, @NonNull android.widget.TextView tvProduct2, @NonNull android.widget.TextView tvProduct3, @NonNull android.widget.ImageView removeProduct1ImageView, @NonNull android.widget.ImageView removeProduct2ImageView, @NonNull android.widget.ImageView removeProduct3ImageView, @NonNull android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.rlProductPill1 = rlProductPill1;
        this.rlProductPill2 = rlProductPill2;
        this.rlProductPill3 = rlProductPill3;
        this.btnCompare = btnCompare;
        this.tvProduct1 = tvProduct1;
        this.tvProduct2 = tvProduct2;
        this.tvProduct3 = tvProduct3;
        this.removeProduct1ImageView = removeProduct1ImageView;
        this.removeProduct2ImageView = removeProduct2ImageView;
        this.removeProduct3ImageView = removeProduct3ImageView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewProductComparisonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewProductComparisonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_product_comparison, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewProductComparisonBinding bind(@NonNull View rootView) {
        android.widget.RelativeLayout rlProductPill1 = ViewBindings.findChildViewById(rootView, R.id.choose_product_pill_1);
        if (rlProductPill1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.choose_product_pill_1));
        }
        android.widget.RelativeLayout rlProductPill2 = ViewBindings.findChildViewById(rootView, R.id.choose_product_pill_2);
        if (rlProductPill2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.choose_product_pill_2));
        }
        android.widget.RelativeLayout rlProductPill3 = ViewBindings.findChildViewById(rootView, R.id.choose_product_pill_3);
        if (rlProductPill3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.choose_product_pill_3));
        }
        com.brivevex.byon.common_ui.widget.PrimaryButton btnCompare = ViewBindings.findChildViewById(rootView, R.id.do_compare_button);
        if (btnCompare == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.do_compare_button));
        }
        android.widget.TextView tvProduct1 = ViewBindings.findChildViewById(rootView, R.id.product_1_text_view);
        if (tvProduct1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_1_text_view));
        }
        android.widget.TextView tvProduct2 = ViewBindings.findChildViewById(rootView, R.id.product_2_text_view);
        if (tvProduct2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_2_text_view));
        }
        android.widget.TextView tvProduct3 = ViewBindings.findChildViewById(rootView, R.id.product_3_text_view);
        if (tvProduct3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_3_text_view));
        }
        android.widget.ImageView removeProduct1ImageView = ViewBindings.findChildViewById(rootView, R.id.remove_product_1_image_view);
        if (removeProduct1ImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.remove_product_1_image_view));
        }
        android.widget.ImageView removeProduct2ImageView = ViewBindings.findChildViewById(rootView, R.id.remove_product_2_image_view);
        if (removeProduct2ImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.remove_product_2_image_view));
        }
        android.widget.ImageView removeProduct3ImageView = ViewBindings.findChildViewById(rootView, R.id.remove_product_3_image_view);
        if (removeProduct3ImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.remove_product_3_image_view));
        }
        android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        return new ViewProductComparisonBinding(rootView, rlProductPill1, rlProductPill2, rlProductPill3, btnCompare, tvProduct1, tvProduct2, tvProduct3, removeProduct1ImageView, removeProduct2ImageView, removeProduct3ImageView, tvTitle);
    }
}
