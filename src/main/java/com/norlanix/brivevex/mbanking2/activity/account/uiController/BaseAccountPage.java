/*
 * Serves as the abstract base for account detail pages. Its constructors fill many label fields
 * from string resources, record the page index and the SAccountDetail being shown, then call
 * resetData so a subclass can build the top, view-more and detail bean lists that the
 * IAccPageController getters hand out. Most interface callbacks default to doing nothing or
 * returning false. The nested GoModule classes chain web-service fetches (source-of-fund lists,
 * biller or recipient lists, limits, unit trust product lists) and then start a purchase, payment,
 * transfer, subscribe, redeem or switch screen, usually tagging the intent with
 * KEY_IS_FROM_ACCOUNT_VIEW. Shared helpers start the break-time-deposit and filter flows and turn
 * dates or amounts into progress percentages.
 */
package com.norlanix.brivevex.mbanking2.activity.account.uiController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.filter.FilterActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.breakTimeDeposit.BreakTDConfirmationActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.breakTimeDeposit.BreakTDErrorActivity;
import com.norlanix.brivevex.mbanking2.activity.payment.BaseBillPymtActivity;
import com.norlanix.brivevex.mbanking2.activity.payment.BillPymtCartActivity;
import com.norlanix.brivevex.mbanking2.activity.payment.BillPymtChooseSOfActivity;
import com.norlanix.brivevex.mbanking2.activity.purchase.BasePurchaseActivity;
import com.norlanix.brivevex.mbanking2.activity.purchase.PurchaseCartActivity;
import com.norlanix.brivevex.mbanking2.activity.transfer.BaseTransferActivity;
import com.norlanix.brivevex.mbanking2.activity.transfer.TransferCartTransactionActivity;
import com.norlanix.brivevex.mbanking2.activity.transfer.TransferChooseSOFActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.BaseUnitTrustActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.RedeemCartActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubCartActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch.SwitchToActivity;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SRetrieveMultiCurrencyAccount;
import com.norlanix.brivevex.mbanking2.bean.result.breakTD.SBreakTDBean;
import com.norlanix.brivevex.mbanking2.bean.result.breakTD.sreturn.SBreakTDInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistoryList;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SLimitExchangeRate;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferAcc;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferLimitExchangeList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferSaveRecipientList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTRedeemProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSourceOfFundList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchFromList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchToList;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountViewMoreBean;
import com.norlanix.brivevex.mbanking2.component.bean.UiSelectionCheckBoxBean;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements Serializable, so instance state has to stay serializable. The Context given to the
 * constructors is used only while labels are loaded and is never stored. The fields hold Strings,
 * bean lists and the S* result objects.
 */
public abstract class BaseAccountPage implements IAccPageController, Serializable {

    /**
     * Intent extra key for a boolean that tells the subscribe, redeem and switch screens whether
     * the flow began from an investment detail view. The caller of goSubInputInfoActivity,
     * goToRedeem or goToSwitch supplies that value.
     */
    public static final String KEY_IS_FROM_INVESTMENT_DETAIL = "key is from investment detail";

    /**
     * Fixed serialization version. Changing it makes pages serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7081503433146005755L;
    /**
     * The label fields below are filled once by init from string resources. Subclasses in other
     * packages can read only the protected ones; the rest are visible within this package.
     */
    String accNo;
    String accountInformation;
    protected String accountNumber;
    String ageRange;
    String asOf;
    String availableLimit;
    String changePin;
    String coveragePeriod;
    String creditCardDetail;
    String creditLimit;
    protected String currency;
    String currentBalance;
    String cutOffTime;
    String daily;
    String day;
    String denomination;
    String depositoDetail;
    String depositoDetailCap;
    protected String due;
    String dueDate;
    protected String duration;
    String earlyRedemption;
    String effectiveDate;
    protected String endDate;
    String estimatedAmount;
    String functionUnderDevelopmentDesc;
    protected String giro;
    String grossPerAnnum;
    protected String history;
    protected String hold;
    protected String index;
    String installmentHistory;
    protected String interest;
    String investmentPolicy;
    String investmentType;
    String labelSwitch;
    String lastPayment;
    String lastStatementBalance;
    String lastUpdated;
    String ledgerBalance;
    String loanDetail;
    protected String maturityDate;
    String maturityInstructions;
    String methodOfEvaluation;
    String minSubscription;
    String minimumPayment;
    protected String month;
    protected String monthly;
    String monthlyInstallment;
    String monthlyPayment;
    String multiCurrency;
    String myRewardPoints;
    protected String nav;
    String navUnit;
    protected String notice;
    String obligation;
    String outstandingAmount;
    String outstandingBalance;
    String outstandingUnit;
    String overdraft;
    String overdueAmount;
    protected String overview;
    protected String pay;
    protected String payment;
    protected String points;
    String pointsCap;
    String pointsDesc;
    String policyNo;
    protected String portfolio;
    String premiPerMonth;
    String principleAmount;
    protected String productName;
    protected String purchase;
    String receiptNo;
    protected String redeem;
    String revenueSharingPayment;
    String ridersInsurance;
    String riskTolerance;
    String savingsDetail;
    protected String status;
    protected String subscribe;
    String sumAssured;
    protected String targetAmount;
    String tenorMonths;
    protected String tenure;
    protected String timeDeposit;
    String timeDepositSyariah;
    String totalMarketValue;
    String totalOwnedMarketValue;
    String totalSumInsured;
    String transactionHistory;
    String transactionType;
    protected String transfer;
    String typeofFund;
    String typeofInsurance;
    String unbilledTransactionHistory;
    protected String unitTrust;
    protected String visa;
    String week;
    /**
     * Private, unlike daily and monthly, so code outside this class reaches this text only through
     * getRecurTypeMapping with "W".
     */
    private String weekly;
    protected String yearly;
    String yourAvailableBalance;
    String yourCurrencies;
    String yourCurrencyAssets;
    String yourDepositAmount;
    String yourDepositAmount2;
    String yourTotalCcyBalance;
    String yourTotalTransaction;
    String zakatHeader;
    /**
     * Drawable resource ids for right-side actions. getRightDrawable returns this very list.
     */
    ArrayList<Integer> rightActionDrawableIds = new ArrayList<>();
    /**
     * Together with the two lists below, this forms the page model. The getters return these list
     * objects themselves, not copies, so a caller's edits change the page's state.
     */
    protected ArrayList<AccountTopUiBean> accountTopUiBeen = new ArrayList<>();
    ArrayList<AccountViewMoreBean> accountViewMoreBeen = new ArrayList<>();
    protected ArrayList<AccountDetailBean> accountDetailBeen = new ArrayList<>();
    int pageIndex = -1;
    /**
     * Stays null unless a subclass assigns it, and getBottomText returns it unchanged.
     */
    BottomTextBean bottomTextBean = null;
    /**
     * The account being shown. It is null after the Context-only constructor, while
     * callBreakTimeDepositModule dereferences it and therefore needs a non-null value.
     */
    protected SAccountDetail sAccountDetail;
    /**
     * Only the four-argument constructor assigns this. callBreakTimeDepositModule copies it into
     * the SBreakTDBean it sends to the break-deposit screens.
     */
    protected SAccountListing sAccountListing;
    /**
     * Boolean extra set to true on most intents launched here, marking that the target screen was
     * opened from an account page. The switch, single-account payment, filter and break-deposit
     * intents do not carry it.
     */
    public static final String KEY_IS_FROM_ACCOUNT_VIEW = "key is from account view";

