/*
 * View binding of R.layout.one_finance_card (the layout and this class stand where the build would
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.cardview.widget.CardView;
import com.brivevex.byon.common_ui.widget.tickerview.OneTickerView;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.brivevex.byon.common_ui.widget.chip_selection_view.OneChipSelectionView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneFinanceCardBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView footnoteIconImageView;

    @NonNull
    public final TextView footnoteTextView;

    @NonNull
    public final LinearLayout holdProgramLayout;

    @NonNull
    public final RecyclerView childRecyclerView;

    @NonNull
    public final ImageView iconHeaderImageView;

    @NonNull
    public final TextView textStatusTextView;

    @NonNull
    public final ConstraintLayout topStatusConstraintLayout;

    @NonNull
    public final View separatorView;

    @NonNull
    public final View headerSeparatorView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final OneTickerView tickerView;

    @NonNull
    public final ImageView copyImageView;

    @NonNull
    public final CardView containerCardView;

    @NonNull
    public final TextView titleHeaderTextView;

    @NonNull
    public final TextView subtitleHeaderTextView;

    @NonNull
    public final TextView labelNewTextView;

    @NonNull
    public final View headerTagView;

    @NonNull
    public final CardView currencyFlagCardView;

    @NonNull
    public final ImageView currencyFlagImageView;

    public OneFinanceCardBinding(@NonNull View rootView, @NonNull ImageView currencyFlagImageView, @NonNull CardView currencyFlagCardView, @NonNull View headerTagView, @NonNull TextView labelNewTextView, @NonNull TextView subtitleHeaderTextView, @NonNull TextView titleHeaderTextView, @NonNull CardView containerCardView, @NonNull ImageView copyImageView, @NonNull OneTickerView tickerView, @NonNull ProgressBar progressBar, @NonNull View headerSeparatorView, @NonNull View separatorView, @NonNull ConstraintLayout topStatusConstraintLayout, @NonNull TextView textStatusTextView, @NonNull ImageView iconHeaderImageView, @NonNull RecyclerView childRecyclerView, @NonNull ImageView footnoteIconImageView, @NonNull TextView footnoteTextView, @NonNull LinearLayout holdProgramLayout) {
        this.rootView = rootView;
        this.currencyFlagImageView = currencyFlagImageView;
        this.currencyFlagCardView = currencyFlagCardView;
        this.headerTagView = headerTagView;
        this.labelNewTextView = labelNewTextView;
        this.subtitleHeaderTextView = subtitleHeaderTextView;
        this.titleHeaderTextView = titleHeaderTextView;
        this.containerCardView = containerCardView;
        this.copyImageView = copyImageView;
        this.tickerView = tickerView;
        this.progressBar = progressBar;
        this.headerSeparatorView = headerSeparatorView;
        this.separatorView = separatorView;
        this.topStatusConstraintLayout = topStatusConstraintLayout;
        this.textStatusTextView = textStatusTextView;
        this.iconHeaderImageView = iconHeaderImageView;
        this.childRecyclerView = childRecyclerView;
        this.footnoteIconImageView = footnoteIconImageView;
        this.footnoteTextView = footnoteTextView;
        this.holdProgramLayout = holdProgramLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneFinanceCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneFinanceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_finance_card, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneFinanceCardBinding bind(@NonNull View rootView) {
        ImageView footnoteIconImageView = ViewBindings.findChildViewById(rootView, R.id.footnote_icon_image_view);
        if (footnoteIconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footnote_icon_image_view));
        }
        TextView footnoteTextView = ViewBindings.findChildViewById(rootView, R.id.footnote_text_view);
        if (footnoteTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footnote_text_view));
        }
        LinearLayout holdProgramLayout = ViewBindings.findChildViewById(rootView, R.id.hold_program_layout);
        if (holdProgramLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hold_program_layout));
        }
        RecyclerView childRecyclerView = ViewBindings.findChildViewById(rootView, R.id.child_recycler_view);
        if (childRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.child_recycler_view));
        }
        ImageView iconHeaderImageView = ViewBindings.findChildViewById(rootView, R.id.icon_header_image_view);
        if (iconHeaderImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon_header_image_view));
        }
        TextView textStatusTextView = ViewBindings.findChildViewById(rootView, R.id.text_status_text_view);
        if (textStatusTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_status_text_view));
        }
        ConstraintLayout topStatusConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.top_status_constraint_layout);
        if (topStatusConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.top_status_constraint_layout));
        }
        View separatorView = ViewBindings.findChildViewById(rootView, R.id.separator_view);
        if (separatorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.separator_view));
        }
        View headerSeparatorView = ViewBindings.findChildViewById(rootView, R.id.header_separator_view);
        if (headerSeparatorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.header_separator_view));
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_bar));
        }
        OneTickerView tickerView = ViewBindings.findChildViewById(rootView, R.id.ticker_view);
        if (tickerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ticker_view));
        }
        ImageView copyImageView = ViewBindings.findChildViewById(rootView, R.id.copy_image_view);
        if (copyImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.copy_image_view));
        }
        CardView containerCardView = ViewBindings.findChildViewById(rootView, R.id.container_card_view);
        if (containerCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container_card_view));
        }
        TextView titleHeaderTextView = ViewBindings.findChildViewById(rootView, R.id.title_header_text_view);
        if (titleHeaderTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_header_text_view));
        }
        TextView subtitleHeaderTextView = ViewBindings.findChildViewById(rootView, R.id.subtitle_header_text_view);
        if (subtitleHeaderTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitle_header_text_view));
        }
        TextView labelNewTextView = ViewBindings.findChildViewById(rootView, R.id.label_new_text_view);
        if (labelNewTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.label_new_text_view));
        }
        View headerTagView = ViewBindings.findChildViewById(rootView, R.id.header_tag_view);
        if (headerTagView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.header_tag_view));
        }
        CardView currencyFlagCardView = ViewBindings.findChildViewById(rootView, R.id.currency_flag_card_view);
        if (currencyFlagCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_flag_card_view));
        }
        ImageView currencyFlagImageView = ViewBindings.findChildViewById(rootView, R.id.currency_flag_image_view);
        if (currencyFlagImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_flag_image_view));
        }
        return new OneFinanceCardBinding(rootView, currencyFlagImageView, currencyFlagCardView, headerTagView, labelNewTextView, subtitleHeaderTextView, titleHeaderTextView, containerCardView, copyImageView, tickerView, progressBar, headerSeparatorView, separatorView, topStatusConstraintLayout, textStatusTextView, iconHeaderImageView, childRecyclerView, footnoteIconImageView, footnoteTextView, holdProgramLayout);
    }
}
