/*
 * Binds the dashboard screen's widgets once. The constructor looks up each widget by resource id
 * in the root view it is given and stores it in a field. A flat list of getters then hands those
 * same references to callers. No listener, text or visibility is set here, so callers use the
 * getters to wire behaviour and fill content. Besides widgets, the class carries public fields for
 * list data and page counts, plus two static flags shared by every instance. Lookups happen only
 * in the constructor, so the root view passed in must already hold the matching layout.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.WhatI;
import com.brivevex.onemobileapp.commons.BaseView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

/**
 * Each widget field is written once, in the constructor, and never reassigned by this class, so a
 * getter always returns the widget found at construction time.
 */
public class DashboardView extends BaseView {
    private ListView lvMenuSidebar, lvWhatYouHave, lvWhatYouOwe;
    /**
     * Typed as Button, so the widget behind R.id.ibtnBurgerMenu must be a Button or a subclass;
     * otherwise the cast in the constructor throws ClassCastException.
     */
    private Button ibtnBurgerMenu;
    private ImageButton btnAcWhatYouHave, btnAcWhatYouOwe;
    private ImageView civProfileImage,  ivNotification ,ivChevronRightOpenAccount, ivChevronPromo;
    private CardView btnPromotion;
    /**
     * Every id cast to CTextView must resolve to a CTextView, while the fields in the next
     * declaration only need to be a TextView or a subclass.
     */
    private CTextView tvLastLogin,tvActivateAccount, tvDisplayName, tvWelcomeBack, tvWhatYouHave,
            tvWhatYouOwe, tvWhatHaveDescription, tvWhatOweDescription,tvPromoTitle,tvPromoDescription,tvPromotionButton,
            tvSeeHowBoId,tvBoIdTitle,tvBoIdDescription, tvSeeHowFirstDeposit,tvFirstDepositTitle,tvFirstDepositDescription, tvSeeHowCreatePin,
            tvCreatePinTitle,tvCreatePinDescription, tvSeeHowKYC,tvKYCTitle,tvKYCDescription,tvSeeHowCardActivate,tvCardActivateTitle,
            tvCardActivateDescription,tvSeeHowPB,tvPBTitle,tvPBDescription,tvViewMoreWhatIHave,tvViewLessWhatIHave,tvViewMoreWhatIOwe,tvViewLessWhatIOwe, tvYourPointReward, tvTransfer, tvEWallet, tvQrPay, tvFastTrasnfer;
    private TextView tvProfileName, tvOpenAccount, tvPoint, tvNewCard, tvNewCardValue;
    private RelativeLayout rlButtonOpenNewAccount, rlNewCardDragView;
    private LinearLayout  llPoint;
    private ProgressBar progressBarHave, progressBarOwe, progressBarPoint,progressSideBarOpenAccount;
    private SlidingUpPanelLayout slidingDashboard;
    private ScrollView svDashboard;
    private SwipeRefreshLayout srlDashboard;
    private FrameLayout flShowHideWhatYouHave, flShowHideWhatYouOwe;
    private Button btnShowHideWhatYouHave, btnShowHideWhatYouOwe;
    private ImageView ivShowHideWhatYouHave, ivShowHideWhatYouOwe;
    private View vTopbar, vTopSideBar;
    private DrawerLayout dlDashboard;
    private WebView wvPanelPromo;
    private Button btnEAlert;
    /**
     * Typed as LinearLayout, so a listener a caller attaches covers the whole container; the
     * constructor casts the btn_dashboard_* ids to this type.
     */
    private LinearLayout btnFastTransfer, btnTransfer, btnEWallet, btnQrPay;


    /**
     * Public and never initialised by this class, so these stay null until a caller assigns them;
     * calling size() or iterating before that throws NullPointerException.
     */
    public ArrayList<WhatI> whatIHave;
    public ArrayList<WhatI>  whatIOwe;
    public ArrayList<String> accountTypeList;

    /**
     * Public, mutable values that start at 3, one per list; this class neither reads nor changes
     * them after that initial value.
     */
    public int owePage = 3;
    public int havePage = 3;