    /**
     * Builds a page with index "0" and no account. resetData is not called, so no subclass model
     * is built by this constructor.
     */
    public BaseAccountPage(Context context) {
        init("0", null, context);
    }

    /**
     * Stores the index and account through init, then calls the overridable
     * resetData(SAccountDetail, Context). Because this runs inside the superclass constructor, a
     * subclass override executes before the subclass's own field initializers, and any such
     * initializer then overwrites what the override set.
     */
    public BaseAccountPage(String index, SAccountDetail sAccountDetail, Context context) {
        init(index, sAccountDetail, context);
        resetData(sAccountDetail, context);
    }

    /**
     * Assigns sAccountListing before init and resetData, so the listing is already available when
     * an overriding resetData runs.
     */
    public BaseAccountPage(String index, SAccountListing sAccountListing, SAccountDetail sAccountDetail, Context context) {
        this.sAccountListing = sAccountListing;
        init(index, sAccountDetail, context);
        resetData(sAccountDetail, context);
    }

    /**
     * Stores the index and account, then resolves each label through Context.getString. Because
     * the text is resolved once at construction, a later language change affects only pages
     * created afterwards.
     */
    private void init(String index, SAccountDetail sAccountDetail, Context context) {
        this.index = index;
        this.sAccountDetail = sAccountDetail;
        transfer = context.getString(R.string.mb2_ao_lbl_transfer);
        payment = context.getString(R.string.mb2_ao_lbl_payment);
        purchase = context.getString(R.string.mb2_ao_lbl_purchase);
        subscribe = context.getString(R.string.mb2_ao_lbl_subscribe);
        redeem = context.getString(R.string.mb2_ao_lbl_redeem);
        labelSwitch = context.getString(R.string.mb2_ao_lbl_switch);
        yourTotalCcyBalance = context.getString(R.string.mb2_ao_lbl_yourTotalCurrencyBalance);
        yourAvailableBalance = context.getString(R.string.mb2_ao_lbl_yourAvailableBalance);
        accountNumber = context.getString(R.string.mb2_ao_lbl_accountNumber);
        savingsDetail = context.getString(R.string.mb2_ao_lbl_savingsDetail);
        ledgerBalance = context.getString(R.string.mb2_ao_lbl_ledgerBalance);
        hold = context.getString(R.string.mb2_ao_lbl_hold);
        transactionHistory = context.getString(R.string.mb2_ao_lbl_transactionHistory);
        unbilledTransactionHistory = context.getString(R.string.mb2_ao_lbl_unbilledTransactionHistory);
        giro = context.getString(R.string.mb2_ao_lbl_giro);
        totalOwnedMarketValue = context.getString(R.string.mb2_ao_lbl_totalOwnedMarketValue);
        unitTrust = context.getString(R.string.mb2_ao_lbl_unitTrust);
        portfolio = context.getString(R.string.mb2_ao_lbl_portfolio);
        obligation = context.getString(R.string.mb2_ao_lbl_obligation);
        overview = context.getString(R.string.mb2_ao_lbl_overview);
        interest = context.getString(R.string.mb2_ao_lbl_interest);
        cutOffTime = context.getString(R.string.mb2_ao_lbl_cutOffTime);
        investmentPolicy = context.getString(R.string.mb2_ao_lbl_investmentPolicy);
        denomination = context.getString(R.string.mb2_ao_lbl_denomination);
        policyNo = context.getString(R.string.mb2_ao_lbl_policyNumber);
        navUnit = context.getString(R.string.mb2_ao_lbl_navUnit);
        riskTolerance = context.getString(R.string.mb2_ao_lbl_riskTolerance);
        coveragePeriod = context.getString(R.string.mb2_ao_lbl_coveragePeriod);
        sumAssured = context.getString(R.string.mb2_ao_lbl_sumAssured);
        monthlyPayment = context.getString(R.string.mb2_ao_lbl_monthlyPayment);
        maturityDate = context.getString(R.string.mb2_ao_lbl_maturityDate);
        // earlyRedemption takes its text from the break-time-deposit button string rather than
        // from an mb2_ao label.
        earlyRedemption = context.getString(R.string.mb2_break_td_button);
        ridersInsurance = context.getString(R.string.mb2_ao_lbl_ridersInsurance);

        timeDeposit = context.getString(R.string.mb2_ao_lbl_timeDeposit);
        timeDepositSyariah = context.getString(R.string.mb2_ao_lbl_timeDepositSyariah_cap);
        yourDepositAmount = context.getString(R.string.mb2_ao_lbl_yourDepositAmount);
        yourDepositAmount2 = context.getString(R.string.mb2_ao_lbl_yourDepositAmount_syariah);
        depositoDetail = context.getString(R.string.mb2_ao_lbl_depositoDetail);
        depositoDetailCap = context.getString(R.string.mb2_ao_lbl_depositoDetail_cap);
        effectiveDate = context.getString(R.string.mb2_ao_lbl_effectiveDate);
        duration = context.getString(R.string.mb2_ao_lbl_duration);
        tenure = context.getString(R.string.mb2_ao_lbl_tenure);
        grossPerAnnum = context.getString(R.string.mb2_ao_lbl_grossPerAnnum);
        principleAmount = context.getString(R.string.mb2_ao_lbl_principleAmount);
        context.getString(R.string.mb2_ao_lbl_interestAmount);
        context.getString(R.string.mb2_ao_lbl_relatedAmount);
        revenueSharingPayment = context.getString(R.string.mb2_ao_lbl_revenueSharingPayment);
        maturityInstructions = context.getString(R.string.mb2_ao_lbl_maturityInstructions);
        context.getString(R.string.mb2_ao_lbl_automaticRenewal);
        yourCurrencyAssets = context.getString(R.string.mb2_ao_lbl_yourCurrencyAssets);
        yourCurrencies = context.getString(R.string.mb2_ao_lbl_yourCurrencies);
        multiCurrency = context.getString(R.string.mb2_ao_lbl_multiCurrency);
        yourTotalTransaction = context.getString(R.string.mb2_ao_lbl_yourTotalTransaction);
        visa = context.getString(R.string.mb2_ao_lbl_visa);
        pay = context.getString(R.string.mb2_ao_lbl_pay);
        creditCardDetail = context.getString(R.string.mb2_ao_lbl_creditDetail);
        creditLimit = context.getString(R.string.mb2_ao_lbl_creditLimit);

        lastStatementBalance = context.getString(R.string.mb2_ao_lbl_lastStatementBalance);
        minimumPayment = context.getString(R.string.mb2_ao_lbl_minimumPayment);
        due = context.getString(R.string.mb2_ao_lbl_due);
        points = context.getString(R.string.mb2_ao_lbl_points);
        pointsCap = context.getString(R.string.mb2_ao_lblPointsCap);
        outstandingAmount = context.getString(R.string.mb2_ao_lbl_outStandingAmount);
        outstandingBalance = context.getString(R.string.mb2_ao_lbl_outstandingBalance);
        context.getString(R.string.mb2_ao_lbl_totalLoan);
        dueDate = context.getString(R.string.mb2_ao_lbl_dueDate);
        loanDetail = context.getString(R.string.mb2_ao_lbl_loanDetail);
        lastUpdated = context.getString(R.string.mb2_ao_lbl_lastUpdated);
        context.getString(R.string.mb2_ao_lbl_takaBunga);
        context.getString(R.string.mb2_ao_lbl_yourBalance);
        targetAmount = context.getString(R.string.mb2_ao_lbl_targetAmount);
        context.getString(R.string.mb2_ao_lbl_savingHistory);
        endDate = context.getString(R.string.mb2_ao_lbl_endDate);
        asOf = context.getString(R.string.mb2_ao_lbl_asOf);
        history = context.getString(R.string.mb2_ao_lbl_history);
        methodOfEvaluation = context.getString(R.string.mb2_ao_lbl_methodOfEvaluation);
        context.getString(R.string.mb2_ao_lbl_totalPoints);
        tenorMonths = context.getString(R.string.mb2_ao_lbl_tenorMonth);
        daily = context.getString(R.string.mb2_ao_lbl_daily);
        weekly = context.getString(R.string.mb2_ao_lbl_weekly);
        monthly = context.getString(R.string.mb2_ao_lbl_monthly);
        day = context.getString(R.string.mb2_ao_lbl_day);
        week = context.getString(R.string.mb2_ao_lbl_week);
        month = context.getString(R.string.mb2_ao_lbl_month);
        context.getString(R.string.mb2_ao_lbl_gainLoss);
        context.getString(R.string.mb2_ao_lbl_initialSubscription);
        context.getString(R.string.mb2_ao_lbl_currentValue);
        minSubscription = context.getString(R.string.mb2_ao_lbl_minSubscription);
        typeofInsurance = context.getString(R.string.mb2_ao_lbl_typeInsurance);
        ageRange = context.getString(R.string.mb2_ao_lbl_acceptableAgeRange);
        premiPerMonth = context.getString(R.string.mb2_ao_lbl_premierPerMonth);
        typeofFund = context.getString(R.string.mb2_ao_lbl_typeFund);
        investmentType = context.getString(R.string.mb2_ao_lbl_investmentType);
        context.getString(R.string.mb2_ao_lbl_automaticRenewalPrincipleOnly);
        context.getString(R.string.mb2_ao_lbl_automaticRenewalWithInterest);
        totalSumInsured = context.getString(R.string.mb2_ao_lbl_totalSumInsured);
        accountInformation = context.getString(R.string.mb2_ao_lbl_accountInformation);
        status = context.getString(R.string.mb2_ao_lbl_status);
        lastPayment = context.getString(R.string.mb2_ao_lbl_lastPayment);
        pointsDesc = context.getString(R.string.mb2_ao_lbl_pointDesc);
        receiptNo = context.getString(R.string.mb2_ao_lbl_receiptNo);
        context.getString(R.string.mb2_ao_lbl_exp);
        availableLimit = context.getString(R.string.mb2_ao_lbl_availableLimit);
        overdueAmount = context.getString(R.string.mb2_ao_lbl_overdueAmount);
        installmentHistory = context.getString(R.string.mb2_ao_lbl_installmentHistory);
        currentBalance = context.getString(R.string.mb2_ao_lbl_currentBalanceCaps);
        totalMarketValue = context.getString(R.string.mb2_ao_lbl_totalMarketValue);
        monthlyInstallment = context.getString(R.string.mb2_ao_lbl_monthlyInstallment);
        productName = context.getString(R.string.mb2_ao_lbl_productName);
        outstandingUnit = context.getString(R.string.mb2_ao_lbl_outstandingUnit);
        estimatedAmount = context.getString(R.string.mb2_ao_lbl_estimatedAmount);
        nav = context.getString(R.string.mb2_ao_lbl_nav);
        currency = context.getString(R.string.mb2_ao_lbl_currency);
        myRewardPoints = context.getString(R.string.mb2_ao_lbl_myRewardPoints);
        accNo = context.getString(R.string.mb2_ao_lbl_accNo);
        functionUnderDevelopmentDesc = context.getString(R.string.mb2_ao_lbl_funcUnderDevelopment);
        // notice reuses the common alert button text.
        notice = context.getString(R.string.mb2_common_alert_noticeBtn);
        overdraft = context.getString(R.string.mb2_ao_lbl_overdraft);
        context.getString(R.string.mb2_ao_lbl_profitSharing);
        zakatHeader = context.getString(R.string.mb2_ao_lbl_zakatOnRevenueSharing);

        yearly = context.getString(R.string.mb2_ao_lbl_yearly);

        changePin = context.getString(R.string.mb2_ao_lbl_changePin);

        transactionType = context.getString(R.string.mb2_ao_lbl_transaction_type);
    }

