/*
 * View binding of R.layout.fragment_product_selection (the layout and this class stand where the build would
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentProductSelectionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView selectionTitleTxt;

    @NonNull
    public final RecyclerView selectionProductList;

    @NonNull
    public final Button selectionConfirmBtn;

    private FragmentProductSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView selectionTitleTxt, @NonNull RecyclerView selectionProductList, @NonNull Button selectionConfirmBtn) {
        this.rootView = rootView;
        this.selectionTitleTxt = selectionTitleTxt;
        this.selectionProductList = selectionProductList;
        this.selectionConfirmBtn = selectionConfirmBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_product_selection, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductSelectionBinding bind(@NonNull View rootView) {
        TextView selectionTitleTxt = ViewBindings.findChildViewById(rootView, R.id.selection_title_txt);
        if (selectionTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.selection_title_txt));
        }
        RecyclerView selectionProductList = ViewBindings.findChildViewById(rootView, R.id.selection_product_list);
        if (selectionProductList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.selection_product_list));
        }
        Button selectionConfirmBtn = ViewBindings.findChildViewById(rootView, R.id.selection_confirm_btn);
        if (selectionConfirmBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.selection_confirm_btn));
        }
        return new FragmentProductSelectionBinding((LinearLayout) rootView, selectionTitleTxt, selectionProductList, selectionConfirmBtn);
    }
}