    /**
     * Static, so one value is shared by every DashboardView and outlives any single instance;
     * statusDashboard starts false by Java default, the same value statusPointDashboard gets
     * explicitly.
     */
    public static boolean statusDashboard;
    public static boolean statusPointDashboard = false ;
    /**
     * Runs every lookup eagerly against the passed root. findViewById returns null for an id not
     * found under that root, and a null passes the cast, so a missing widget only surfaces as a
     * NullPointerException when a caller uses its getter. A widget of the wrong class fails here
     * at once with ClassCastException.
     */
    public DashboardView(View view) {
        // Java requires the super call first, so BaseView receives the root view before any widget
        // lookup below.
        super(view);
        lvMenuSidebar = (ListView) view.findViewById(R.id.lvMenuSidebar);
        lvWhatYouHave = (ListView) view.findViewById(R.id.lvWhatYouHave);
        lvWhatYouOwe = (ListView) view.findViewById(R.id.lvWhatYouOwe);
        ibtnBurgerMenu = (Button) view.findViewById(R.id.ibtnBurgerMenu);
        ivChevronRightOpenAccount = (ImageView) view.findViewById(R.id.ivChevronRightOpenAccount);
        ivChevronPromo = (ImageView) view.findViewById(R.id.ivChevronPromo);
        dlDashboard = (DrawerLayout) view.findViewById(R.id.dlDashboard);
        wvPanelPromo = (WebView) view.findViewById(R.id.wvPanelPromo);
        btnEAlert = (Button) view.findViewById(R.id.btnEAlert);

        btnAcWhatYouHave = (ImageButton) view.findViewById(R.id.btnAcWhatYouHave);
        btnAcWhatYouOwe = (ImageButton) view.findViewById(R.id.btnAcWhatYouOwe);

        civProfileImage = (ImageView) view.findViewById(R.id.civProfileImage);
        ivNotification = (ImageView) view.findViewById(R.id.ivNotification);
        // Field and id names differ here: this field is filled from R.id.cvPromotion and is a
        // CardView, not a Button.
        btnPromotion = (CardView) view.findViewById(R.id.cvPromotion);

        tvLastLogin = (CTextView) view.findViewById(R.id.tvLastLogin);
        tvProfileName = (TextView) view.findViewById(R.id.tvProfileName);
        tvDisplayName = (CTextView) view.findViewById(R.id.tvDisplayName);
        tvWelcomeBack = (CTextView) view.findViewById(R.id.tvWelcomeBack);
        tvWhatYouHave = (CTextView) view.findViewById(R.id.tvWhatYouHave);
        tvWhatYouOwe = (CTextView) view.findViewById(R.id.tvWhatYouOwe);
        tvViewMoreWhatIHave = (CTextView) view.findViewById(R.id.tvViewMoreWhatIHave);
        tvViewLessWhatIHave = (CTextView) view.findViewById(R.id.tvViewLessWhatIHave);

        tvViewMoreWhatIOwe = (CTextView) view.findViewById(R.id.tvViewMoreWhatIOwe);
        tvViewLessWhatIOwe = (CTextView) view.findViewById(R.id.tvViewLessWhatIOwe);
        tvYourPointReward = (CTextView) view.findViewById(R.id.tvYourPointReward);

        tvOpenAccount = (TextView) view.findViewById(R.id.tvOpenAccount);
        tvPoint = (TextView) view.findViewById(R.id.tvPoint);
        tvNewCard = (TextView) view.findViewById(R.id.tvNewCard);
        tvNewCardValue = (TextView) view.findViewById(R.id.tvNewCardValue);
        // These ids use snake case, unlike the camel-case ids around them. Fields are bound by id
        // alone, so renaming a field needs no layout change, but renaming an id does.
        btnTransfer = (LinearLayout) view.findViewById(R.id.btn_dashboard_transfer);
        btnFastTransfer = (LinearLayout) view.findViewById(R.id.btn_dashboard_fast_transfer);
        btnEWallet = (LinearLayout) view.findViewById(R.id.btn_dashboard_e_wallet_top_up);
        btnQrPay = (LinearLayout) view.findViewById(R.id.btn_dashboard_qr_pay);

        rlButtonOpenNewAccount = (RelativeLayout) view.findViewById(R.id.rlButtonOpenNewAccount);
        rlNewCardDragView = (RelativeLayout) view.findViewById(R.id.rlNewCardDragView);

        llPoint = (LinearLayout) view.findViewById(R.id.llPoint);

        progressBarHave = (ProgressBar) view.findViewById(R.id.progressBarHave);
        progressBarOwe = (ProgressBar) view.findViewById(R.id.progressBarOwe);
        progressBarPoint = (ProgressBar) view.findViewById(R.id.progressBarPoint);
        progressSideBarOpenAccount = (ProgressBar) view.findViewById(R.id.progressSideBarOpenAccount);

        slidingDashboard = (SlidingUpPanelLayout) view.findViewById(R.id.slidingDashboard);

        svDashboard = (ScrollView) view.findViewById(R.id.svDashboard);
        srlDashboard = (SwipeRefreshLayout) view.findViewById(R.id.srlDashboard);
        flShowHideWhatYouHave = (FrameLayout) view.findViewById(R.id.flShowHideWhatYouHave);
        // The id is spelled flShowHideWhatYouOWe, with a capital W in OWe, and the button and
        // image lookups just below use the same spelling, so the layout must match it exactly.
        flShowHideWhatYouOwe = (FrameLayout) view.findViewById(R.id.flShowHideWhatYouOWe);
        btnShowHideWhatYouHave = (Button) view.findViewById(R.id.btnShowHideWhatYouHave);
        btnShowHideWhatYouOwe = (Button) view.findViewById(R.id.btnShowHideWhatYouOWe);
        ivShowHideWhatYouHave = (ImageView) view.findViewById(R.id.ivShowHideWhatYouHave);
        ivShowHideWhatYouOwe = (ImageView) view.findViewById(R.id.ivShowHideWhatYouOWe);
        // Kept as plain View with no cast, so any widget type in the layout satisfies these two
        // lookups and neither can throw ClassCastException.
        vTopbar = view.findViewById(R.id.vTopBar);
        vTopSideBar = view.findViewById(R.id.vTopSideBar);

        tvTransfer = (CTextView) view.findViewById(R.id.tvTransfer);
        tvEWallet = (CTextView) view.findViewById(R.id.tvEWallet);
        tvFastTrasnfer = (CTextView) view.findViewById(R.id.tvFastTrasnfer);
        tvQrPay = (CTextView) view.findViewById(R.id.tvQrPay);
        tvActivateAccount = (CTextView) view.findViewById(R.id.tvActivateAccount);
        tvWhatHaveDescription = (CTextView) view.findViewById(R.id.tvWhatHaveDescription);
        tvWhatOweDescription = (CTextView) view.findViewById(R.id.tvWhatOweDescription);
        tvPromoTitle = (CTextView) view.findViewById(R.id.tvPromoTitle);
        tvPromoDescription = (CTextView) view.findViewById(R.id.tvPromoDescription);
        tvPromotionButton = (CTextView) view.findViewById(R.id.tvPromotionButton);
        // From here the field names and ids diverge. tvSeeHowBoId reads R.id.tvBoId, and each
        // see-how field reads the short id, for example tvSeeHowKYC from R.id.tvKYC and
        // tvSeeHowCreatePin from R.id.tvCreatePin.
        tvSeeHowBoId = (CTextView) view.findViewById(R.id.tvBoId);
        tvBoIdTitle = (CTextView) view.findViewById(R.id.tvBoIdTitle);
        tvBoIdDescription = (CTextView) view.findViewById(R.id.tvBoIdDescription);
        tvSeeHowKYC = (CTextView) view.findViewById(R.id.tvKYC);
        // The KYC title and description come from the ids R.id.tvVideoKYC and R.id.tvVideoKYCDesc.
        tvKYCTitle = (CTextView) view.findViewById(R.id.tvVideoKYC);
        tvKYCDescription = (CTextView) view.findViewById(R.id.tvVideoKYCDesc);
        tvSeeHowFirstDeposit = (CTextView) view.findViewById(R.id.tvFirstDeposit);
        tvFirstDepositTitle = (CTextView) view.findViewById(R.id.tvFirstDepositTitle);
        tvFirstDepositDescription = (CTextView) view.findViewById(R.id.tvFirstDepositDescription);
        tvSeeHowCreatePin = (CTextView) view.findViewById(R.id.tvCreatePin);
        tvCreatePinTitle = (CTextView) view.findViewById(R.id.tvCreatePinTitle);
        tvCreatePinDescription = (CTextView) view.findViewById(R.id.tvCreatePinDescription);
        tvSeeHowCardActivate = (CTextView) view.findViewById(R.id.tvCardActivate);
        tvCardActivateTitle = (CTextView) view.findViewById(R.id.tvCardActivateTitle);
        tvCardActivateDescription = (CTextView) view.findViewById(R.id.tvCardActivateDescription);
        // The PB fields map to the private-banking ids, for example tvPBTitle from
        // R.id.tvPrivateBankingTitle.
        tvSeeHowPB = (CTextView) view.findViewById(R.id.tvPrivateBanking);
        tvPBTitle = (CTextView) view.findViewById(R.id.tvPrivateBankingTitle);
        tvPBDescription = (CTextView) view.findViewById(R.id.tvPrivateBankingDescription);

    }

