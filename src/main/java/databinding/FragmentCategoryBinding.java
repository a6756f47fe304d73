/*
 * View binding of R.layout.fragment_category (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.chip_selection_view.OneChipSelectionView;
import com.brivevex.onemobileapp.R;

public final class FragmentCategoryBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final OneChipSelectionView categoryChips;

    @NonNull
    public final TextView categoryTitleTxt;

    @NonNull
    public final Button categoryProductsBtn;

    private FragmentCategoryBinding(@NonNull LinearLayout rootView, @NonNull OneChipSelectionView categoryChips, @NonNull TextView categoryTitleTxt, @NonNull Button categoryProductsBtn) {
        this.rootView = rootView;
        this.categoryChips = categoryChips;
        this.categoryTitleTxt = categoryTitleTxt;
        this.categoryProductsBtn = categoryProductsBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_category, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View rootView) {
        OneChipSelectionView categoryChips = ViewBindings.findChildViewById(rootView, R.id.category_chips);
        if (categoryChips == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.category_chips));
        }
        TextView categoryTitleTxt = ViewBindings.findChildViewById(rootView, R.id.category_title_txt);
        if (categoryTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.category_title_txt));
        }
        Button categoryProductsBtn = ViewBindings.findChildViewById(rootView, R.id.category_products_btn);
        if (categoryProductsBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.category_products_btn));
        }
        return new FragmentCategoryBinding((LinearLayout) rootView, categoryChips, categoryTitleTxt, categoryProductsBtn);
    }
}
