/*
 * View binding of R.layout.view_sectioned_chip_selection_view (the layout and this class stand where the build would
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

public final class SectionedChipSelectionBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.empty_view.OneEmptyView emptyStateView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView sectionedChipRecyclerView;

    @NonNull
    public final android.widget.TextView titleTextView;

    public SectionedChipSelectionBinding(@NonNull View rootView, @NonNull com.brivevex.byon.common_ui.widget.empty_view.OneEmptyView emptyStateView, @NonNull androidx.recyclerview.widget.RecyclerView sectionedChipRecyclerView, @NonNull android.widget.TextView titleTextView) {
        this.rootView = rootView;
        this.emptyStateView = emptyStateView;
        this.sectionedChipRecyclerView = sectionedChipRecyclerView;
        this.titleTextView = titleTextView;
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
        View root = inflater.inflate(R.layout.view_sectioned_chip_selection_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionedChipSelectionBinding bind(@NonNull View rootView) {
        com.brivevex.byon.common_ui.widget.empty_view.OneEmptyView emptyStateView = ViewBindings.findChildViewById(rootView, R.id.empty_state_view);
        if (emptyStateView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.empty_state_view));
        }
        androidx.recyclerview.widget.RecyclerView sectionedChipRecyclerView = ViewBindings.findChildViewById(rootView, R.id.sectioned_chip_recycler_view);
        if (sectionedChipRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sectioned_chip_recycler_view));
        }
        android.widget.TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        return new SectionedChipSelectionBinding(rootView, emptyStateView, sectionedChipRecyclerView, titleTextView);
    }
}