    /**
     * Returns "0" after the Context-only constructor, otherwise the constructor's index or the
     * last setIndex value. goFilter forwards this value to FilterActivity as "key index".
     */
    @Override
    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    @Override
    public SAccountDetail getAccountDetail() {
        return sAccountDetail;
    }

    @Override
    public ArrayList<Integer> getRightDrawable() {
        return rightActionDrawableIds;
    }

    @Override
    public ArrayList<AccountTopUiBean> getTopUiStyle() {
        return accountTopUiBeen;
    }

    @Override
    public ArrayList<AccountViewMoreBean> getViewMoreStyle() {
        return accountViewMoreBeen;
    }

    @Override
    public ArrayList<AccountDetailBean> getDetailStyle() {
        return accountDetailBeen;
    }

    /**
     * Ignores the context and returns the stored bean, which is null unless a subclass has
     * assigned bottomTextBean.
     */
    @Override
    public BottomTextBean getBottomText(Context context) {
        return bottomTextBean;
    }

    /**
     * Defaults to false whether or not bottomTextBean is set.
     */
    @Override
    public boolean isShowBottomText() {
        return false;
    }

    /**
     * Delegates to SHAlert.showAlertDialog, passing the title, message and theme colour, -1 as the
     * fifth argument, and the button callback.
     */
    @Override
    public void showProgressDialog(final Context context, String title, String message, int themeColor, MaterialDialog.SingleButtonCallback singleButtonCallback) {
        SHAlert.showAlertDialog(context, title, message, themeColor, -1, singleButtonCallback);
    }

    /**
     * Replaces each list with a new empty one instead of clearing it. Any list a caller already
     * got from the getters keeps its old contents, so callers must fetch the lists again after
     * this call. bottomTextBean and all label fields are left as they are.
     */
    @Override
    public void clearPage() {
        rightActionDrawableIds = new ArrayList<>();
        accountTopUiBeen = new ArrayList<>();
        accountViewMoreBeen = new ArrayList<>();
        accountDetailBeen = new ArrayList<>();
    }

