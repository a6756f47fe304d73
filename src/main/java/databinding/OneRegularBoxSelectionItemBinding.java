/*
 * View binding of R.layout.one_regular_box_selection_item (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.transaction_recipient.TransactionRecipientCardView;
import com.brivevex.onemobileapp.R;

public final class OneRegularBoxSelectionItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView actionMenuTextView;

    @NonNull
    public final CardView bankCardView;

    @NonNull
    public final TransactionRecipientCardView checkBox;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final TextView textStatusTextView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final ConstraintLayout topStatusConstraintLayout;

    @NonNull
    public final LinearLayout viewContainer;

    public OneRegularBoxSelectionItemBinding(@NonNull View rootView, @NonNull TextView actionMenuTextView, @NonNull CardView bankCardView, @NonNull TransactionRecipientCardView checkBox, @NonNull TextView descriptionTextView, @NonNull View separatorView, @NonNull TextView subtitleTextView, @NonNull TextView textStatusTextView, @NonNull TextView titleTextView, @NonNull ConstraintLayout topStatusConstraintLayout, @NonNull LinearLayout viewContainer) {
        this.rootView = rootView;
        this.actionMenuTextView = actionMenuTextView;
        this.bankCardView = bankCardView;
        this.checkBox = checkBox;
        this.descriptionTextView = descriptionTextView;
        this.separatorView = separatorView;
        this.subtitleTextView = subtitleTextView;
        this.textStatusTextView = textStatusTextView;
        this.titleTextView = titleTextView;
        this.topStatusConstraintLayout = topStatusConstraintLayout;
        this.viewContainer = viewContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneRegularBoxSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneRegularBoxSelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_regular_box_selection_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneRegularBoxSelectionItemBinding bind(@NonNull View rootView) {
        TextView actionMenuTextView = ViewBindings.findChildViewById(rootView, R.id.action_menu_text_view);
        if (actionMenuTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action_menu_text_view));
        }
        CardView bankCardView = ViewBindings.findChildViewById(rootView, R.id.bank_card_view);
        if (bankCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bank_card_view));
        }
        TransactionRecipientCardView checkBox = ViewBindings.findChildViewById(rootView, R.id.check_box);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.check_box));
        }
        TextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.description_text_view);
        if (descriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_text_view));
        }
        View separatorView = ViewBindings.findChildViewById(rootView, R.id.separator_view);
        if (separatorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.separator_view));
        }
        TextView subtitleTextView = ViewBindings.findChildViewById(rootView, R.id.subtitle_text_view);
        if (subtitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitle_text_view));
        }
        TextView textStatusTextView = ViewBindings.findChildViewById(rootView, R.id.text_status_text_view);
        if (textStatusTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_status_text_view));
        }
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        ConstraintLayout topStatusConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.top_status_constraint_layout);
        if (topStatusConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.top_status_constraint_layout));
        }
        LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, R.id.view_container);
        if (viewContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_container));
        }
        return new OneRegularBoxSelectionItemBinding(rootView, actionMenuTextView, bankCardView, checkBox, descriptionTextView, separatorView, subtitleTextView, textStatusTextView, titleTextView, topStatusConstraintLayout, viewContainer);
    }
}
