/*
 * View binding of R.layout.chip_form_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneTextArea;
import com.brivevex.byon.common_ui.widget.chip_selection_view.OneChipSelectionView;
import com.brivevex.onemobileapp.R;

public final class ChipFormViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final OneChipSelectionView chipSelectionView;

    @NonNull
    public final CardView containerCardView;

    @NonNull
    public final OneTextArea feedbackEditText;

    @NonNull
    public final TextView formDescriptionTextView;

    @NonNull
    public final TextView titleTextView;

    public ChipFormViewBinding(@NonNull View rootView, @NonNull OneChipSelectionView chipSelectionView, @NonNull CardView containerCardView, @NonNull OneTextArea feedbackEditText, @NonNull TextView formDescriptionTextView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.chipSelectionView = chipSelectionView;
        this.containerCardView = containerCardView;
        this.feedbackEditText = feedbackEditText;
        this.formDescriptionTextView = formDescriptionTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipFormViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChipFormViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chip_form_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChipFormViewBinding bind(@NonNull View rootView) {
        OneChipSelectionView chipSelectionView = ViewBindings.findChildViewById(rootView, R.id.chip_selection_view);
        if (chipSelectionView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chip_selection_view));
        }
        CardView containerCardView = ViewBindings.findChildViewById(rootView, R.id.container_card_view);
        if (containerCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container_card_view));
        }
        OneTextArea feedbackEditText = ViewBindings.findChildViewById(rootView, R.id.feedback_edit_text);
        if (feedbackEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.feedback_edit_text));
        }
        TextView formDescriptionTextView = ViewBindings.findChildViewById(rootView, R.id.form_description_text_view);
        if (formDescriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.form_description_text_view));
        }
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        return new ChipFormViewBinding(rootView, chipSelectionView, containerCardView, feedbackEditText, formDescriptionTextView, titleTextView);
    }
}
