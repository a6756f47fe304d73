/*
 * Shows the unit trust landing screen for a customer who already has a risk profile. It displays
 * the profile title in its own colour, either the last assessment date or an expired notice, the
 * owned investment accounts, and subscribe, redeem and switch buttons. setupData loads the two
 * beans, the expiry flag and the date from the intent or saved state. setRiskProfile then derives
 * the title, and setupLayout builds the top rows and the account list. Each action shows a loading
 * overlay, calls a web service through SetupWS and starts the next activity with the result. While
 * isRiskProfileExpired is true, the three trade buttons open a popup instead, where reusing the
 * last profile goes through verification and ends in requestAcknowledgement.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust;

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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiRetakeRiskProfileErrorActivity;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiRiskProfileQuestionsActivity_Page5Optional;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.RedeemCartActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubCartActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch.SwitchFromActivity;
import com.norlanix.brivevex.mbanking2.adapter.RiskProfileAdapter2;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfile;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfileRetrieveData;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTAllProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTOwnInvestmentSum;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTRedeemProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchFromList;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.FontUtil;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;

/**
 * Main function
 * - Display unit trust landing page, when user has already risk profile
 * <p>
 * Sub Function
 * 1. Search button
 * 2. View owned products
 * 3. Buy / Redeem / Switch -> expired risk profile popup when expired
 * 4. Retake risk profile:
 * - Call ws ntiRiskProfileRetrieveData
 */
public class UnitTrustRiskProfileActivity extends BaseUTProdDetailsTopBarActivity {


    /**
     * Key for the SNtiRiskProfile bean, used both as an intent extra and as a saved-state key;
     * onNewIntent reads it again to replace the profile.
     */
    public static final String KEY_DATA_UT_RISK_PROFILE = "KEY_DATA_UT_RISK_PROFILE";
    /**
     * Key for the SUTOwnInvestmentSum bean. Senders must use this exact spaced phrase. setupLayout
     * dereferences the bean unconditionally, so it must be present.
     */
    public static final String KEY_DATA_UNIT_TRUST_ACC_SUMMARY = "key of unit trust account summary";
    /**
     * Key for the assessment date string shown after the "last assessment on" label;
     * requestAcknowledgement fills it from getRiskProfileExpiredDate.
     */
    public static final String RISK_PROFILE_DATE = "riskProfileDate";
    /**
     * Key for the expiry flag. requestAcknowledgement writes it, and it is forwarded unchanged to
     * the owned product list screen.
     */
    public static final String IS_RISK_PROFILE_EXPIRED = "isRiskProfileExpired";
    /**
     * The keys from here to RETAKE_RISK_PROFILE_ACTIONCODE only carry values to the question
     * screen and the retake error screen.
     */
    public static final String ERROR_RETAKE_RP = "error_retake_riskprofile";
    public static final String FROM_RDB_B_SRB = "from rdb/b/srb";
    public static final String ALLOWPROCESS_COTMESSAGE = "COT_message";
    public static final String RETAKE_RISK_PROFILE_ACTIONCODE = "actionCode_retakeriskprofile";
    /**
     * Private key, used only to save the title and to forward it to the owned product list screen.
     */
    private static final String RISK_PROFILE_DESC = "riskProfileDesc";
    /**
     * Filled by setRiskProfile; the empty start value makes setRiskProfileTextColor fall back to
     * NONE, which is black.
     */
    String riskProfileTitle = "";
    /**
     * When true, subscribe, redeem and switch open the expired popup instead of calling their
     * services, and the top rows show the expired notice.
     */
    boolean isRiskProfileExpired;
    private SNtiRiskProfile sNtiRiskProfile;
    private SUTOwnInvestmentSum sutOwnInvestmentSum;
    private String riskProfileExpiryDate;
    /**
     * Assigned in setupLayout; the expired popup takes its size and anchor from this view, so the
     * popup can only be shown after setupLayout has run.
     */
    private LinearLayout llScreen;

