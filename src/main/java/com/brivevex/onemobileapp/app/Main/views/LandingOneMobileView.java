/*
 * Binds every widget of the landing screen to a field in one constructor pass over the given root
 * view, and exposes each through a getter for the screen's controller. The widgets fall into
 * groups: the welcome, active-login, login-only and fingerprint layouts; the top-bar buttons; the
 * login and onboarding buttons; the language controls and app grid; and two layouts for the bound
 * and unbound account states. Nothing here toggles visibility or attaches listeners. The nested
 * enum lists login targets as constants, with no behaviour of its own.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class LandingOneMobileView extends BaseView {
    /**
     * The four top-level sections; which of them shows is decided outside this class.
     */
    LinearLayout
            welcomeIndexLayout,
            activeLoginLayout,
            loginOnlyLayout,
            userFingerprintLayout;
    Button
            fastTransferButton,
            notificationButton,
            helpWvButton,
            languageTextButton,
            helpButton,
            learnButton;
    /**
     * Written with the full class name, though it is the same CButton that is imported; the
     * getters return CButton, so callers can use its own members without a cast.
     */
    com.lib.ocbcnispmodule.component.ui.CButton
            loginButton,
            loginByPassButton,
            accountOnBoardingButton;
    ImageView
            languageImageView,
            languageArrowView;
    GridView appBoxGrid;
    CTextView
            displayNameView,
            welcomeBackView,
            notYouView,
            needHelpView;
    TextView statusFingerprintView;
    Button
            fingerprintButton,
            fingerprintHelpButton;
    /**
     * The pair that separates the bound-account state from the unbound one.
     */
    LinearLayout
            accountBindedLayout,
            accountUnBindedLayout;

    /**
     * Each field is bound once here and never reassigned, so the getters always return these same
     * instances; a missing id leaves both the field and its getter null.
     */
    public LandingOneMobileView(View view) {
        super(view);

        welcomeIndexLayout = (LinearLayout)view.findViewById(R.id.llWelcomeIndex);
        activeLoginLayout = (LinearLayout)view.findViewById(R.id.llActiveLogin);
        loginOnlyLayout = (LinearLayout)view.findViewById(R.id.llLoginOnly);
        userFingerprintLayout = (LinearLayout)view.findViewById(R.id.llUserFingerprint);

        fastTransferButton = (Button)view.findViewById(R.id.btn_landing_fast_transfer);
        notificationButton = (Button)view.findViewById(R.id.btn_landing_notification);
        // Comes from a different id than helpButton below, so the two help buttons are separate
        // widgets. This one is exposed by getBtnHelpWv.
        helpWvButton = (Button)view.findViewById(R.id.btn_landing_help);

        loginButton = (CButton)view.findViewById(R.id.btnLogin);
        loginByPassButton = (CButton)view.findViewById(R.id.btnLoginByPass);
        languageTextButton = (Button)view.findViewById(R.id.btnLanguageText);
        languageImageView = (ImageView)view.findViewById(R.id.ivLanguageImage);
        helpButton = (Button)view.findViewById(R.id.btnHelp);
        learnButton = (Button)view.findViewById(R.id.btnLearn);
        accountOnBoardingButton = (CButton)view.findViewById(R.id.btnAccountOnBoarding);
        fingerprintButton = (Button)view.findViewById(R.id.btnFingerprint);
        fingerprintHelpButton = (Button)view.findViewById(R.id.btnFIngerprintHelp);

        languageArrowView = (ImageView)view.findViewById(R.id.ivLanguageArrow);
        appBoxGrid = (GridView)view.findViewById(R.id.gvAppBox);
        displayNameView = (CTextView)view.findViewById(R.id.tvDisplayName);
        welcomeBackView = (CTextView)view.findViewById(R.id.tvWelcomeBack);
        notYouView = (CTextView)view.findViewById(R.id.tvNotYou);
        needHelpView = (CTextView)view.findViewById(R.id.tvNeedHelp);
        // A plain TextView, unlike the CTextView labels above it, so its getter returns TextView.
        statusFingerprintView = (TextView) view.findViewById(R.id.tvStatFingerprint);

        accountBindedLayout = (LinearLayout)view.findViewById(R.id.llAccountBinded);
        accountUnBindedLayout = (LinearLayout)view.findViewById(R.id.llAccountUnBinded);
    }

    public Button getBtnNotification() {
        return notificationButton;
    }

    public Button getBtnFastTransfer() {
        return fastTransferButton;
    }

    public LinearLayout getLlWelcomeIndex() {
        return welcomeIndexLayout;
    }

    public LinearLayout getLlActiveLogin() {
        return activeLoginLayout;
    }

    public LinearLayout getLlLoginOnly() {
        return  loginOnlyLayout;
    }

    public CButton getBtnLogin() {
        return loginButton;
    }

    public CButton getBtnLoginByPass(){
        return  loginByPassButton;
    }

    public Button getBtnLanguageText() {
        return languageTextButton;
    }

    public ImageView getIvLanguageImage() {
        return languageImageView;
    }

    public Button getBtnHelp() {
        return helpButton;
    }

    public Button getBtnLearn() {
        return learnButton;
    }

    public CButton getBtnAccountOnBoarding(){
        return accountOnBoardingButton;
    }

    public ImageView getIvLanguageArrow() {
        return languageArrowView;
    }

    public GridView getGvAppBox() {
        return appBoxGrid;
    }

    public CTextView getTvDisplayName() {
        return displayNameView;
    }

    public CTextView getTvWelcomeBack() {
        return welcomeBackView;
    }

    public CTextView getTvNotYou() {
        return notYouView;
    }

    public CTextView getTvNeedHelp() {
        return needHelpView;
    }

    /**
     * These one-line getters behave the same as the multi-line ones: they just return the bound
     * field.
     */
    public LinearLayout getLlUserFingerprint() { return userFingerprintLayout; }

    public Button getBtnFingerprint() { return fingerprintButton; }

    public TextView getTvStatusFingerprint() {
        return statusFingerprintView;
    }

    public Button getBtnFIngerprintHelp() { return fingerprintHelpButton; }

    public LinearLayout getLlAccountBinded() {
        return accountBindedLayout;
    }

    public LinearLayout getLlAccountUnBinded() {
        return accountUnBindedLayout;
    }

    public Button getBtnHelpWv() {
        return helpWvButton;
    }

    /**
     * Eleven constants with no fields or methods. Reordering them changes ordinal() and the order
     * of values(). valueOf needs the exact upper-case name, for example "QR_PAY_NO_DEF_ACC", and
     * throws IllegalArgumentException for any other string.
     */
    public enum loginTo
    {
        DASHBOARD,
        TRANSFER,
        EWALLET_TOPUP,
        GOCASH,
        SOFTWARETOKEN,
        QR_PAY,
        QR_PAY_NO_DEF_ACC,
        VDC,
        LITE,
        CHANGEACCOUNT,
        REGISTERFINGERPRINT
    }
}
