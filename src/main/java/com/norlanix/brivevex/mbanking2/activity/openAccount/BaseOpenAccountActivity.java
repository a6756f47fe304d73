/*
 * Holds the state shared by open-account screens and starts each product's first screen. The
 * instance flag isFromAccountView comes from saved state or the launching intent in setupTopbar,
 * is saved again on rotation, and is written onto every intent sent through
 * startActivityForResult, so it follows the user down the chain of screens. Every nested Fetch
 * class does its work in its constructor, so creating an instance (an anonymous subclass for the
 * abstract ones) starts the flow. Most of them call a SetupWS service, route on the response's
 * allow flag or header status code, and open the next activity with the product under
 * "openAccountProductBean". Static fields carry flags and account counts from one screen to the
 * next.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard.OACCGetStartActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.giro.OAGiroGetStartActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.kpm.KPMIntroActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.kpr.KPRIntroActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.kta.OAKTAGetStartActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.PremierPrivateBankingErrorActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.premierBanking.PremierBankingIntroActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.privateBanking.PrivateBankingIntroActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savings.OASavingsChooseCcyActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savings.OASavingsGetStartActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.OfferLetterMainActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.OfferLetterStatusActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.SecuredLoanChooseProductListActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.SecuredLoanGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.takaHadiah.TakaHadiahGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.tandaHold.TandaHoldGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.promote.TimeDepositGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.syariah.TDSyariahGetStartedActivity;
import com.norlanix.brivevex.mbanking2.bean.TDSyariahResultBean;
import com.norlanix.brivevex.mbanking2.bean.openAccount.OAGiroResultBean;
import com.norlanix.brivevex.mbanking2.bean.openAccount.OASavingResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.kpr.SOnaCcLoanProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.sReturn.STakaHadiahStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.STDSyariahStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.giro.SGiroSetup1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositCOT;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositOpenNewAccList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLStatusInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn.STd360Step1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTandaHoldStep1;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.io.Serializable;

public abstract class BaseOpenAccountActivity extends BaseTopbarActivity {

    /**
     * Set in setupTopbar and cleared in onDestroy, but only by the instance it still points at, so
     * destroying an older screen leaves a newer screen's reference in place.
     */
    private static BaseOpenAccountActivity baseOpenAccountActivity;
    /**
     * Read from the extra or saved-state key "key is from account view", defaulting to false when
     * the key is missing, and written back onto outgoing intents by dataPass.
     */
    public boolean isFromAccountView;
    /**
     * These flags are static, so one screen's value is seen by all the others. isModuleBlock
     * starts true and is set false only when FetchKPM or FetchKPR takes the KPMNL or KPRNL service
     * path. isKPREntry is set true on the KPR paths and false on the KPM paths.
     */
    public static boolean isModuleBlock = true, isKPREntry = false;
    /**
     * Static, so it outlives the screen that set it; the cancel listener resets it to false before
     * the quit dialog is shown.
     */
    public static boolean isFromNyala;

    /**
     * Written from the size of the account list in the takaHadiahStep1 and onaTandaHoldStep1
     * responses. Each is written before the allow check, so it is updated even when the flow is
     * then refused.
     */
    public static int accountNumberSize, tandaAccountNumberSize;

    /**
     * Shared cancel handler for subclasses. It clears isFromNyala first, then passes this screen's
     * isFromAccountView and the inherited FROM_LEVEL2_ACCOUNT_VIEW constant to quitAlertDialog.
     */
    public View.OnClickListener onCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            BaseOpenAccountActivity.isFromNyala = false;
            quitAlertDialog(BaseOpenAccountActivity.this, isFromAccountView, FROM_LEVEL2_ACCOUNT_VIEW);
        }
    };

    public BaseOpenAccountActivity() {

    }

    private static DialogFactory.DialogHost dialogFragmentShow;

    /**
     * Saving the flag lets setupTopbar restore the value this screen already holds after
     * recreation, rather than reading the launching intent again.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("key is from account view", isFromAccountView);
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a screen being destroyed from clearing a reference that a newer
        // instance has since taken over.
        if (baseOpenAccountActivity == this) {
            baseOpenAccountActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
        // The static reference points at the most recent instance whose top bar was set up, until
        // that instance is destroyed.
        baseOpenAccountActivity = this;
        // savedInstanceState is a field from the parent class, not a parameter here. When it is
        // present it takes precedence over the intent extra, and a missing key gives false.
        if (savedInstanceState != null) {
            isFromAccountView = savedInstanceState.getBoolean("key is from account view", false);
        } else {
            isFromAccountView = getIntent().getBooleanExtra("key is from account view", false);
        }
    }

    /**
     * Any launch routed through this two-argument overload carries isFromAccountView. The extra is
     * added before calling super so it is already in the intent when it is dispatched.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        dataPass(intent);
        super.startActivityForResult(intent, requestCode);
    }


    private void dataPass(Intent intent) {
        // An extra already on the intent under the same key is overwritten by this screen's value.
        intent.putExtra("key is from account view", isFromAccountView);
    }

    /**
     * The context is used only to build the intent. The launch always goes through the enclosing
     * activity, with the status string v under "KEY_ERROR_STATUS".
     */
    private void goToPrivatePremierErrorScreen(Context context, String v) {
        Intent intent = new Intent(context, PremierPrivateBankingErrorActivity.class);
        intent.putExtra("KEY_ERROR_STATUS", v);
        BaseOpenAccountActivity.this.startActivity(intent);
    }

    /**
     * Inner class, so it can only be created with an enclosing activity, which performs the
     * launches. It declares no abstract methods and works entirely in its constructor: it shows
     * loading, requests onaPrivatePremierBankingStep1 for the product code, and routes the
     * response.
     */
    abstract class FetchPrivateBanking {
        FetchPrivateBanking(Context context, final SProductList sProductList) {
            Loading.showLoading(context);
            new SetupWS().onaPrivatePremierBankingStep1(sProductList.getProductCode(),
                    new SimpleSoapResult<SPrivatePremierBankingStep1>(context) {

                        // Per-request flag returned from isSkipError. It stays false unless a
                        // status code listed below is handled here.
                        private boolean isSkip = false;

                        @Override
                        public void taskEndResult(SPrivatePremierBankingStep1 result) {
                            Loading.cancelLoading();
                            // The flag is a string compared without regard to case, so "true" or
                            // "TRUE" leads to the registered error screen. Any other value opens
                            // the private banking intro with both the step-one response and the
                            // product.
                            if (result.getIsRegister().equalsIgnoreCase("true")) {
                                goToPrivatePremierErrorScreen(context, "PRIV_BANKING_STATUS_REG");
                            } else {
                                Intent intent = new Intent(context, PrivateBankingIntroActivity.class);
                                intent.putExtra("private response step1", result);
                                intent.putExtra("openAccountProductBean", (Serializable) sProductList);
                                BaseOpenAccountActivity.this.startActivity(intent);
                            }
                        }

                        @Override
                        public void taskEndServerError(SPrivatePremierBankingStep1 result, boolean isServerError) {
                            Loading.cancelLoading();
                            // Each listed code, compared without regard to case, sets isSkip and
                            // opens the error screen with a fixed status string. For example,
                            // "MIB.0000165" gives PRIV_BANKING_STATUS_APPLIED. Codes 0000166 and
                            // 0000167 give the premier statuses even on this private path. Any
                            // other code goes to the base handler with isSkip still false.
                            if (result.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000164")) {
                                isSkip = true;
                                goToPrivatePremierErrorScreen(context, "PRIV_BANKING_STATUS_REG");
                            } else if (result.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000165")) {
                                isSkip = true;
                                goToPrivatePremierErrorScreen(context, "PRIV_BANKING_STATUS_APPLIED");
                            } else if (result.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000166")) {
                                isSkip = true;
                                goToPrivatePremierErrorScreen(context, "PREMIER_BANKING_STATUS_REG");
                            } else if (result.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000167")) {
                                isSkip = true;
                                // Builds the same intent that goToPrivatePremierErrorScreen would
                                // build for PREMIER_BANKING_STATUS_APPLIED.
                                Intent intent = new Intent(context, PremierPrivateBankingErrorActivity.class);
                                intent.putExtra("KEY_ERROR_STATUS", "PREMIER_BANKING_STATUS_APPLIED");
                                BaseOpenAccountActivity.this.startActivity(intent);

                            } else if (result.getObHeader().getStatusCode().equalsIgnoreCase("omni.00001")) {
                                isSkip = true;
                                goToPrivatePremierErrorScreen(context, "BANKING_STATUS_GENERAL_ERROR");
                            } else {
                                super.taskEndServerError(result, isServerError);
                            }
                        }

                        @Override
                        public boolean isSkipError() {
                            return isSkip;
                        }
                    });
        }
    }

    /**
     * Calls the same onaPrivatePremierBankingStep1 service as FetchPrivateBanking. A registered
     * user gets PREMIER_BANKING_STATUS_REG, and anyone else gets PremierBankingIntroActivity with
     * the response under "premier response step1". The error codes are checked in a different
     * order, but the five codes are distinct, so each still maps to the same status string.
     */
    abstract class FetchPremierBanking {

        FetchPremierBanking(Context context, final SProductList sProductList) {
            Loading.showLoading(context);
            new SetupWS().onaPrivatePremierBankingStep1(sProductList.getProductCode(),
                    new SimpleSoapResult<SPrivatePremierBankingStep1>(context) {

                        private boolean isSkip = false;

                        @Override
                        public void taskEndResult(SPrivatePremierBankingStep1 result) {
                            Loading.cancelLoading();
                            if (result.getIsRegister().equalsIgnoreCase("true")) {
                                goToPrivatePremierErrorScreen(context, "PREMIER_BANKING_STATUS_REG");
                            } else {
                                Intent intent = new Intent(context, PremierBankingIntroActivity.class);
                                intent.putExtra("premier response step1", result);
                                intent.putExtra("openAccountProductBean", (Serializable) sProductList);
                                BaseOpenAccountActivity.this.startActivity(intent);
                            }
                        }

                        @Override
                        public void taskEndServerError(SPrivatePremierBankingStep1 result, boolean isServerError) {
                            Loading.cancelLoading();
                            if (result.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000166")) {
                                isSkip = true;
                                goToPrivatePremierErrorScreen(context, "PREMIER_BANKING_STATUS_REG");
                            } else if (result.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000167")) {
                                isSkip = true;
                                Intent intent = new Intent(context, PremierPrivateBankingErrorActivity.class);
                                intent.putExtra("KEY_ERROR_STATUS", "PREMIER_BANKING_STATUS_APPLIED");
                                BaseOpenAccountActivity.this.startActivity(intent);
                            } else if (result.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000164")) {
                                isSkip = true;
                                goToPrivatePremierErrorScreen(context, "PRIV_BANKING_STATUS_REG");
                            } else if (result.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000165")) {
                                isSkip = true;
                                goToPrivatePremierErrorScreen(context, "PRIV_BANKING_STATUS_APPLIED");
                            } else if (result.getObHeader().getStatusCode().equalsIgnoreCase("omni.00001")) {
                                isSkip = true;
                                goToPrivatePremierErrorScreen(context, "BANKING_STATUS_GENERAL_ERROR");
                            } else {
                                super.taskEndServerError(result, isServerError);
                            }
                        }

                        @Override
                        public boolean isSkipError() {
                            return isSkip;
                        }
                    });
        }
    }

    /**
     * No request is made. The product goes straight to the KTA start screen through the inherited
     * nextWithRefreshSession, and the context only builds the intent.
     */
    public abstract class FetchKTA {
        public FetchKTA(Context context, SProductList sProductList) {
            Intent intent = new Intent(context, OAKTAGetStartActivity.class);
            intent.putExtra("openAccountProductBean", (Serializable) sProductList);
            BaseOpenAccountActivity.this.nextWithRefreshSession(intent);
        }
    }

    /**
     * Same shape as FetchKTA, but it opens the credit card start screen.
     */
    public abstract class FetchCC {
        public FetchCC(Context context, SProductList sProductList) {
            Intent intent = new Intent(context, OACCGetStartActivity.class);
            intent.putExtra("openAccountProductBean", (Serializable) sProductList);
            BaseOpenAccountActivity.this.nextWithRefreshSession(intent);
        }
    }

    /**
     * Three-way choice. If OA_SECURED_LOAN is allowed, it runs the secured loan status inquiry
     * tagged "KPM". Otherwise, if KPMNL is allowed, it loads the loan product list. Otherwise it
     * falls back to the KTA start screen, with USER_CHOOSED_TYPE "KPM".
     */
    public abstract class FetchKPM {
        public FetchKPM(Context context, SProductList sProductList) {
            if (BaseOpenAccountActivity.this.isAllowModule(ModuleEnum.OA_SECURED_LOAN, false)) {
                callSLGetStatusEnquiry(sProductList, "KPM");
            } else {
                if (BaseOpenAccountActivity.this.isAllowModule(ModuleEnum.KPMNL, false)) {
                    callKPMWS(sProductList);
                    // Cleared as soon as the request is sent, before any response, so the flag is
                    // false even if the request later fails.
                    isModuleBlock = false;
                } else {
                    Intent intent = new Intent(context, OAKTAGetStartActivity.class);
                    intent.putExtra("openAccountProductBean", (Serializable) sProductList);
                    intent.putExtra("USER_CHOOSED_TYPE", "KPM");

                    BaseOpenAccountActivity.this.nextWithRefreshSession(intent);
                    // The KPM fallback leaves isKPREntry false; the KPR fallback below sets it
                    // true.
                    isKPREntry = false;
                }
            }
        }
    }

    /**
     * Loads onaCcLoanProductList for the product code and opens the KPM intro with the product and
     * the list. isKPREntry is reset only when a successful response arrives. Server errors are
     * left to SimpleSoapResult's own handling.
     */
    public void callKPMWS(SProductList sProductList) {
        Loading.showLoading(this);
        new SetupWS().onaCcLoanProductList(sProductList.getProductCode(),
                new SimpleSoapResult<SOnaCcLoanProductList>(this) {
                    @Override
                    public void taskEndResult(SOnaCcLoanProductList result) {
                        Loading.cancelLoading();

                        Intent intent = new Intent(BaseOpenAccountActivity.this, KPMIntroActivity.class);
                        intent.putExtra("openAccountProductBean",
                                (Serializable) sProductList);
                        intent.putExtra("CC_LOAN_PRODUCT_LIST", result);
                        isKPREntry = false;
                        startActivity(intent);
                    }
                });
    }

    /**
     * Mirrors FetchKPM, but checks KPRNL, calls callKPRWS, tags the fallback intent "KPR" and sets
     * isKPREntry true on that path.
     */
    public abstract class FetchKPR {
        public FetchKPR(final Context context, final SProductList sProductList) {
            if (BaseOpenAccountActivity.this.isAllowModule(ModuleEnum.OA_SECURED_LOAN, false)) {
                callSLGetStatusEnquiry(sProductList, "KPR");
            } else {
                if (BaseOpenAccountActivity.this.isAllowModule(ModuleEnum.KPRNL, false)) {
                    callKPRWS(sProductList);
                    isModuleBlock = false;
                } else {
                    Intent intent = new Intent(context, OAKTAGetStartActivity.class);
                    intent.putExtra("openAccountProductBean", (Serializable) sProductList);
                    intent.putExtra("USER_CHOOSED_TYPE", "KPR");

                    BaseOpenAccountActivity.this.nextWithRefreshSession(intent);
                    isKPREntry = true;
                }
            }
        }
    }

    /**
     * Same request as callKPMWS. It differs only in the target intro screen and in setting
     * isKPREntry to true.
     */
    public void callKPRWS(SProductList sProductList) {
        Loading.showLoading(this);
        new SetupWS().onaCcLoanProductList(sProductList.getProductCode(),
                new SimpleSoapResult<SOnaCcLoanProductList>(this) {
                    @Override
                    public void taskEndResult(SOnaCcLoanProductList result) {
                        Loading.cancelLoading();

                        Intent intent = new Intent(BaseOpenAccountActivity.this, KPRIntroActivity.class);
                        intent.putExtra("openAccountProductBean",
                                (Serializable) sProductList);
                        intent.putExtra("CC_LOAN_PRODUCT_LIST", result);
                        isKPREntry = true;
                        startActivity(intent);
                    }
                });
    }

    /**
     * Reached from the status inquiry when there is no offer letter. The inquiry result is
     * forwarded with the product list, so the chooser screen receives both responses under
     * separate keys.
     */
    public void callONaCcLoanProductList(SProductList sProductList, SSLStatusInquiry sslStatusInquiry) {
        Loading.showLoading(this);
        new SetupWS().onaCcLoanProductList(sProductList.getProductCode(),
                new SimpleSoapResult<SOnaCcLoanProductList>(this) {
                    @Override
                    public void taskEndResult(SOnaCcLoanProductList result) {
                        Loading.cancelLoading();

                        Intent intent = new Intent(BaseOpenAccountActivity.this, SecuredLoanChooseProductListActivity.class);
                        intent.putExtra("openAccountProductBean",
                                (Serializable) sProductList);
                        intent.putExtra("KEY_SECURED_LOAN_CC_LOAN_PRODUCT_LIST", result);
                        intent.putExtra("response status inquiry", sslStatusInquiry);
                        startActivity(intent);
                    }
                });
    }

    /**
     * productType is "KPM", "KPR" or "KMG" from the callers here. With an offer letter, the
     * case-insensitive loan status picks the screen: "APPROVED" opens the offer letter with no
     * extras. "DECLINED", "EXPIRED", "COMPLETED" and "PROCESSING" open the status screen, with
     * that word passed in upper case. Any other status launches nothing, and loading has already
     * been dismissed.
     */
    public void callSLGetStatusEnquiry(final SProductList sProductList, final String productType) {
        Loading.showLoading(this);
        new SetupWS().securedLoanStatusInquiry(sProductList.getProductCode(),
                new SimpleSoapResult<SSLStatusInquiry>(this) {
                    @Override
                    public void taskEndResult(SSLStatusInquiry result) {
                        Loading.cancelLoading();
                        if (result.isHasOfferLetter()) {

                            if (result.getLoanStatus().equalsIgnoreCase("APPROVED")) {
                                Intent intent = new Intent(BaseOpenAccountActivity.this, OfferLetterMainActivity.class);
                                BaseOpenAccountActivity.this.startActivity(intent);
                            } else if (result.getLoanStatus().equalsIgnoreCase("DECLINED")) {
                                Intent intent = new Intent(BaseOpenAccountActivity.this, OfferLetterStatusActivity.class);
                                intent.putExtra("KEY_OFFER_LETTER_STATUS", "DECLINED");
                                BaseOpenAccountActivity.this.startActivity(intent);
                            } else if (result.getLoanStatus().equalsIgnoreCase("EXPIRED")) {
                                Intent intent = new Intent(BaseOpenAccountActivity.this, OfferLetterStatusActivity.class);
                                intent.putExtra("KEY_OFFER_LETTER_STATUS", "EXPIRED");
                                BaseOpenAccountActivity.this.startActivity(intent);
                            } else if (result.getLoanStatus().equalsIgnoreCase("COMPLETED")) {
                                Intent intent = new Intent(BaseOpenAccountActivity.this, OfferLetterStatusActivity.class);
                                intent.putExtra("KEY_OFFER_LETTER_STATUS", "COMPLETED");
                                BaseOpenAccountActivity.this.startActivity(intent);
                            } else if (result.getLoanStatus().equalsIgnoreCase("PROCESSING")) {
                                Intent intent = new Intent(BaseOpenAccountActivity.this, OfferLetterStatusActivity.class);
                                intent.putExtra("KEY_OFFER_LETTER_STATUS", "PROCESSING");
                                BaseOpenAccountActivity.this.startActivity(intent);
                            }
                        } else {
                            // Only KPM checks a module here. With KPMNL allowed it loads the
                            // product list; otherwise it opens the secured loan start screen
                            // tagged "KPM". KPR and KMG always go straight to the product list.
                            if (productType.equalsIgnoreCase("KPM")) {
                                if (BaseOpenAccountActivity.this.isAllowModule(ModuleEnum.KPMNL, false)) {
                                    callONaCcLoanProductList(sProductList, result);
                                } else {
                                    // The application context is used only to name the target
                                    // class; the launch is made by this activity's startActivity.
                                    Intent intent = new Intent(getApplicationContext(), SecuredLoanGetStartedActivity.class);
                                    intent.putExtra("openAccountProductBean", (Serializable) sProductList);
                                    intent.putExtra("response status inquiry", result);
                                    intent.putExtra("key type product loan", "KPM");
                                    startActivity(intent);
                                }
                            } else {
                                callONaCcLoanProductList(sProductList, result);
                            }
                        }
                    }
                });
    }

    /**
     * Unlike FetchKPM and FetchKPR, there is no module check: the inquiry always runs, tagged
     * "KMG".
     */
    public abstract class FetchKMG {
        public FetchKMG(final Context context, final SProductList sProductList) {
            callSLGetStatusEnquiry(sProductList, "KMG");
        }
    }

    /**
     * Static, so the account-view flag is passed in explicitly instead of read from the activity
     * field. The loading shown here is dismissed by the FetchCOT override on success, or by
     * FetchCOT itself on refusal or on a server error.
     */
    public static class FetchTD {
        public FetchTD(final Context context, final SProductList sProductList, final boolean isFromAccountView) {
            Loading.showLoading(context);
            // The product code is used as the glCode for the cut-off-time check. The FetchCOT
            // constructor sends the request at once.
            new FetchCOT(context, sProductList.getProductCode()) {
                @Override
                public void result(STimeDepositCOT result) {
                    Loading.cancelLoading();
                    Intent intent = new Intent(context, TimeDepositGetStartedActivity.class);
                    intent.putExtra("openAccountProductBean", (Serializable) sProductList);
                    intent.putExtra("KEY_TIME_DEPOSIT_FROM_ACCOUNT_VIEW", isFromAccountView);
                    intent.putExtra("KEY_TIME_DEPOSIT_COT", result);
                    context.startActivity(intent);
                }
            };
        }
    }

    /**
     * Loading is not shown here; the caller shows it. On an allowed response, loading is left up
     * for result() to dismiss. The two constructors differ only in the button callback given to
     * the refusal alert.
     */
    public static abstract class FetchCOT {

        public abstract void result(STimeDepositCOT result);

        /**
         * Passes a null callback, so the refusal alert is shown with no button callback supplied.
         */
        public FetchCOT(Context context, String glCode) {
            call(context, glCode, null);
        }

        public FetchCOT(Context context, String glCode, MaterialDialog.SingleButtonCallback singleButtonCallback) {
            call(context, glCode, singleButtonCallback);
        }

        private void call(final Context context, final String glCode, final MaterialDialog.SingleButtonCallback singleButtonCallback) {
            new SetupWS().timeDepositCheckCutOfTime(glCode, new SimpleSoapResult<STimeDepositCOT>(context) {
                private boolean isSkip = false;

                @Override
                public void taskEndResult(STimeDepositCOT result) {
                    // When the response refuses processing, loading is dismissed and an error
                    // alert shows getErrorMessageCOT. result() is not called, so the flow stops
                    // unless the supplied callback continues it.
                    if (!result.isAllowProcess()) {
                        Loading.cancelLoading();
                        SHAlert.showAlertDialog(context, context.getString(R.string.mb2_share_lbl_error),
                                result.getErrorMessageCOT(), singleButtonCallback);
                    } else {
                        FetchCOT.this.result(result);
                    }
                }

                @Override
                public void taskEndServerError(STimeDepositCOT result, boolean isServerError) {
                    Loading.cancelLoading();
                    // "MIB.0000173" is treated as a go-ahead: isSkip is set and result() receives
                    // the response object built for the error. Any other code goes to the base
                    // handler.
                    if (result.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000173")) {
                        isSkip = true;
                        FetchCOT.this.result(result);
                    } else {
                        super.taskEndServerError(result, isServerError);
                    }
                }

                @Override
                public boolean isSkipError() {
                    return isSkip;
                }
            });
        }
    }

    /**
     * The result is delivered before loading is cancelled, so result() runs while the indicator is
     * still shown. Only the success path is overridden.
     */
    public static abstract class FetchOpenNewAccountList {
        public abstract void result(STimeDepositOpenNewAccList result);

        public FetchOpenNewAccountList(Context context) {
            Loading.showLoading(context);
            new SetupWS().timeDepositOpenNewAccountList(new SimpleSoapResult<STimeDepositOpenNewAccList>(context) {
                @Override
                public void taskEndResult(STimeDepositOpenNewAccList result) {
                    FetchOpenNewAccountList.this.result(result);
                    Loading.cancelLoading();
                }
            });
        }
    }

    /**
     * process runs for an allowed response and for the server codes listed below. nonAllowProcess
     * runs only after the user closes the refusal alert.
     */
    public static abstract class FetchTAKA {
        public abstract void process(STakaStep1 result);

        public abstract void nonAllowProcess(STakaStep1 result);

        public FetchTAKA(final Context context) {
            Loading.showLoading(context);
            // The first two arguments are fixed for every call.
            new SetupWS().onaTakaStep1("", true, new SimpleSoapResult<STakaStep1>(context) {
                boolean isSkipError = false;

                @Override
                public void taskEndResult(STakaStep1 result) {
                    Loading.cancelLoading();
                    // dialog.dismiss runs before nonAllowProcess, so the hook runs with the alert
                    // already closed.
                    if (!result.isAllowProcess()) {
                        SHAlert.showAlertDialog(context, context.getString(R.string.mb2_share_lbl_error),
                                result.getErrorMessageCOT(), new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        nonAllowProcess(result);
                                    }
                                });
                    } else {
                        process(result);
                    }
                }

                @Override
                public void taskEndServerError(STakaStep1 result, boolean isServerError) {
                    // "MIB.0000146", "omni.01" and "MIB.0000173" each set the skip flag, dismiss
                    // loading and hand the response to process. Loading is cancelled only in these
                    // branches; other codes go to the base handler with the flag reset to false.
                    if (result.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000146") || result.getObHeader().getStatusCode().equalsIgnoreCase("omni.01")) {
                        isSkipError = true;
                        Loading.cancelLoading();
                        process(result);
                    } else if (result.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000173")) {
                        isSkipError = true;
                        Loading.cancelLoading();
                        process(result);
                    } else {
                        isSkipError = false;
                        super.taskEndServerError(result, isServerError);
                    }
                }

                @Override
                public boolean isSkipError() {
                    return isSkipError;
                }
            });
        }
    }

    /**
     * The product is kept in a field so that the private process step can build its intent after
     * the asynchronous response arrives. Only the refusal hook is left to subclasses.
     */
    public static abstract class FetchTDS {
        private SProductList sProductList;
        private Context context;

        public abstract void nonAllowProcess(STDSyariahStep1 result);

        public FetchTDS(final Context context, final SProductList sProductList) {
            this.sProductList = sProductList;
            this.context = context;

            Loading.showLoading(context);
            new SetupWS().onaTDSyariahStep1(sProductList.getProductCode(), new SimpleSoapResult<STDSyariahStep1>(context) {
                private boolean isSkip = false;

                @Override
                public void taskEndResult(STDSyariahStep1 result) {
                    Loading.cancelLoading();
                    // A refused response shows the error alert, and nonAllowProcess runs once its
                    // button is pressed. An allowed response goes straight to process.
                    if (!result.getAllowProcess()) {
                        SHAlert.showAlertDialog(context, context.getString(R.string.mb2_share_lbl_error),
                                result.getErrorMessageCOT(), new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        nonAllowProcess(result);
                                    }
                                });
                    } else {
                        Loading.cancelLoading();
                        process(context, result);
                    }
                }

                @Override
                public void taskEndServerError(STDSyariahStep1 result, boolean isServerError) {
                    Loading.cancelLoading();
                    // "MIB.0000173" continues to process with the response object built for the
                    // error; loading was already dismissed above for every server error.
                    if (result.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000173")) {
                        isSkip = true;
                        process(context, result);
                    } else {
                        super.taskEndServerError(result, isServerError);
                    }
                }

                @Override
                public boolean isSkipError() {
                    return isSkip;
                }
            });
        }

        /**
         * The raw response is turned into a TDSyariahResultBean through initData before being
         * passed to the start screen.
         */
        private void process(Context context, STDSyariahStep1 result) {
            Intent intent = new Intent(context, TDSyariahGetStartedActivity.class);
            intent.putExtra("openAccountProductBean", (Serializable) sProductList);
            intent.putExtra("td Syariah Result Bean", TDSyariahResultBean.initData(result));
            context.startActivity(intent);
        }
    }

    /**
     * Unlike FetchTDS, both outcomes are protected hooks that subclasses can override.
     * noAllowPoccess shows the alert, noAllowAction runs after it closes, and process opens the
     * giro start screen. Server errors are not overridden here.
     */
    public static abstract class FetchGIRO {
        private SProductList sProductList;

        public FetchGIRO(final Context context, final SProductList sProductList) {
            this.sProductList = sProductList;

            Loading.showLoading(context);

            new SetupWS().onaGiroStep1(new SimpleSoapResult<SGiroSetup1>(context) {
                @Override
                public void taskEndResult(SGiroSetup1 result) {
                    Loading.cancelLoading();

                    if (result.isAllowProcess()) {
                        process(context, result);
                    } else {
                        noAllowPoccess(context, result.getErrorMessageCOT());
                    }
                }
            });
        }

        /**
         * No-op by default, so a refused giro request ends at the dismissed alert unless a
         * subclass overrides this.
         */
        protected void noAllowAction() {
        }

        /**
         * The dialog is dismissed before noAllowAction, so the hook never runs with the alert
         * still on screen.
         */
        protected void noAllowPoccess(Context context, String errorMessage) {
            SHAlert.showAlertDialog(context, context.getString(R.string.mb2_share_lbl_error),
                    errorMessage, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            noAllowAction();
                        }
                    });
        }

        /**
         * Passes the product and an OAGiroResultBean built from the response through initData.
         */
        protected void process(Context context, SGiroSetup1 result) {
            Intent intent = new Intent(context, OAGiroGetStartActivity.class);
            intent.putExtra("openAccountProductBean", (Serializable) sProductList);
            intent.putExtra("key giro bean", OAGiroResultBean.initData(result));
            context.startActivity(intent);
        }
    }

    /**
     * Same hook structure as FetchGIRO. The two flags are held by the anonymous callback and
     * forwarded to process when the response arrives.
     */
    public static abstract class FetchTD360 {
        private SProductList sProductList;

        public FetchTD360(final Context context, final SProductList sProductList, final boolean isFromSecuredloan, final boolean isNavigateToTanda360ChooseCcy) {
            this.sProductList = sProductList;
            Loading.showLoading(context);
            new SetupWS().onaTanda360Step1(new SimpleSoapResult<STd360Step1>(context) {
                @Override
                public void taskEndResult(STd360Step1 result) {
                    Loading.cancelLoading();
                    if (result.isAllowProcess()) {
                        process(context, result, isFromSecuredloan, isNavigateToTanda360ChooseCcy);
                    } else {
                        noAllowPoccess(context, result.getErrorMessageCOT());
                    }
                }
            });
        }

        /**
         * Empty default. Without an override, a refused request only shows the alert.
         */
        protected void noAllowAction() {
        }

        protected void noAllowPoccess(Context context, String errorMessage) {
            SHAlert.showAlertDialog(context, context.getString(R.string.mb2_share_lbl_error),
                    errorMessage, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            noAllowAction();
                        }
                    });
        }

        protected void process(Context context, STd360Step1 result, boolean isFromSecuredLoan, boolean isNavigateToTanda360ChooseCcy) {
            // The flag picks the target screen: true opens the currency chooser, false opens the
            // savings start screen. Both intents carry the same three extras.
            if (isNavigateToTanda360ChooseCcy) {
                Intent intent = new Intent(context, OASavingsChooseCcyActivity.class);
                intent.putExtra("openAccountProductBean", (Serializable) sProductList);
                // The Tanda 360 response is converted with OASavingResultBean.initData, not passed
                // raw.
                intent.putExtra("key tanda 360", OASavingResultBean.initData(result));
                intent.putExtra("KEY_OPEN_ACC_IS_FROM_SECURED_LOAN", isFromSecuredLoan);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, OASavingsGetStartActivity.class);
                intent.putExtra("openAccountProductBean", (Serializable) sProductList);
                intent.putExtra("key tanda 360", OASavingResultBean.initData(result));
                intent.putExtra("KEY_OPEN_ACC_IS_FROM_SECURED_LOAN", isFromSecuredLoan);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Like FetchTDS, but it also writes the static accountNumberSize. For example, a response
     * listing three accounts sets it to 3 before the allow check. The error path below does not
     * update it.
     */
    public abstract static class FetchTakaHadiah {

        private SProductList sProductList;
        private Context context;

        public FetchTakaHadiah(final Context context, final SProductList sProductList) {

            this.sProductList = sProductList;
            this.context = context;
            Loading.showLoading(context);
            new SetupWS().takaHadiahStep1(new SimpleSoapResult<STakaHadiahStep1>(context) {
                private boolean isSkipError = false;

                @Override
                public void taskEndResult(STakaHadiahStep1 result) {
                    Loading.cancelLoading();

                    accountNumberSize = result.getListAccount().size();

                    // A refused response shows the alert, and nonAllowProcess runs after it is
                    // dismissed. An allowed response goes to process.
                    if (!result.getAllowProcess()) {
                        SHAlert.showAlertDialog(context, context.getString(R.string.mb2_share_lbl_error),
                                result.getErrorMessageCOT(), new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        nonAllowProcess(result);
                                    }
                                });
                    } else {
                        Loading.cancelLoading();
                        process(context, result);
                    }
                }

                @Override
                public void taskEndServerError(STakaHadiahStep1 result, boolean isServerError) {
                    // "MIB.0000173" and "omni.01" both continue to process with the response built
                    // for the error. Loading is dismissed only in those branches, and any other
                    // code goes to the base handler.
                    if (result.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000173")) {
                        isSkipError = true;
                        Loading.cancelLoading();
                        process(context, result);
                    }else if (result.getObHeader().getStatusCode().equalsIgnoreCase("omni.01")) {
                        isSkipError = true;
                        Loading.cancelLoading();
                        process(context, result);
                    } else {
                        isSkipError = false;
                        super.taskEndServerError(result, isServerError);
                    }
                }

                @Override
                public boolean isSkipError() {
                    return isSkipError;
                }
            });
        }

        public abstract void nonAllowProcess(STakaHadiahStep1 result);

        /**
         * The step-one response is passed as is, under "key taka hadiah step1 list", along with
         * the product.
         */
        private void process(Context context, STakaHadiahStep1 result) {
            Intent intent = new Intent(context, TakaHadiahGetStartedActivity.class);
            intent.putExtra("openAccountProductBean", (Serializable) sProductList);
            intent.putExtra("key taka hadiah step1 list", result);
            context.startActivity(intent);
        }
    }


    /**
     * Same flow as FetchTakaHadiah, writing tandaAccountNumberSize instead. With no server-error
     * override, every server error goes to SimpleSoapResult's own handling.
     */
    public abstract static class FetchTandaHold {


        private SProductList sProductList;
        private Context context;

        public FetchTandaHold(final Context context, final SProductList sProductList) {

            this.sProductList = sProductList;
            this.context = context;
            Loading.showLoading(context);
            new SetupWS().onaTandaHoldStep1(new SimpleSoapResult<SOnaTandaHoldStep1>(context) {
                @Override
                public void taskEndResult(SOnaTandaHoldStep1 result) {
                    Loading.cancelLoading();

                    tandaAccountNumberSize = result.getListAccount().size();

                    if (!result.getAllowProcess()) {
                        SHAlert.showAlertDialog(context, context.getString(R.string.mb2_share_lbl_error),
                                result.getErrorMessageCOT(), new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        nonAllowProcess(result);
                                    }
                                });
                    } else {
                        Loading.cancelLoading();
                        process(context, result);
                    }
                }
            });
        }

        public abstract void nonAllowProcess(SOnaTandaHoldStep1 result);

        /**
         * The raw step-one response goes under "KEY_TANDA_HOLD_STEP_1_BEAN", so the start screen
         * reads it without conversion.
         */
        private void process(Context context, SOnaTandaHoldStep1 result) {
            Intent intent = new Intent(context, TandaHoldGetStartedActivity.class);
            intent.putExtra("openAccountProductBean", (Serializable) sProductList);
            intent.putExtra("KEY_TANDA_HOLD_STEP_1_BEAN", result);
            context.startActivity(intent);
        }
    }

    /**
     * Click listener that opens a pop-up list of the two choices, anchored on the given layout,
     * and forwards the pick to an optional callback.
     */
    public class YesNoClickSelection implements View.OnClickListener {

        /**
         * The list shows "Yes" then "No", in this order.
         */
        private String[] yesOrNo = {"Yes", "No"};
        private GreatMBTextLayout greatMBTextLayout;
        private PopListView.OnSelectedStringPosition onSelectedStringPosition;

        public YesNoClickSelection(GreatMBTextLayout greatMBTextLayout, PopListView.OnSelectedStringPosition onSelectedStringPosition) {

            this.greatMBTextLayout = greatMBTextLayout;
            this.onSelectedStringPosition = onSelectedStringPosition;

            // The layout supplies both the pop-up's context and its anchor, so a null value is
            // rejected when the listener is built, not on the first click.
            if (greatMBTextLayout == null)
                throw new RuntimeException("YesNoClickSelection : GreatMBTextLayout can't be null");

        }

        @Override
        public void onClick(View v) {

            // A new pop-up is built on each click.
            new PopListView(greatMBTextLayout.getContext(), greatMBTextLayout, yesOrNo, new PopListView.OnSelectedStringPosition() {
                @Override
                public void onSelected(int position, String str) {
                    // The callback may be null; in that case a selection is ignored.
                    if (onSelectedStringPosition != null)
                        onSelectedStringPosition.onSelected(position, str);
                }
            });

        }
    }
}
