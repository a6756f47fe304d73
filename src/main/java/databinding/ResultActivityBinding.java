/*
 * View binding of R.layout.risk_profile_result_activity, the second risk-profile result (the
 * layout and this class stand where the build would generate them).
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.PrimaryButton;
import com.brivevex.byon.common_ui.widget.tickerview.OneTickerView;
import org.eazegraph.lib.charts.PieChart;

public final class ResultActivityBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;
    @NonNull public final PrimaryButton continueButton;
    @NonNull public final OneTickerView infoOneTicker;
    @NonNull public final View lineView;
    @NonNull public final PieChart pieChart;
    @NonNull public final TextView portfolioDesc;
    @NonNull public final ImageView portofolioImageView;
    @NonNull public final PrimaryButton retakeButton;
    @NonNull public final View roundedView;
    @NonNull public final RecyclerView rvPieDetail;
    @NonNull public final TextView summaryText;
    @NonNull public final TextView summaryTitle;
    @NonNull public final OneToolbar toolbar;
    @NonNull public final ImageView toolbarImageView;

    public ResultActivityBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton continueButton,
            @NonNull OneTickerView infoOneTicker, @NonNull View lineView, @NonNull PieChart pieChart,
            @NonNull TextView portfolioDesc, @NonNull ImageView portofolioImageView, @NonNull PrimaryButton retakeButton,
            @NonNull View roundedView, @NonNull RecyclerView rvPieDetail, @NonNull TextView summaryText,
            @NonNull TextView summaryTitle, @NonNull OneToolbar toolbar, @NonNull ImageView toolbarImageView) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.infoOneTicker = infoOneTicker;
        this.lineView = lineView;
        this.pieChart = pieChart;
        this.portfolioDesc = portfolioDesc;
        this.portofolioImageView = portofolioImageView;
        this.retakeButton = retakeButton;
        this.roundedView = roundedView;
        this.rvPieDetail = rvPieDetail;
        this.summaryText = summaryText;
        this.summaryTitle = summaryTitle;
        this.toolbar = toolbar;
        this.toolbarImageView = toolbarImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