    @Override
    protected int innerContentId() {
        return R.layout.activity_unit_trust_risk_profile;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // All five values are saved. setupData does not read the title back; setRiskProfile
        // rebuilds it from the restored beans instead.
        outState.putSerializable(KEY_DATA_UNIT_TRUST_ACC_SUMMARY, sutOwnInvestmentSum);
        outState.putSerializable(KEY_DATA_UT_RISK_PROFILE, sNtiRiskProfile);
        outState.putBoolean(IS_RISK_PROFILE_EXPIRED, isRiskProfileExpired);
        outState.putString(RISK_PROFILE_DATE, riskProfileExpiryDate);
        outState.putString(RISK_PROFILE_DESC, riskProfileTitle);
    }

    @Override
    protected void setupData() {
        // A null saved state means a fresh launch, so values come from the launching intent. A
        // missing boolean extra defaults to false, which treats the profile as not expired.
        if (savedInstanceState == null) {
            sutOwnInvestmentSum = (SUTOwnInvestmentSum) getIntent().getSerializableExtra(KEY_DATA_UNIT_TRUST_ACC_SUMMARY);
            sNtiRiskProfile = (SNtiRiskProfile) getIntent().getSerializableExtra(KEY_DATA_UT_RISK_PROFILE);
            isRiskProfileExpired = getIntent().getBooleanExtra(IS_RISK_PROFILE_EXPIRED, false);
            riskProfileExpiryDate = getIntent().getStringExtra(RISK_PROFILE_DATE);

        } else {

            sutOwnInvestmentSum = (SUTOwnInvestmentSum) savedInstanceState.getSerializable(KEY_DATA_UNIT_TRUST_ACC_SUMMARY);
            sNtiRiskProfile = (SNtiRiskProfile) savedInstanceState.getSerializable(KEY_DATA_UT_RISK_PROFILE);
            isRiskProfileExpired = savedInstanceState.getBoolean(IS_RISK_PROFILE_EXPIRED);
            riskProfileExpiryDate = savedInstanceState.getString(RISK_PROFILE_DATE);
        }
        // Must run after both beans are loaded, because it reads whichever one is non-null.
        setRiskProfile();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The account summary bean is kept from the first launch. The flag and date fields are
        // overwritten even when the new intent has no profile, but the screen is redrawn only when
        // it does.
        sNtiRiskProfile = (SNtiRiskProfile) intent.getSerializableExtra(KEY_DATA_UT_RISK_PROFILE);
        isRiskProfileExpired = intent.getBooleanExtra(IS_RISK_PROFILE_EXPIRED, false);
        riskProfileExpiryDate = intent.getStringExtra(RISK_PROFILE_DATE);
        if (sNtiRiskProfile != null) {
            setRiskProfile();
            // setupLayout can run again because it clears the top row list first and adds the
            // divider only when none exists.
            setupLayout();
        }
    }

    /**
     * Prefers the title inside the SNtiRiskProfile bean and falls back to the user risk profile in
     * the account summary; at least one of the two beans must be non-null.
     */
    private void setRiskProfile() {
        if (sNtiRiskProfile != null) {
            riskProfileTitle = sNtiRiskProfile.getRiskProfile().getRiskProfileTitle();
        } else {
            riskProfileTitle = sutOwnInvestmentSum.getUnitTrustInfoBean().getUserRiskProfile();
        }
    }

