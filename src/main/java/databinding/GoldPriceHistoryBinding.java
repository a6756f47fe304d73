/*
 * View binding of R.layout.gold_price_history_activity (the layout and this class stand where the
 * build would generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneTableView;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.chip_selection_view.OneChipSelectionView;
import com.brivevex.onemobileapp.R;

public final class GoldPriceHistoryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OneChipSelectionView categorySelectionView;

    @NonNull
    public final Button changeButton;

    @NonNull
    public final OneTableView goldTableView;

    @NonNull
    public final TextView headerTxt;

    @NonNull
    public final OneToolbar oneToolbar;

    @NonNull
    public final View stickyButtonOutlineView;

    public GoldPriceHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull OneChipSelectionView categorySelectionView, @NonNull Button changeButton, @NonNull OneTableView goldTableView, @NonNull TextView headerTxt, @NonNull OneToolbar oneToolbar, @NonNull View stickyButtonOutlineView) {
        this.rootView = rootView;
        this.categorySelectionView = categorySelectionView;
        this.changeButton = changeButton;
        this.goldTableView = goldTableView;
        this.headerTxt = headerTxt;
        this.oneToolbar = oneToolbar;
        this.stickyButtonOutlineView = stickyButtonOutlineView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoldPriceHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gold_price_history_activity, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoldPriceHistoryBinding bind(@NonNull View rootView) {
        int id = R.id.category_selection_view;
        OneChipSelectionView categorySelectionView = ViewBindings.findChildViewById(rootView, id);
        Button changeButton = ViewBindings.findChildViewById(rootView, id = R.id.change_button);
        OneTableView goldTableView = ViewBindings.findChildViewById(rootView, id = R.id.gold_table_view);
        TextView headerTxt = ViewBindings.findChildViewById(rootView, id = R.id.header_txt);
        OneToolbar oneToolbar = ViewBindings.findChildViewById(rootView, id = R.id.one_toolbar);
        View stickyButtonOutlineView = ViewBindings.findChildViewById(rootView, id = R.id.sticky_button_outline_view);
        if (categorySelectionView == null || changeButton == null || goldTableView == null || headerTxt == null
                || oneToolbar == null || stickyButtonOutlineView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new GoldPriceHistoryBinding((ConstraintLayout) rootView, categorySelectionView, changeButton, goldTableView, headerTxt, oneToolbar, stickyButtonOutlineView);
    }
}
