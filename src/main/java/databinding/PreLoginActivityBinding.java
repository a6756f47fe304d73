/*
 * View binding of R.layout.pre_login_activity (the layout and this class stand where the build
 * would generate them); PreLoginActivity looks its views up itself and hands them in.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.brivevex.byon.common_ui.widget.QuickMenuView;
import com.google.android.material.tabs.TabLayout;

public final class PreLoginActivityBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View backgroundBottomView;

    @NonNull
    public final View backgroundTopView;

    @NonNull
    public final ImageView bulletPointImageView;

    @NonNull
    public final QuickMenuView emoneyQuickMenuView;

    @NonNull
    public final TextView eventLabelTextView;

    @NonNull
    public final QuickMenuView ibTokenQuickMenuView;

    @NonNull
    public final TextView languageTextView;

    @NonNull
    public final TextView learnMoreTextView;

    @NonNull
    public final ConstraintLayout loginBindedContainer;

    @NonNull
    public final Button loginBtn;

    @NonNull
    public final QuickMenuView menuEkyc;

    @NonNull
    public final QuickMenuView menuFinancialCheckup;

    @NonNull
    public final ConstraintLayout menuPreLoginContainer;

    @NonNull
    public final QuickMenuView menuRegister;

    @NonNull
    public final Button notificationButton;

    @NonNull
    public final ConstraintLayout preloginContentConstraintLayout;

    @NonNull
    public final ViewPager2 preloginVp;

    @NonNull
    public final QuickMenuView promoQuickMenuView;

    @NonNull
    public final Button qrButton;

    @NonNull
    public final QuickMenuView qrisQuickMenuView;

    @NonNull
    public final ConstraintLayout scheduledMaintenanceTextView;

    @NonNull
    public final TextView scheduledTextView;

    @NonNull
    public final TabLayout tablayoutPoint;

    @NonNull
    public final QuickMenuView transferQuickMenuView;

    @NonNull
    public final View view;

    @NonNull
    public final QuickMenuView withdrawQuickMenuView;

    public PreLoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundBottomView, @NonNull View backgroundTopView, @NonNull ImageView bulletPointImageView, @NonNull QuickMenuView emoneyQuickMenuView, @NonNull TextView eventLabelTextView, @NonNull QuickMenuView ibTokenQuickMenuView, @NonNull TextView languageTextView, @NonNull TextView learnMoreTextView, @NonNull ConstraintLayout loginBindedContainer, @NonNull Button loginBtn, @NonNull QuickMenuView menuEkyc, @NonNull QuickMenuView menuFinancialCheckup, @NonNull ConstraintLayout menuPreLoginContainer, @NonNull QuickMenuView menuRegister, @NonNull Button notificationButton, @NonNull ConstraintLayout preloginContentConstraintLayout, @NonNull ViewPager2 preloginVp, @NonNull QuickMenuView promoQuickMenuView, @NonNull Button qrButton, @NonNull QuickMenuView qrisQuickMenuView, @NonNull ConstraintLayout scheduledMaintenanceTextView, @NonNull TextView scheduledTextView, @NonNull TabLayout tablayoutPoint, @NonNull QuickMenuView transferQuickMenuView, @NonNull View view, @NonNull QuickMenuView withdrawQuickMenuView) {
        this.rootView = rootView;
        this.backgroundBottomView = backgroundBottomView;
        this.backgroundTopView = backgroundTopView;
        this.bulletPointImageView = bulletPointImageView;
        this.emoneyQuickMenuView = emoneyQuickMenuView;
        this.eventLabelTextView = eventLabelTextView;
        this.ibTokenQuickMenuView = ibTokenQuickMenuView;
        this.languageTextView = languageTextView;
        this.learnMoreTextView = learnMoreTextView;
        this.loginBindedContainer = loginBindedContainer;
        this.loginBtn = loginBtn;
        this.menuEkyc = menuEkyc;
        this.menuFinancialCheckup = menuFinancialCheckup;
        this.menuPreLoginContainer = menuPreLoginContainer;
        this.menuRegister = menuRegister;
        this.notificationButton = notificationButton;
        this.preloginContentConstraintLayout = preloginContentConstraintLayout;
        this.preloginVp = preloginVp;
        this.promoQuickMenuView = promoQuickMenuView;
        this.qrButton = qrButton;
        this.qrisQuickMenuView = qrisQuickMenuView;
        this.scheduledMaintenanceTextView = scheduledMaintenanceTextView;
        this.scheduledTextView = scheduledTextView;
        this.tablayoutPoint = tablayoutPoint;
        this.transferQuickMenuView = transferQuickMenuView;
        this.view = view;
        this.withdrawQuickMenuView = withdrawQuickMenuView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
