/*
 * Entry screen for the primary bond flow. setupLayout hides the top bar and calls the step 1 web
 * service, which stores its result in a fresh SunRetailResultBean. New users are then shown an
 * intro pager. Everyone else goes straight on to step 2 and then PrimaryBondActivity. On the
 * intro, the get-started button routes the user by foreigner status, SID bond account, pending
 * bond account and NTi module access. The risk-profile flag and expiry date travel through the
 * intent, survive recreation through saved state and are forwarded to PrimaryBondActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lib.ocbcnispcore.util.ONeDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.LandingMBActivity;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiGetInvestingBondOnProgress_Page2;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiIntroductionActivity_Page1;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.SunRetailResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SBondsInquiryRegisterInvestor;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsStep1;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsStep2;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class SunRetailIntroActivity extends BaseSunRetailActivity {

    /**
     * These keys are used for this activity's own intent extras and saved state, and also for the
     * extras handed on to PrimaryBondActivity.
     */
    public static final String IS_RISK_PROFILE_EXPIRED = "isRiskProfileExpired";
    public static final String RISK_PROFILE_DATE = "riskProfileDate";

    private GetStartedIntroPager introActivityUiHelper;

    private boolean isRiskProfileExpired;
    private String riskProfileExpiryDate;

    private DialogFactory.DialogHost dialogFragmentShow;

    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The pager helper saves its own state alongside the two risk-profile values.
        introActivityUiHelper.onSaveInstanceState(outState);

        outState.putBoolean(IS_RISK_PROFILE_EXPIRED, isRiskProfileExpired);
        outState.putString(RISK_PROFILE_DATE, riskProfileExpiryDate);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            // When the extra is missing, the risk profile is treated as expired by default.
            isRiskProfileExpired = getIntent().getBooleanExtra(IS_RISK_PROFILE_EXPIRED, true);
            riskProfileExpiryDate = getIntent().getStringExtra(RISK_PROFILE_DATE);
        } else {
            isRiskProfileExpired = savedInstanceState.getBoolean(IS_RISK_PROFILE_EXPIRED);
            riskProfileExpiryDate = savedInstanceState.getString(RISK_PROFILE_DATE);
        }

        introActivityUiHelper = new GetStartedIntroPager() {
            @Override
            public boolean hasSwipeDesc() {
                return false;
            }

            @Override
            public String setButtonText() {
                return getString(R.string.mb2_dialog_continue);
            }

            @Override
            public void onGetStartedClick(String s) {
                // The checks run in a fixed order. A foreigner always gets the visit-branch
                // dialog, even with a bond account. After that come an SID bond account, a pending
                // bond account and a blocked NTi module; the NTi intro is the fallback.
                if (sunRetailResultBean.getsPrimaryBondsStep1().isForeigner()) {
                    showUserDialog(true);
                } else {
                    if (sunRetailResultBean.getsPrimaryBondsStep1().isSidBondAccount()) {
                        Loading.showLoading(SunRetailIntroActivity.this);

                        SetupWS setupWs = new SetupWS();
                        setupWs.srPrimaryBondInquiryRegister(sunRetailResultBean.getsPrimaryBondsStep1().getIdSeri(), new SimpleSoapResult<SBondsInquiryRegisterInvestor>(SunRetailIntroActivity.this) {
                            @Override
                            public void taskEndResult(SBondsInquiryRegisterInvestor result) {
                                Loading.cancelLoading();

                                // A null result, a null account list or an empty one all show the
                                // same no-source-account error, which returns to the account
                                // overview.
                                if (result == null || result.getListAccount() == null || result.getListAccount().size() == 0) {
                                    SHAlert.showAlertDialog(SunRetailIntroActivity.this, R.string.error, R.string.mb2_sr_error_no_source_of_account_found, (dialog, which) -> {
                                        dialog.dismiss();
                                        backToAccountOverview();
                                    });
                                } else {

                                    // The inquiry result is stored on the shared bean before
                                    // RegisterAsInvestorActivity is opened.
                                    sunRetailResultBean.setsBondsInquiryRegisterInvestor(result);

                                    startActivity(new Intent(SunRetailIntroActivity.this, RegisterAsInvestorActivity.class));
                                }
                            }
                        });
                    } else if (sunRetailResultBean.getsPrimaryBondsStep1().isPendingBondAccount()) {
                        Intent i = new Intent(SunRetailIntroActivity.this, NtiGetInvestingBondOnProgress_Page2.class);
                        nextWithRefreshSessionFinish(i);
                    } else if (!isAllowModule(ModuleEnum.NTi, false)) {
                        showUserDialog(false);
                    }else{
                        // An entry marker is recorded on the ISubject singleton before the NTi
                        // introduction page opens.
                        ISubject.getInstance().setNtiEntryFrom("B");
                        Intent i = new Intent(SunRetailIntroActivity.this, NtiIntroductionActivity_Page1.class);
                        nextWithRefreshSessionFinish(i);
                    }
                }
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return SunRetailIntroActivity.this;
            }
        };

        introActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        callWsPrimaryStep1();
    }

    private void callWsPrimaryStep1() {
        Loading.showLoading(this);

        SetupWS setupWS = new SetupWS();
        setupWS.srPrimaryStep1(new SimpleSoapResult<SPrimaryBondsStep1>(this) {

            @Override
            public void taskEndResult(SPrimaryBondsStep1 result) {
                Loading.cancelLoading();

                // Each successful step 1 call replaces the bean with a new one, dropping any step
                // 2 or inquiry data stored earlier.
                sunRetailResultBean = new SunRetailResultBean();

                sunRetailResultBean.setsPrimaryBondsStep1(result);

                // New users stop at the intro pager and call neither step 2 nor
                // PrimaryBondActivity from here.
                if (result.isNewUser()) {
                    fetchIntro();
                } else {
                    callWsPrimaryStep2(result);
                }
            }

            @Override
            public boolean isSkipError() {
                return true;
            }

            @Override
            public void taskEndServerError(SPrimaryBondsStep1 result, boolean hasDataResult) {
                Loading.cancelLoading();

                // This one status code opens the KYC validation error screen and returns before
                // the generic alert is shown.
                if(result.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000173")){
                    Intent i = new Intent(SunRetailIntroActivity.this, SunRetailValidationKYCErrorActivity.class);
                    startActivity(i);
                    return;
                }

                // Any other error shows the code and message joined by a space. Dismissing it
                // finishes both this activity and the landing activity.
                SHAlert.showAlertDialog(SunRetailIntroActivity.this,
                        getResources().getString(R.string.mb2_common_alert_something_wrong_title),
                        result.getObHeader().getStatusCode() + " " + result.getObHeader().getStatusMessage(),
                        ONeDialog.ImageType.SOMETHING_WRONG, (dialog, which) -> {
                            dialog.dismiss();
                            finish();
                            LandingMBActivity.landingAct.finish();
                        });
            }
        });
    }

    /**
     * Step 2 uses the idSeri from step 1. The step 1 object itself is captured so the callback can
     * fall back to its risk-profile values.
     */
    private void callWsPrimaryStep2(SPrimaryBondsStep1 sPrimaryBondsStep1) {
        Loading.showLoading(this);

        SetupWS setupWS = new SetupWS();
        setupWS.srPrimaryStep2(sPrimaryBondsStep1.getIdSeri(), new SimpleSoapResult<SPrimaryBondsStep2>(this) {

            @Override
            public void taskEndResult(SPrimaryBondsStep2 result) {
                Loading.cancelLoading();

                sunRetailResultBean.setsPrimaryBondsStep2(result);

                // The step 1 values are used only when no date arrived (null or empty). If the
                // activity was started with a date, both the intent's flag and date pass through
                // unchanged, even if step 1 reports otherwise.
                if (riskProfileExpiryDate == null || riskProfileExpiryDate.equals("")) {
                    isRiskProfileExpired = sPrimaryBondsStep1.isRiskProfileExpired();
                    riskProfileExpiryDate = sPrimaryBondsStep1.getRiskProfileExpiredDate();
                }

                Intent intent = new Intent(SunRetailIntroActivity.this, PrimaryBondActivity.class);
                intent.putExtra(SunRetailIntroActivity.IS_RISK_PROFILE_EXPIRED, isRiskProfileExpired);
                intent.putExtra(SunRetailIntroActivity.RISK_PROFILE_DATE, riskProfileExpiryDate);
                nextWithRefreshSession(intent);
            }
        });
    }

    private void fetchIntro() {
        Loading.showLoading(this);

        SetupWS myWS = new SetupWS();
        myWS.retrieveIntroPrimaryBonds(new SimpleSoapResult<SGetStartIntro>(this) {
            @Override
            public void taskEndResult(SGetStartIntro result) {
                // onBackClicked is a field initialised at construction, so it is already set when
                // this callback passes it to the pager.
                introActivityUiHelper.showGetStarted(result, onBackClicked);

                Loading.cancelLoading();
            }
        });
    }

    private View.OnClickListener onBackClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backToAccountOverview();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The helper is created in setupData; these lifecycle forwards assume that has already
        // happened.
        introActivityUiHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        introActivityUiHelper.onPause();
    }

    /**
     * A foreigner sees message 1 and everyone else sees message 2, under the same visit-branch
     * label.
     */
    private void showUserDialog(boolean isForeigner) {
        dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
        String content = isForeigner ? getString(R.string.mb2_sr_dialog_msg_1) : getString(R.string.mb2_sr_dialog_msg_2);
        NormalUiDialogBean dialogBean = DialogFactory.buildTooManyMessageDialog(
                this,
                getString(R.string.mb2_sr_dialog_lbl_visitBranch),
                content);
        dialogFragmentShow.show(dialogBean, base -> {
            // Only the OK action hides the dialog and returns to the account overview; any other
            // action id is ignored.
            if (base.getActionId().equalsIgnoreCase("key action ok")) {
                dialogFragmentShow.hide();
                backToAccountOverview();
            }
        });
    }
}
