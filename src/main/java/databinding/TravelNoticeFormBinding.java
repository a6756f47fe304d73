/*
 * View binding of R.layout.travel_notice_form (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneCardHeaderView;
import com.brivevex.byon.common_ui.widget.OneTextField;
import com.brivevex.byon.common_ui.widget.PrimaryButton;
import com.brivevex.byon.common_ui.widget.TipsView;
import com.brivevex.onemobileapp.R;

public final class TravelNoticeFormBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final OneCardHeaderView cardHeaderView;

    @NonNull
    public final PrimaryButton continueButton;

    @NonNull
    public final OneTextField departureDateField;

    @NonNull
    public final OneTextField destinationCountryField;

    @NonNull
    public final ConstraintLayout menuConstraintLayout;

    @NonNull
    public final OneTextField returnDateField;

    @NonNull
    public final TipsView tipsView;

    public TravelNoticeFormBinding(@NonNull View rootView, @NonNull OneCardHeaderView cardHeaderView, @NonNull PrimaryButton continueButton, @NonNull OneTextField departureDateField, @NonNull OneTextField destinationCountryField, @NonNull ConstraintLayout menuConstraintLayout, @NonNull OneTextField returnDateField, @NonNull TipsView tipsView) {
        this.rootView = rootView;
        this.cardHeaderView = cardHeaderView;
        this.continueButton = continueButton;
        this.departureDateField = departureDateField;
        this.destinationCountryField = destinationCountryField;
        this.menuConstraintLayout = menuConstraintLayout;
        this.returnDateField = returnDateField;
        this.tipsView = tipsView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TravelNoticeFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TravelNoticeFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.travel_notice_form, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TravelNoticeFormBinding bind(@NonNull View rootView) {
        OneCardHeaderView cardHeaderView = ViewBindings.findChildViewById(rootView, R.id.card_header_view);
        if (cardHeaderView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_header_view));
        }
        PrimaryButton continueButton = ViewBindings.findChildViewById(rootView, R.id.continue_button);
        if (continueButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.continue_button));
        }
        OneTextField departureDateField = ViewBindings.findChildViewById(rootView, R.id.departure_date_field);
        if (departureDateField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departure_date_field));
        }
        OneTextField destinationCountryField = ViewBindings.findChildViewById(rootView, R.id.destination_country_field);
        if (destinationCountryField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.destination_country_field));
        }
        ConstraintLayout menuConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.menu_constraint_layout);
        if (menuConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_constraint_layout));
        }
        OneTextField returnDateField = ViewBindings.findChildViewById(rootView, R.id.return_date_field);
        if (returnDateField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.return_date_field));
        }
        TipsView tipsView = ViewBindings.findChildViewById(rootView, R.id.tips_view);
        if (tipsView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tips_view));
        }
        return new TravelNoticeFormBinding(rootView, cardHeaderView, continueButton, departureDateField, destinationCountryField, menuConstraintLayout, returnDateField, tipsView);
    }
}
