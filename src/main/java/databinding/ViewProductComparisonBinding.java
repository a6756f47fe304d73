/*
 * View binding of R.layout.view_product_comparison (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class ViewProductComparisonBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View btnCompare;

    @NonNull
    public final TextView tvProduct1;

    @NonNull
    public final TextView tvProduct2;

    @NonNull
    public final TextView tvProduct3;

    @NonNull
    public final View rlProductPill1;

    @NonNull
    public final View rlProductPill2;

    @NonNull
    public final View rlProductPill3;

    @NonNull
    public final TextView tvTitle;

    public ViewProductComparisonBinding(@NonNull View rootView, @NonNull TextView tvTitle, @NonNull View rlProductPill3, @NonNull View rlProductPill2, @NonNull View rlProductPill1, @NonNull TextView tvProduct3, @NonNull TextView tvProduct2, @NonNull TextView tvProduct1, @NonNull View btnCompare) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.rlProductPill3 = rlProductPill3;
        this.rlProductPill2 = rlProductPill2;
        this.rlProductPill1 = rlProductPill1;
        this.tvProduct3 = tvProduct3;
        this.tvProduct2 = tvProduct2;
        this.tvProduct1 = tvProduct1;
        this.btnCompare = btnCompare;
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
        View btnCompare = ViewBindings.findChildViewById(rootView, R.id.btn_compare);
        if (btnCompare == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_compare));
        }
        TextView tvProduct1 = ViewBindings.findChildViewById(rootView, R.id.tv_product1);
        if (tvProduct1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_product1));
        }
        TextView tvProduct2 = ViewBindings.findChildViewById(rootView, R.id.tv_product2);
        if (tvProduct2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_product2));
        }
        TextView tvProduct3 = ViewBindings.findChildViewById(rootView, R.id.tv_product3);
        if (tvProduct3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_product3));
        }
        View rlProductPill1 = ViewBindings.findChildViewById(rootView, R.id.rl_product_pill1);
        if (rlProductPill1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rl_product_pill1));
        }
        View rlProductPill2 = ViewBindings.findChildViewById(rootView, R.id.rl_product_pill2);
        if (rlProductPill2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rl_product_pill2));
        }
        View rlProductPill3 = ViewBindings.findChildViewById(rootView, R.id.rl_product_pill3);
        if (rlProductPill3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rl_product_pill3));
        }
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }
        return new ViewProductComparisonBinding(rootView, tvTitle, rlProductPill3, rlProductPill2, rlProductPill1, tvProduct3, tvProduct2, tvProduct1, btnCompare);
    }
}