    /**
     * The base returns null here even when the four-argument constructor stored a listing. That
     * stored listing is read directly by callBreakTimeDepositModule.
     */
    @Override
    public SAccountListing getAccountListing() {
        return null;
    }

    /**
     * Launchers grouped by feature. They hold no fields, so an instance can be created per call or
     * reused. Each launcher builds its own anonymous fetch objects, whose overridden result
     * methods carry the flow forward to the next request or to startActivity.
     */
    public static class GoModule {
        public static class Purchase {
            /**
             * Entry from a single-currency account. The source account must match both the number
             * and the currency of sAccountDetail.
             */
            public void go(final Context context, final SAccountDetail sAccountDetail) {
                go(context, sAccountDetail, false);
            }

            /**
             * Entry from the multi-currency page. Matching uses the account number only, so the
             * first listed account with that number is used whatever its currency.
             */
            void goFromMultiCcy(Context context, SAccountDetail sAccountDetail) {
                go(context, sAccountDetail, true);
            }

            /**
             * Returns without showing loading when isAllowModule rejects PURCHASE. Otherwise it
             * shows the loading indicator and constructs an anonymous FetchSOF, whose result
             * override receives the purchase source-of-fund list.
             */
            @SuppressWarnings("RedundantTypeArguments")
            public void go(final Context context, final SAccountDetail sAccountDetail, final boolean isGoingFromOtherCurrencies) {
                if (!BaseTopbarActivity.isAllowModule(context, BaseTopbarActivity.ModuleEnum.PURCHASE)) {
                    return;
                }
                Loading.showLoading(context);
                new BasePurchaseActivity.FetchSOF(context) {
                    @Override
                    public void result(SPPSOFList obj) {
                        // FAKE, LOCAL and PHILEO skip matching, use the first account, and cancel
                        // loading when the list is empty. Other server types search for the
                        // account of sAccountDetail. Example: with [111/IDR, 111/USD] and a detail
                        // of 111/USD, the normal entry picks the second account, while
                        // goFromMultiCcy stops at the first.
                        switch (NetProperty.getInstance().getServerType()) {
                            case FAKE:
                            case LOCAL:
                            case PHILEO:
                                if (obj.getObAccountList().size() > 0) {
                                    callEverything(context, obj.getObAccountList().get(0));
                                } else {
                                    Loading.cancelLoading();
                                }
                                break;
                            default:
                                for (SPPObAcc sPayAcc : obj.getObAccountList()) {
                                    if (isGoingFromOtherCurrencies) {
                                        if (sPayAcc.getAccountNumber().equals(sAccountDetail.getAccountNo())) {
                                            callEverything(context, sPayAcc);
                                            // Leaving the loop at the first match ensures only one
                                            // biller fetch and one cart activity are started.
                                            break;
                                        }
                                    } else {
                                        if (sPayAcc.getAccountNumber().equals(sAccountDetail.getAccountNo())
                                                && sPayAcc.getCurrencyCode().equals(sAccountDetail.getAccountCcy())) {
                                            callEverything(context, sPayAcc);
                                            break;
                                        }
                                    }
                                }
                        }
                    }
                };
            }

            /**
             * Second step: fetches the registered biller list, then opens PurchaseCartActivity
             * with the chosen account (cast to Serializable for putExtra), the biller list and the
             * account-view flag. Loading is cancelled just before the activity starts.
             */
            private void callEverything(final Context context, final SPPObAcc sPayAcc) {
                new BasePurchaseActivity.FetchPaymentRegisteredBillerList(context) {
                    @Override
                    public void result(SPPUnregAndRegBillerList element) {
                        Intent i = new Intent(context, PurchaseCartActivity.class);
                        i.putExtra("key purchase from account", (Serializable) sPayAcc);
                        i.putExtra("key purchase register biller list", element);
                        i.putExtra(KEY_IS_FROM_ACCOUNT_VIEW, true);
                        Loading.cancelLoading();
                        context.startActivity(i);
                    }
                };
            }
        }
        /**
         * Runs the same two-step flow as Purchase against the bill payment services. It adds a
         * credit-card entry that hands the whole source-of-fund list to paySof.
         */
        public static class Payment {
            public void go(final Context context , final SAccountDetail sAccountDetail) {
                go(context, sAccountDetail, false, false);
            }

            void goFromMultiCcy(Context context, SAccountDetail sAccountDetail) {
                go(context, sAccountDetail, false, true);
            }

            /**
             * Credit-card entry: isGoingFromCredit sends a real-server result to paySof, which
             * does not look for the card's own account.
             */
            void goFromCreditCard(Context context, SAccountDetail sAccountDetail) {
                go(context, sAccountDetail, true, false);
            }

            @SuppressWarnings("RedundantTypeArguments")
            public void go(final Context context , final SAccountDetail sAccountDetail, final boolean isGoingFromCredit, final boolean isGoingFromOtherCurrencies) {
                if (!BaseTopbarActivity.isAllowModule(context, BaseTopbarActivity.ModuleEnum.PAYMENT)) {
                    return;
                }
                Loading.showLoading(context);
                new BaseBillPymtActivity.FetchSOF(context) {
                    @Override
                    public void result(SPPSOFList obj) {

                        switch (NetProperty.getInstance().getServerType()) {
                            case FAKE:
                            case LOCAL:
                            case PHILEO:
                                // On FAKE, LOCAL and PHILEO, the first account is used whatever
                                // the entry point, including the credit-card entry.
                                if (obj.getObAccountList().size() > 0) {
                                    callEverything(context, obj.getObAccountList().get(0));
                                }else {
                                    Loading.cancelLoading();
                                }
                                break;
                            default:
                                // The credit path passes the list to paySof without filtering it
                                // by sAccountDetail.
                                if (isGoingFromCredit) {
                                    paySof(context, obj);
                                } else {
                                    for (SPPObAcc sPayAcc : obj.getObAccountList()) {
                                        if (isGoingFromOtherCurrencies) {
                                            if (sPayAcc.getAccountNumber().equals(sAccountDetail.getAccountNo())) {
                                                callEverything(context, sPayAcc);
                                                break;
                                            }
                                        } else {
                                            if (sPayAcc.getAccountNumber().equals(sAccountDetail.getAccountNo())
                                                    && sPayAcc.getCurrencyCode().equals(sAccountDetail.getAccountCcy())) {
                                                callEverything(context, sPayAcc);
                                                break;
                                            }
                                        }
                                    }
                                }
                        }
                    }
                };
            }

            /**
             * Fetches registered billers through FetchRegBiller, then opens BillPymtCartActivity
             * with the biller list, the matched account and the account-view flag. Loading is
             * cancelled before the activity starts.
             */
            private void callEverything(final Context context, final SPPObAcc sPayAcc) {
                new BaseBillPymtActivity.FetchRegBiller(context) {
                    @Override
                    public void result(SPPUnregAndRegBillerList element) {
                        Intent intent = new Intent(context, BillPymtCartActivity.class);
                        intent.putExtra("key of pymt data registered biller", element);
                        intent.putExtra("key of selected sof", (Serializable) sPayAcc);
                        intent.putExtra(KEY_IS_FROM_ACCOUNT_VIEW, true);
                        Loading.cancelLoading();
                        context.startActivity(intent);
                    }
                };
            }

