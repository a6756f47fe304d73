/*
 * View binding of R.layout.forex_table_card_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class ForexTableCardViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View loadingLayout;

    @NonNull
    public final TextView seeAllTextView;

    @NonNull
    public final RecyclerView forexRecyclerView;

    @NonNull
    public final TextView rateInformationTextView;

    @NonNull
    public final CardView tableForexCardView;

    @NonNull
    public final TextView sectionTitleTextView;

    public ForexTableCardViewBinding(@NonNull View rootView, @NonNull TextView sectionTitleTextView, @NonNull CardView tableForexCardView, @NonNull TextView rateInformationTextView, @NonNull RecyclerView forexRecyclerView, @NonNull TextView seeAllTextView, @NonNull View loadingLayout) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.sectionTitleTextView = sectionTitleTextView;
        this.tableForexCardView = tableForexCardView;
        this.rateInformationTextView = rateInformationTextView;
        this.forexRecyclerView = forexRecyclerView;
        this.seeAllTextView = seeAllTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ForexTableCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForexTableCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.forex_table_card_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForexTableCardViewBinding bind(@NonNull View rootView) {
        TextView seeAllTextView = ViewBindings.findChildViewById(rootView, R.id.see_all_text_view);
        if (seeAllTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.see_all_text_view));
        }
        RecyclerView forexRecyclerView = ViewBindings.findChildViewById(rootView, R.id.forex_recycler_view);
        if (forexRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.forex_recycler_view));
        }
        TextView rateInformationTextView = ViewBindings.findChildViewById(rootView, R.id.rate_information_text_view);
        if (rateInformationTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rate_information_text_view));
        }
        CardView tableForexCardView = ViewBindings.findChildViewById(rootView, R.id.table_forex_card_view);
        if (tableForexCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.table_forex_card_view));
        }
        TextView sectionTitleTextView = ViewBindings.findChildViewById(rootView, R.id.section_title_text_view);
        if (sectionTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.section_title_text_view));
        }
        View loadingLayout = ViewBindings.findChildViewById(rootView, R.id.loading_layout);
        if (loadingLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_layout));
        }
        return new ForexTableCardViewBinding(rootView, sectionTitleTextView, tableForexCardView, rateInformationTextView, forexRecyclerView, seeAllTextView, loadingLayout);
    }
}