    /**
     * Getters return the live widget, not a copy, so text, visibility or a listener a caller sets
     * changes the screen directly. Any getter returns null when the constructor could not find
     * that id.
     */
    public LinearLayout getBtnFastTransfer() {
        return btnFastTransfer;
    }

    public LinearLayout getBtnTransfer() {
        return btnTransfer;
    }

    public LinearLayout getBtnEWallet() {
        return btnEWallet;
    }

    public LinearLayout getBtnQrPay() {
        return btnQrPay;
    }

    public ListView getLvMenuSidebar(){
        return lvMenuSidebar;
    }

    public ListView getLvWhatYouHave() {
        return lvWhatYouHave;
    }

    public ListView getLvWhatYouOwe() {
        return lvWhatYouOwe;
    }

    public Button getIbtnBurgerMenu() {
        return ibtnBurgerMenu;
    }

    public ImageView getIvChevronRightOpenAccount() {
        return ivChevronRightOpenAccount;
    }

    public ImageView getIvChevronPromo() {
        return ivChevronPromo;
    }

    public DrawerLayout getDlDashboard() {
        return dlDashboard;
    }

    public WebView getWvPanelPromo() {
        return wvPanelPromo;
    }

    public Button getBtnEAlert() {
        return btnEAlert;
    }