            /**
             * Chooses by list size. With exactly one account, it fetches billers and opens the
             * cart with that account. With two or more, it opens BillPymtChooseSOfActivity with
             * the whole list and "key of is sof page exist" set to true. With none, it only
             * cancels loading. The one-account intent, unlike the other branches, carries no
             * KEY_IS_FROM_ACCOUNT_VIEW extra.
             */
            private void paySof(final Context context, SPPSOFList obj) {
                final ArrayList<SPPObAcc> objAcc = obj.getObAccountList();
                if (objAcc.size() == 1) {
                    new BaseBillPymtActivity.FetchRegBiller(context) {
                        @Override
                        public void result(SPPUnregAndRegBillerList element) {
                            Intent i = new Intent(context, BillPymtCartActivity.class);
                            i.putExtra("key of pymt data registered biller", element);
                            i.putExtra("key of selected sof", (Serializable) objAcc.get(0));
                            Loading.cancelLoading();
                            context.startActivity(i);
                        }
                    };
                } else if(objAcc.size() > 1) {
                    Intent intent = new Intent(context, BillPymtChooseSOfActivity.class);
                    intent.putExtra("key of pymt data sof", obj);
                    intent.putExtra("key of is sof page exist", true);
                    intent.putExtra(KEY_IS_FROM_ACCOUNT_VIEW, true);
                    Loading.cancelLoading();
                    context.startActivity(intent);
                } else {
                    Loading.cancelLoading();
                }
            }
        }

        /**
         * Checks isAllowModule for FUND_TRANSFER, then shows loading and constructs FetchSOF with
         * false as its second argument. isGoingFromOtherCurrenciesPage plays no part in choosing
         * the account; it is only forwarded to FetchRL.
         */
        public static class FundTransfer {
            public void go(final Context context, final SAccountDetail sAccountDetail, final Boolean isGoingFromOtherCurrenciesPage) {
                if (!BaseTopbarActivity.isAllowModule(context, BaseTopbarActivity.ModuleEnum.FUND_TRANSFER)) {
                    return;
                }
                Loading.showLoading(context);
                new BaseTransferActivity.FetchSOF(context, false) {
                    @Override
                    public void result(STransferSOFList obj) {
                        final ArrayList<STransferAcc> sTransferAccList = obj.getObAccountList();
                        // Numbers the accounts 0 to n-1 in list order, so each sequence id equals
                        // the account's list position. sequenceId relies on this, and
                        // callEverything sends the id to FetchRL.
                        for (int i = 0; i < sTransferAccList.size(); i++) {
                            sTransferAccList.get(i).setSequenceId(i);
                        }

                        // On FAKE, LOCAL and PHILEO, the account is picked through sequenceId,
                        // which falls back to position 0. Other server types require an exact
                        // match on both account number and currency, and start no recipient fetch
                        // when nothing matches.
                        switch (NetProperty.getInstance().getServerType()) {
                            case FAKE:
                            case LOCAL:
                            case PHILEO:
                                if (obj.getObAccountList().size() > 0) {
                                    callEverything(context, obj.getObAccountList().get(sequenceId(sAccountDetail, obj)), isGoingFromOtherCurrenciesPage);
                                }else {
                                    Loading.cancelLoading();
                                }
                                break;
                            default:
                                for (STransferAcc sTransferAcc : obj.getObAccountList()) {
                                    if (sTransferAcc.getAccountNumber().equals(sAccountDetail.getAccountNo())
                                            && sTransferAcc.getCurrencyCode().equals(sAccountDetail.getAccountCcy())) {

                                        callEverything(context, sTransferAcc, isGoingFromOtherCurrenciesPage);
                                        break;
                                    }
                                }
                                break;
                        }
                    }
                };
            }

            /**
             * Linear search by account number that ignores case and currency, returning the first
             * hit's sequence id, or 0 when none matches. Example: with [A, B, C] numbered 0, 1, 2
             * and a detail for B, it returns 1, so get(1) yields B. A detail not in the list
             * yields 0, so the first account is used.
             */
            private int sequenceId(SAccountDetail sAccountDetail, STransferSOFList obj) {
                for (STransferAcc sTransferAcc : obj.getObAccountList()) {
                    if (sTransferAcc.getAccountNumber().equalsIgnoreCase(sAccountDetail.getAccountNo())) {
                        return sTransferAcc.getSequenceId();
                    }
                }
                return 0;
            }

            /**
             * Second and third steps. FetchRL receives the sequence id as a decimal string
             * (position 2 becomes "2"). Its result numbers the beneficiary and own accounts by
             * position when each list is present, keeps the four pop-up option maps, and then
             * requests transfer limits. TransferCartTransactionActivity starts only after the
             * limit response arrives.
             */
            private void callEverything(final Context context, final STransferAcc sTransferAcc, final Boolean isGoingFromOtherCurrenciesPage) {
                new BaseTransferActivity.FetchRL(context, sTransferAcc.getSequenceId() + "", isGoingFromOtherCurrenciesPage) {
                    @Override
                    public void result(STransferSaveRecipientList obj) {
                        if (obj.getObBeneAccList() != null) {
                            for (int i = 0; i < obj.getObBeneAccList().size(); i++) {
                                obj.getObBeneAccList().get(i).setSequenceId(i);
                            }
                        }

                        if (obj.getObOwnAccList() != null) {
                            for (int i = 0; i < obj.getObOwnAccList().size(); i++) {
                                obj.getObOwnAccList().get(i).setSequenceId(i);
                            }
                        }
                        final SMapPojo obBeneCategoryList = obj.getObBeneCategoryList();
                        final SMapPojo obBeneResidentStatusList = obj.getObBeneResidentStatusList();
                        final SMapPojo obTransferRecurringType = obj.getObRecurringTypeList();

                        final SMapPojo obTransferPurposeType = obj.getObTransPurposeTypeList();

                        new SetupWS().fundTransferTransactionLimit(new SimpleSoapResult<STransferLimitExchangeList>(context) {
                            @Override
                            public void taskEndResult(STransferLimitExchangeList o) {
                                // formatLimitExchange fills this two-level map from the limit
                                // response. The map then travels as the "key trans limit" extra.
                                HashMap<String, HashMap<String, SLimitExchangeRate>> limitExRate = new HashMap<>();
                                TransferChooseSOFActivity.formatLimitExchange(limitExRate, o);
                                Intent intent = new Intent(context, TransferCartTransactionActivity.class);
                                intent.putExtra("key transfer recipient", obj);
                                intent.putExtra("key transfer from account", (Serializable) sTransferAcc);
                                intent.putExtra("key trans limit", limitExRate);
                                intent.putExtra("key transfer category list pop out", obBeneCategoryList);
                                intent.putExtra("key transfer resident status pop out", obBeneResidentStatusList);
                                intent.putExtra("key transfer purpose pop out", obTransferPurposeType);
                                intent.putExtra("key transfer recurring pop out", obTransferRecurringType);
                                intent.putExtra(KEY_IS_FROM_ACCOUNT_VIEW, true);
                                Loading.cancelLoading();
                                context.startActivity(intent);
                            }
                        });
                    }
                };
            }
        }
        /**
         * Unit trust launchers. None of them calls Loading.showLoading itself, yet goToSwitch
         * cancels loading on both of its outcomes.
         */
        public static class UnitTrust {
            /**
             * Fetches the owned product list (empty first argument, both flags true) and opens
             * SubCartActivity with it. This path has no eligibility check and no error branch.
             */
            public void goSubOwnedProductList(final Context context) {
                new BaseUnitTrustActivity.FetchOwnedProductList("", context, true, true) {
                    @Override
                    public void result(SUTProductList sutProductList) {
                        Intent intent = new Intent(context, SubCartActivity.class);
                        intent.putExtra("key of own product list data", sutProductList);
                        intent.putExtra(KEY_IS_FROM_ACCOUNT_VIEW, true);
                        context.startActivity(intent);
                    }
                };
            }

