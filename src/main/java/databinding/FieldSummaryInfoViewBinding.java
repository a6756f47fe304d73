/*
 * View binding of R.layout.field_summary_info_view (the layout and this class stand where the build would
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
import com.brivevex.byon.common_ui.widget.ErrorView;
import com.brivevex.onemobileapp.R;

public final class FieldSummaryInfoViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final View loadingView;

    @NonNull
    public final RecyclerView rvTextFieldSummary;

    @NonNull
    public final LinearLayout cardContainer;

    public FieldSummaryInfoViewBinding(@NonNull View rootView, @NonNull LinearLayout cardContainer, @NonNull ErrorView errorView, @NonNull View loadingView, @NonNull RecyclerView rvTextFieldSummary) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.rvTextFieldSummary = rvTextFieldSummary;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FieldSummaryInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FieldSummaryInfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.field_summary_info_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FieldSummaryInfoViewBinding bind(@NonNull View rootView) {
        ErrorView errorView = ViewBindings.findChildViewById(rootView, R.id.error_view);
        if (errorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_view));
        }
        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        RecyclerView rvTextFieldSummary = ViewBindings.findChildViewById(rootView, R.id.rv_text_field_summary);
        if (rvTextFieldSummary == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_text_field_summary));
        }
        LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, R.id.card_container);
        if (cardContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_container));
        }
        return new FieldSummaryInfoViewBinding(rootView, cardContainer, errorView, loadingView, rvTextFieldSummary);
    }
}
