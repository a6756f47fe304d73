/*
 * View binding of R.layout.one_finance_card (the layout and this class stand where the build would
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

public final class OneFinanceCardBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ImageView footnoteIconImageView;

    @NonNull
    public final android.widget.TextView footnoteTextView;

    @NonNull
    public final android.widget.LinearLayout holdProgramLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView childRecyclerView;

    @NonNull
    public final android.widget.ImageView iconHeaderImageView;

    @NonNull
    public final android.widget.TextView textStatusTextView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topStatusConstraintLayout;

    @NonNull
    public final android.view.View separatorView;

    @NonNull
    public final android.view.View headerSeparatorView;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.tickerview.OneTickerView tickerView;

    @NonNull
    public final android.widget.ImageView copyImageView;

    @NonNull
    public final androidx.cardview.widget.CardView containerCardView;

    @NonNull
    public final android.widget.TextView titleHeaderTextView;

    @NonNull
    public final android.widget.TextView subtitleHeaderTextView;

    @NonNull
    public final android.widget.TextView labelNewTextView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.OneTagView headerTagView;

    @NonNull
    public final androidx.cardview.widget.CardView currencyFlagCardView;

    @NonNull
    public final android.widget.ImageView currencyFlagImageView;

    @NonNull
    public final android.widget.ProgressBar iconProgressBar;

    public OneFinanceCardBinding(@NonNull View rootView, @NonNull android.widget.ImageView footnoteIconImageView, @NonNull android.widget.TextView footnoteTextView, @NonNull android.widget.LinearLayout holdProgramLayout, @NonNull androidx.recyclerview.widget.RecyclerView childRecyclerView, @NonNull android.widget.ImageView iconHeaderImageView, @NonNull android.widget.TextView textStatusTextView, @NonNull androidx.constraintlayout.widget.ConstraintLayout topStatusConstraintLayout, @NonNull android.view.View separatorView, @NonNull android.view.View headerSeparatorView, @NonNull android.widget.ProgressBar progressBar, @NonNull com.brivevex.byon.common_ui.widget.tickerview.OneTickerView tickerView, @NonNull android.widget.ImageView copyImageView, @NonNull androidx.cardview.widget.CardView containerCardView, @NonNull android.widget.TextView titleHeaderTextView, @NonNull android.widget.TextView subtitleHeaderTextView, @NonNull android.widget.TextView labelNewTextView, @NonNull com.brivevex.byon.common_ui.widget.OneTagView headerTagView, @NonNull androidx.cardview.widget.CardView currencyFlagCardView, @NonNull android.widget.ImageView currencyFlagImageView, @NonNull android.widget.ProgressBar iconProgressBar) {
        this.rootView = rootView;
        this.footnoteIconImageView = footnoteIconImageView;
        this.footnoteTextView = footnoteTextView;
        this.holdProgramLayout = holdProgramLayout;
        this.childRecyclerView = childRecyclerView;
        this.iconHeaderImageView = iconHeaderImageView;
        this.textStatusTextView = textStatusTextView;
        this.topStatusConstraintLayout = topStatusConstraintLayout;
        this.separatorView = separatorView;
        this.headerSeparatorView = headerSeparatorView;
        this.progressBar = progressBar;
        this.tickerView = tickerView;
        this.copyImageView = copyImageView;
        this.containerCardView = containerCardView;
        this.titleHeaderTextView = titleHeaderTextView;
        this.subtitleHeaderTextView = subtitleHeaderTextView;
        this.labelNewTextView = labelNewTextView;
        this.headerTagView = headerTagView;
        this.currencyFlagCardView = currencyFlagCardView;
        this.currencyFlagImageView = currencyFlagImageView;
        this.iconProgressBar = iconProgressBar;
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
        android.widget.ImageView footnoteIconImageView = ViewBindings.findChildViewById(rootView, R.id.footnote_icon_image_view);
        if (footnoteIconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footnote_icon_image_view));
        }
        android.widget.TextView footnoteTextView = ViewBindings.findChildViewById(rootView, R.id.footnote_text_view);
        if (footnoteTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footnote_text_view));
        }
        android.widget.LinearLayout holdProgramLayout = ViewBindings.findChildViewById(rootView, R.id.hold_program_layout);
        if (holdProgramLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hold_program_layout));
        }
        androidx.recyclerview.widget.RecyclerView childRecyclerView = ViewBindings.findChildViewById(rootView, R.id.child_recycler_view);
        if (childRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.child_recycler_view));
        }
        android.widget.ImageView iconHeaderImageView = ViewBindings.findChildViewById(rootView, R.id.icon_header_image_view);
        if (iconHeaderImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon_header_image_view));
        }
        android.widget.TextView textStatusTextView = ViewBindings.findChildViewById(rootView, R.id.text_status_text_view);
        if (textStatusTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_status_text_view));
        }
        androidx.constraintlayout.widget.ConstraintLayout topStatusConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.top_status_constraint_layout);
        if (topStatusConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.top_status_constraint_layout));
        }
        android.view.View separatorView = ViewBindings.findChildViewById(rootView, R.id.separator_view);
        if (separatorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.separator_view));
        }
        android.view.View headerSeparatorView = ViewBindings.findChildViewById(rootView, R.id.header_separator_view);
        if (headerSeparatorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.header_separator_view));
        }
        android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_bar));
        }
        com.brivevex.byon.common_ui.widget.tickerview.OneTickerView tickerView = ViewBindings.findChildViewById(rootView, R.id.ticker_view);
        if (tickerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ticker_view));
        }
        android.widget.ImageView copyImageView = ViewBindings.findChildViewById(rootView, R.id.copy_image_view);
        if (copyImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.copy_image_view));
        }
        androidx.cardview.widget.CardView containerCardView = ViewBindings.findChildViewById(rootView, R.id.container_card_view);
        if (containerCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container_card_view));
        }
        android.widget.TextView titleHeaderTextView = ViewBindings.findChildViewById(rootView, R.id.title_header_text_view);
        if (titleHeaderTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_header_text_view));
        }
        android.widget.TextView subtitleHeaderTextView = ViewBindings.findChildViewById(rootView, R.id.subtitle_header_text_view);
        if (subtitleHeaderTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitle_header_text_view));
        }
        android.widget.TextView labelNewTextView = ViewBindings.findChildViewById(rootView, R.id.label_new_text_view);
        if (labelNewTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.label_new_text_view));
        }
        com.brivevex.byon.common_ui.widget.OneTagView headerTagView = ViewBindings.findChildViewById(rootView, R.id.header_tag_view);
        if (headerTagView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.header_tag_view));
        }
        androidx.cardview.widget.CardView currencyFlagCardView = ViewBindings.findChildViewById(rootView, R.id.currency_flag_card_view);
        if (currencyFlagCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_flag_card_view));
        }
        android.widget.ImageView currencyFlagImageView = ViewBindings.findChildViewById(rootView, R.id.currency_flag_image_view);
        if (currencyFlagImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_flag_image_view));
        }
        android.widget.ProgressBar iconProgressBar = ViewBindings.findChildViewById(rootView, R.id.icon_progress_bar);
        if (iconProgressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon_progress_bar));
        }
        return new OneFinanceCardBinding(rootView, footnoteIconImageView, footnoteTextView, holdProgramLayout, childRecyclerView, iconHeaderImageView, textStatusTextView, topStatusConstraintLayout, separatorView, headerSeparatorView, progressBar, tickerView, copyImageView, containerCardView, titleHeaderTextView, subtitleHeaderTextView, labelNewTextView, headerTagView, currencyFlagCardView, currencyFlagImageView, iconProgressBar);
    }
}
