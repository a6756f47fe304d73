/*
 * Shows one unit trust product, sets up its action buttons, and routes those actions into the
 * subscribe, top-up, redeem, switch and download flows. setupData fills the fields from the Intent
 * or saved state, and setupLayout then reads them, so setupData must run first: setupLayout
 * dereferences sutProductInfo. setupLayout picks its button row and detail rows from two things:
 * whether productUUID contains "ALLOWN", "OWN" or neither, and the isRDB flag. Each button first
 * fetches fresh lists from the web service, matches this product in them, and only then starts the
 * next activity. While the risk profile is expired, every button opens a popup instead; its "use
 * last profile" path goes through OTP verification and then requestAcknowledgement, which
 * relaunches this screen with fresh data.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiRetakeRiskProfileErrorActivity;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiRiskProfileQuestionsActivity_Page5Optional;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.RedeemCartActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubCartActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch.SwitchToActivity;
import com.norlanix.brivevex.mbanking2.adapter.AccountDetailAdapter;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaUserActivity;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfile;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfileRetrieveData;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SUTProductInfo;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductDetail;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTRedeemProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSourceOfFundList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchFromList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchToList;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.FontUtil;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PdfDownloaderURL;
import com.norlanix.brivevex.mbanking2.util.PopListView;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The ShareDialogUiFragment callback is how the purchase-options dialog built by
 * goPopOutTitleWith2Btn reports taps, through onActionClickListener. uiTop, unitTrustTopUiBean,
 * unitTrustDetailUiBean, refreshTopUi and the Fetch helpers are not declared here, so they come
 * from the superclass.
 */