    @Override
    protected void setupLayout() {
        // Without this clear, a second setupLayout call from onNewIntent would append a second
        // copy of every top row.
        unitTrustTopUiBean.clear();

        showBack(v ->
                backToAccountOverview()
        );
        showTitle(getString(R.string.mb2_ut_lbl_unitTrustTitle));

        // Search loads the full product list, then opens the browse screen with it; the loading
        // overlay is cancelled inside the success callback, just before the new screen starts.
        showRight(image(R.drawable.ic_search, v -> {
            Loading.showLoading(UnitTrustRiskProfileActivity.this);
            new SetupWS().unitTrustAllProductList(new SimpleSoapResult<SUTAllProductList>(this) {
                @Override
                public void taskEndResult(SUTAllProductList result) {
                    Intent intent = new Intent(UnitTrustRiskProfileActivity.this, UnitTrustBrowseAllProducts.class);
                    intent.putExtra("key of all products data", result);
                    Loading.cancelLoading();
                    startActivity(intent);
                }
            });

        }));

        RecyclerView rvOwnedAcc = (RecyclerView) findViewById(R.id.rvOwnedAcc);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        // The owned-account list is built only when the summary has an investment list; otherwise
        // the RecyclerView is left without a layout manager or adapter.
        if (sutOwnInvestmentSum.getListInvestmentSummary() != null) {

            RiskProfileAdapter2 adapter = new RiskProfileAdapter2(this, sutOwnInvestmentSum.getListInvestmentSummary().getMapPojo());

            rvOwnedAcc.setLayoutManager(layoutManager);
            // This guard stops a divider from stacking up each time setupLayout reruns.
            if (rvOwnedAcc.getItemDecorationCount() == 0) {
                rvOwnedAcc.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            }
            rvOwnedAcc.setAdapter(adapter);
            adapter.setOnRecyclerClickListener(ownedAcc -> {
                // The chosen account is kept in a field and in the ISubject singleton, so its key
                // stays readable after this screen starts the next one.
                this.selectedAcc = ownedAcc;
                ISubject.getInstance().setSelectedAccKey(selectedAcc.getKey());
                // Fetches the product list for the chosen account key. The owned list screen
                // receives the result, the expiry flag and the title.
                new FetchOwnedProductList(selectedAcc.getKey(), this, false) {
                    @Override
                    public void result(SUTProductList result) {
                        Intent intent = new Intent(UnitTrustRiskProfileActivity.this, UnitTrustOwnedProductListActivity.class);
                        intent.putExtra("key of own product list data", result);
                        intent.putExtra(IS_RISK_PROFILE_EXPIRED, isRiskProfileExpired);
                        intent.putExtra(RISK_PROFILE_DESC, riskProfileTitle);
                        startActivity(intent);
                    }
                };

            });
        }

        // UITop takes three handlers: the first serves the row of three buttons, the second starts
        // a retake check, and the third, per its comment, opens the expired popup.
        uiTop = new UIStyle.UITop(this,
                buttonBean -> {
                    // Buttons are told apart by their displayed text, compared with the same
                    // string resources used to build the button row below, so both sides must keep
                    // using the same resources.
                    if (buttonBean.getText().equals(getString(R.string.mb2_ut_lbl_btn_subscribe))) {
                        if (isRiskProfileExpired)
                            displayPopUpRiskProfileExpired(riskProfileTitle);
                        else {
                            // The subscribe fetch uses an empty account key. pageNavigate is set
                            // to RiskProfile before the cart opens, as in the redeem branch but
                            // not the switch branch.
                            new FetchOwnedProductList("", this, true, true) {
                                @Override
                                public void result(SUTProductList result) {
                                    Intent intent = new Intent(UnitTrustRiskProfileActivity.this, SubCartActivity.class);
                                    intent.putExtra("key of own product list data", result);
                                    pageNavigate = PageNavigate.RiskProfile;
                                    startActivity(intent);
                                }
                            };
                        }

                    } else if (buttonBean.getText().equals(getString(R.string.mb2_ut_lbl_btn_redeem))) {
                        if (isRiskProfileExpired)
                            displayPopUpRiskProfileExpired(riskProfileTitle);
                        else {
                            // Redeem loads the redeemable product list and opens the redeem cart
                            // with it.
                            new FetchUnitTrustRedeemProductListWs(this) {
                                @Override
                                public void result(SUTRedeemProductList result) {
                                    Intent intent = new Intent(UnitTrustRiskProfileActivity.this, RedeemCartActivity.class);
                                    intent.putExtra("key of unit trust redeem product list", result);
                                    pageNavigate = PageNavigate.RiskProfile;
                                    startActivity(intent);
                                }
                            };
                        }

                    } else if (buttonBean.getText().equals(getString(R.string.mb2_ut_lbl_switch))) {
                        if (isRiskProfileExpired)
                            displayPopUpRiskProfileExpired(riskProfileTitle);
                        else {
                            // Switch loads the switch-from list and opens the switch screen
                            // without changing pageNavigate.
                            new FetchUnitTrustSwitchFromListWs(this) {
                                @Override
                                public void result(SUTSwitchFromList result) {
                                    Intent intent = new Intent(UnitTrustRiskProfileActivity.this, SwitchFromActivity.class);
                                    intent.putExtra("key of unit trust switch from", result);
                                    startActivity(intent);
                                }
                            };
                        }
                    }
                }, v -> {
            Loading.showLoading(UnitTrustRiskProfileActivity.this);
            // Retake first asks the service whether the process is allowed; "U" is also the value
            // passed on as FROM_RDB_B_SRB.
            new SetupWS().ntiRiskProfileRetrieveData("U", new SimpleSoapResult<SNtiRiskProfileRetrieveData>(this) {

                @Override
                public void taskEndResult(SNtiRiskProfileRetrieveData result) {
                    // If allowed, the question screen opens with action code "R". Otherwise the
                    // error screen opens with the COT error message from the response.
                    if (result.isAllowProcess()) {
                        //If yes then only allow to go to nti risk profile questions
                        Intent intent = new Intent(UnitTrustRiskProfileActivity.this, NtiRiskProfileQuestionsActivity_Page5Optional.class);
                        intent.putExtra(FROM_RDB_B_SRB, "U");
                        intent.putExtra(RETAKE_RISK_PROFILE_ACTIONCODE, "R");
                        // The overlay is cancelled in both branches before the next screen starts.
                        Loading.cancelLoading();
                        startActivity(intent);

                    } else {
                        //if no then only show error message
                        Intent intent = new Intent(UnitTrustRiskProfileActivity.this, NtiRetakeRiskProfileErrorActivity.class);
                        intent.putExtra(ERROR_RETAKE_RP, "ntiAllowProcessfalse");
                        intent.putExtra(FROM_RDB_B_SRB, "U");
                        intent.putExtra(ALLOWPROCESS_COTMESSAGE, result.getErrorMessageCOT());
                        Loading.cancelLoading();
                        startActivity(intent);
                    }
                }
            });

        }, v -> {//expired risk
            displayPopUpRiskProfileExpired(riskProfileTitle);
        });

        // Captured here for later use by displayPopUpRiskProfileExpired.
        llScreen = findViewById(R.id.llScreen);
        LinearLayout topView = findViewById(R.id.llTopView);
        // Rows are added in this order: label, title at size 28 in the profile colour, the status
        // rows, then the buttons. For example, an expired profile gives 4 rows, and a current one
        // gives 5 rows, the date and the reassess link.
        unitTrustTopUiBean.add(AccountTopUiBean.getStyle4(getString(R.string.mb2_ut_lbl_yourRiskProfile),
                12, "TheSans-B5Plain.otf", ContextCompat.getColor(this, R.color.colorFF333333)));
        unitTrustTopUiBean.add(AccountTopUiBean.getStyle4(riskProfileTitle,
                28, "TheSans-B7Bold.otf", setRiskProfileTextColor(riskProfileTitle)));
        if (isRiskProfileExpired)
            unitTrustTopUiBean.add(AccountTopUiBean.getStyle9("", getString(R.string.mb2_nti_lbl_riskprofile_expired)));
        else {
            unitTrustTopUiBean.add(AccountTopUiBean.getStyle3(getString(R.string.mb2_nti_lbl_riskprofile_last_assessment_on), riskProfileExpiryDate));
            unitTrustTopUiBean.add(AccountTopUiBean.getStyle8("", getString(R.string.mb2_nti_lbl_riskprofile_reassess)));
        }


        unitTrustTopUiBean.add(AccountTopUiBean.getStyle6(
                new TopUiButtonBean(getString(R.string.mb2_ut_lbl_btn_subscribe), true),
                new TopUiButtonBean(getString(R.string.mb2_ut_lbl_btn_redeem), true),
                new TopUiButtonBean(getString(R.string.mb2_ut_lbl_switch), true)));

        // Only the typeface of the investment heading is set here; its text comes from the layout.
        GreatMBTextView tvYourInvestment = findViewById(R.id.gtvYourInvestment);
        tvYourInvestment.setTypeface("TheSans-B7Bold.otf");

        // Renders the collected rows into the top container through uiTop.
        refreshTopUi(uiTop, topView, unitTrustTopUiBean);
    }