            /**
             * Runs a three-stage check before opening the subscription cart. The quick-step-1
             * service is called with the account, currency, product code and "SUB"; the detail's
             * product must appear in the returned list; then the source-of-fund list for that
             * product and currency must contain the product's relation account. isTopUp only picks
             * the not-eligible message and is forwarded as an extra.
             */
            public void goSubInputInfoActivity(final Context context, final SAccountDetail sAccountDetail, final boolean isTopUp
                    , final boolean isFromInvestmentDetail) {
                new BaseUnitTrustActivity.FetchUnitTrustQuickStep1(context, sAccountDetail.getAccountNo(), sAccountDetail.getAccountCcy(), sAccountDetail.getProductCode(), "SUB") {
                    @Override
                    public void result(final SUTProductList sutQuickStep1) {
                        // isExist is set synchronously when a product matches, before the
                        // source-of-fund fetch returns. The not-eligible alert below therefore
                        // depends only on the product match.
                        boolean isExist = false;
                        for (final SListUnitTrust sListUnitTrust : sutQuickStep1.getListUnitTrust()) {
                            if (sListUnitTrust.getProductCode().equals(sAccountDetail.getProductCode())) {
                                isExist =true;
                                new BaseUnitTrustActivity.FetchUnitTrustSOF(sAccountDetail.getProductCode(),
                                        sAccountDetail.getAccountCcy(), context) {
                                    @Override
                                    public void result(SUTSourceOfFundList sutSourceOfFundList) {
                                        boolean isAccountExist = false;
                                        for (SListAccountBean sListAccountBean : sutSourceOfFundList.getAccountBeanList()) {
                                            // Hyphens are removed from the source-of-fund account
                                            // number but not from the relation number, so
                                            // "12-345-6" is compared as "123456".
                                            if (sListUnitTrust.getRelationAccountNo()
                                                    .equals(sListAccountBean.getAccountNumber().replaceAll("-", ""))) {
                                                isAccountExist = true;
                                                Intent intent = new Intent(context, SubCartActivity.class);
                                                intent.putExtra("key of own product list data", sutQuickStep1);
                                                intent.putExtra("subscription second_entry_data", (Serializable) sListUnitTrust.getUnitTrustProductInfo());
                                                intent.putExtra("key of sof", sutSourceOfFundList);
                                                intent.putExtra("key of isTopUp", isTopUp);
                                                intent.putExtra(KEY_IS_FROM_INVESTMENT_DETAIL, isFromInvestmentDetail);
                                                intent.putExtra(KEY_IS_FROM_ACCOUNT_VIEW, true);
                                                // Always marks the cart as a one-time top-up,
                                                // whatever isTopUp is.
                                                intent.putExtra("key of is one time topup", true);
                                                intent.putExtra("key of is eligible insurance", sListUnitTrust.isEligibleInsurance());
                                                context.startActivity(intent);
                                                break;
                                            }
                                        }

                                        // Reached only when no source-of-fund account matches the
                                        // relation number. The user then sees this alert instead
                                        // of the cart.
                                        if(!isAccountExist) {
                                            SHAlert.showAlertDialog(context, context.getString(R.string.error),
                                                    context.getString(R.string.mb2_ut_lbl_relationNoInvalid));
                                        }
                                    }
                                };
                                break;
                            }
                        }

                        if(!isExist) {
                            // Chooses the top-up or the subscribe wording of the not-eligible
                            // message from isTopUp.
                            if (isTopUp) {
                                SHAlert.showAlertDialog(context, context.getString(R.string.error),
                                        context.getString(R.string.mb2_ut_lbl_notEligibleTopUp));
                            } else {
                                SHAlert.showAlertDialog(context, context.getString(R.string.error),
                                        context.getString(R.string.mb2_ut_lbl_notEligibleSubscribe));
                            }
                        }
                    }
                };
            }
            /**
             * Fetches the redeemable products and opens RedeemCartActivity for the first entry
             * whose product code equals the detail's, passing the full list, that entry's product
             * info and the account number. The detail's code is the receiver of equals, so a null
             * code on a list entry simply fails to match, while a null code on the detail throws
             * NullPointerException.
             */
            public void goToRedeem(final Context context, final SAccountDetail sAccountDetail, final boolean isFromInvestmentDetail) {
                new BaseUnitTrustActivity.FetchUnitTrustRedeemProductListWs(context) {
                    @Override
                    public void result(SUTRedeemProductList unitTrustRedeemProductListData) {
                        boolean isExist = false;
                        for (SListUnitTrust sListUnitTrust : unitTrustRedeemProductListData.getListUnitTrust()) {

                            if (sAccountDetail.getProductCode().equals(sListUnitTrust.getProductCode())) {
                                isExist = true;
                                Intent intent = new Intent(context, RedeemCartActivity.class);
                                intent.putExtra("key of unit trust redeem product list", unitTrustRedeemProductListData);
                                intent.putExtra("second_entry_data", (Serializable) sListUnitTrust.getUnitTrustProductInfo());
                                intent.putExtra(KEY_IS_FROM_INVESTMENT_DETAIL, isFromInvestmentDetail);
                                intent.putExtra(KEY_IS_FROM_ACCOUNT_VIEW, true);
                                intent.putExtra("key of unit trust account number", sAccountDetail.getAccountNo());
                                context.startActivity(intent);
                                break;
                            }
                        }

                        if(!isExist) {
                            SHAlert.showAlertDialog(context, context.getString(R.string.error),
                                    context.getString(R.string.mb2_ut_lbl_notEligibleRedeem));
                        }
                    }
                };
            }
            /**
             * Finds the detail's product in the switch-from list (fetched with false), asks for
             * the switch-to list using that entry's client ID, and opens SwitchToActivity with the
             * reply and the matched entry. Its intent carries KEY_IS_FROM_INVESTMENT_DETAIL but
             * not KEY_IS_FROM_ACCOUNT_VIEW.
             */
            public void goToSwitch(final Context context, final SAccountDetail sAccountDetail, final boolean isFromInvestmentDetail) {
                new BaseUnitTrustActivity.FetchUnitTrustSwitchFromListWs(context, false) {

                    @Override
                    public void result(SUTSwitchFromList sutSwitchFromList) {
                        boolean isExist = false;
                        for (final SListUnitTrust sListUnitTrust : sutSwitchFromList.getListUnitTrust()) {
                            if (sAccountDetail.getProductCode().equals(sListUnitTrust.getProductCode())) {
                                isExist = true;
                                new SetupWS().unitTrustSwitchToList(sListUnitTrust.getClientID(), new SimpleSoapResult<SUTSwitchToList>(context) {
                                    @Override
                                    public void taskEndResult(SUTSwitchToList element) {
                                        Intent intent = new Intent(context, SwitchToActivity.class);
                                        intent.putExtra("key of unit trust switch to", element);
                                        intent.putExtra("key of unit trust switch to second entry", (Serializable) sListUnitTrust);
                                        intent.putExtra(KEY_IS_FROM_INVESTMENT_DETAIL, isFromInvestmentDetail);
                                        context.startActivity(intent);
                                        // Loading is cancelled after startActivity here, the
                                        // reverse of the order in the purchase and payment flows;
                                        // both calls run in the same callback.
                                        Loading.cancelLoading();
                                    }
                                });
                                break;
                            }
                        }

                        // With no match, loading is cancelled before the not-eligible alert is
                        // shown.
                        if(!isExist) {
                            Loading.cancelLoading();
                            SHAlert.showAlertDialog(context, context.getString(R.string.error),
                                    context.getString(R.string.mb2_ut_lbl_notEligibleSwitch));
                        }
                    }
                };
            }
        }
    }

