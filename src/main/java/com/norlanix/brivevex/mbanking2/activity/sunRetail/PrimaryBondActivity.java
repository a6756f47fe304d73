/*
 * Builds a screen that shows the customer's risk profile title, whether it has expired or when it
 * was last assessed, and three entry rows (order, history, early redemption), each routing to a
 * follow-up activity based on shared state in sunRetailResultBean and on web-service replies. The
 * profile object, expiry flag and date come from the launching intent, are restored from the saved
 * bundle after recreation, and are replaced by onNewIntent; setRiskProfile then derives the title
 * and setupLayout rebuilds the view from it. While the profile is expired, the order and
 * early-redemption rows and the third UITop handler open a popup offering to reuse the last
 * profile or retake it. Reusing it runs a verification step whose outcome, through the
 * VerificationRedeem callback or through onActivityResult for some server types, reaches
 * requestAcknowledgement, which calls the risk profile service and relaunches the intro activity
 * with fresh expiry data.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiRetakeRiskProfileErrorActivity;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiRiskProfileQuestionsActivity_Page5Optional;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfile;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfileRetrieveData;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SBondsInquiryRegisterInvestor;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsOrderHistory;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsStep2;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.FontUtil;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;

public class PrimaryBondActivity extends BaseSunRetailActivity {
    /**
     * Key for the serialized risk profile, used both as an intent extra (setupData, onNewIntent)
     * and as the saved-state key (onSaveInstanceState).
     */
    public static final String KEY_DATA_PB_RISK_PROFILE = "KEY_DATA_PB_RISK_PROFILE";
    /**
     * Extra key for the risk-profile screens started here; every intent built in this class puts
     * "S" under it.
     */
    public static final String FROM_RDB_B_SRB = "from rdb/b/srb";
    /**
     * Extra key for the action code; the retake paths put "R" under it.
     */
    public static final String RETAKE_RISK_PROFILE_ACTIONCODE = "actionCode_retakeriskprofile";
    public static final String ALLOWPROCESS_COTMESSAGE = "COT_message";
    public static final String ERROR_RETAKE_RP = "error_retake_riskprofile";
    /**
     * Keys for the expiry date and flag, read in setupData and onNewIntent and written by
     * requestAcknowledgement into the relaunch intent.
     */
    public static final String RISK_PROFILE_DATE = "riskProfileDate";
    public static final String IS_RISK_PROFILE_EXPIRED = "isRiskProfileExpired";

    /**
     * Null when the launching intent carries no profile; setRiskProfile then takes the title from
     * the step-2 result.
     */
    private SNtiRiskProfile sNtiRiskProfile;
    private String riskProfileTitle;
    private String riskProfileExpiryDate;
    private boolean isRiskProfileExpired;
    /**
     * Either 0 or 1: the number of ongoing early redemptions shown on the early-redemption row,
     * recomputed on every setupLayout and read by that row's click listener to pick its target.
     */
    private int historyListSize = 0;

    /**
     * Root layout whose current width and height size the expired popup.
     */
    private LinearLayout llScreen;

    @Override
    protected int innerContentId() {
        return R.layout.activity_primary_bond;
    }

    @Override
    protected void setupData() {
        // A null savedInstanceState means a fresh start, so values come from the intent; after
        // recreation they come from the bundle written by onSaveInstanceState under the same keys.
        if(savedInstanceState == null){
            sNtiRiskProfile = (SNtiRiskProfile) getIntent().getSerializableExtra(KEY_DATA_PB_RISK_PROFILE);
            // A missing extra defaults to false, meaning not expired.
            isRiskProfileExpired = getIntent().getBooleanExtra(IS_RISK_PROFILE_EXPIRED, false);
            riskProfileExpiryDate = getIntent().getStringExtra(RISK_PROFILE_DATE);
        }
        else {
            sNtiRiskProfile = (SNtiRiskProfile) savedInstanceState.getSerializable(KEY_DATA_PB_RISK_PROFILE);
            isRiskProfileExpired =savedInstanceState.getBoolean(IS_RISK_PROFILE_EXPIRED);
            riskProfileExpiryDate = savedInstanceState.getString(RISK_PROFILE_DATE);

        }
        // Derives riskProfileTitle from whichever profile source is now present.
        setRiskProfile();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces all three values from the new intent (a missing profile becomes null, a missing
        // flag false), then rederives the title and rebuilds the layout so the top panel and row
        // handlers use the new values.
        sNtiRiskProfile = (SNtiRiskProfile) intent.getSerializableExtra(KEY_DATA_PB_RISK_PROFILE);
        isRiskProfileExpired = intent.getBooleanExtra(IS_RISK_PROFILE_EXPIRED, false);
        riskProfileExpiryDate = intent.getStringExtra(RISK_PROFILE_DATE);
        setRiskProfile();
        setupLayout();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the three fields under the keys setupData reads back after recreation.
        outState.putString(RISK_PROFILE_DATE, riskProfileExpiryDate);
        outState.putBoolean(IS_RISK_PROFILE_EXPIRED, isRiskProfileExpired);
        outState.putSerializable(KEY_DATA_PB_RISK_PROFILE, sNtiRiskProfile);
    }

    /**
     * Picks the title source: the risk profile object when present, otherwise the risk profile
     * string of the step-2 result held in sunRetailResultBean.
     */
    private void setRiskProfile(){
        if(sNtiRiskProfile != null) {
            riskProfileTitle = sNtiRiskProfile.getRiskProfile().getRiskProfileTitle();
        }
        else {
            riskProfileTitle = sunRetailResultBean.getsPrimaryBondsStep2().getRiskProfile();
        }
    }

    @Override
    protected void setupLayout() {
        // Clearing first stops repeated calls, such as the one in onNewIntent, from appending a
        // second set of top rows.
        sunRetailTopUiBean.clear();

        showBack(onBackClicked);
        showTitle(getString(R.string.mb2_sr_primary_lbl));

        // UITop gets three click handlers in order: load investor registration data, retake the
        // risk profile, and show the expired popup.
        uiTop = new UIStyle.UITop(this,
                sender -> {
                    //my investor profile
                    Loading.showLoading(PrimaryBondActivity.this);
                    // The registration inquiry result is put into the shared bean before
                    // ExistingInvestorInformationActivity starts, so it is already there when that
                    // screen opens.
                    new SetupWS().srPrimaryBondInquiryRegister(sunRetailResultBean.getsPrimaryBondsStep1().getIdSeri(), new SimpleSoapResult<SBondsInquiryRegisterInvestor>(PrimaryBondActivity.this){
                        @Override
                        public void taskEndResult(SBondsInquiryRegisterInvestor result) {
                            Loading.cancelLoading();
                            sunRetailResultBean.setsBondsInquiryRegisterInvestor(result);
                            startActivity(new Intent(PrimaryBondActivity.this, ExistingInvestorInformationActivity.class));
                        }
                    });
                }, sender -> {
                    // re-take risk profile
                    Loading.showLoading(PrimaryBondActivity.this);
                    // Asks whether a retake is allowed: if it is, opens the question screen with
                    // action code "R"; if not, opens the error screen carrying the reply's cut-off
                    // message.
                    new SetupWS().ntiRiskProfileRetrieveData("B", new SimpleSoapResult<SNtiRiskProfileRetrieveData>(PrimaryBondActivity.this){
                        @Override
                        public void taskEndResult(SNtiRiskProfileRetrieveData result) {
                            if (result.isAllowProcess()) {
                                Intent intent = new Intent(PrimaryBondActivity.this, NtiRiskProfileQuestionsActivity_Page5Optional.class);
                                intent.putExtra(FROM_RDB_B_SRB, "S");
                                intent.putExtra(RETAKE_RISK_PROFILE_ACTIONCODE, "R");
                                // The loading indicator is cancelled in both branches just before
                                // the next activity starts.
                                Loading.cancelLoading();
                                startActivity(intent);

                            } else {
                                Intent intent = new Intent(PrimaryBondActivity.this, NtiRetakeRiskProfileErrorActivity.class);
                                intent.putExtra(ERROR_RETAKE_RP, "ntiAllowProcessfalse");
                                intent.putExtra(FROM_RDB_B_SRB, "S");
                                intent.putExtra(ALLOWPROCESS_COTMESSAGE, result.getErrorMessageCOT());

                                Loading.cancelLoading();
                                startActivity(intent);
                            }
                        }
                    });

                }, sender -> {
                    // riskprofile expired layout
                    displayPopUpRiskProfileExpired(riskProfileTitle);

        });

        llScreen = (LinearLayout) findViewById(R.id.llScreen);
        LinearLayout llTopUi = (LinearLayout)findViewById(R.id.llTopView);
        // Top rows in display order: label, the title in a colour from setRiskProfileTextColor,
        // then the status rows, then the investor-info button.
        sunRetailTopUiBean.add(AccountTopUiBean.getStyle4(getString(R.string.mb2_sr_primary_lbl_yourRiskProfile), 12, "TheSans-B5Plain.otf", ContextCompat.getColor(this, R.color.colorFF333333)));
        sunRetailTopUiBean.add(AccountTopUiBean.getStyle4(riskProfileTitle, 28, "TheSans-B7Bold.otf", setRiskProfileTextColor(riskProfileTitle)));

        // An expired profile shows one notice row; otherwise two rows follow, the last-assessment
        // date from riskProfileExpiryDate and a reassess hint.
        if(isRiskProfileExpired){
            sunRetailTopUiBean.add(AccountTopUiBean.getStyle9("", getString(R.string.mb2_nti_lbl_riskprofile_expired)));
        }else{
            sunRetailTopUiBean.add(AccountTopUiBean.getStyle3(getString(R.string.mb2_nti_lbl_riskprofile_last_assessment_on), riskProfileExpiryDate));
            sunRetailTopUiBean.add(AccountTopUiBean.getStyle8("", getString(R.string.mb2_nti_lbl_riskprofile_reassess)));
        }
        sunRetailTopUiBean.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(getString(R.string.mb2_sr_btn_viewinvestorinfo), true)));

        refreshTopUi(uiTop,llTopUi,sunRetailTopUiBean);
        GreatMBTextView3T gtv3TOrderBond = (GreatMBTextView3T) findViewById(R.id.gtv3TOrderBond);
        gtv3TOrderBond.setMiddleText(getString(R.string.mb2_sr_primary_lbl_orderBonds));

        // Product count for the order row: 1 only when order details exist, are on sale and are
        // not upcoming. For example, on sale but upcoming gives 0, and null details give 0.
        int listSize = 0;
        if (this.sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails() != null && this.sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().isOnSale() && !this.sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().isUpcomingProduct()) {
            listSize = 1;
        }

        gtv3TOrderBond.setBottomText(getString(R.string.mb2_sr_primary_lbl_product, String.valueOf(listSize)));
        gtv3TOrderBond.setBottomColor(ContextCompat.getColor(this, R.color.color00A7A5));

        LinearLayout llOrderBond = (LinearLayout) findViewById(R.id.llOrderBond);
        // Checks run in priority order. An expired profile shows the popup first. An IdSeri of "0"
        // goes straight to the order notice board without a call. Otherwise the stored step-2
        // allow flag chooses between a fresh step-2 call and the cut-off dialog.
        llOrderBond.setOnClickListener(v -> {
            if(isRiskProfileExpired){
                displayPopUpRiskProfileExpired(riskProfileTitle);
            }else if(sunRetailResultBean.getsPrimaryBondsStep1().getIdSeri().equalsIgnoreCase("0")){
                nextWithRefreshSession(new Intent(this, OrderNoticeBoardActivity.class));
            } else if (sunRetailResultBean.getsPrimaryBondsStep2().isAllowProcess()) {
                callWsPrimaryStep2(true);
            } else {
                showCutOfTimeDialog();
            }
        });

        GreatMBTextView3T gtv3THistory = (GreatMBTextView3T) findViewById(R.id.gtv3THistory);
        gtv3THistory.setMiddleText(getString(R.string.mb2_sr_primary_lbl_history));

        LinearLayout llHistory = (LinearLayout) findViewById(R.id.llHistory);
        llHistory.setOnClickListener(v -> {
            Loading.showLoading(PrimaryBondActivity.this);

            // History is queried by the Seri value, while the other calls here use IdSeri.
            new SetupWS().srPrimaryBondInquiryOrderHistorySummary(sunRetailResultBean.getsPrimaryBondsStep1().getSeri(), new SimpleSoapResult<SPrimaryBondsOrderHistory>(PrimaryBondActivity.this){

                @Override
                public void taskEndResult(SPrimaryBondsOrderHistory result) {
                    Loading.cancelLoading();
                    // A null or empty list opens the history notice board; otherwise the whole
                    // summary result is passed as an extra under KEY_ORDER_HISTORY_SUMMARY_LIST.
                    if(result.getTrxHistoryList() == null || result.getTrxHistoryList().size() <= 0){
                        startActivity(new Intent(PrimaryBondActivity.this, HistoryNoticeBoardActivity.class));
                    } else {
                        Intent intent = new Intent(PrimaryBondActivity.this, HistoryListActivity.class);
                        intent.putExtra("KEY_ORDER_HISTORY_SUMMARY_LIST", result);
                        startActivity(intent);
                    }
                }
            });

        });

        GreatMBTextView3T gtv3TEarlyRed = (GreatMBTextView3T) findViewById(R.id.gtv3TEarlyRedemption);
        gtv3TEarlyRed.setMiddleText(getString(R.string.mb2_sr_primary_lbl_earlyRed));

        // historyListSize is reset to 0 here and becomes 1 only when the details are non-null and the
        // redemption is ongoing rather than upcoming.
        historyListSize = 0;
        if(sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails() != null) {
            if (sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().isOnEarlyRedemption() && !sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().isUpcomingEarlyRedemption()) {
                //on going early redemption
                historyListSize = 1;
            }
        }
        gtv3TEarlyRed.setBottomText(getString(R.string.mb2_sr_primary_lbl_product, String.valueOf(historyListSize)));
        gtv3TEarlyRed.setBottomColor(ContextCompat.getColor(this, R.color.color00A7A5));

        LinearLayout llErlyRedemption = (LinearLayout) findViewById(R.id.llEarlyRedemption);
        // An expired profile shows the popup first. Otherwise a count of 0 or an upcoming
        // redemption opens the notice board, and only an ongoing one triggers a step-2 refresh.
        llErlyRedemption.setOnClickListener(v -> {
            if(isRiskProfileExpired){
                displayPopUpRiskProfileExpired(riskProfileTitle);
            }else if (historyListSize == 0 || sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().isUpcomingEarlyRedemption()) {
                //no early redemption
                nextWithRefreshSession(new Intent(this, EarlyRedemptionNoticeBoardActivity.class));
            } else {
                //on going early redemption
                callWsPrimaryStep2(false);
            }
        });
    }

    /**
     * Used by the back arrow; it leaves through backToAccountOverview, the same exit the cut-off
     * dialog uses.
     */
    private View.OnClickListener onBackClicked = view -> {
        backToAccountOverview();
    };

    /**
     * Shows the step-2 cut-off message in an error alert; confirming dismisses the dialog and then
     * calls backToAccountOverview.
     */
    private void showCutOfTimeDialog() {
        SHAlert.showAlertDialog(PrimaryBondActivity.this, getString(R.string.mb2_share_lbl_error), sunRetailResultBean.getsPrimaryBondsStep2().getErrorMessageCOT(),
                (dialog, which) -> {
                    dialog.dismiss();
                    backToAccountOverview();
                });
    }

    /**
     * Refreshes step-2 data for IdSeri, stores it in the shared bean, then routes on the fresh
     * data. When isOrderMenu is true it checks order details: on sale opens OrderActivity,
     * otherwise the order notice board. When false it checks early redemption details: ongoing
     * opens EarlyRedemptionAvailableActivity, otherwise its notice board.
     */
    private void callWsPrimaryStep2(final boolean isOrderMenu) {
        Loading.showLoading(PrimaryBondActivity.this);
        new SetupWS().srPrimaryStep2(sunRetailResultBean.getsPrimaryBondsStep1().getIdSeri(), new SimpleSoapResult<SPrimaryBondsStep2>(PrimaryBondActivity.this) {
            @Override
            public void taskEndResult(SPrimaryBondsStep2 result) {
                Loading.cancelLoading();
                sunRetailResultBean.setsPrimaryBondsStep2(result);
                if (isOrderMenu) {
                    // Unlike the row count, the upcoming flag is not checked here, so being on
                    // sale is enough to open OrderActivity.
                    if (sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails() != null && sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().isOnSale()) {
                        nextWithRefreshSession(new Intent(PrimaryBondActivity.this, OrderActivity.class));
                    } else {
                        nextWithRefreshSession(new Intent(PrimaryBondActivity.this, OrderNoticeBoardActivity.class));
                    }
                } else {
                    if (sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails() != null && sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().isOnEarlyRedemption()) {
                        // This target is started with startActivity, while the other three targets
                        // go through nextWithRefreshSession.
                        startActivity(new Intent(PrimaryBondActivity.this, EarlyRedemptionAvailableActivity.class));
                    } else {
                        nextWithRefreshSession(new Intent(PrimaryBondActivity.this, EarlyRedemptionNoticeBoardActivity.class));
                    }
                }
            }
        });
    }


    /**
     * Maps a risk profile title to a text colour. A null or empty title stays NONE; other titles
     * go through TypeRiskProfile.fromText. Paired constants such as GROWTH and GROWTH_ID share a
     * colour, the conservative types also use the growth colour, and unlisted types fall through
     * to black.
     */
    private int setRiskProfileTextColor(String riskProfile) {
        GreatMBUnitTrustCustomView.TypeRiskProfile typeRisk = GreatMBUnitTrustCustomView.TypeRiskProfile.NONE;
        // TextUtils.isEmpty is true for null as well as "", so neither reaches fromText.
        if (!TextUtils.isEmpty(riskProfile)) {
            typeRisk = GreatMBUnitTrustCustomView.TypeRiskProfile.fromText(riskProfile);
        }

        switch (typeRisk) {
            case GROWTH:
            case GROWTH_ID:
                return ContextCompat.getColor(this, R.color.color_growth);
            case BALANCED:
            case BALANCED_ID:
                return ContextCompat.getColor(this, R.color.color_balance);
            case EXTRAORDINARILY_VERY_HIGH:
            case LUAR_BIASA_SANGAT_TINGGI:
            case AGGRESSIVE:
            case AGGRESSIVE2:
            case AGGRESSIVE_ID:
                return ContextCompat.getColor(this, R.color.color_aggressive);
            case CONSERVATIVE:
            case CONSERVATIVE_ID:
                return ContextCompat.getColor(this, R.color.color_growth);
            case NONE:
                return ContextCompat.getColor(this, R.color.colorBlack);
            default:
                break;
        }
        // Reached for any type not listed in the switch.
        return ContextCompat.getColor(this, R.color.colorBlack);
    }

    /**
     * Inflates the expired-profile popup, sizes it to llScreen, and shows it centred with the
     * given title in its profile colour and three buttons: close, use the last profile, and
     * retake.
     */
    private void displayPopUpRiskProfileExpired(String riskProfileTitle) {

        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_risk_profile_expired, (ViewGroup) findViewById(R.id.flOverlay));
        // With llScreen's current size and the focusable flag set to true, the popup covers the
        // screen and takes touches until it is dismissed.
        PopupWindow popupWindow = new PopupWindow(
                popupView,
                llScreen.getWidth(),
                llScreen.getHeight(), true);

        popupWindow.showAtLocation(llScreen, Gravity.CENTER, 0, 0);

        TextView tvTitle = (TextView)popupView.findViewById(R.id.tvTitle);
        TextView tvTitleLastResult = (TextView)popupView.findViewById(R.id.tvLastRiskProfileResult);
        TextView tvTitleRiskProfile = (TextView)popupView.findViewById(R.id.tvRiskProfile);
        Button btnClose = (Button) popupView.findViewById(R.id.popupbtnClose);
        Button btnUseRiskProfile = (Button) popupView.findViewById(R.id.btnUseLastRiskProfile);
        Button btnRetakeRiskProfile = (Button) popupView.findViewById(R.id.btnRetakeRiskProfile);

        // The use-last-profile button is hidden when the LAST_RISK_PROFILE module is not allowed;
        // close and retake stay visible.
        if(!isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.LAST_RISK_PROFILE)){
            btnUseRiskProfile.setVisibility(View.GONE);
        }

        // Fonts and sizes for the last-result label (12) and the title (28) match the top panel's
        // rows, so the popup looks like the panel.
        tvTitle.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        tvTitle.setTextSize(20);
        tvTitleLastResult.setTypeface(FontUtil.getTypeFace(this, "TheSans-B5Plain.otf"));
        tvTitleLastResult.setTextSize(12);
        tvTitleLastResult.setTextColor(ContextCompat.getColor(this, R.color.colorFF333333));
        tvTitleRiskProfile.setText(riskProfileTitle);
        tvTitleRiskProfile.setTypeface(FontUtil.getTypeFace(this, "TheSans-B7Bold.otf"));
        tvTitleRiskProfile.setTextSize(28);
        tvTitleRiskProfile.setTextColor(setRiskProfileTextColor(riskProfileTitle));
        btnUseRiskProfile.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        btnUseRiskProfile.setTextSize(18);
        btnRetakeRiskProfile.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        btnRetakeRiskProfile.setTextSize(18);

        btnClose.setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        // Reusing the last profile first makes the same allow-process check as a retake. When
        // allowed it starts verification, whose route depends on the configured server type.
        btnUseRiskProfile.setOnClickListener(v -> {
            Loading.showLoading(PrimaryBondActivity.this);
            new SetupWS().ntiRiskProfileRetrieveData("B", new SimpleSoapResult<SNtiRiskProfileRetrieveData>(PrimaryBondActivity.this){
                @Override
                public void taskEndResult(SNtiRiskProfileRetrieveData result) {
                    Loading.cancelLoading();
                    if(result.isAllowProcess()) {

                        SHEServerType type = NetProperty.getInstance().getServerType();
                        // LOCAL, PHILEO, SIT and vSIT open VerificationCodeActivityMB2 directly
                        // with a VerificationRedeem callback extra. UAT, vUAT and PRO go through
                        // VerificationCodeHelper, and onActivityResult handles those same three
                        // types. Any other type does nothing after the loading indicator closes.
                        switch (type){
                            case LOCAL:
                            case PHILEO:
                            case SIT:
                            case vSIT:
                                Intent intent = new Intent(PrimaryBondActivity.this, VerificationCodeActivityMB2.class);
                                intent.putExtra("key call back", new VerificationRedeem());
                                nextWithRefreshSession(intent);
                                break;
                            case UAT:
                            case vUAT:
                            case PRO:
                                VerificationCodeHelper.goVerification(PrimaryBondActivity.this, new VerificationRedeem());
                                break;
                            default:
                                break;
                        }
                    }
                    else {
                        // When not allowed, this opens the same error screen with the same extras
                        // as the retake paths.
                        Intent intent = new Intent(PrimaryBondActivity.this, NtiRetakeRiskProfileErrorActivity.class);
                        intent.putExtra(ERROR_RETAKE_RP, "ntiAllowProcessfalse");
                        intent.putExtra(FROM_RDB_B_SRB, "S");
                        intent.putExtra(ALLOWPROCESS_COTMESSAGE, result.getErrorMessageCOT());
                        startActivity(intent);
                    }
                }
            });

        });

        // Same check and targets as the UITop retake handler, except the loading indicator is
        // cancelled before branching.
        btnRetakeRiskProfile.setOnClickListener(v -> {
            Loading.showLoading(PrimaryBondActivity.this);
            new SetupWS().ntiRiskProfileRetrieveData("B", new SimpleSoapResult<SNtiRiskProfileRetrieveData>(PrimaryBondActivity.this){
                @Override
                public void taskEndResult(SNtiRiskProfileRetrieveData result) {
                    Loading.cancelLoading();
                    if (result.isAllowProcess()) {
                        Intent intent = new Intent(PrimaryBondActivity.this, NtiRiskProfileQuestionsActivity_Page5Optional.class);
                        intent.putExtra(FROM_RDB_B_SRB, "S");
                        intent.putExtra(RETAKE_RISK_PROFILE_ACTIONCODE, "R");
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(PrimaryBondActivity.this, NtiRetakeRiskProfileErrorActivity.class);
                        intent.putExtra(ERROR_RETAKE_RP, "ntiAllowProcessfalse");
                        intent.putExtra(FROM_RDB_B_SRB, "S");
                        intent.putExtra(ALLOWPROCESS_COTMESSAGE, result.getErrorMessageCOT());

                        startActivity(intent);
                    }
                }
            });

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only UAT, vUAT and PRO results are passed on to callUATPRO; every result under other
        // server types is ignored here.
        switch (NetProperty.getInstance().getServerType()) {
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;
            default:
                break;
        }

    }

    /**
     * Acts on the helper's outcome. Failure shows a try-again alert. Success calls
     * requestAcknowledgement with the returned intent, or a new one targeting
     * VerificationCodeActivityMB2 if it is null, and an empty response code. Reaching the maximum
     * number of tries logs the user out.
     */
    private void callUATPRO(int requestCode, int resultCode, Intent intent)
    {
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, intent))
        {
            case FAILED_OTP:
                SHAlert.showAlertDialog(this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            case SUCESS_OTP:
                requestAcknowledgement(intent== null ? new Intent(this, VerificationCodeActivityMB2.class) : intent , this,"");
                break;
            case HIT_MAXIMUN_VERI:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Serializable callback, passed as an intent extra or to VerificationCodeHelper. Both result
     * overloads funnel into requestAcknowledgement, which is static, so the callback holds no
     * reference to this activity.
     */
    static class VerificationRedeem extends VerificationCallBack
    {
        /**
         * A fixed serial id keeps the serialized form stable across builds of the class.
         */
        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationRedeem(Serializable... serializables) {
            super(serializables);
        }

        @Override
        public void result(Intent data, Activity activity, String responseCode) {
            requestAcknowledgement(data, activity, responseCode);
        }

        @Override
        public void result(Intent data, Activity activity, BaseResponse response) {
            // Falls back to an empty code when the response is null or its body's code is empty.
            String responseCode = "";
            if(response != null && !TextUtils.isEmpty(response.getResponseBody().getResponseCode()))
                responseCode = response.getResponseBody().getResponseCode();
            requestAcknowledgement(data, activity, responseCode);
        }
    }

    /**
     * Shows the loading indicator after 200 ms and calls the risk profile service with action "L"
     * and responseCode after 1000 ms. Both steps run on handlers created here, using the context
     * passed in. On success the given intent is retargeted to SunRetailIntroActivity with the new
     * expiry flag and date. On a server error, one specific status code opens the retake error
     * screen and any other shows an alert.
     */
    private static void requestAcknowledgement(Intent intent, Context context, String responseCode) {
        new Handler().postDelayed(() -> Loading.showLoading(context) , 200);
        new Handler().postDelayed(() -> new SetupWS().ntiRiskProfile("L", responseCode, new SimpleSoapResult<SNtiRiskProfile>(context) {

            @Override
            public void taskEndResult(SNtiRiskProfile result) {
                Loading.cancelLoading();
                // setClass only changes the target, so the intent keeps any extras it already
                // carries.
                intent.setClass(context, SunRetailIntroActivity.class);
                intent.putExtra(IS_RISK_PROFILE_EXPIRED, result.isRiskProfileExpired());
                intent.putExtra(RISK_PROFILE_DATE,result.getRiskProfileExpiredDate());
                context.startActivity(intent);
            }

            @Override
            public void taskEndServerError(SNtiRiskProfile result, boolean netError) {
                Loading.cancelLoading();
                // Only this status code leads to NtiRetakeRiskProfileErrorActivity with the
                // "ntiRiskProfileerror" reason; every other status shows the token alert.
                if(result.getObHeader().getStatusCode().equals("MIB.0000175")){
                    intent.setClass(context, NtiRetakeRiskProfileErrorActivity.class);
                    intent.putExtra(ERROR_RETAKE_RP, "ntiRiskProfileerror");
                    intent.putExtra(FROM_RDB_B_SRB, "S");
                    context.startActivity(intent);
                }
                else{
                    SHAlert.showAlertDialog(context, "Error", "Please enter correct Token");
                }
            }

        }), 1000);
    }
}
