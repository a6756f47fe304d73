/*
 * View binding of R.layout.fragment_apply_new_product (the layout and this class stand where the build would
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentApplyNewProductBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView applyProductTitleTxt;

    @NonNull
    public final RecyclerView productList;

    private FragmentApplyNewProductBinding(@NonNull LinearLayout rootView, @NonNull TextView applyProductTitleTxt, @NonNull RecyclerView productList) {
        this.rootView = rootView;
        this.applyProductTitleTxt = applyProductTitleTxt;
        this.productList = productList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentApplyNewProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentApplyNewProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_apply_new_product, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentApplyNewProductBinding bind(@NonNull View rootView) {
        TextView applyProductTitleTxt = ViewBindings.findChildViewById(rootView, R.id.apply_product_title_txt);
        if (applyProductTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.apply_product_title_txt));
        }
        RecyclerView productList = ViewBindings.findChildViewById(rootView, R.id.product_list);
        if (productList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_list));
        }
        return new FragmentApplyNewProductBinding((LinearLayout) rootView, applyProductTitleTxt, productList);
    }
}