    /**
     * Maps a title to a colour through TypeRiskProfile.fromText. A null or empty title skips
     * parsing and yields NONE, which is black. Paired constants share a colour; for example
     * BALANCED and BALANCED_ID both give color_balance, and any constant not listed gets black.
     */
    private int setRiskProfileTextColor(String title) {
        GreatMBUnitTrustCustomView.TypeRiskProfile typeRiskProfile;
        if (!TextUtils.isEmpty(title)) {
            typeRiskProfile = GreatMBUnitTrustCustomView.TypeRiskProfile.fromText(title);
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
     * The popup is sized to llScreen's current width and height and centred on it. The last
     * constructor argument makes it focusable, so it takes key input while shown.
     */
    private void displayPopUpRiskProfileExpired(String riskProfile) {
        //inflate the expired risk profile popup layout
        LayoutInflater layoutInflater =
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.popup_risk_profile_expired, (ViewGroup) findViewById(R.id.flOverlay));
        //instantiate popup window
        PopupWindow popupWindow = new PopupWindow(
                customView,
                llScreen.getWidth(),
                llScreen.getHeight(),
                true);
        //display the popup window
        popupWindow.showAtLocation(llScreen, Gravity.CENTER, 0, 0);
        TextView tvTitle = customView.findViewById(R.id.tvTitle);
        TextView tvlastRiskProfileResult = customView.findViewById(R.id.tvLastRiskProfileResult);
        TextView tvRiskProfile = customView.findViewById(R.id.tvRiskProfile);
        Button btnClose = customView.findViewById(R.id.popupbtnClose);
        Button btnUseLastRiskProfile = customView.findViewById(R.id.btnUseLastRiskProfile);
        Button btnRetakeRiskProfile = customView.findViewById(R.id.btnRetakeRiskProfile);

        //hide the use last risk profile option when the module is not allowed
        if (!isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.LAST_RISK_PROFILE)) {
            btnUseLastRiskProfile.setVisibility(View.GONE);
        }

        tvTitle.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        tvTitle.setTextSize(20);
        tvlastRiskProfileResult.setTypeface(FontUtil.getTypeFace(this, "TheSans-B5Plain.otf"));
        tvlastRiskProfileResult.setTextSize(12);
        tvlastRiskProfileResult.setTextColor(ContextCompat.getColor(this, R.color.colorFF333333));

        // Shows the same title text and colour as the main screen's title row.
        tvRiskProfile.setText(riskProfile);
        tvRiskProfile.setTypeface(FontUtil.getTypeFace(this, "TheSans-B7Bold.otf"));
        tvRiskProfile.setTextSize(28);
        tvRiskProfile.setTextColor(setRiskProfileTextColor(riskProfile));

        btnUseLastRiskProfile.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        btnUseLastRiskProfile.setTextSize(18);
        btnRetakeRiskProfile.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        btnRetakeRiskProfile.setTextSize(18);

        //close the popup window on button click
        btnClose.setOnClickListener(v -> popupWindow.dismiss());

        // Using the last profile first asks whether the process is allowed. If so, the route
        // depends on the server type: PRO, UAT and vUAT go through VerificationCodeHelper, whose
        // outcome returns through onActivityResult. SIT, vSIT, LOCAL and PHILEO open the
        // verification screen directly, with the callback in an extra. Any other type does
        // nothing.
        btnUseLastRiskProfile.setOnClickListener(v -> {

            Loading.showLoading(this);
            new SetupWS().ntiRiskProfileRetrieveData("U", new SimpleSoapResult<SNtiRiskProfileRetrieveData>(this) {

                        @Override
                        public void taskEndResult(SNtiRiskProfileRetrieveData result) {
                            // The overlay is cancelled before branching, so neither route leaves
                            // it showing.
                            Loading.cancelLoading();
                            //if yes then show verification screen
                            if (result.isAllowProcess()) {
                                //VerificationCode
                                SHEServerType serverType = NetProperty.getInstance().getServerType();

                                switch (serverType) {
                                    case PRO:
                                    case UAT:
                                    case vUAT:
                                        VerificationCodeHelper.goVerification(UnitTrustRiskProfileActivity.this, new VerificationRedeem());
                                        break;
                                    case SIT:
                                    case vSIT:
                                    case LOCAL:
                                    case PHILEO:
                                        Intent intent = new Intent(UnitTrustRiskProfileActivity.this, VerificationCodeActivityMB2.class);
                                        // VerificationRedeem travels inside the intent. Being a
                                        // static nested class, it holds no reference to this
                                        // activity.
                                        intent.putExtra("key call back", new VerificationRedeem());
                                        nextWithRefreshSession(intent);
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                //if no then only show error message
                                Intent intent = new Intent(UnitTrustRiskProfileActivity.this, NtiRetakeRiskProfileErrorActivity.class);
                                intent.putExtra(ERROR_RETAKE_RP, "ntiAllowProcessfalse");
                                intent.putExtra(FROM_RDB_B_SRB, "U");
                                intent.putExtra(ALLOWPROCESS_COTMESSAGE, result.getErrorMessageCOT());
                                startActivity(intent);
                            }
                        }

                    }
            );
        });

        // Behaves the same as the retake handler given to UITop: an allowed check opens the
        // questions with action code "R", and a refused one opens the error screen.
        btnRetakeRiskProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loading.showLoading(UnitTrustRiskProfileActivity.this);
                new SetupWS().ntiRiskProfileRetrieveData("U", new SimpleSoapResult<SNtiRiskProfileRetrieveData>(UnitTrustRiskProfileActivity.this) {

                    @Override
                    public void taskEndResult(SNtiRiskProfileRetrieveData result) {
                        if (result.isAllowProcess()) {
                            //If yes then only allow to go to nti risk profile questions
                            Intent intent = new Intent(UnitTrustRiskProfileActivity.this, NtiRiskProfileQuestionsActivity_Page5Optional.class);
                            intent.putExtra(FROM_RDB_B_SRB, "U");
                            intent.putExtra(RETAKE_RISK_PROFILE_ACTIONCODE, "R");
                            Loading.cancelLoading();
                            startActivity(intent);

                        } else {
                            //if no then only show error message
                            Intent intent = new Intent(UnitTrustRiskProfileActivity.this, NtiRetakeRiskProfileErrorActivity.class);
                            intent.putExtra(ERROR_RETAKE_RP, "ntiAllowProcessfalse");
                            intent.putExtra(FROM_RDB_B_SRB, "U");
                            intent.putExtra(ALLOWPROCESS_COTMESSAGE, result.getErrorMessageCOT());
                            Loading.cancelLoading();
                            startActivity(intent);
                        }

                    }
                });

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only PRO, UAT and vUAT results are handled here, because only those server types start
        // verification through VerificationCodeHelper.goVerification.
        SHEServerType serverType = NetProperty.getInstance().getServerType();

        switch (serverType) {
            case PRO:
            case UAT:
            case vUAT:
                callUATPRO(requestCode, resultCode, data);
                break;
            default:
                break;

        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        // Reaching the verification limit logs the user out. A successful OTP continues to
        // requestAcknowledgement with an empty token, and a failed OTP shows a retry-later alert.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case HIT_MAXIMUN_VERI:
                logout();
                break;
            case SUCESS_OTP:
                if (data == null)
                    data = new Intent(UnitTrustRiskProfileActivity.this, VerificationCodeActivityMB2.class);
                requestAcknowledgement(data, UnitTrustRiskProfileActivity.this, "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(UnitTrustRiskProfileActivity.this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            default:
                break;
        }
    }


    /**
     * Verification callback whose two result overloads both hand a token to
     * requestAcknowledgement, together with the intent and activity they receive.
     */
    static class VerificationRedeem extends VerificationCallBack {

        /**
         * The fixed serialVersionUID keeps the serialized form stable while the callback travels
         * inside an intent.
         */
        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationRedeem(Serializable... key) {
            super(key);
        }

        @Override
        public void result(Intent intent, Activity mContext, BaseResponse baseResponse) {
            // The token is the response code when the response and its code are present and
            // non-empty; otherwise it is the empty string.
            String token = baseResponse != null && !TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode()) ? baseResponse.getResponseBody().getResponseCode() : "";
            requestAcknowledgement(intent, mContext, token);
        }

        @Override
        public void result(Intent intent, Activity mContext, String response) {
            // The plain string response is used directly as the token.
            requestAcknowledgement(intent, mContext, response);
        }
    }

    /**
     * Static, so VerificationRedeem can call it with whatever activity it is given. The loading
     * overlay appears after 200 ms and the service call starts after 1000 ms. Both Handlers bind
     * to the calling thread's Looper, so this must be called on a thread that has one.
     */
    private static void requestAcknowledgement(Intent intent, Context mContext, String token) {
        int sleepTime = 200;
        int milliDelay = 1000;
        new Handler().postDelayed(() -> Loading.showLoading(mContext), sleepTime);
        new Handler().postDelayed(() -> {
            // nti risk profile ws call
            new SetupWS().ntiRiskProfile("L", token, new SimpleSoapResult<SNtiRiskProfile>(mContext) {

                @Override
                public void taskEndResult(SNtiRiskProfile result) {

                    Loading.cancelLoading();
                    // The incoming intent is reused, so its existing extras go along to
                    // UnitTrustIntroActivity with the fresh expiry flag and date.
                    intent.setClass(mContext, UnitTrustIntroActivity.class);
                    intent.putExtra(IS_RISK_PROFILE_EXPIRED, result.isRiskProfileExpired());
                    intent.putExtra(RISK_PROFILE_DATE, result.getRiskProfileExpiredDate());

                    mContext.startActivity(intent);
                }

                @Override
                public void taskEndServerError(SNtiRiskProfile response, boolean isHasError) {
                    Loading.cancelLoading();
                    // Only this exact status code leads to the retake error screen, with the
                    // "ntiRiskProfileerror" marker. Any other server error shows the token alert
                    // and stays on the current screen.
                    if (response.getObHeader().getStatusCode().equals("MIB.0000175")) {
                        intent.setClass(mContext, NtiRetakeRiskProfileErrorActivity.class);
                        intent.putExtra(ERROR_RETAKE_RP, "ntiRiskProfileerror");
                        intent.putExtra(FROM_RDB_B_SRB, "U");
                        mContext.startActivity(intent);
                    } else {

                        // The title and message are literal English strings, not string resources.
                        SHAlert.showAlertDialog(mContext, "Error", "Please enter correct Token");
                    }

                }
            });
        }, milliDelay);
    }

}
