/*
 * View binding of R.layout.view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.chip_selection_view.OneChipSelectionView;
import com.brivevex.byon.common_ui.widget.empty_view.OneEmptyView;
import com.brivevex.onemobileapp.R;

public final class ViewBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final OneChipSelectionView categorySelectionView;

    @NonNull
    public final OneEmptyView layoutEmptyState;

    @NonNull
    public final OneToolbar oneToolbar;

    @NonNull
    public final RecyclerView transactionRecyclerView;

    public ViewBinding(@NonNull View rootView, @NonNull OneChipSelectionView categorySelectionView, @NonNull OneEmptyView layoutEmptyState, @NonNull OneToolbar oneToolbar, @NonNull RecyclerView transactionRecyclerView) {
        this.rootView = rootView;
        this.categorySelectionView = categorySelectionView;
        this.layoutEmptyState = layoutEmptyState;
        this.oneToolbar = oneToolbar;
        this.transactionRecyclerView = transactionRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBinding bind(@NonNull View rootView) {
        OneChipSelectionView categorySelectionView = ViewBindings.findChildViewById(rootView, R.id.category_selection_view);
        if (categorySelectionView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.category_selection_view));
        }
        OneEmptyView layoutEmptyState = ViewBindings.findChildViewById(rootView, R.id.layout_empty_state);
        if (layoutEmptyState == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_empty_state));
        }
        OneToolbar oneToolbar = ViewBindings.findChildViewById(rootView, R.id.one_toolbar);
        if (oneToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_toolbar));
        }
        RecyclerView transactionRecyclerView = ViewBindings.findChildViewById(rootView, R.id.transaction_recycler_view);
        if (transactionRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.transaction_recycler_view));
        }
        return new ViewBinding(rootView, categorySelectionView, layoutEmptyState, oneToolbar, transactionRecyclerView);
    }
}
