/*
 * View binding of R.layout.nyala_benefit_list_widget (the layout and this class stand where the build would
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
import com.brivevex.byon.common_ui.widget.ExpandableListView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class NyalaBenefitListWidgetBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView benefitRecyclerView;

    @NonNull
    public final ImageView chevronImageView;

    @NonNull
    public final TextView labelTextView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final LinearLayout warningContainer;

    @NonNull
    public final ExpandableListView expandableListView;

    public NyalaBenefitListWidgetBinding(@NonNull View rootView, @NonNull ExpandableListView expandableListView, @NonNull LinearLayout warningContainer, @NonNull TextView descriptionTextView, @NonNull TextView titleTextView, @NonNull RecyclerView benefitRecyclerView, @NonNull ImageView chevronImageView, @NonNull TextView labelTextView) {
        this.rootView = rootView;
        this.expandableListView = expandableListView;
        this.warningContainer = warningContainer;
        this.descriptionTextView = descriptionTextView;
        this.titleTextView = titleTextView;
        this.benefitRecyclerView = benefitRecyclerView;
        this.chevronImageView = chevronImageView;
        this.labelTextView = labelTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NyalaBenefitListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NyalaBenefitListWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nyala_benefit_list_widget, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NyalaBenefitListWidgetBinding bind(@NonNull View rootView) {
        RecyclerView benefitRecyclerView = ViewBindings.findChildViewById(rootView, R.id.benefit_recycler_view);
        if (benefitRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.benefit_recycler_view));
        }
        ImageView chevronImageView = ViewBindings.findChildViewById(rootView, R.id.chevron_image_view);
        if (chevronImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chevron_image_view));
        }
        TextView labelTextView = ViewBindings.findChildViewById(rootView, R.id.label_text_view);
        if (labelTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.label_text_view));
        }
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        TextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.description_text_view);
        if (descriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_text_view));
        }
        LinearLayout warningContainer = ViewBindings.findChildViewById(rootView, R.id.warning_container);
        if (warningContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.warning_container));
        }
        ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, R.id.expandable_list_view);
        if (expandableListView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.expandable_list_view));
        }
        return new NyalaBenefitListWidgetBinding(rootView, expandableListView, warningContainer, descriptionTextView, titleTextView, benefitRecyclerView, chevronImageView, labelTextView);
    }
}
