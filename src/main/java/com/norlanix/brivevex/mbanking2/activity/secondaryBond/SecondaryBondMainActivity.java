/*
 * Landing screen for secondary bonds. It holds the customer's risk profile title, expiry flag and
 * expiry date, and fills any that are still blank from the step-1 service called in setupLayout.
 * That call then sends the user to the NTi introduction or the pending-bond page, or shows the
 * main layout with a top panel and one row per currency holding. Buy, sell and holding taps are
 * blocked while the profile is expired; a popup then offers closing, reusing the last profile
 * through verification, or retaking the questionnaire. Reuse ends in requestAcknowledgement, which
 * sends an intent back to this class so onNewIntent reloads the three values and rebuilds the
 * panel.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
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
import com.norlanix.brivevex.mbanking2.activity.nti.NtiGetInvestingBondOnProgress_Page2;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiIntroductionActivity_Page1;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiRetakeRiskProfileErrorActivity;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiRiskProfileQuestionsActivity_Page5Optional;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy.BuyChooseProductActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSell.SellChooseProductActivity;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.adapter.RiskProfileAdapter;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfile;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfileRetrieveData;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SBondSummary;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SecondaryBondResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductListInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondStep1;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.FontUtil;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class SecondaryBondMainActivity extends SecondaryBondBaseActivity {

    /**
     * Intent extra keys and values shared with the NTi risk-profile screens; the retake flows put
     * these, with "B" as the origin value, so those screens know this module started them.
     */
    public static final String RETAKE_RISK_PROFILE_ACTIONCODE = "actionCode_retakeriskprofile";
    public static final String ERROR_RETAKE_RP = "error_retake_riskprofile";
    public static final String FROM_RDB_B_SRB = "from rdb/b/srb";
    public static final String ALLOWPROCESS_COTMESSAGE = "COT_message";
    public static final String IS_RISK_PROFILE_EXPIRED = "isRiskProfileExpired";
    public static final String RISK_PROFILE_DATE = "riskProfileDate";
    private String riskProfileTitle;
    /**
     * Gates every buy, sell and holding tap: when true, the expired popup opens instead of a
     * product fetch.
     */
    private boolean isRiskProfileExpired;
    /**
     * Shown as the last assessment date in the top panel when the profile is not expired; a blank
     * value also lets the step-1 response overwrite both this and the expiry flag.
     */
    private String riskProfileExpiryDate;
    private SNtiRiskProfile sNtiRiskProfile;
    private LinearLayout llScreen;
    private LinearLayout mainLayout;

    /**
     * Extra and saved-state key for the serialized SNtiRiskProfile, from which setRiskProfile
     * takes the title.
     */
    public static final String KEY_DATA_SB_RISK_PROFILE = "KEY_DATA_SB_RISK_PROFILE";

    @Override
    protected int innerContentId() {
        return R.layout.activity_secondary_bond_landing;
    }

    /**
     * Saves the profile object, expiry flag and date so a recreated activity restores them in
     * setupData instead of rereading the intent. The title is not saved; setRiskProfile or the
     * step-1 response supplies it again.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_SB_RISK_PROFILE, sNtiRiskProfile);
        outState.putBoolean(IS_RISK_PROFILE_EXPIRED, isRiskProfileExpired);
        outState.putString(RISK_PROFILE_DATE, riskProfileExpiryDate);
    }

    @Override
    protected void setupData() {
        // The intent is read only on a fresh start. A missing expiry extra defaults to true here,
        // so the screen treats the profile as expired until the step-1 response overrides it. For
        // example, a launch with no extras gives expired true and date null, and the null date
        // lets step-1 replace both.
        if (savedInstanceState == null) {
            sNtiRiskProfile = (SNtiRiskProfile) getIntent().getSerializableExtra(KEY_DATA_SB_RISK_PROFILE);
            isRiskProfileExpired = getIntent().getBooleanExtra(IS_RISK_PROFILE_EXPIRED, true);
            riskProfileExpiryDate = getIntent().getStringExtra(RISK_PROFILE_DATE);
        } else {
            sNtiRiskProfile = (SNtiRiskProfile) savedInstanceState.getSerializable(KEY_DATA_SB_RISK_PROFILE);
            isRiskProfileExpired = savedInstanceState.getBoolean(IS_RISK_PROFILE_EXPIRED);
            riskProfileExpiryDate = savedInstanceState.getString(RISK_PROFILE_DATE);
        }

        setRiskProfile();
    }

    /**
     * Receives the intent built by requestAcknowledgement when this instance is reused. That
     * intent carries the flag and date but no profile extra, so sNtiRiskProfile becomes null and
     * setRiskProfile keeps the old title. A missing expiry extra defaults to false here, unlike
     * setupData. The panel is then rebuilt from the new values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sNtiRiskProfile = (SNtiRiskProfile) intent.getSerializableExtra(KEY_DATA_SB_RISK_PROFILE);
        isRiskProfileExpired = intent.getBooleanExtra(IS_RISK_PROFILE_EXPIRED, false);
        riskProfileExpiryDate = intent.getStringExtra(RISK_PROFILE_DATE);
        setRiskProfile();
        initLayoutWithData();
    }

    /**
     * Takes the title only when a profile object exists; otherwise the current title stays, and a
     * blank one is later filled from the step-1 description.
     */
    private void setRiskProfile() {
        if (sNtiRiskProfile != null) {
            riskProfileTitle = sNtiRiskProfile.getRiskProfile().getRiskProfileTitle();
        }
    }

    /**
     * Back skips any earlier screens and goes to the account overview.
     */
    private View.OnClickListener onBackClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backToAccountOverview();
        }
    };

    @Override
    protected void setupLayout() {
        showBack(onBackClicked);
        showTitle(getString(R.string.mb2_sb_landing_lbl_title));
        // The search icon loads the full product list with inquiry type "A" and opens the browse
        // screen with it. Loading is cancelled only in the success callback.
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Loading.showLoading(SecondaryBondMainActivity.this);
                new SetupWS().secondaryBondProductListInquiry("A", new SimpleSoapResult<SSecondaryBondProductListInquiry>(SecondaryBondMainActivity.this) {
                    @Override
                    public void taskEndResult(SSecondaryBondProductListInquiry sSecondaryBondProductListInquiry) {
                        Intent intent = new Intent(SecondaryBondMainActivity.this, SecondaryBondBrowseActivity.class);
                        intent.putExtra("KEY_DATA_SB_BROWSE_ALL_PRODUCTS", sSecondaryBondProductListInquiry);
                        Loading.cancelLoading();
                        startActivity(intent);
                    }
                });
            }
        }));
        // UITop gets three callbacks: one for top-panel buttons, which are matched by their
        // displayed text; one that runs the same retake check as the popup's retake button; and
        // one that opens the expired popup.
        uiTop = new UIStyle.UITop(this, textView -> {
            // Matching compares the label text with the string resources used for the buttons in
            // initLayoutWithData, so changing a label in one place alone breaks the dispatch.
            if (textView.getText().equals(getString(R.string.mb2_sb_landing_lbl_btn_buy))) {
                if (isRiskProfileExpired) {
                    displayPopUpRiskProfileExpired(riskProfileTitle);
                } else {
                    // Buy fetches the own-product list with type "BO" and passes it to the buy
                    // chooser; sell does the same with "SO" and the sell chooser.
                    new FetchSBProductListInquiry("BO", SecondaryBondMainActivity.this) {
                        @Override
                        public void result(SSecondaryBondProductListInquiry sSecondaryBondProductListInquiry) {
                            Intent intent = new Intent(SecondaryBondMainActivity.this, BuyChooseProductActivity.class);
                            intent.putExtra("KEY_DATA_SB_BUY_OWN_PRODUCT_LIST", sSecondaryBondProductListInquiry);
                            startActivity(intent);
                        }
                    };
                }
            } else if (textView.getText().equals(getString(R.string.mb2_sb_landing_lbl_btn_sell))) {
                if (isRiskProfileExpired) {
                    displayPopUpRiskProfileExpired(riskProfileTitle);
                } else {
                    new FetchSBProductListInquiry("SO", SecondaryBondMainActivity.this) {
                        @Override
                        public void result(SSecondaryBondProductListInquiry sSecondaryBondProductListInquiry) {
                            Intent intent = new Intent(SecondaryBondMainActivity.this, SellChooseProductActivity.class);
                            intent.putExtra("KEY_DATA_SB_SELL_OWN_PRODUCT_LIST", sSecondaryBondProductListInquiry);
                            startActivity(intent);
                        }
                    };
                }
            } else if (textView.getText().equals(getString(R.string.mb2_sb_landing_lbl_btn_switch))) {
            }
        }, textView -> {
            Loading.showLoading(SecondaryBondMainActivity.this);
            // The service decides whether a retake is allowed. If so, the questionnaire opens with
            // action code "R"; if not, the error screen opens with the server's COT message.
            // Loading is cancelled just before either screen starts.
            new SetupWS().ntiRiskProfileRetrieveData("B", new SimpleSoapResult<SNtiRiskProfileRetrieveData>(SecondaryBondMainActivity.this) {
                @Override
                public void taskEndResult(SNtiRiskProfileRetrieveData sNtiRiskProfileRetrieveData) {
                    if (sNtiRiskProfileRetrieveData.isAllowProcess()) {
                        Intent intent = new Intent(SecondaryBondMainActivity.this, NtiRiskProfileQuestionsActivity_Page5Optional.class);
                        intent.putExtra(FROM_RDB_B_SRB, "B");
                        intent.putExtra(RETAKE_RISK_PROFILE_ACTIONCODE, "R");
                        Loading.cancelLoading();
                        startActivity(intent);
                    } else {
                        Intent intent1 = new Intent(SecondaryBondMainActivity.this, NtiRetakeRiskProfileErrorActivity.class);
                        intent1.putExtra(ERROR_RETAKE_RP, "ntiAllowProcessfalse");
                        intent1.putExtra(FROM_RDB_B_SRB, "B");
                        intent1.putExtra(ALLOWPROCESS_COTMESSAGE, sNtiRiskProfileRetrieveData.getErrorMessageCOT());
                        Loading.cancelLoading();
                        startActivity(intent1);
                    }
                }
            });
        }, s -> {
            displayPopUpRiskProfileExpired(riskProfileTitle);
        });

        mainLayout = findViewById(R.id.llMainContainer);
        llScreen = findViewById(R.id.llScreen);
        // The step-1 call is made on every setupLayout; its response decides whether this screen
        // is shown at all.
        callWsSecondaryStep1();
    }

    /**
     * Loading stays up until the step-1 response arrives. The result bean is replaced each time,
     * and initLayoutWithData and getRiskAccountList read their data from it.
     */
    private void callWsSecondaryStep1() {
        Loading.showLoading(SecondaryBondMainActivity.this);
        new SetupWS().secondaryBondStep1(new SimpleSoapResult<SSecondaryBondStep1>(SecondaryBondMainActivity.this) {
            @Override
            public void taskEndResult(SSecondaryBondStep1 sSecondaryBondStep1) {
                Loading.cancelLoading();
                secondaryBondResultBean = new SecondaryBondResultBean();
                secondaryBondResultBean.setsSecondaryBondStep1(sSecondaryBondStep1);
                // Values passed in by intent or saved state take priority; the response fills the
                // title only when it is null or empty.
                if (riskProfileTitle == null || riskProfileTitle.equals("")) {
                    riskProfileTitle = secondaryBondResultBean.getsSecondaryBondStep1().getRiskProfileDesc();
                }

                // The flag and date are replaced together and only when the date is blank, so a
                // flag from the intent is overridden only if no date came with it.
                if (riskProfileExpiryDate == null || riskProfileExpiryDate.equals("")) {
                    isRiskProfileExpired = secondaryBondResultBean.getsSecondaryBondStep1().isRiskProfileExpired();
                    riskProfileExpiryDate = secondaryBondResultBean.getsSecondaryBondStep1().getRiskProfileExpiredDate();
                }

                // The NTi redirect is checked first and the pending-bond case second. Both replace
                // this screen through nextWithRefreshSessionFinish. If the NTi module is not
                // allowed, nothing more happens and the main layout is not made visible here.
                if (secondaryBondResultBean.getsSecondaryBondStep1().isNtiRedirect()) {
                    if (isAllowModule(BaseTopbarActivity.ModuleEnum.NTi, true)) {
                        ISubject.getInstance().setNtiEntryFrom("B");
                        Intent intent = new Intent(SecondaryBondMainActivity.this, NtiIntroductionActivity_Page1.class);
                        nextWithRefreshSessionFinish(intent);
                    }
                } else if (secondaryBondResultBean.getsSecondaryBondStep1().isPendingBond()) {
                    Intent i = new Intent(SecondaryBondMainActivity.this, NtiGetInvestingBondOnProgress_Page2.class);
                    nextWithRefreshSessionFinish(i);
                } else {
                    mainLayout.setVisibility(View.VISIBLE);
                    initLayoutWithData();
                }
            }
        });
    }

    /**
     * Builds the top panel and the holdings list from the current fields. It runs after step-1 and
     * again from onNewIntent, so it has to tolerate repeated calls.
     */
    private void initLayoutWithData() {
        // Clearing first stops a rebuild from appending a second copy of every row.
        secondaryBondTopUiBean.clear();

        LinearLayout llAll = findViewById(R.id.llTopView);

        secondaryBondTopUiBean.add(AccountTopUiBean.getStyle4(
                getString(R.string.mb2_sb_landing_lbl_risk_profile),
                12, "TheSans-B5Plain.otf", ContextCompat.getColor(this, R.color.colorFF333333)));

        // The risk profile title row also takes its colour from setRiskProfileTextColor, so the
        // same title gets the same colour in the panel and in the popup.
        secondaryBondTopUiBean.add(AccountTopUiBean.getStyle4(
                riskProfileTitle,
                28, "TheSans-B7Bold.otf", setRiskProfileTextColor(riskProfileTitle)));

        // An expired profile shows only the expired label. Otherwise the panel shows the
        // last-assessment row with riskProfileExpiryDate and a reassess row.
        if (isRiskProfileExpired) {
            secondaryBondTopUiBean.add(AccountTopUiBean.getStyle9("",
                    getString(R.string.mb2_nti_lbl_riskprofile_expired)));
        } else {
            secondaryBondTopUiBean.add(AccountTopUiBean.getStyle3(
                    getString(R.string.mb2_nti_lbl_riskprofile_last_assessment_on),
                    riskProfileExpiryDate));

            secondaryBondTopUiBean.add(AccountTopUiBean.getStyle8("",
                    getString(R.string.mb2_nti_lbl_riskprofile_reassess)));
        }

        // These labels must stay equal to the strings compared in the UITop button callback.
        secondaryBondTopUiBean.add(AccountTopUiBean.getStyle6(
                new TopUiButtonBean(getString(R.string.mb2_sb_landing_lbl_btn_buy), true),
                new TopUiButtonBean(getString(R.string.mb2_sb_landing_lbl_btn_sell), true)
        ));

        GreatMBTextView tvYourInvestment = findViewById(R.id.gtvYourInvestment);
        tvYourInvestment.setTypeface("TheSans-B7Bold.otf");

        refreshTopUi(uiTop, llAll, secondaryBondTopUiBean);

        RecyclerView rvOwnedAccount = findViewById(R.id.rvOwnedAcc);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RiskProfileAdapter riskProfileAdapter = new RiskProfileAdapter(this, getRiskAccountList());

        rvOwnedAccount.setLayoutManager(layoutManager);
        // The divider is added only once, because this method can run more than once on the same
        // RecyclerView.
        if (rvOwnedAccount.getItemDecorationCount() == 0) {
            rvOwnedAccount.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        rvOwnedAccount.setAdapter(riskProfileAdapter);
        riskProfileAdapter.setListener(new RiskProfileAdapter.RiskProfileClickListener() {
            @Override
            public void onRecyclerClick(MapPojo selectedAccReturn) {

                // Tapping a holding is gated like buy. It fetches the "BO" list and opens the
                // owned product list with the tapped currency row attached.
                if (isRiskProfileExpired) {
                    displayPopUpRiskProfileExpired(riskProfileTitle);
                } else {
                    new FetchSBProductListInquiry("BO", SecondaryBondMainActivity.this) {
                        @Override
                        public void result(SSecondaryBondProductListInquiry sSecondaryBondProductListInquiry) {
                            Intent intent = new Intent(SecondaryBondMainActivity.this, SecondaryBondOwnedProductListActivity.class);
                            intent.putExtra("KEY_DATA_SB_BUY_OWN_PRODUCT_LIST", sSecondaryBondProductListInquiry);
                            intent.putExtra("KEY_DATA_SB_SELECTED_ACCOUNT", (Parcelable) selectedAccReturn);
                            startActivity(intent);
                        }
                    };
                }
            }
        });
    }

    /**
     * Turns each bond summary from step-1 into a currency and total nominal row. A null summary
     * list gives an empty list and no rows; two summaries, for example, give two rows in the same
     * order.
     */
    private ArrayList<MapPojo> getRiskAccountList() {
        ArrayList<MapPojo> accountList = new ArrayList<>();
        if (secondaryBondResultBean.getsSecondaryBondStep1().getBondSummary() != null) {
            for (SBondSummary item : secondaryBondResultBean.getsSecondaryBondStep1().getBondSummary()) {
                accountList.add(new MapPojo(item.getCurrency(), item.getTotalNominal()));
            }
        }
        return accountList;
    }

    /**
     * Builds and shows a focusable popup with the same width and height as llScreen, centred on
     * it, with the view inflated into the flOverlay container. It is rebuilt on every call, and
     * its buttons close it, reuse the last profile or retake.
     */
    private void displayPopUpRiskProfileExpired(String riskProfileTitle) {
        LayoutInflater popupLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup viewGroup = findViewById(R.id.flOverlay);
        View popupView = popupLayoutInflater.inflate(R.layout.popup_risk_profile_expired, viewGroup);
        PopupWindow riskProfilePopUpWindow = new PopupWindow(popupView, llScreen.getWidth(), llScreen.getHeight(), true);
        riskProfilePopUpWindow.showAtLocation(llScreen, Gravity.CENTER, 0, 0);

        TextView tvTitle = popupView.findViewById(R.id.tvTitle);
        TextView tvLastRiskProfileResult = popupView.findViewById(R.id.tvLastRiskProfileResult);
        TextView tvRiskProfile = popupView.findViewById(R.id.tvRiskProfile);
        Button btnClose = popupView.findViewById(R.id.popupbtnClose);
        Button btnUseLastRiskProfile = popupView.findViewById(R.id.btnUseLastRiskProfile);
        // The reuse option is hidden when the LAST_RISK_PROFILE module check fails; this check
        // shows no alert dialog.
        if (!isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.LAST_RISK_PROFILE)) {
            btnUseLastRiskProfile.setVisibility(View.GONE);
        }
        Button btnRetakeRiskProfile = popupView.findViewById(R.id.btnRetakeRiskProfile);

        tvTitle.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        tvTitle.setTextSize(20);

        tvLastRiskProfileResult.setTypeface(FontUtil.getTypeFace(this, "TheSans-B5Plain.otf"));
        tvLastRiskProfileResult.setTextSize(12);
        tvLastRiskProfileResult.setTextColor(ContextCompat.getColor(this, R.color.colorFF333333));

        tvRiskProfile.setText(riskProfileTitle);
        tvRiskProfile.setTypeface(FontUtil.getTypeFace(this, "TheSans-B7Bold.otf"));
        tvRiskProfile.setTextSize(28);
        tvRiskProfile.setTextColor(setRiskProfileTextColor(riskProfileTitle));

        btnUseLastRiskProfile.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        btnUseLastRiskProfile.setTextSize(18);

        btnRetakeRiskProfile.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        btnRetakeRiskProfile.setTextSize(18);

        btnClose.setOnClickListener(view -> {
            riskProfilePopUpWindow.dismiss();
        });

        // Reuse first asks the service whether processing is allowed. If it is, the user must pass
        // verification, after which VerificationRedeem calls requestAcknowledgement to reload the
        // profile.
        btnUseLastRiskProfile.setOnClickListener(view -> {
            Loading.showLoading(SecondaryBondMainActivity.this);
            new SetupWS().ntiRiskProfileRetrieveData("B", new SimpleSoapResult<SNtiRiskProfileRetrieveData>(SecondaryBondMainActivity.this) {
                @Override
                public void taskEndResult(SNtiRiskProfileRetrieveData sNtiRiskProfileRetrieveData) {
                    Loading.cancelLoading();
                    if (sNtiRiskProfileRetrieveData.isAllowProcess()) {
                        // UAT and production go through the verification helper, other servers open the code screen directly
                        SHEServerType serverType = NetProperty.getInstance().getServerType();
                        switch (serverType) {
                            case UAT:
                            case vUAT:
                            case PRO:
                                // The helper starts verification, and its result comes back
                                // through onActivityResult and callUATPRO.
                                VerificationCodeHelper.goVerification(SecondaryBondMainActivity.this, new VerificationRedeem());
                                break;

                            case LOCAL:
                            case PHILEO:
                            case SIT:
                            case vSIT:
                                // On these servers the code screen is opened directly, and the
                                // serialized VerificationRedeem travels as an extra for that
                                // screen to call back.
                                Intent intent = new Intent(SecondaryBondMainActivity.this, VerificationCodeActivityMB2.class);
                                intent.putExtra("key call back", new VerificationRedeem());
                                nextWithRefreshSession(intent);
                                break;
                        }
                    } else {
                        // Same refusal path as the retake flow: error screen with origin "B" and
                        // the server's COT message.
                        Intent intent = new Intent(SecondaryBondMainActivity.this, NtiRetakeRiskProfileErrorActivity.class);
                        intent.putExtra(ERROR_RETAKE_RP, "ntiAllowProcessfalse");
                        intent.putExtra(FROM_RDB_B_SRB, "B");
                        intent.putExtra(ALLOWPROCESS_COTMESSAGE, sNtiRiskProfileRetrieveData.getErrorMessageCOT());
                        startActivity(intent);
                    }
                }
            });
        });

        // Same check and navigation as the second UITop callback: an allowed retake opens the
        // questionnaire with action code "R", and a refusal opens the error screen.
        btnRetakeRiskProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Loading.showLoading(SecondaryBondMainActivity.this);
                new SetupWS().ntiRiskProfileRetrieveData("B", new SimpleSoapResult<SNtiRiskProfileRetrieveData>(SecondaryBondMainActivity.this) {
                    @Override
                    public void taskEndResult(SNtiRiskProfileRetrieveData sNtiRiskProfileRetrieveData) {
                        if (sNtiRiskProfileRetrieveData.isAllowProcess()) {
                            Intent intent = new Intent(SecondaryBondMainActivity.this, NtiRiskProfileQuestionsActivity_Page5Optional.class);
                            intent.putExtra(FROM_RDB_B_SRB, "B");
                            intent.putExtra(RETAKE_RISK_PROFILE_ACTIONCODE, "R");
                            Loading.cancelLoading();
                            startActivity(intent);
                        } else {
                            Intent intent1 = new Intent(SecondaryBondMainActivity.this, NtiRetakeRiskProfileErrorActivity.class);
                            intent1.putExtra(ERROR_RETAKE_RP, "ntiAllowProcessfalse");
                            intent1.putExtra(FROM_RDB_B_SRB, "B");
                            intent1.putExtra(ALLOWPROCESS_COTMESSAGE, sNtiRiskProfileRetrieveData.getErrorMessageCOT());
                            Loading.cancelLoading();
                            startActivity(intent1);
                        }
                    }
                });
            }
        });
    }

    /**
     * A static nested class holds no reference to this activity, so it can be serialized into an
     * intent extra. Both result variants end in requestAcknowledgement with the activity they are
     * given.
     */
    static class VerificationRedeem extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationRedeem(Serializable... args) {
            super(args);
        }

        @Override
        public void result(Intent intent, Activity activity, String token) {
            requestAcknowledgement(intent, activity, token);
        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse response) {
            // Uses the response code as the token when the response and its code are present, and
            // an empty string otherwise.
            requestAcknowledgement(intent, activity, response != null && !TextUtils.isEmpty(response.getResponseBody().getResponseCode()) ? response.getResponseBody().getResponseCode() : "");
        }
    }

    /**
     * Only UAT, vUAT and PRO verification results are handled here; on other server types the
     * callback passed to the code screen handles the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SHEServerType serverType = NetProperty.getInstance().getServerType();
        switch (serverType) {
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
     * Interprets the helper's verdict. A success reloads the profile with an empty token, using
     * the returned intent or a new one when data is null. A failed OTP shows a retry alert, and
     * reaching the verification limit logs the user out.
     */
    private void callUATPRO(final int requestCode, int resultCode, final Intent data) {
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case SUCESS_OTP:
                requestAcknowledgement(data != null ? data : new Intent(this, VerificationCodeActivityMB2.class), this, "");
                break;

            case FAILED_OTP:
                SHAlert.showAlertDialog(this, getString(R.string.error)
                        , getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            case HIT_MAXIMUN_VERI:
                logout();
                break;

        }
    }

    /**
     * Static and context-based so the serialized callback can call it with whatever activity
     * finished verification. Loading appears after 200 ms and the "L" profile request goes out
     * after 1000 ms, both posted on the calling thread's looper.
     */
    private static void requestAcknowledgement(final Intent intent, final Context context, final String token) {
        new Handler().postDelayed(() -> Loading.showLoading(context), 200);
        new Handler().postDelayed(() -> {
            new SetupWS().ntiRiskProfile("L", token, new SimpleSoapResult<SNtiRiskProfile>(context) {
                @Override
                public void taskEndResult(final SNtiRiskProfile sNtiRiskProfile) {
                    Loading.cancelLoading();
                    // The caller's intent is reused and redirected to this class, so its existing
                    // extras travel along with the new expiry flag and date that onNewIntent or
                    // setupData reads.
                    intent.setClass(context, SecondaryBondMainActivity.class);
                    intent.putExtra(IS_RISK_PROFILE_EXPIRED, sNtiRiskProfile.isRiskProfileExpired());
                    intent.putExtra(RISK_PROFILE_DATE, sNtiRiskProfile.getRiskProfileExpiredDate());
                    context.startActivity(intent);
                }

                @Override
                public void taskEndServerError(SNtiRiskProfile sNtiRiskProfile, boolean isNeedReCallDB) {
                    Loading.cancelLoading();
                    // That single status code sends the user to the retake error screen with the
                    // "ntiRiskProfileerror" reason; any other server error shows a wrong-token
                    // alert instead.
                    if (sNtiRiskProfile.getObHeader().getStatusCode().equals("MIB.0000175")) {
                        intent.setClass(context, NtiRetakeRiskProfileErrorActivity.class);
                        intent.putExtra(ERROR_RETAKE_RP, "ntiRiskProfileerror");
                        intent.putExtra(FROM_RDB_B_SRB, "B");
                        context.startActivity(intent);
                    } else {
                        SHAlert.showAlertDialog(context, "Error", "Please enter correct Token");
                    }
                }
            });
        }, 1000);
    }
}