    /**
     * Title and description pair returned by getBottomText. It is an inner, non-static class, so
     * it is created through a BaseAccountPage instance and keeps a reference to it; serializing
     * one also serializes its enclosing page.
     */
    public class BottomTextBean extends BaseBean {
        private static final long serialVersionUID = 8529589927080795977L;
        private String title;
        private String description;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * The interface callbacks from here down default to no-ops or to returning false, so a
     * subclass overrides only those its page uses.
     */
    @Override
    public void onNewIntent(Intent intent, Context context) {
    }

    @Override
    public void onCreate(Context context, Intent intent, Bundle savedInstanceState) {
    }

    @Override
    public void onRequestPermissionsResult(Context context, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    public boolean onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onClick(Context context, String tag, TopUiButtonBean bean) {
    }

    @Override
    public void onRecyclerClick(Context context, AccountDetailBean bean) {
    }

    @Override
    public void onCbUpdateListener(Context context, UiSelectionCheckBoxBean checkBoxBean) {
    }

    @Override
    public void onClickRight(Context context, View view, int adapterPosition) {
    }

    @Override
    public void onDialogClick(Context context, String tag, String dialogFlowTag, FrameLayout frameLayout) {
    }

    @Override
    public void resetData(Context context) {
    }

    /**
     * Runs from both detail-taking constructors right after init. The base does nothing here, so
     * the bean lists stay empty unless an override fills them.
     */
    @Override
    public void resetData(SAccountDetail sAccountDetail, Context context) {
    }

    @Override
    public void resetData(SRetrieveMultiCurrencyAccount sAccountDetail, Context context) {
    }

    @Override
    public void refreshHistory(Context context, SRetrieveMultiCurrencyAccount sAccountDetail) {
    }

    @Override
    public void refreshHistory(Context context, SAccountDetail sAccountDetail, int mCurrentSelectedIndex) {
    }

    /**
     * canRefreshHistory and each is* flag below report false in this base, so each behaviour stays
     * off until a subclass overrides the matching method.
     */
    @Override
    public boolean canRefreshHistory() {
        return false;
    }

    @Override
    public boolean isMultiCurrency() {
        return false;
    }

    @Override
    public boolean isUnitTrust() {
        return false;
    }

    @Override
    public boolean isPageReward() {
        return false;
    }

    @Override
    public boolean isBackToAccountOverview() {
        return false;
    }

    @Override
    public boolean isShowWhiteTitle() {
        return false;
    }

    /**
     * Shows loading, packs the current account and listing into an SBreakTDBean, and calls the
     * break-inquiry service with the original account number, currency and product code. A
     * successful reply that allows processing opens BreakTDConfirmationActivity. Other outcomes
     * open BreakTDErrorActivity with a status key or fall through to the default error handling.
     * sAccountDetail must be non-null; sAccountListing is null unless the four-argument
     * constructor was used.
     */
    void callBreakTimeDepositModule(final Context context) {
        Loading.showLoading(context);
        final SBreakTDBean sBreakTDBean = new SBreakTDBean();
        sBreakTDBean.setsAccountDetail(sAccountDetail);
        sBreakTDBean.setsAccountListing(sAccountListing);
        new SetupWS().timeDepositBreakInquiry(sAccountDetail.getOriginalAccountNo(), sAccountDetail.getAccountCcy(),
                sAccountDetail.getProductCode(), new SimpleSoapResult<SBreakTDInquiry>(context) {
                    // isSkipError reports this flag. It starts false and is set to true just
                    // before each recognised status code is routed to the error page.
                    boolean isSkip = false;

                    @Override
                    public boolean isSkipError() {
                        return isSkip;
                    }

                    @Override
                    public void taskEndServerError(final SBreakTDInquiry element, boolean isSilent) {
                        Loading.cancelLoading();
                        // Status codes are compared ignoring case and map one to one onto error
                        // keys 2, 3, 3_A, 4, 5 and 6; for example, a code of "OMNI.01014" selects
                        // KEY_DATA_STATUS_ERROR_3. Loading is cancelled first on every server
                        // error.
                        if (element.getObHeader().getStatusCode().equalsIgnoreCase("omni.01013")) {
                            isSkip = true;
                            onBreakTimeDepositError(context, element, sBreakTDBean, "KEY_DATA_STATUS_ERROR_2");
                        } else if (element.getObHeader().getStatusCode().equalsIgnoreCase("omni.01014")) {
                            isSkip = true;
                            onBreakTimeDepositError(context, element, sBreakTDBean, "KEY_DATA_STATUS_ERROR_3");
                        } else if (element.getObHeader().getStatusCode().equalsIgnoreCase("omni.MBM2077")) {
                            isSkip = true;
                            onBreakTimeDepositError(context, element, sBreakTDBean, "KEY_DATA_STATUS_ERROR_3_A");
                        } else if (element.getObHeader().getStatusCode().equalsIgnoreCase("omni.01016")) {
                            isSkip = true;
                            onBreakTimeDepositError(context, element, sBreakTDBean, "KEY_DATA_STATUS_ERROR_4");
                        } else if (element.getObHeader().getStatusCode().equalsIgnoreCase("omni.999")) {
                            isSkip = true;
                            onBreakTimeDepositError(context, element, sBreakTDBean, "KEY_DATA_STATUS_ERROR_5");
                        } else if (element.getObHeader().getStatusCode().equalsIgnoreCase("omni.00043")) {
                            isSkip = true;
                            onBreakTimeDepositError(context, element, sBreakTDBean, "KEY_DATA_STATUS_ERROR_6");
                        } else {
                            // Unrecognised codes leave isSkip false and defer to the superclass
                            // handling.
                            super.taskEndServerError(element, isSilent);
                        }
                    }

                    @Override
                    public void taskEndResult(SBreakTDInquiry element) {
                        Loading.cancelLoading();
                        // Error key 1 is used when the inquiry succeeds but does not allow the
                        // break.
                        if (element.isAllowProcess()) {
                            Intent intent = new Intent(context, BreakTDConfirmationActivity.class);
                            intent.putExtra("KEY_DATA_BREAK_TD_INQUIRY", element);
                            intent.putExtra("KEY_DATA_BREAK_TD_DETAIL", sBreakTDBean);
                            context.startActivity(intent);
                        } else {
                            onBreakTimeDepositError(context, element, sBreakTDBean, "KEY_DATA_STATUS_ERROR_1");
                        }
                    }
                });
    }

    /**
     * Builds the error page intent. The inquiry extra is left out when element is null, while the
     * status key and the account bean are always attached.
     */
    private void onBreakTimeDepositError(Context context, SBreakTDInquiry element, SBreakTDBean sBreakTDBean, String errorDesc) {
        Intent intent = new Intent(context, BreakTDErrorActivity.class);
        if (element != null) {
            intent.putExtra("KEY_DATA_BREAK_TD_INQUIRY", element);
        }
        intent.putExtra("KEY_DATA_STATUS_ERROR", errorDesc);
        intent.putExtra("KEY_DATA_BREAK_TD_DETAIL", sBreakTDBean);
        context.startActivity(intent);
    }

    /**
     * Shows loading, fetches the internet transaction history list, and opens FilterActivity with
     * the page index, the list and the current account. The Context must be an Activity, because
     * it is cast to one to apply the slide-up transition right after startActivity; any other
     * Context throws ClassCastException.
     */
    void goFilter(final Context context) {
        Loading.showLoading(context);
        new SetupWS().internetTransactionHistoryList(new SimpleSoapResult<SInternetTransactionHistoryList>(context) {
            @Override
            public void taskEndResult(SInternetTransactionHistoryList obj) {
                Intent intent = new Intent(context, FilterActivity.class);
                intent.putExtra("key index", index);
                intent.putExtra("key_itr_list", obj);
                intent.putExtra("key_saccount", sAccountDetail);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                Loading.cancelLoading();
            }
        });
    }

    /**
     * Returns the first bean in accountDetailBeen whose ui id equals uiId, skipping beans with a
     * null or empty id. Returns null when none matches or when uiId is null. It scans the current
     * list, so results reflect the latest clearPage or resetData.
     */
    public AccountDetailBean getAccountDetialByTag(String uiId) {
        for (AccountDetailBean tmpBean : accountDetailBeen) {
            if (!TextUtils.isEmpty(tmpBean.getUiId())) {
                if (tmpBean.getUiId().equals(uiId)) {
                    return tmpBean;
                }
            }
        }
        return null;
    }

    /**
     * Joins items with newline separators and no trailing newline: ["A", "B", "C"] gives
     * "A\nB\nC", a one-item list gives the item alone, and an empty list gives an empty string. A
     * null element is appended as the text null, and a null list throws NullPointerException.
     */
    String appendListToString(ArrayList<String> temp) {
        StringBuilder finalStr = new StringBuilder();
        for (int i = 0; i < temp.size(); i++) {
            String tmpItem = temp.get(i);
            if (i == temp.size() - 1) {
                finalStr.append(tmpItem);
            } else {
                finalStr.append(tmpItem).append("\n");
            }
        }
        return finalStr.toString();
    }

    /**
     * Maps the codes D, W and M, in either case, to the daily, weekly and monthly labels. Any
     * other code, such as "Y", is returned unchanged. A null code throws NullPointerException
     * because equalsIgnoreCase is called on it.
     */
    @Override
    public String getRecurTypeMapping(String recurType) {
        if (recurType.equalsIgnoreCase("D")) {
            return daily;
        } else if (recurType.equalsIgnoreCase("W")) {
            return weekly;
        } else if (recurType.equalsIgnoreCase("M")) {
            return monthly;
        } else {
            return recurType;
        }
    }

    /**
     * Returns the percentage of the range from dateFrom to dateTo that has passed by serverDate.
     * serverDate must be in yyyy-MM-dd HH:mm:ss form and both range ends in dd MMM yyyy with
     * English month names; all three are parsed in the device's default time zone.
     */
    int getProgressAmount(String serverDate, String dateFrom, String dateTo) {
        double bar;
        try {
            SimpleDateFormat sdfDateFrom = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            SimpleDateFormat sdfDateNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date nowDateNow = sdfDateNow.parse(serverDate);
            Long totalMilisNow = nowDateNow.getTime();

            Date nowFormattedDateFrom = sdfDateFrom.parse(dateFrom);
            Long totalMilisFrom = nowFormattedDateFrom.getTime();

            Date nowFormattedDateTo = sdfDateFrom.parse(dateTo);
            // Example: with a 30-day range and serverDate 12 days and 20 hours after dateFrom, the
            // result is 12 over 30, so 40. Each difference is cut to whole days before dividing,
            // so the 20 hours are dropped. A serverDate before dateFrom gives a negative value and
            // one after dateTo gives more than 100; nothing clamps the result.
            Long totalMilisTo = nowFormattedDateTo.getTime();
            // whole days elapsed divided by whole days in the period, as a percentage
            bar = (double) ((totalMilisNow - totalMilisFrom) / 86400000) / ((totalMilisTo - totalMilisFrom) / 86400000) * 100;
        } catch (ParseException e) {
            e.printStackTrace();
            // Any parse failure logs the stack trace and reports 0 progress.
            bar = 0;
        }
        // The cast truncates toward zero, so 66.67 becomes 66.
        return (int) bar;
    }

    /**
     * Returns the percentage by which the second amount falls short of the first: (first − second)
     * / first × 100. Each string goes through SHFormatter.Amount.formatRemoveComma and then
     * Double.valueOf, which throws NumberFormatException when the result is not a number.
     */
    int calculateProgress(String dateFrom, String dateTo) {
        Double dateFromD = Double.valueOf(SHFormatter.Amount.formatRemoveComma(dateFrom));
        Double dateToD = Double.valueOf(SHFormatter.Amount.formatRemoveComma(dateTo));

        // Example: a first value of "1000" and a second of "250" give 750 / 1000 × 100 = 75. A
        // second value larger than the first gives a negative result. A first value of 0 makes the
        // double division yield infinity or NaN, which intValue turns into Integer.MAX_VALUE,
        // Integer.MIN_VALUE or 0.
        Double progressBar = ((Double) (dateFromD - dateToD) / dateFromD) * 100;

        // intValue truncates toward zero, so 74.9 becomes 74.
        int progressBarInt = progressBar.intValue();
        return progressBarInt;
    }
}
