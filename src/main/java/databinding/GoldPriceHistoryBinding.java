/*
 * View binding of R.layout.gold_price_history (the layout and this class stand where the build would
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
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.chip_selection_view.OneChipSelectionView;
import com.brivevex.onemobileapp.R;

public final class GoldPriceHistoryBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final OneChipSelectionView categorySelectionView;

    @NonNull
    public final Button changeButton;

    @NonNull
    public final View goldTableView;

    @NonNull
    public final TextView headerTxt;

    @NonNull
    public final OneToolbar oneToolbar;

    public GoldPriceHistoryBinding(@NonNull View rootView, @NonNull OneChipSelectionView categorySelectionView, @NonNull Button changeButton, @NonNull View goldTableView, @NonNull TextView headerTxt, @NonNull OneToolbar oneToolbar) {
        this.rootView = rootView;
        this.categorySelectionView = categorySelectionView;
        this.changeButton = changeButton;
        this.goldTableView = goldTableView;
        this.headerTxt = headerTxt;
        this.oneToolbar = oneToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GoldPriceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoldPriceHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gold_price_history, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoldPriceHistoryBinding bind(@NonNull View rootView) {
        OneChipSelectionView categorySelectionView = ViewBindings.findChildViewById(rootView, R.id.category_selection_view);
        if (categorySelectionView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.category_selection_view));
        }
        Button changeButton = ViewBindings.findChildViewById(rootView, R.id.change_button);
        if (changeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.change_button));
        }
        View goldTableView = ViewBindings.findChildViewById(rootView, R.id.gold_table_view);
        if (goldTableView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.gold_table_view));
        }
        TextView headerTxt = ViewBindings.findChildViewById(rootView, R.id.header_txt);
        if (headerTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.header_txt));
        }
        OneToolbar oneToolbar = ViewBindings.findChildViewById(rootView, R.id.one_toolbar);
        if (oneToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_toolbar));
        }
        return new GoldPriceHistoryBinding(rootView, categorySelectionView, changeButton, goldTableView, headerTxt, oneToolbar);
    }
}
