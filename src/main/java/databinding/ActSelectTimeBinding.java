/*
 * View binding of R.layout.act_select_time (the layout and this class stand where the build would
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

public final class ActSelectTimeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OneTextField dateEnd;

    @NonNull
    public final OneTextField dateStart;

    @NonNull
    public final TextView errorTvDateEndDesc;

    @NonNull
    public final TextView errorTvDateStartDesc;

    @NonNull
    public final PrimaryButton selectTimeButton;

    @NonNull
    public final OneToolbar toolbar;

    @NonNull
    public final OneTextField transferFrequent;

    public ActSelectTimeBinding(@NonNull ConstraintLayout rootView, @NonNull OneTextField dateEnd, @NonNull OneTextField dateStart, @NonNull TextView errorTvDateEndDesc, @NonNull TextView errorTvDateStartDesc, @NonNull PrimaryButton selectTimeButton, @NonNull OneToolbar toolbar, @NonNull OneTextField transferFrequent) {
        this.rootView = rootView;
        this.dateEnd = dateEnd;
        this.dateStart = dateStart;
        this.errorTvDateEndDesc = errorTvDateEndDesc;
        this.errorTvDateStartDesc = errorTvDateStartDesc;
        this.selectTimeButton = selectTimeButton;
        this.toolbar = toolbar;
        this.transferFrequent = transferFrequent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