    public ImageButton getBtnAcWhatYouHave() {
        return btnAcWhatYouHave;
    }

    public ImageButton getBtnAcWhatYouOwe() {
        return btnAcWhatYouOwe;
    }

    public ImageView getCivProfileImage() {
        return civProfileImage;
    }

    public ImageView getIvNotification() {
        return ivNotification;
    }

    public CardView getBtnPromotion() {
        return btnPromotion;
    }

    public CTextView getTvLastLogin() {
        return tvLastLogin;
    }

    public TextView getTvProfileName() {
        return tvProfileName;
    }

    public CTextView getTvDisplayName() {
        return tvDisplayName;
    }

    public CTextView getTvWelcomeBack() {
        return tvWelcomeBack;
    }

    public CTextView getTvWhatYouHave() {
        return tvWhatYouHave;
    }

    public CTextView getTvWhatYouOwe() {
        return tvWhatYouOwe;
    }

    public CTextView getTvViewMoreWhatIHave() {
        return tvViewMoreWhatIHave;
    }

    public CTextView getTvViewLessWhatIHave() {
        return tvViewLessWhatIHave;
    }

    public CTextView getTvViewMoreWhatIOwe() {
        return tvViewMoreWhatIOwe;
    }

    public CTextView getTvViewLessWhatIOwe() {
        return tvViewLessWhatIOwe;
    }

    public TextView getTvOpenAccount() {
        return tvOpenAccount;
    }

    public TextView getTvPoint() {
        return tvPoint;
    }

    public TextView getTvNewCard() {
        return tvNewCard;
    }

    public TextView getTvNewCardValue() {
        return tvNewCardValue;
    }

    public RelativeLayout getRlButtonOpenNewAccount() {
        return rlButtonOpenNewAccount;
    }

    public RelativeLayout getRlNewCardDragView() {
        return rlNewCardDragView;
    }

    public LinearLayout getLlPoint() {
        return llPoint;
    }

    public ProgressBar getProgressBarHave() {
        return progressBarHave;
    }

    public ProgressBar getProgressBarOwe() {
        return progressBarOwe;
    }

    public ProgressBar getProgressBarPoint() {
        return progressBarPoint;
    }

    public ProgressBar getProgressSideBarOpenAccount() {
        return progressSideBarOpenAccount;
    }

