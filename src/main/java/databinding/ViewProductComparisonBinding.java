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
    public final android.widget.RelativeLayout chooseProductPill1;

    @NonNull
    public final android.widget.RelativeLayout chooseProductPill2;

    @NonNull
    public final android.widget.RelativeLayout chooseProductPill3;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.PrimaryButton doCompareButton;

    @NonNull
    public final android.widget.TextView product1TextView;

    @NonNull
    public final android.widget.TextView product2TextView;

    @NonNull
    public final android.widget.TextView product3TextView;

    @NonNull
    public final android.widget.ImageView removeProduct1ImageView;

    @NonNull
    public final android.widget.ImageView removeProduct2ImageView;

    @NonNull
    public final android.widget.ImageView removeProduct3ImageView;

    @NonNull
    public final android.widget.TextView titleTextView;

    public ViewProductComparisonBinding(@NonNull View rootView, @NonNull android.widget.RelativeLayout chooseProductPill1, @NonNull android.widget.RelativeLayout chooseProductPill2, @NonNull android.widget.RelativeLayout chooseProductPill3, @NonNull com.brivevex.byon.common_ui.widget.PrimaryButton doCompareButton, @NonNull android.widget.TextView product1TextView, @NonNull android.widget.TextView product2TextView, @NonNull android.widget.TextView product3TextView, @NonNull android.widget.ImageView removeProduct1ImageView, @NonNull android.widget.ImageView removeProduct2ImageView, @NonNull android.widget.ImageView removeProduct3ImageView, @NonNull android.widget.TextView titleTextView) {
        this.rootView = rootView;
        this.chooseProductPill1 = chooseProductPill1;
        this.chooseProductPill2 = chooseProductPill2;
        this.chooseProductPill3 = chooseProductPill3;
        this.doCompareButton = doCompareButton;
        this.product1TextView = product1TextView;
        this.product2TextView = product2TextView;
        this.product3TextView = product3TextView;
        this.removeProduct1ImageView = removeProduct1ImageView;
        this.removeProduct2ImageView = removeProduct2ImageView;
        this.removeProduct3ImageView = removeProduct3ImageView;
        this.titleTextView = titleTextView;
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
        android.widget.RelativeLayout chooseProductPill1 = ViewBindings.findChildViewById(rootView, R.id.choose_product_pill_1);
        if (chooseProductPill1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.choose_product_pill_1));
        }
        android.widget.RelativeLayout chooseProductPill2 = ViewBindings.findChildViewById(rootView, R.id.choose_product_pill_2);
        if (chooseProductPill2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.choose_product_pill_2));
        }
        android.widget.RelativeLayout chooseProductPill3 = ViewBindings.findChildViewById(rootView, R.id.choose_product_pill_3);
        if (chooseProductPill3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.choose_product_pill_3));
        }
        com.brivevex.byon.common_ui.widget.PrimaryButton doCompareButton = ViewBindings.findChildViewById(rootView, R.id.do_compare_button);
        if (doCompareButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.do_compare_button));
        }
        android.widget.TextView product1TextView = ViewBindings.findChildViewById(rootView, R.id.product_1_text_view);
        if (product1TextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_1_text_view));
        }
        android.widget.TextView product2TextView = ViewBindings.findChildViewById(rootView, R.id.product_2_text_view);
        if (product2TextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_2_text_view));
        }
        android.widget.TextView product3TextView = ViewBindings.findChildViewById(rootView, R.id.product_3_text_view);
        if (product3TextView == null) {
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
        android.widget.TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        return new ViewProductComparisonBinding(rootView, chooseProductPill1, chooseProductPill2, chooseProductPill3, doCompareButton, product1TextView, product2TextView, product3TextView, removeProduct1ImageView, removeProduct2ImageView, removeProduct3ImageView, titleTextView);
    }
}
