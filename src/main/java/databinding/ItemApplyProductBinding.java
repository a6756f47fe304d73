/*
 * View binding of R.layout.item_apply_product (the layout and this class stand where the build would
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

public final class ItemApplyProductBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView productTitleTxt;

    @NonNull
    public final TextView productSubtitleTxt;

    private ItemApplyProductBinding(@NonNull LinearLayout rootView, @NonNull TextView productTitleTxt, @NonNull TextView productSubtitleTxt) {
        this.rootView = rootView;
        this.productTitleTxt = productTitleTxt;
        this.productSubtitleTxt = productSubtitleTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemApplyProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemApplyProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_apply_product, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemApplyProductBinding bind(@NonNull View rootView) {
        TextView productTitleTxt = ViewBindings.findChildViewById(rootView, R.id.product_title_txt);
        if (productTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_title_txt));
        }
        TextView productSubtitleTxt = ViewBindings.findChildViewById(rootView, R.id.product_subtitle_txt);
        if (productSubtitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_subtitle_txt));
        }
        return new ItemApplyProductBinding((LinearLayout) rootView, productTitleTxt, productSubtitleTxt);
    }
}
