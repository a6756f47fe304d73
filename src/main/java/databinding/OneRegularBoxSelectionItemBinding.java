/*
 * View binding of R.layout.regular_box_selection_item_view (the layout and this class stand where the build would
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

public final class OneRegularBoxSelectionItemBinding implements ViewBinding {

    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    @NonNull
    public final android.widget.TextView actionMenuTextView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.OneBankCardView bankCardView;

    @NonNull
    public final android.widget.CheckBox checkBox;

    @NonNull
    public final android.widget.TextView descriptionTextView;

    @NonNull
    public final android.view.View separatorView;

    @NonNull
    public final android.widget.TextView subtitleTextView;

    @NonNull
    public final android.widget.TextView textStatusTextView;

    @NonNull
    public final android.widget.TextView titleTextView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topStatusConstraintLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewContainer;

    public OneRegularBoxSelectionItemBinding(@NonNull androidx.cardview.widget.CardView rootView, @NonNull android.widget.TextView actionMenuTextView, @NonNull com.brivevex.byon.common_ui.widget.OneBankCardView bankCardView, @NonNull android.widget.CheckBox checkBox, @NonNull android.widget.TextView descriptionTextView, @NonNull android.view.View separatorView, @NonNull android.widget.TextView subtitleTextView, @NonNull android.widget.TextView textStatusTextView, @NonNull android.widget.TextView titleTextView, @NonNull androidx.constraintlayout.widget.ConstraintLayout topStatusConstraintLayout, @NonNull androidx.constraintlayout.widget.ConstraintLayout viewContainer) {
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
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static OneRegularBoxSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneRegularBoxSelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.regular_box_selection_item_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneRegularBoxSelectionItemBinding bind(@NonNull View rootView) {
        android.widget.TextView actionMenuTextView = ViewBindings.findChildViewById(rootView, R.id.action_menu_text_view);
        if (actionMenuTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action_menu_text_view));
        }
        com.brivevex.byon.common_ui.widget.OneBankCardView bankCardView = ViewBindings.findChildViewById(rootView, R.id.bank_card_view);
        if (bankCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bank_card_view));
        }
        android.widget.CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.check_box);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.check_box));
        }
        android.widget.TextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.description_text_view);
        if (descriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_text_view));
        }
        android.view.View separatorView = ViewBindings.findChildViewById(rootView, R.id.separator_view);
        if (separatorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.separator_view));
        }
        android.widget.TextView subtitleTextView = ViewBindings.findChildViewById(rootView, R.id.subtitle_text_view);
        if (subtitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitle_text_view));
        }
        android.widget.TextView textStatusTextView = ViewBindings.findChildViewById(rootView, R.id.text_status_text_view);
        if (textStatusTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_status_text_view));
        }
        android.widget.TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        androidx.constraintlayout.widget.ConstraintLayout topStatusConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.top_status_constraint_layout);
        if (topStatusConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.top_status_constraint_layout));
        }
        androidx.constraintlayout.widget.ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, R.id.view_container);
        if (viewContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_container));
        }
        return new OneRegularBoxSelectionItemBinding((androidx.cardview.widget.CardView) rootView, actionMenuTextView, bankCardView, checkBox, descriptionTextView, separatorView, subtitleTextView, textStatusTextView, titleTextView, topStatusConstraintLayout, viewContainer);
    }
}