    /**
     * Returns the SlidingUpPanelLayout bound to R.id.slidingDashboard; callers drive its panel
     * state, since this class sets none.
     */
    public SlidingUpPanelLayout getSlidingDashboard() {
        return slidingDashboard;
    }

    public ScrollView getSvDashboard() {
        return svDashboard;
    }

    /**
     * This class registers no refresh listener on the SwipeRefreshLayout, so starting and stopping
     * the indicator is entirely up to callers.
     */
    public SwipeRefreshLayout getSrlDashboard() {
        return srlDashboard;
    }

    public CTextView getTvYourPointReward() {
        return tvYourPointReward;
    }

    public FrameLayout getFlShowHideWhatYouHave() {
        return flShowHideWhatYouHave;
    }

    public FrameLayout getFlShowHideWhatYouOwe() {
        return flShowHideWhatYouOwe;
    }

    public Button getBtnShowHideWhatYouHave() {
        return btnShowHideWhatYouHave;
    }

    public Button getBtnShowHideWhatYouOwe() {
        return btnShowHideWhatYouOwe;
    }

    public ImageView getIvShowHideWhatYouHave() {
        return ivShowHideWhatYouHave;
    }

    public ImageView getIvShowHideWhatYouOwe() {
        return ivShowHideWhatYouOwe;
    }

    /**
     * The lowercase v after get follows the field names. Both getters return a plain View, so a
     * caller that needs a specific widget type must cast it.
     */
    public View getvTopbar() {
        return vTopbar;
    }

    public View getvTopSideBar() {
        return vTopSideBar;
    }

    public CTextView getTvTransfer(){
        return tvTransfer;
    }

    public CTextView getTvEWallet() {
        return tvEWallet;
    }

    public CTextView getTvFastTrasnfer() {
        return tvFastTrasnfer;
    }

    public CTextView getTvQrPay() {
        return tvQrPay;
    }

    /**
     * Like the getters above, this returns the reference cached in the constructor; the text stays
     * as the layout defines it until a caller changes it.
     */
    public CTextView getTvActivateAccount() {
        return tvActivateAccount;
    }

    public CTextView getTvWhatHaveDescription() {
        return tvWhatHaveDescription;
    }

    public CTextView getTvWhatOweDescription() {
        return tvWhatOweDescription;
    }

    public CTextView getTvPromoTitle() {
        return tvPromoTitle;
    }

    public CTextView getTvPromoDescription() {
        return tvPromoDescription;
    }

    public CTextView getTvPromotionButton() {
        return tvPromotionButton;
    }

    public CTextView getTvSeeHowBoId() {
        return tvSeeHowBoId;
    }

    public CTextView getTvBoIdTitle() {
        return tvBoIdTitle;
    }

    public CTextView getTvBoIdDescription() {
        return tvBoIdDescription;
    }

    public CTextView getTvSeeHowKYC() {
        return tvSeeHowKYC;
    }

    public CTextView getTvKYCTitle() {
        return tvKYCTitle;
    }

    public CTextView getTvKYCDescription() {
        return tvKYCDescription;
    }

    public CTextView getTvSeeHowFirstDeposit() {
        return tvSeeHowFirstDeposit;
    }

    public CTextView getTvFirstDepositTitle() {
        return tvFirstDepositTitle;
    }

    public CTextView getTvFirstDepositDescription() {
        return tvFirstDepositDescription;
    }

    public CTextView getTvSeeHowCreatePin() {
        return tvSeeHowCreatePin;
    }

    public CTextView getTvCreatePinTitle() {
        return tvCreatePinTitle;
    }

    public CTextView getTvCreatePinDescription() {
        return tvCreatePinDescription;
    }

    public CTextView getTvSeeHowPB() {
        return tvSeeHowPB;
    }

    public CTextView getTvPBTitle() {
        return tvPBTitle;
    }

    public CTextView getTvPBDescription() {
        return tvPBDescription;
    }

    public CTextView getTvSeeHowCardActivate() {
        return tvSeeHowCardActivate;
    }

    public CTextView getTvCardActivateTitle() {
        return tvCardActivateTitle;
    }

    /**
     * The last of the onboarding-step getters. Like the rest, it returns the widget looked up from
     * its own id in the constructor.
     */
    public CTextView getTvCardActivateDescription() {
        return tvCardActivateDescription;
    }
}
