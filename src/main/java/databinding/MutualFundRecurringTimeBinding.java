/*
 * View binding of R.layout.activity_mutual_fund_reccuring_time (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brivevex.byon.common_ui.widget.OneTextField;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.PrimaryButton;

public final class MutualFundRecurringTimeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OneTextField frequentField;

    @NonNull
    public final OneTextField startDateField;

    @NonNull
    public final TextView errorDateStartDesc;

    @NonNull
    public final TextView errorTimePeriodDesc;

    @NonNull
    public final PrimaryButton selectTimeButton;

    @NonNull
    public final TextView timePeriodDesc;

    @NonNull
    public final OneTextField timePeriodField;

    @NonNull
    public final OneToolbar toolbar;

    public MutualFundRecurringTimeBinding(@NonNull ConstraintLayout rootView, @NonNull OneTextField frequentField, @NonNull OneTextField startDateField, @NonNull TextView errorDateStartDesc, @NonNull TextView errorTimePeriodDesc, @NonNull PrimaryButton selectTimeButton, @NonNull TextView timePeriodDesc, @NonNull OneTextField timePeriodField, @NonNull OneToolbar toolbar) {
        this.rootView = rootView;
        this.frequentField = frequentField;
        this.startDateField = startDateField;
        this.errorDateStartDesc = errorDateStartDesc;
        this.errorTimePeriodDesc = errorTimePeriodDesc;
        this.selectTimeButton = selectTimeButton;
        this.timePeriodDesc = timePeriodDesc;
        this.timePeriodField = timePeriodField;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
