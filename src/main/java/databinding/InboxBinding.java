/*
 * View binding of R.layout.activity_inbox_notification (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.chip_selection_view.OneChipSelectionView;
import com.brivevex.onemobileapp.R;

public final class InboxBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OneChipSelectionView categorySelection;

    @NonNull
    public final LinearLayout layoutInboxEmpty;

    @NonNull
    public final OneToolbar oneToolbar;

    @NonNull
    public final ProgressBar progressBarLoadMore;

    @NonNull
    public final RecyclerView rvInboxList;

    public InboxBinding(@NonNull ConstraintLayout rootView, @NonNull OneChipSelectionView categorySelection, @NonNull LinearLayout layoutInboxEmpty, @NonNull OneToolbar oneToolbar, @NonNull ProgressBar progressBarLoadMore, @NonNull RecyclerView rvInboxList) {
        this.rootView = rootView;
        this.categorySelection = categorySelection;
        this.layoutInboxEmpty = layoutInboxEmpty;
        this.oneToolbar = oneToolbar;
        this.progressBarLoadMore = progressBarLoadMore;
        this.rvInboxList = rvInboxList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_inbox_notification, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InboxBinding bind(@NonNull View rootView) {
        OneChipSelectionView categorySelection = ViewBindings.findChildViewById(rootView, R.id.category_selection);
        if (categorySelection == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.category_selection));
        }
        LinearLayout layoutInboxEmpty = ViewBindings.findChildViewById(rootView, R.id.layout_inbox_empty);
        if (layoutInboxEmpty == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_inbox_empty));
        }
        OneToolbar oneToolbar = ViewBindings.findChildViewById(rootView, R.id.one_toolbar);
        if (oneToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_toolbar));
        }
        ProgressBar progressBarLoadMore = ViewBindings.findChildViewById(rootView, R.id.progress_bar_load_more);
        if (progressBarLoadMore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_bar_load_more));
        }
        RecyclerView rvInboxList = ViewBindings.findChildViewById(rootView, R.id.rv_inbox_list);
        if (rvInboxList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_inbox_list));
        }
        return new InboxBinding((ConstraintLayout) rootView, categorySelection, layoutInboxEmpty, oneToolbar, progressBarLoadMore, rvInboxList);
    }
}
