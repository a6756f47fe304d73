/*
 * View binding of R.layout.card_ron_transaction (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.ErrorView;
import com.brivevex.onemobileapp.R;

public final class CardRonTransactionBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView chevronImage;

    @NonNull
    public final View collapsibleContentView;

    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final View lineView;

    @NonNull
    public final View loadingView;

    @NonNull
    public final TextView maturityDateTextView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView startDateTextView;

    @NonNull
    public final TextView tipsTextView;

    public CardRonTransactionBinding(@NonNull View rootView, @NonNull ImageView chevronImage, @NonNull View collapsibleContentView, @NonNull ErrorView errorView, @NonNull View lineView, @NonNull View loadingView, @NonNull TextView maturityDateTextView, @NonNull RecyclerView recyclerView, @NonNull TextView startDateTextView, @NonNull TextView tipsTextView) {
        this.rootView = rootView;
        this.chevronImage = chevronImage;
        this.collapsibleContentView = collapsibleContentView;
        this.errorView = errorView;
        this.lineView = lineView;
        this.loadingView = loadingView;
        this.maturityDateTextView = maturityDateTextView;
        this.recyclerView = recyclerView;
        this.startDateTextView = startDateTextView;
        this.tipsTextView = tipsTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CardRonTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardRonTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_ron_transaction, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardRonTransactionBinding bind(@NonNull View rootView) {
        ImageView chevronImage = ViewBindings.findChildViewById(rootView, R.id.chevron_image);
        if (chevronImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chevron_image));
        }
        View collapsibleContentView = ViewBindings.findChildViewById(rootView, R.id.collapsible_content_view);
        if (collapsibleContentView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.collapsible_content_view));
        }
        ErrorView errorView = ViewBindings.findChildViewById(rootView, R.id.error_view);
        if (errorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_view));
        }
        View lineView = ViewBindings.findChildViewById(rootView, R.id.line_view);
        if (lineView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.line_view));
        }
        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        TextView maturityDateTextView = ViewBindings.findChildViewById(rootView, R.id.maturity_date_text_view);
        if (maturityDateTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.maturity_date_text_view));
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
        }
        TextView startDateTextView = ViewBindings.findChildViewById(rootView, R.id.start_date_text_view);
        if (startDateTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.start_date_text_view));
        }
        TextView tipsTextView = ViewBindings.findChildViewById(rootView, R.id.tips_text_view);
        if (tipsTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tips_text_view));
        }
        return new CardRonTransactionBinding(rootView, chevronImage, collapsibleContentView, errorView, lineView, loadingView, maturityDateTextView, recyclerView, startDateTextView, tipsTextView);
    }
}
