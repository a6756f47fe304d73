/*
 * View binding of R.layout.sectioned_chip_selection (the layout and this class stand where the build would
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.empty_view.OneEmptyView;
import com.brivevex.onemobileapp.R;

public final class SectionedChipSelectionBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final OneEmptyView emptyStateView;

    @NonNull
    public final RecyclerView sectionedChipRecyclerView;

    public SectionedChipSelectionBinding(@NonNull View rootView, @NonNull OneEmptyView emptyStateView, @NonNull RecyclerView sectionedChipRecyclerView) {
        this.rootView = rootView;
        this.emptyStateView = emptyStateView;
        this.sectionedChipRecyclerView = sectionedChipRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionedChipSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionedChipSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sectioned_chip_selection, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionedChipSelectionBinding bind(@NonNull View rootView) {
        OneEmptyView emptyStateView = ViewBindings.findChildViewById(rootView, R.id.empty_state_view);
        if (emptyStateView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.empty_state_view));
        }
        RecyclerView sectionedChipRecyclerView = ViewBindings.findChildViewById(rootView, R.id.sectioned_chip_recycler_view);
        if (sectionedChipRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sectioned_chip_recycler_view));
        }
        return new SectionedChipSelectionBinding(rootView, emptyStateView, sectionedChipRecyclerView);
    }
}