public class UnitTrustProductDetailActivity extends
        BaseUTProdDetailsTopBarActivity implements ShareDialogUiFragment.OnShareDialogFragmentCallback{

    /**
     * Extra key for the SUTProductDetail; it is also the saved-state key. requestAcknowledgement
     * relaunches this activity with the same key, so changing it changes both the writer and the
     * reader.
     */
    public static final String KEY_DATA_SELECTED_OWNED_PRODUCT = "key data of selected owned product";
    /**
     * Key for the SListUnitTrust entry, which is needed for products whose UUID contains "OWN" and
     * for the top-up match.
     */
    public static final String KEY_DATA_SELECTED_LIST_UNIT_TRUST = "key data of selected list unit trust";
    /**
     * Key for the RDB flag; a missing extra reads as false and gives the non-RDB layout.
     */
    public static final String KEY_DATA_ISRDB = "key daya isRDB";
    /**
     * Key for the expired flag; when it is true, all four buttons show the risk-profile popup
     * instead of acting.
     */
    public static final String IS_RISK_PROFILE_EXPIRED = "isRiskProfileExpired";
    /**
     * The key and value pairs from here down are extras handed to the risk-profile activities; the
     * receiving screens read them by these exact strings.
     */
    public static final String ERROR_RETAKE_RP = "error_retake_riskprofile";
    public static final String FROM_RDB_B_SRB = "from rdb/b/srb";
    /**
     * Carries the server's COT error message to the retake-error screen when the process is not
     * allowed.
     */
    public static final String ALLOWPROCESS_COTMESSAGE = "COT_message";
    /**
     * Action code extra for the risk-profile question page; the retake button sends "R".
     */
    public static final String RETAKE_RISK_PROFILE_ACTIONCODE = "actionCode_retakeriskprofile";


    private RecyclerView rvOwnedProductOverview;
    private AccountDetailAdapter adapter;
    /**
     * Set from sutProductDetail in setupData. The top-up flow replaces it with the matched list
     * entry's info, so later redeem, switch and download actions then use that replacement.
     */
    private SUTProductInfo sutProductInfo;
    private SUTProductDetail sutProductDetail;
    /**
     * Only the "OWN" layout branches and the top-up match read it, so it must be non-null for
     * those cases.
     */
    private SListUnitTrust sListUnitTrust;
    /**
     * Chooses between the RDB and non-RDB layouts and decides whether the purchase dialog shows
     * one button or two.
     */
    private boolean isRDB = false;
    private boolean isRiskProfileExpired;
    /**
     * Label of the last risk profile; the expired popup shows it and also uses it to pick the text
     * colour.
     */
    private String riskProfileTitle;
    /**
     * Root view, whose current width and height size the risk-profile popup.
     */
    private LinearLayout llScreen;
    /**
     * Used both as an Intent extra key and a saved-state key for riskProfileTitle.
     */
    private static final String RISK_PROFILE_DESC = "riskProfileDesc";

    @Override
    protected int innerContentId() {
        // Inner content layout that the top-bar base class inflates.
        return R.layout.activity_unit_trust_product_detail;
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the same five values setupData restores. sutProductInfo is not saved because
        // setupData derives it again from sutProductDetail, so any top-up replacement is lost
        // after recreation.
        outState.putSerializable(KEY_DATA_SELECTED_OWNED_PRODUCT,sutProductDetail);
        outState.putSerializable(KEY_DATA_SELECTED_LIST_UNIT_TRUST,sListUnitTrust);
        outState.putBoolean(KEY_DATA_ISRDB,isRDB);
        outState.putBoolean(IS_RISK_PROFILE_EXPIRED,isRiskProfileExpired);
        outState.putString(RISK_PROFILE_DESC,riskProfileTitle);
    }

    //Setup Data - get data and receive data
    @Override
    protected void setupData() {
        // A fresh launch reads the Intent extras; a recreated activity reads the bundle saved by
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            sutProductDetail = (SUTProductDetail) getIntent().getSerializableExtra(KEY_DATA_SELECTED_OWNED_PRODUCT);
            sListUnitTrust = (SListUnitTrust) getIntent().getSerializableExtra(KEY_DATA_SELECTED_LIST_UNIT_TRUST);
            isRDB = getIntent().getBooleanExtra(KEY_DATA_ISRDB,false);
            isRiskProfileExpired = getIntent().getBooleanExtra(IS_RISK_PROFILE_EXPIRED,false);
            // This is null when the caller did not supply a title, and the popup then shows empty
            // text in black.
            riskProfileTitle = getIntent().getStringExtra(RISK_PROFILE_DESC);
        } else {
            sutProductDetail = (SUTProductDetail) savedInstanceState.getSerializable(KEY_DATA_SELECTED_OWNED_PRODUCT);
            sListUnitTrust = (SListUnitTrust) savedInstanceState.getSerializable(KEY_DATA_SELECTED_LIST_UNIT_TRUST);
            isRDB = savedInstanceState.getBoolean(KEY_DATA_ISRDB,false);
            isRiskProfileExpired = savedInstanceState.getBoolean(IS_RISK_PROFILE_EXPIRED);
            riskProfileTitle = savedInstanceState.getString(RISK_PROFILE_DESC);
        }
        // Without a detail object sutProductInfo stays null, and setupLayout would fail on its
        // first line.
        if (sutProductDetail != null) {
            sutProductInfo = sutProductDetail.getUnitTrustProductInfo();
        }
    }

    //Setup UI - setup layout and binddata to layout
    @Override
    protected void setupLayout() {
        showBack();
        // The title comes from the product info, which is one reason setupData has to have filled
        // it.
        showTitle(sutProductInfo.getProductName());

        GreatMBTextView tvToolbarTitle2 = (GreatMBTextView) findViewById(R.id.gtvOverview);
        // Gives the overview heading an extra-bold face by font file name.
        tvToolbarTitle2.setTypeface("TheSans-B8ExtraBold.otf");

        // Final so the top-row refresh at the end of this method can place the buttons into it.
        final LinearLayout topLayout = findViewById(R.id.llTopView);

        // The overflow icon opens a list of actions from a string array resource.
        showRight(image(R.drawable.ic_more_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] listArrow = getResources().getStringArray(R.array.unit_trust_module_action_list);
                new PopListView(UnitTrustProductDetailActivity.this,
                        v, listArrow, new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int position, String strSelection) {
                        // The choice is matched by displayed text, so the array entries must equal
                        // these two strings exactly; any other entry is ignored.
                        if (strSelection.equals(getString(R.string.mb2_ut_lbl_dlFunFacts))) {
                            // true asks for the fund fact sheet and false for the prospectus; see
                            // downloadAlertDialog.
                            downloadAlertDialog(true);
                        } else if (strSelection.equals(getString(R.string.mb2_ut_lbl_dlProspectus))) {
                            downloadAlertDialog(false);
                        }
                    }
                });
            }
        }));

        // Buttons are told apart by label text rather than id. A disabled button does nothing, and
        // an enabled one is blocked by the risk-profile popup while isRiskProfileExpired is true.
        uiTop = new UIStyle.UITop(this, new UIStyle.UITop.OnButtonClickListener() {
            @Override
            public void onClick(TopUiButtonBean uiButton) {
                if (uiButton.getText().equals(getString(R.string.mb2_ut_lbl_btn_subscribe))) {
                    if(uiButton.isEnable()) {
                        if(isRiskProfileExpired) {
                            displayPopUpRiskProfileExpired(riskProfileTitle);
                        } else {
                            // Subscribe does not navigate directly; the dialog's tap comes back
                            // through onActionClickListener, which then calls
                            // goToSubscribeProduct(false, ...).
                            dialogShow(goPopOutTitleWith2Btn(UnitTrustProductDetailActivity.this,
                                    getString(R.string.mb2_ut_lbl_purchase_options),
                                    getString(R.string.mb2_ut_btn_one_time_purchase),
                                    getString(R.string.mb2_ut_btn_monthly_subscription)));
                        }
                    }
                } else if (uiButton.getText().equals(getString(R.string.mb2_ut_lbl_topUp))) {
                    if(uiButton.isEnable()) {
                        if(isRiskProfileExpired) {
                            displayPopUpRiskProfileExpired(riskProfileTitle);
                        } else {
                            // Top-up is always a one-time top-up of an owned product: isTopUp
                            // true, isOneTimeTopup true.
                            goToSubscribeProduct(true, true);
                        }
                    }
                } else if (uiButton.getText().equals(getString(R.string.mb2_ut_lbl_btn_redeem))) {
                    if(uiButton.isEnable()) {
                        if(isRiskProfileExpired) {
                            displayPopUpRiskProfileExpired(riskProfileTitle);
                        } else {
                            goToRedeem();
                        }
                    }
                } else if (uiButton.getText().equals(getString(R.string.mb2_ut_lbl_switch))) {
                    if(uiButton.isEnable()) {
                        if(isRiskProfileExpired) {
                            displayPopUpRiskProfileExpired(riskProfileTitle);
                        } else {
                            goToSwitch();
                        }
                    }
                }
            }
        }
        , new UIStyle.UITop.OnGTVClickListener() {
            // Taps on the two text views of the top area are accepted and ignored.
            @Override
            public void onClick(GreatMBTextViewB gtv) {

            }
        }, new UIStyle.UITop.OnGTV2ClickListener() {
            @Override
            public void onClick(GreatMBTextViewC gtv2) {

            }
        });

        llScreen = findViewById(R.id.llScreen);

        // The NAV date is reparsed from "MMM dd, yyyy hh:mm:ss a" into "dd MMMM yyyy", which drops
        // the time and spells the month in full.
        unitTrustTopUiBean.add(AccountTopUiBean.getStyle3(getString(R.string.mb2_ut_lbl_navDate),
                SHDateTime.Formatter.fromValueToValue(sutProductInfo.getNavDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy")));
        // "ALLOWN" must be tested before "OWN" because any id containing "ALLOWN" also contains
        // "OWN"; swapping the tests would send those products into the sListUnitTrust branch. In
        // this branch all figures come from sutProductInfo.
        if(sutProductInfo.getProductUUID().contains("ALLOWN")) {
            // RDB holdings get redeem and switch only, both enabled; non-RDB holdings also get
            // top-up.
            if(isRDB) {
                unitTrustTopUiBean.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(getString(R.string.mb2_ut_lbl_btn_redeem), true),
                        new TopUiButtonBean(getString(R.string.mb2_ut_lbl_switch), true)));
            } else {
                unitTrustTopUiBean.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(getString(R.string.mb2_ut_lbl_topUp), true),
                        new TopUiButtonBean(getString(R.string.mb2_ut_lbl_btn_redeem), true),
                        new TopUiButtonBean(getString(R.string.mb2_ut_lbl_switch), true)));
            }
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle10(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_estimatedAmount),
                    sutProductInfo.getProductCurrency(),SHFormatter.Amount.format(sutProductInfo.getEstimatedAmount()),"")));
            // Units are shown as the formatted minimum-unit-after-transaction value followed by
            // the units label.
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_unitsWithoutSpace),SHFormatter.Amount.format(sutProductInfo.getMinUnitAfterTrx(),
                    true)+getString(R.string.mb2_ut_lbl_unitsWithSpace))));
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_navUnit),sutProductInfo.getProductCurrency()+" "+SHFormatter.Amount.format(sutProductInfo.getNav()))));
        } else if (sutProductInfo.getProductUUID().contains("OWN")) {

            // Owned products take their balance, units and NAV from sListUnitTrust rather than
            // from the product info.
            if(isRDB) {

                // Together the four cases enable redeem exactly when isRDBAllowRedeem is true and
                // switch exactly when isRDBAllowSwitch is true; for example, allow-redeem true and
                // allow-switch false gives an enabled redeem and a disabled switch.
                if(sListUnitTrust.getUnitTrustProductInfo().isRDBAllowRedeem() && sListUnitTrust.getUnitTrustProductInfo().isRDBAllowSwitch()){
                    unitTrustTopUiBean.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(getString(R.string.mb2_ut_lbl_btn_redeem), true),
                            new TopUiButtonBean(getString(R.string.mb2_ut_lbl_switch), true)));
                }else if(sListUnitTrust.getUnitTrustProductInfo().isRDBAllowRedeem() && !sListUnitTrust.getUnitTrustProductInfo().isRDBAllowSwitch()){
                    unitTrustTopUiBean.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(getString(R.string.mb2_ut_lbl_btn_redeem), true),
                            new TopUiButtonBean(getString(R.string.mb2_ut_lbl_switch), false)));
                }else if(!sListUnitTrust.getUnitTrustProductInfo().isRDBAllowRedeem() && sListUnitTrust.getUnitTrustProductInfo().isRDBAllowSwitch()){
                    unitTrustTopUiBean.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(getString(R.string.mb2_ut_lbl_btn_redeem), false),
                            new TopUiButtonBean(getString(R.string.mb2_ut_lbl_switch), true)));
                }else if(!sListUnitTrust.getUnitTrustProductInfo().isRDBAllowRedeem() && !sListUnitTrust.getUnitTrustProductInfo().isRDBAllowSwitch()){
                    unitTrustTopUiBean.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(getString(R.string.mb2_ut_lbl_btn_redeem), false),
                            new TopUiButtonBean(getString(R.string.mb2_ut_lbl_switch), false)));
                }

            } else {
                // Non-RDB owned products always get all three buttons enabled, whatever the RDB
                // allow flags say.
                unitTrustTopUiBean.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(getString(R.string.mb2_ut_lbl_topUp), true),
                        new TopUiButtonBean(getString(R.string.mb2_ut_lbl_btn_redeem), true),
                        new TopUiButtonBean(getString(R.string.mb2_ut_lbl_switch), true)));
            }
            // The estimated amount is the list entry's amount balance in the list entry's
            // currency.
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle10(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_estimatedAmount),
                    sListUnitTrust.getProductCurrency(), SHFormatter.Amount.format(sListUnitTrust.getAmountBalance()),"")));
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_unitsWithoutSpace),SHFormatter.Amount.format(sListUnitTrust.getUnitBalance(),
                    true)+getString(R.string.mb2_ut_lbl_unitsWithSpace))));
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_navUnit),sListUnitTrust.getProductCurrency()+" "+SHFormatter.Amount.format(sListUnitTrust.getNav()))));
        } else {
            // Not owned: the only action is subscribe, and the upper block shows just the NAV per
            // unit.
            unitTrustTopUiBean.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(getString(R.string.mb2_ut_lbl_btn_subscribe), true)));
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_navUnit),
                    sutProductInfo.getProductCurrency()+" "+SHFormatter.Amount.format(sutProductInfo.getNav()))));
        }

        rvOwnedProductOverview = findViewById(R.id.rvOwnedProductOverview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter starts empty; refresh fills it once every row has been collected.
        adapter = new AccountDetailAdapter(this,null);
        rvOwnedProductOverview.setLayoutManager(layoutManager);
        rvOwnedProductOverview.setAdapter(adapter);

        // Holds the label of the subscription-amount row, chosen from the subscription type below.
        String sof = "";

        if(isRDB) {
            // Any UUID containing "OWN", including the "ALLOWN" ones, gets the RDB plan rows:
            // tenure, maturity, subscription amount, insurance, auto-redeem and auto-debit.
            if(sutProductInfo.getProductUUID().contains("OWN")){
                unitTrustDetailUiBean.add(AccountDetailBean.getStyle6());
                // Subscribe-until and maturity dates are reparsed into "dd MMM yyyy"; tenure is
                // the tenor followed by the months label.
                unitTrustDetailUiBean.add(AccountDetailBean.getStyle4(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_subscribeUntil),
                                SHDateTime.Formatter.fromValueToValue(sutProductInfo.getAutoSubsUntil(), "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy")),
                        new StyleHeaderValue(getString(R.string.mb2_ut_lbl_tenure_UT),sutProductInfo.getTenor()+ " "+getString(R.string.mb2_ut_lbl_months_UT))));
                unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_maturityDate_UT),
                        SHDateTime.Formatter.fromValueToValue(sutProductInfo.getMaturityDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy"))));
                // A null or empty type counts as a one-time top-up. Otherwise only the first
                // non-blank character decides: " Weekly" trims to "Weekly", gives 'W', and selects
                // the weekly label. Any character other than M, W or D falls back to the monthly
                // label.
                if(sutProductInfo.getSubscriptionType() == null || sutProductInfo.getSubscriptionType().isEmpty()){
                    sof = getString(R.string.mb2_ut_lbl_oneTimeTopUp);
                } else {
                    char sofTypeDesc = sutProductInfo.getSubscriptionType().trim().charAt(0);
                    switch (sofTypeDesc) {
                        case 'M':
                            sof = getString(R.string.mb2_ut_lbl_monthlySub_UT);
                            break;
                        case 'W':
                            sof = getString(R.string.mb2_ut_lbl_weeklySub_UT);
                            break;
                        case 'D':
                            sof = getString(R.string.mb2_ut_lbl_dailySub_UT);
                            break;
                        default:
                            sof = getString(R.string.mb2_ut_lbl_monthlySub_UT);
                    }
                }
                // The amount is getMonthlySubs whichever frequency label was chosen.
                unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(sof,sutProductInfo.getProductCurrency() + " " +
                        SHFormatter.Amount.format(sutProductInfo.getMonthlySubs()))));
                String withInsurance = "";
                // Only a case-insensitive "true" means Yes; null and any other text give No.
                if(sutProductInfo.isWithInsurance() != null) {
                    withInsurance = sutProductInfo.isWithInsurance().equalsIgnoreCase("true") ?
                            getString(R.string.mb2_ut_lbl_Yes) : getString(R.string.mb2_ut_lbl_No);
                } else {
                    withInsurance = getString(R.string.mb2_ut_lbl_No);
                }
                String autoRedeem;
                // Auto-redeem is compared the same way but shown in upper case, and its value is
                // read without a null check.
                autoRedeem = sutProductInfo.isAutoReedem().equalsIgnoreCase("true") ?
                        getString(R.string.mb2_ut_lbl_Yes).toUpperCase() : getString(R.string.mb2_ut_lbl_No).toUpperCase();
                unitTrustDetailUiBean.add(AccountDetailBean.getStyle4(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_withInsurance_UT),withInsurance),
                        new StyleHeaderValue(getString(R.string.mb2_ut_lbl_autoRedeem_UT),autoRedeem)));
                String autoDebetStatus;
                // A case-insensitive "true" shows as active, and anything else as inactive.
                autoDebetStatus = sutProductInfo.isAutoDebetStatus().equalsIgnoreCase("true") ?
                        getString(R.string.mb2_ut_lbl_active) : getString(R.string.mb2_ut_lbl_inactive);
                // Shows the failed auto-debit count followed by the times label, paired with the
                // auto-debit status.
                unitTrustDetailUiBean.add(AccountDetailBean.getStyle4(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_failedAutodebet_UT),sutProductInfo.getIsFailedAutoDebet()+" "
                        +getString(R.string.mb2_ut_lbl_times_UT)),new StyleHeaderValue(getString(R.string.mb2_ut_lbl_autodebetStatus_UT),autoDebetStatus)));
            }
            // A getStyle6 row, which carries no data, opens and closes the fund information block
            // of type, risk profile and four performance periods.
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle6());
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_typeOfFund),sutProductInfo.getProductCategory())));
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_productRiskProfile),sutProductInfo.getRiskProfile())));
            // The trailing true is passed with each percentage value for all four performance
            // periods.
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_performanceIn1Day),sutProductInfo.getPercentageDay(),true)));
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_performanceIn1Week),sutProductInfo.getPercentageWeek(),true)));
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_performanceIn1Month),sutProductInfo.getPercentageMonth(),true)));
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_performanceIn1Year),sutProductInfo.getPercentageYear(),true)));
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle6());
            // For owned RDB products the minimums come from the list entry's RDB fields. A
            // full-redeem or full-switching flag replaces the amount with the all-units label.
            if(sutProductInfo.getProductUUID().contains("OWN")){
                unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_minNewSub),sutProductInfo.getProductCurrency()+" "+
                        SHFormatter.Amount.format(sListUnitTrust.getUnitTrustProductInfo().getMinRDBSubs()))));
                if(sListUnitTrust.getUnitTrustProductInfo().isRDBFullRedeem()){
                    unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_redemptionAmount_UT),getString(R.string.mb2_ut_lbl_all_units_UT))));
                } else {
                    unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_redemptionAmount_UT),sutProductInfo.getProductCurrency()+" "
                            +SHFormatter.Amount.format(sListUnitTrust.getUnitTrustProductInfo().getMinRDBRedeemNom()))));
                }
                if(sListUnitTrust.getUnitTrustProductInfo().isRDBFullSwitching()){
                    unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_switchingAmount_UT),getString(R.string.mb2_ut_lbl_all_units_UT))));
                } else {
                    unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_switchingAmount_UT),sutProductInfo.getProductCurrency()+" "
                            +SHFormatter.Amount.format(sListUnitTrust.getUnitTrustProductInfo().getMinRDBSwitchingNom()))));
                }
            } else {
                // In the non-owned RDB case the new-subscription and top-up minimums are joined as
                // returned, while the redemption and switching minimums go through Amount.format.
                unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_minNewSub),sutProductInfo.getProductCurrency()+" "+sutProductInfo.getMinSubsNew())));
                unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_minTopUp),sutProductInfo.getProductCurrency()+" "+sutProductInfo.getMinSubsAdd())));
                unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_minRedemption),sutProductInfo.getProductCurrency()+" "+
                        SHFormatter.Amount.format(sutProductInfo.getMinRedemptNom()))));
                unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_minSwitching),sutProductInfo.getProductCurrency()+" "+
                        SHFormatter.Amount.format(sutProductInfo.getMinSwitchNom()))));
            }
        } else {
            // Non-RDB products get the same fund block and minimums for every UUID category, all
            // taken from sutProductInfo.
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle6());
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_typeOfFund),sutProductInfo.getProductCategory())));
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_productRiskProfile),sutProductInfo.getRiskProfile())));
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_performanceIn1Day),sutProductInfo.getPercentageDay(),true)));
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_performanceIn1Week),sutProductInfo.getPercentageWeek(),true)));
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_performanceIn1Month),sutProductInfo.getPercentageMonth(),true)));
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_performanceIn1Year),sutProductInfo.getPercentageYear(),true)));
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle6());
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_minNewSub),sutProductInfo.getProductCurrency()+" "+sutProductInfo.getMinSubsNew())));
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_minTopUp),sutProductInfo.getProductCurrency()+" "+sutProductInfo.getMinSubsAdd())));
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_minRedemption),sutProductInfo.getProductCurrency()+" "+
                    SHFormatter.Amount.format(sutProductInfo.getMinRedemptNom()))));
            unitTrustDetailUiBean.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_ut_lbl_minSwitching),sutProductInfo.getProductCurrency()+" "+
                    SHFormatter.Amount.format(sutProductInfo.getMinSwitchNom()))));
        }


        // Both lists are fully built before display; the detail list goes to the RecyclerView, and
        // the button rows go into topLayout through uiTop.
        refresh(unitTrustDetailUiBean);
        refreshTopUi(uiTop, topLayout, unitTrustTopUiBean);
    }

    /**
     * Replaces the adapter contents with the given list and redraws it. The touch listener returns
     * false, so it never consumes events and scrolling works as usual.
     */
    public void refresh(ArrayList<AccountDetailBean> adapterContentList) {
        adapter.clear();
        adapter.addAll(adapterContentList);
        rvOwnedProductOverview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * isTopUp true means adding to an existing holding, which needs a matching owned product and a
     * valid relation account. isTopUp false is a new purchase and needs only the source-of-fund
     * list. isOneTimeTopup is passed through to the cart unchanged.
     */
    private void goToSubscribeProduct(final boolean isTopUp, final boolean isOneTimeTopup) {
        if (isTopUp) {
            new FetchOwnedProductList("",this,false, true) {
                @Override
                public void result(SUTProductList p) {
                    boolean isMatchedtopUp = false;
                    String accountNo = "";
                    // The first entry whose client code and product code both equal this screen's
                    // entry, ignoring case, is the match; this needs sListUnitTrust to be
                    // non-null.
                    for (SListUnitTrust unitTrust : p.getListUnitTrust()) {
                        if (sListUnitTrust.getClientCode().equalsIgnoreCase(unitTrust.getClientCode()) &&
                                sListUnitTrust.getProductCode().equalsIgnoreCase(unitTrust.getProductCode())) {
                            isMatchedtopUp = true;
                            // assign for fetch sof ws
                            accountNo = sListUnitTrust.getRelationAccountNo();
                            // Overwrites the shared field so the SOF request and the cart use the
                            // freshly fetched product info.
                            sutProductInfo = unitTrust.getUnitTrustProductInfo();//Utk FetchUTSOF
                            break;
                        }
                    }
                    if (isMatchedtopUp) {
                        // Copied into a final local because the anonymous SOF callback can only
                        // capture final or effectively final values.
                        final String tempAccNo = accountNo;
                        new FetchUnitTrustSOF(sutProductInfo.getProductCode(),sutProductInfo.getProductCurrency(), UnitTrustProductDetailActivity.this) {
                            @Override
                            public void result(SUTSourceOfFundList s) {
                                boolean isValidAccNo = false;
                                for (SListAccountBean accountBean: s.getAccountBeanList()) {
                                    // Hyphens are removed from the SOF account number before the
                                    // case-insensitive comparison, so "123-456" matches a stored
                                    // "123456"; the stored number is used as it is.
                                    if (tempAccNo.equalsIgnoreCase(accountBean.getAccountNumber().replaceAll("-", ""))) {
                                        isValidAccNo = true;
                                        // The cart opens for the first valid account only; the
                                        // break stops any second launch.
                                        Intent goToSubscribeCart = new Intent(UnitTrustProductDetailActivity.this, SubCartActivity.class);
                                        goToSubscribeCart.putExtra("key of own product list data", p);
                                        goToSubscribeCart.putExtra("subscription second_entry_data", (Serializable) sutProductInfo);
                                        goToSubscribeCart.putExtra("key of sof", s);
                                        goToSubscribeCart.putExtra("key of isTopUp", isTopUp);
                                        goToSubscribeCart.putExtra("key of is one time topup", isOneTimeTopup);
                                        // Insurance eligibility comes from the original detail,
                                        // not from the replaced sutProductInfo.
                                        goToSubscribeCart.putExtra("key of is eligible insurance", sutProductDetail.getUnitTrustProductInfo().isEligibleInsurance());
                                        // Marks this screen as the origin of the navigation before
                                        // the cart opens.
                                        pageNavigate = PageNavigate.ProductDetail;
                                        startActivity(goToSubscribeCart);
                                        break;
                                    }
                                }

                                // The alert shows when none of the returned source-of-fund
                                // accounts equals the holding's relation account.
                                if (!isValidAccNo) {
                                    SHAlert.showAlertDialog(UnitTrustProductDetailActivity.this,getString(R.string.error),getString(R.string.mb2_ut_lbl_relationNoInvalid));
                                }

                            }
                        };
                    } else {
                        // Shown when the fresh owned list no longer contains this client and
                        // product pair.
                        SHAlert.showAlertDialog(UnitTrustProductDetailActivity.this,getString(R.string.error),getString(R.string.mb2_ut_lbl_notEligibleTopUp));//not ok for topup
                    }
                }
            };
        } else {
            // New purchases skip the owned-list check, so the cart gets no owned-list extra and
            // isTopUp false.
            new FetchUnitTrustSOF(sutProductInfo.getProductCode(),sutProductInfo.getProductCurrency(), this) {
                @Override
                public void result(SUTSourceOfFundList s) {
                    Intent goToSubscribeCart = new Intent(UnitTrustProductDetailActivity.this, SubCartActivity.class);
                    goToSubscribeCart.putExtra("subscription second_entry_data", (Serializable) sutProductInfo);
                    goToSubscribeCart.putExtra("key of sof", s);
                    goToSubscribeCart.putExtra("key of isTopUp", isTopUp);

                    goToSubscribeCart.putExtra("key of is one time topup", isOneTimeTopup);
                    goToSubscribeCart.putExtra("key of is eligible insurance", sutProductDetail.getUnitTrustProductInfo().isEligibleInsurance());
                    pageNavigate = PageNavigate.ProductDetail;
                    startActivity(goToSubscribeCart);

                }
            };
        }
    }

    /**
     * Fetches the redeemable list and looks for this product by product code only, ignoring case.
     * The first match opens the redeem cart with the whole list and the current product info; no
     * match shows a not-eligible alert.
     */
    private void goToRedeem() {
        new FetchUnitTrustRedeemProductListWs(this) {
            @Override
            public void result(SUTRedeemProductList p) {
                boolean isValidRedeem = false;
                for (SListUnitTrust unitTrust : p.getListUnitTrust()) {
                    if (sutProductInfo.getProductCode().equalsIgnoreCase(unitTrust.getProductCode())) {
                        isValidRedeem = true;
                        Intent intent = new Intent(UnitTrustProductDetailActivity.this, RedeemCartActivity.class);
                        intent.putExtra("key of unit trust redeem product list", p);
                        intent.putExtra("second_entry_data", (Serializable) sutProductInfo);

                        // The client code from the detail object goes into the extra named account
                        // number.
                        intent.putExtra("key of unit trust account number", sutProductDetail.getUnitTrustProductInfo().getClientCode()); //redeem
                        pageNavigate = PageNavigate.ProductDetail;
                        startActivity(intent);
                        break;
                    }
                }

                if (!isValidRedeem) {
                    SHAlert.showAlertDialog(UnitTrustProductDetailActivity.this,getString(R.string.error),getString(R.string.mb2_ut_lbl_notEligibleRedeem));
                }
            }
        };
    }

    /**
     * Fetches the switch-from list and scans it by index for this product code. On the first match
     * it requests the switch-to list for that entry and opens SwitchToActivity with both results;
     * no match shows a not-eligible alert.
     */
    private void goToSwitch() {
        new FetchUnitTrustSwitchFromListWs(this,false) {
            @Override
            public void result(final SUTSwitchFromList p) {
                boolean isValidSWitch = false;
                int i = 0;
                while (i < p.getListUnitTrust().size()) {
                    if (p.getListUnitTrust().get(i).getProductCode().equalsIgnoreCase(sutProductInfo.getProductCode())) {
                        isValidSWitch = true;
                        final SListUnitTrust finalSListUnitTrust = p.getListUnitTrust().get(i);
                        // The matched entry's client id is sent to the switch-to request.
                        String freq = p.getListUnitTrust().get(i).getClientID();
                        new SetupWS().unitTrustSwitchToList(freq, new SimpleSoapResult<SUTSwitchToList>(UnitTrustProductDetailActivity.this) {
                            @Override
                            public void taskEndResult(SUTSwitchToList sutSwitchToList) {
                                Intent intent = new Intent(UnitTrustProductDetailActivity.this, SwitchToActivity.class);
                                intent.putExtra("key of unit trust switch to", sutSwitchToList);
                                intent.putExtra("key of unit trust switch to second entry", (Serializable) finalSListUnitTrust);
                                startActivity(intent);
                                Loading.cancelLoading();
                            }
                        });
                        // Stops the scan so that only one switch-to request is ever sent.
                        break;
                    } else {
                        i++;
                    }
                }

                if (!isValidSWitch) {
                    SHAlert.showAlertDialog(UnitTrustProductDetailActivity.this,getString(R.string.error),getString(R.string.mb2_ut_lbl_notEligibleSwitch));
                    // Both outcomes end by cancelling the loading indicator; the success path does
                    // it inside the second request's callback.
                    Loading.cancelLoading();
                }
            }
        };
    }

    /**
     * Asks for confirmation before a PDF download. On yes, the user activity is logged with the
     * document type, and the download starts only from that request's success callback, so a
     * failed log means no download.
     */
    private void downloadAlertDialog(final boolean isDownloadFunFact) {

        SHAlert.showAlertDialog(this, null, getString(R.string.mb2_common_alert_download), getString(R.string.mb2_common_alert_yesBtn), getString(R.string.mb2_common_alert_noBtn),
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // Only the positive button acts; a negative answer just closes the dialog.
                        if (which.equals(DialogAction.POSITIVE)) {
                            if (isDownloadFunFact) {
                                new SetupWS().submitUserActivity("Fund Facts", sutProductInfo, new SimpleSoapResult<SBancaUserActivity>(UnitTrustProductDetailActivity.this) {
                                    @Override
                                    public void taskEndResult(SBancaUserActivity sbancaUserActivity) {
                                        // Uses sutProductInfo at the time of the tap, which may
                                        // already be the instance replaced by a top-up.
                                        new PdfDownloaderURL(UnitTrustProductDetailActivity.this).execute(sutProductInfo.getUrlFundFactSheet(),"FunFact");
                                    }
                                });
                            } else {
                                new SetupWS().submitUserActivity("Prospectus", sutProductInfo, new SimpleSoapResult<SBancaUserActivity>(UnitTrustProductDetailActivity.this) {
                                    @Override
                                    public void taskEndResult(SBancaUserActivity sbancaUserActivity) {
                                        new PdfDownloaderURL(UnitTrustProductDetailActivity.this).execute(sutProductInfo.getUrlProspectus(),"Prospectus");
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Builds the purchase-options dialog. RDB products get two button rows, one-time and monthly,
     * while non-RDB products get only the first.
     */
    private NormalUiDialogBean goPopOutTitleWith2Btn(Context context, String title, String btn1, String btn2) {
        NormalUiDialogBean normalUiDialogBean = NormalUiDialogBean.InstanceNormal("key dialog style 1"
                , -1, title, "","");

        if(isRDB) {
            ArrayList<ButtonStyleDialog> row1 = new ArrayList<>();
            ArrayList<ButtonStyleDialog> row2 = new ArrayList<>();
            // These action ids must match the case labels in onActionClickListener, or a tap falls
            // through as not one-time.
            row1.add(new ButtonStyleDialog(btn1, "key action btn 1", UiObButtonBean.ButtonType.TYPE_0));
            row2.add(new ButtonStyleDialog(btn2, "key action btn 2", UiObButtonBean.ButtonType.TYPE_0));

            normalUiDialogBean.addButtonRow(row1);
            normalUiDialogBean.addButtonRow(row2);
        } else {
            ArrayList<ButtonStyleDialog> row1 = new ArrayList<>();
            row1.add(new ButtonStyleDialog(btn1, "key action btn 1", UiObButtonBean.ButtonType.TYPE_0));
            normalUiDialogBean.addButtonRow(row1);
        }

        return normalUiDialogBean;
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
        boolean isOneTimeTopup = false;
        switch (uiDialogBeanBase.getActionId()) {
            case "key action btn 1":
                Log.i("test", "one time purchase");
                isOneTimeTopup = true;
                break;
            case "key action btn 2":
                Log.i("test", "monthly subscription");
                isOneTimeTopup = false;
                break;
        }
        // The dialog is closed before the source-of-fund request starts.
        dialogDismiss();
        goToSubscribeProduct(false, isOneTimeTopup);
    }

    /**
     * Maps a risk-profile label to a colour. A null or empty label skips parsing and gives NONE,
     * which is black, and labels that parse to the same group share a colour.
     */
    private int setRiskProfileTextColor(String lastRiskProfileResult) {

        GreatMBUnitTrustCustomView.TypeRiskProfile typeRiskProfile;
        if(!TextUtils.isEmpty(lastRiskProfileResult)) {
            typeRiskProfile = GreatMBUnitTrustCustomView.TypeRiskProfile.fromText(lastRiskProfileResult);
        } else {
            typeRiskProfile = GreatMBUnitTrustCustomView.TypeRiskProfile.NONE;
        }
        switch (typeRiskProfile) {
            case GROWTH:
            case GROWTH_ID:
                return ContextCompat.getColor(this, R.color.color_growth);
            case BALANCED:
            case BALANCED_ID:
                return ContextCompat.getColor(this, R.color.color_balance);
            // The "very high" values and all the aggressive variants share the aggressive colour.
            case EXTRAORDINARILY_VERY_HIGH:
            case LUAR_BIASA_SANGAT_TINGGI:
            case AGGRESSIVE:
            case AGGRESSIVE2:
            case AGGRESSIVE_ID:
                return ContextCompat.getColor(this, R.color.color_aggressive);
            case CONSERVATIVE:
            case CONSERVATIVE_ID:
                return ContextCompat.getColor(this, R.color.color_conservative);
            case NONE:
                return ContextCompat.getColor(this, R.color.colorBlack);
            default:
                return ContextCompat.getColor(this, R.color.colorBlack);
        }
    }

    /**
     * Shows a focusable popup the size of llScreen, centred on it. The user can close it, reuse
     * the last risk profile through OTP verification, or retake the questionnaire. llScreen must
     * already be laid out, or its width and height are zero.
     */
    private void displayPopUpRiskProfileExpired(String lastRiskProfileResult) {
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_risk_profile_expired,(ViewGroup) findViewById(R.id.flOverlay));
        PopupWindow popupWindow = new PopupWindow(
                popupView,
                llScreen.getWidth(),
                llScreen.getHeight(),
                true);
        popupWindow.showAtLocation(llScreen, Gravity.CENTER, 0, 0);

        //init layout of popup
        TextView tvTitle = popupView.findViewById(R.id.tvTitle);
        TextView tvLastRiskProfileResult = popupView.findViewById(R.id.tvLastRiskProfileResult);
        TextView tvLastRiskProfile = popupView.findViewById(R.id.tvRiskProfile);

        Button btnClose = popupView.findViewById(R.id.popupbtnClose);
        Button btnUseLastRiskProfile = popupView.findViewById(R.id.btnUseLastRiskProfile);
        Button btnRetakeRiskProfile = popupView.findViewById(R.id.btnRetakeRiskProfile);
        // The reuse option is hidden when the LAST_RISK_PROFILE module is not allowed; close and
        // retake stay available.
        if (!isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.LAST_RISK_PROFILE)) {
            btnUseLastRiskProfile.setVisibility(View.GONE);
        }

        //set style
        tvTitle.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        tvTitle.setTextSize(20);
        tvLastRiskProfileResult.setTypeface(FontUtil.getTypeFace(this, "TheSans-B5Plain.otf"));
        tvLastRiskProfileResult.setTextSize(12);
        tvLastRiskProfileResult.setTextColor(ContextCompat.getColor(this, R.color.colorFF333333));//#333333
        // The same label supplies the text shown and its colour.
        tvLastRiskProfile.setText(lastRiskProfileResult);
        tvLastRiskProfile.setTypeface(FontUtil.getTypeFace(this, "TheSans-B7Bold.otf"));
        tvLastRiskProfile.setTextSize(28);
        tvLastRiskProfile.setTextColor(setRiskProfileTextColor(lastRiskProfileResult));
        btnUseLastRiskProfile.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        btnUseLastRiskProfile.setTextSize(18);
        btnRetakeRiskProfile.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        btnRetakeRiskProfile.setTextSize(18);
        //end of set style

        //Button Handler
        btnClose.setOnClickListener(v -> popupWindow.dismiss());

        // Checks on the server whether the process may continue. If allowed, the popup closes and
        // OTP verification starts: UAT and PRO use the helper, whose outcome returns through
        // onActivityResult, while the other listed server types start the verification screen
        // directly with the callback in the Intent. A server type not listed does nothing.
        btnUseLastRiskProfile.setOnClickListener(v -> {
            Loading.showLoading(UnitTrustProductDetailActivity.this);
            new SetupWS().ntiRiskProfileRetrieveData("U",
                    new SimpleSoapResult<SNtiRiskProfileRetrieveData>(UnitTrustProductDetailActivity.this) {
                        @Override
                        public void taskEndResult(SNtiRiskProfileRetrieveData sNtiRiskProfileRetrieveData) {
                            // Loading is cancelled before the branch, so in the not-allowed path
                            // the popup stays open under the error screen.
                            Loading.cancelLoading();
                            if(sNtiRiskProfileRetrieveData.isAllowProcess()) {
                                popupWindow.dismiss();
                                SHEServerType serverType = NetProperty.getInstance().getServerType();
                                switch (serverType) {
                                    case vUAT:
                                    case UAT:
                                    case PRO:
                                        VerificationCodeHelper.goVerification(UnitTrustProductDetailActivity.this, new UnitTrustProductDetailActivity.VerificationRedeem());
                                        break;
                                    case PHILEO:
                                    case SIT:
                                    case vSIT:
                                    case LOCAL:
                                        Intent intent = new Intent(UnitTrustProductDetailActivity.this, VerificationCodeActivityMB2.class);
                                        // The callback travels inside the Intent, so it must stay
                                        // Serializable; the verification screen then calls one of
                                        // its result methods.
                                        intent.putExtra("key call back", new UnitTrustProductDetailActivity.VerificationRedeem());
                                        nextWithRefreshSession(intent);
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // Not allowed: opens the retake-error screen with the COT message
                                // and this screen as the origin.
                                Intent goToRetake =new Intent(UnitTrustProductDetailActivity.this,NtiRetakeRiskProfileErrorActivity.class);
                                goToRetake.putExtra(ERROR_RETAKE_RP,"ntiAllowProcessfalse");
                                goToRetake.putExtra(FROM_RDB_B_SRB,"UT_PRODUCT_DETAIL");
                                goToRetake.putExtra(ALLOWPROCESS_COTMESSAGE, sNtiRiskProfileRetrieveData.getErrorMessageCOT());
                                startActivity(goToRetake);
                            }
                        }
                    });
        });

        // Makes the same server check as the reuse button. If allowed, it opens the risk-profile
        // question page with action code "R"; otherwise it opens the retake-error screen. Both
        // paths cancel loading and close the popup before starting the next activity.
        btnRetakeRiskProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loading.showLoading(UnitTrustProductDetailActivity.this);
                new SetupWS().ntiRiskProfileRetrieveData("U",
                        new SimpleSoapResult<SNtiRiskProfileRetrieveData>(UnitTrustProductDetailActivity.this) {
                            @Override
                            public void taskEndResult(SNtiRiskProfileRetrieveData sNtiRiskProfileRetrieveData) {
                                if(sNtiRiskProfileRetrieveData.isAllowProcess()) {
                                    Intent intent = new Intent(UnitTrustProductDetailActivity.this, NtiRiskProfileQuestionsActivity_Page5Optional.class);
                                    intent.putExtra(FROM_RDB_B_SRB, "UT_PRODUCT_DETAIL");
                                    intent.putExtra(RETAKE_RISK_PROFILE_ACTIONCODE,"R");
                                    Loading.cancelLoading();
                                    popupWindow.dismiss();
                                    startActivity(intent);
                                } else {
                                    Intent gotoRetakeRiskProfile = new Intent(UnitTrustProductDetailActivity.this, NtiRetakeRiskProfileErrorActivity.class);
                                    gotoRetakeRiskProfile.putExtra(ERROR_RETAKE_RP, "ntiAllowProcessfalse");
                                    gotoRetakeRiskProfile.putExtra(FROM_RDB_B_SRB, "UT_PRODUCT_DETAIL");
                                    gotoRetakeRiskProfile.putExtra(ALLOWPROCESS_COTMESSAGE, sNtiRiskProfileRetrieveData.getErrorMessageCOT());
                                    Loading.cancelLoading();
                                    popupWindow.dismiss();
                                    startActivity(gotoRetakeRiskProfile);
                                }
                            }
                        });
            }
        });
    }

    /* OTP */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only UAT, vUAT and PRO handle the OTP result here; the other server types deliver it
        // through VerificationRedeem instead.
        super.onActivityResult(requestCode, resultCode, data);
        SHEServerType serverType = NetProperty.getInstance().getServerType();
        switch (serverType) {
            case vUAT:
            case UAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;
            case PHILEO:
            case SIT:
            case vSIT:
            case LOCAL:
            default:
                break;
        }
    }

    /**
     * Turns the verification outcome into the next step: success acknowledges, reaching the
     * attempt limit logs out, and failure shows a retry alert.
     */
    private void callUATPRO(int requestCode, int result, Intent data) {
        switch (VerificationCodeHelper.onActivityResult(requestCode, result, data)) {
            case SUCESS_OTP:
                // requestAcknowledgement may later retarget this Intent with setClass, so a null
                // result is replaced by a new Intent first.
                if (data == null) {
                    data = new Intent(UnitTrustProductDetailActivity.this, VerificationCodeActivityMB2.class);
                }
                // This path has no verification code to forward, so an empty string is sent.
                requestAcknowledgement(data, this, "");
                break;
            case HIT_MAXIMUN_VERI:
                logout();
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(UnitTrustProductDetailActivity.this,getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            default:
                break;
        }
    }

    /**
     * Sends the risk-profile acknowledgement with action "L" and the verification code, then
     * fetches the product again and relaunches this screen with the fresh detail, the list entry
     * and the new expiry flag. It is static and uses only its arguments and ISubject, so
     * VerificationRedeem can call it with any activity. new Handler() binds to the calling
     * thread's looper, so the caller must be on a thread that has one.
     */
    private static void requestAcknowledgement(final Intent data, final Context context, final String verificationCode) {
        // Loading appears after 200 ms, and the request is sent after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new SetupWS().ntiRiskProfile("L",verificationCode, new SimpleSoapResult<SNtiRiskProfile>(context){
                    @Override
                    public void taskEndResult(SNtiRiskProfile sNtiRiskProfile) {
                        Loading.cancelLoading();
                        // The product to reload comes from the shared ISubject entry, not from
                        // this instance's fields, which may no longer exist.
                        new FetchProductDetail(ISubject.getInstance().getsListUnitTrust().getProductUUID(), ISubject.getInstance().getsListUnitTrust().getProductCode(), context) {
                            @Override
                            public void result(SUTProductDetail productDetail) {
                                Intent intent = new Intent(context, UnitTrustProductDetailActivity.class);
                                intent.putExtra(KEY_DATA_SELECTED_OWNED_PRODUCT, productDetail);
                                intent.putExtra(KEY_DATA_SELECTED_LIST_UNIT_TRUST, (Serializable) ISubject.getInstance().getsListUnitTrust());
                                intent.putExtra(KEY_DATA_ISRDB, ISubject.getInstance().getsListUnitTrust().isRDB());
                                // The relaunched screen gets the expiry flag from this response,
                                // so a profile confirmed here stops blocking the buttons.
                                intent.putExtra(IS_RISK_PROFILE_EXPIRED,sNtiRiskProfile.isRiskProfileExpired());
                                context.startActivity(intent);
                            }
                        };
                    }

                    @Override
                    public void taskEndServerError(SNtiRiskProfile callData, boolean haveErrorData) {
                        Loading.cancelLoading();
                        if(callData.getObHeader().getStatusCode().equals("MIB.0000175")) {
                            data.setClass(context, NtiRetakeRiskProfileErrorActivity.class);
                            data.putExtra(ERROR_RETAKE_RP, "ntiRiskProfileerror");
                            data.putExtra(FROM_RDB_B_SRB, "UT_PRODUCT_DETAIL");
                            context.startActivity(data);
                        } else {
                            SHAlert.showAlertDialog(context, "Error", "Please enter correct Token");
                        }

                    }
                });
            }
        }, 1000);
    }

    /**
     * Serializable callback passed to the verification flow. Both result overloads end in
     * requestAcknowledgement with the activity they are given.
     */
    static class VerificationRedeem extends VerificationCallBack {
        /**
         * A fixed serial version keeps the serialized form stable while the object travels in
         * Intents.
         */
        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationRedeem(Serializable... obParam) {
            super(obParam);
        }

        @Override
        public void result(final Intent data, final Activity activity, final String verificationCode) {
            requestAcknowledgement(data, activity, verificationCode);
        }

        @Override
        public void result(Intent data, Activity activity, BaseResponse baseResponse) {
            // Forwards the response code only when both the response and the code are present;
            // otherwise an empty code is sent.
            String code = baseResponse != null && !TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode()) ? baseResponse.getResponseBody().getResponseCode() : "";
            requestAcknowledgement(data, activity, code);
        }
    }
}
