/*
 * View binding of R.layout.one_card_selection_view (the layout and this class stand where the build would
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

public final class ChipSelectionViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView chipRecyclerView;

    public ChipSelectionViewBinding(@NonNull View rootView, @NonNull androidx.recyclerview.widget.RecyclerView chipRecyclerView) {
        this.rootView = rootView;
        this.chipRecyclerView = chipRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChipSelectionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_card_selection_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChipSelectionViewBinding bind(@NonNull View rootView) {
        androidx.recyclerview.widget.RecyclerView chipRecyclerView = ViewBindings.findChildViewById(rootView, R.id.chip_recycler_view);
        if (chipRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chip_recycler_view));
        }
        return new ChipSelectionViewBinding(rootView, chipRecyclerView);
    }
}
