/*
 * View binding of R.layout.activity_nyala_benefit (the layout and this class stand where the build
 * would generate them); NyalaBenefitActivity builds it from the inflated layout.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.brivevex.byon.common_ui.widget.OneSideMenuCardView;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.card_menu_view.CardMenuView;
import com.brivevex.byon.common_ui.widget.nyala.NyalaBenefitListWidget;
import com.brivevex.byon.common_ui.widget.nyala.NyalaProfileBannerWidget;

public final class NyalaBenefitBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NyalaProfileBannerWidget bannerWidget;

    @NonNull
    public final TextView benefitDescriptionTextView;

    @NonNull
    public final RecyclerView benefitDetailsRecyclerView;

    @NonNull
    public final NyalaBenefitListWidget benefitList;

    @NonNull
    public final CardMenuView beyondBankingWidget;

    @NonNull
    public final NestedScrollView containerScroll;

    @NonNull
    public final View lineView;

    @NonNull
    public final OneToolbar oneToolbar;

    @NonNull
    public final OneSideMenuCardView relationshipManagerCardView;

    @NonNull
    public final View spacerView;

    @NonNull
    public final RecyclerView upgradeRecyclerView;

    @NonNull
    public final TextView upgradeTitleTextView;

    public NyalaBenefitBinding(@NonNull ConstraintLayout rootView, @NonNull NyalaProfileBannerWidget bannerWidget,
            @NonNull TextView benefitDescriptionTextView, @NonNull RecyclerView benefitDetailsRecyclerView,
            @NonNull NyalaBenefitListWidget benefitList, @NonNull CardMenuView beyondBankingWidget,
            @NonNull NestedScrollView containerScroll, @NonNull View lineView, @NonNull OneToolbar oneToolbar,
            @NonNull OneSideMenuCardView relationshipManagerCardView, @NonNull View spacerView,
            @NonNull RecyclerView upgradeRecyclerView, @NonNull TextView upgradeTitleTextView) {
        this.rootView = rootView;
        this.bannerWidget = bannerWidget;
        this.benefitDescriptionTextView = benefitDescriptionTextView;
        this.benefitDetailsRecyclerView = benefitDetailsRecyclerView;
        this.benefitList = benefitList;
        this.beyondBankingWidget = beyondBankingWidget;
        this.containerScroll = containerScroll;
        this.lineView = lineView;
        this.oneToolbar = oneToolbar;
        this.relationshipManagerCardView = relationshipManagerCardView;
        this.spacerView = spacerView;
        this.upgradeRecyclerView = upgradeRecyclerView;
        this.upgradeTitleTextView = upgradeTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
