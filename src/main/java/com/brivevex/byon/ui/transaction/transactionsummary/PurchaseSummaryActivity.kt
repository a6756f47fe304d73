/*
 * Shows the summary of one purchase before payment and drives it through a view model.
 * setupListeners observes the view model's state with PurchaseSummaryStateObserver and sends Load
 * with the summary data read from the launching intent. The internal bind, show and open methods
 * take ready values and only write them to views or start screens. The confirm button opens PIN
 * verification, and a successful PIN sends ConfirmPin to the view model. The add-purchase button
 * starts the biller menu, and onNewIntent forwards the combined products to the multiple-purchase
 * summary. Intent extras are read lazily, on first use.
 */
package com.brivevex.byon.ui.transaction.transactionsummary

import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.models.ErrorType
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.common_ui.models.TransactionTimeCategory
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.local.PaymentData
import com.brivevex.byon.core.model.local.PaymentTransactionData
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.remote.dashboard.Journey
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.Description
import com.brivevex.byon.domain.model.Field
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.PoinSeruInquiry
import com.brivevex.byon.domain.model.PointSeru
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.byon.ui.dashboard.home.DashboardMenuActivity
import com.brivevex.byon.ui.product.secondarybonds.buy.BondsBuyActivity
import com.brivevex.byon.ui.product.secondarybonds.sell.BondsSellActivity
import com.brivevex.byon.ui.receipt.ReceiptTransactionActivity
import com.brivevex.onemobileapp.R
import com.brivevex.softwaretoken.ui.PinTransactionActivity
import com.brivevex.softwaretoken.ui.PinTransactionModes
import com.brivevex.byon.core.model.remote.payment.Description as RemoteDescription
import databinding.PurchaseSummaryBinding
import extensions.orFalse
import extensions.orZero
import extensions.getParcelable
import extensions.getSerializable
import dateformat.DateFormatUtil
import util.FormatUtil
import helper.NumberValidators
import listeners.BackButtonListener
import listeners.ErrorActionListener
import listeners.PinOtpListener
import listeners.PoinSeruSwitchListener
import listeners.TimeoutRetryListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.launch
import pindialog.AuthCallback
import pindialog.PinDialogController
import pindialog.PinDialogLauncher
import transaction.TransactionTime
import toolbar.ToolbarStyle
import journey.JourneyDetails
import journey.JourneyType
import resource.AccountNumberFormatter
import resource.AmountFormatter
import utils.DrawableUtils
import extensions.IntentFactory
import resource.DialogFactory
import util.IntervalFormatter
import util.applyColorSpan
import resource.hide
import resource.show
import util.showOldDialog

class PurchaseSummaryActivity : BaseActivity() {

    /** The view model of this summary's purchase type (PurchaseTitleProvider hands it the type). */
    internal val viewModel: PurchaseSummaryViewModel by lazy(PurchaseSummaryViewModelInitializer(this, PurchaseTitleProvider(this)))
    /**
     * Built on first access without synchronisation, so it must only be touched from the main
     * thread.
     */
    internal val binding: PurchaseSummaryBinding by lazy(LazyThreadSafetyMode.NONE) {
        PurchaseSummaryBinding.inflate(layoutInflater)
    }
    /**
     * A missing extra yields a default PurchaseSummaryData, so the screen still loads with empty
     * values instead of failing.
     */
    internal val summaryData: PurchaseSummaryData by lazy {
        intent.getParcelable(".purchase-summary-data", PurchaseSummaryData::class.java) ?: PurchaseSummaryData()
    }
    /**
     * A missing type falls back to PURCHASE, which can show the add-purchase button and uses the
     * product's own receipt title.
     */
    internal val purchaseType: PurchaseType by lazy {
        intent.getSerializable(".purchase-summary-type", PurchaseType::class.java) ?: PurchaseType.PURCHASE
    }
    val specifyJourney: JourneyDetails? by lazy {
        intent.getParcelable(".specifyJourney", JourneyDetails::class.java)
    }
    val journey: JourneyType? by lazy {
        intent.getSerializable(".journey", JourneyType::class.java)
    }
    /**
     * Empty when absent; only passed into receipt arguments for deposit, mutual fund and bond
     * receipts.
     */
    val lifeGoalCode: String by lazy {
        intent.getStringExtra(".lifeGoalCode").orEmpty()
    }
    val referralCode: String by lazy {
        intent.getStringExtra(".referralCode").orEmpty()
    }
    private val paymentTransactionData = PaymentTransactionData()

    override fun getCustomContentView(): View = binding.root

    override fun getLayoutResId(): Int = 0

    override fun setupViews() {
        binding.oneToolbar.apply {
            title = getString(R.string.transaction_summary)
            toolbarStyle = ToolbarStyle.WHITE_TOOLBAR
            setBackButtonListener(BackButtonListener(this@PurchaseSummaryActivity))
        }

        // Change source account
        binding.accountHeaderLayout.setChangeClickListener {
            viewModel.dispatch(PurchaseSummaryViewModel.Event.ChangeSourceAccount)
            analyticManager.trackEvent(analyticManager.eventKey.hitTransactionSummaryChangeSourceAccount.toEvent())
        }

        binding.destinationInfoLayout.note = ""

        // Adding another purchase is offered only for PURCHASE summaries that are not
        // single-transaction and whose source account is not dormant. A dormant account also locks
        // the source-account change. Example: PURCHASE, not dormant, isOnlySingleTransaction false
        // gives a visible button; any QRIS summary hides it.
        val isAdd = if (purchaseType == PurchaseType.PURCHASE && purchaseType != PurchaseType.CASHIN) {
            val isDormant = summaryData.sourceAccount.isDormant.orFalse()
            if (isDormant) binding.accountHeaderLayout.setChangeEnabled(false)
            !summaryData.isOnlySingleTransaction && !isDormant
        } else {
            false
        }

        binding.addPurchaseBtn.isVisible = isAdd
        binding.addPurchaseBtn.setOnClickListener {
            // The billers, for another product paid with this one; its summary comes back here (onNewIntent).
            analyticManager.trackEvent(analyticManager.eventKey.hitTransactionSummaryAddMore.toEvent())
            // The current source account and this product travel as the first entry of the payment
            // list, so onNewIntent can append the next product to it.
            startActivity(
                IntentFactory.create(
                    this, DashboardMenuActivity::class.java,
                    ".menu-id" to Menu(title = getString(R.string.mb2_share_lbl_add_purchase), journey = Journey.BILLERMENU.code),
                    ".is-add-payment" to true,
                    ".paymentTransactionData" to PaymentTransactionData(summaryData.sourceAccount, mutableListOf(summaryData.productData)),
                ),
            )
        }

        binding.confirmBtn.setOnClickListener {
            analyticManager.trackEvent(analyticManager.eventKey.hitTransactionSummaryConfirm.toEvent())
            // With a null receiver, openPinVerification falls back to this activity as the host of
            // the PIN screen.
            null.openPinVerification()
        }

        // For cash-in, the source account header is hidden and a tips text is shown in its place.
        if (purchaseType == PurchaseType.CASHIN) {
            binding.accountHeaderLayout.hide()
            binding.tipsView.show()
            val spannableString = SpannableStringBuilder(getString(R.string.withdrawal_deposit_summary_tips))
            binding.tipsView.setTipsText(spannableString)
        }
    }

    /** The summary loads once the screen listens and shows, so each of its parts reaches the screen. */
    override fun setupListeners() {
        viewModel.state.observe(
            this,
            PurchaseSummaryStateObserver(this),
        )
        // withStarted suspends until the lifecycle is at least STARTED and then dispatches Load.
        // The coroutine belongs to lifecycleScope, so it is cancelled if the activity is destroyed
        // before it starts.
        lifecycleScope.launch { withStarted { viewModel.dispatch(PurchaseSummaryViewModel.Event.Load(summaryData)) } }
    }

    /**
     * setIntent is not called, so the lazy fields above keep the values of the original launch
     * intent, not this one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // The payment list from the add-purchase flow gets the newly summarised product appended.
        // Example: a list holding [A] plus product B becomes [A, B]. Missing extras fall back to
        // empty defaults.
        val paymentData = intent?.getParcelable(".paymentTransactionData", PaymentTransactionData::class.java)
            ?: PaymentTransactionData()
        val newSummaryData = intent?.getParcelable(".purchase-summary-data", PurchaseSummaryData::class.java)
            ?: PurchaseSummaryData()

        paymentData.paymentDataList.add(newSummaryData.productData)

        this@PurchaseSummaryActivity.startActivity(
            IntentFactory.create(
                this,
                MultiplePurchaseSummaryActivity::class.java,
                ".payment_data" to paymentData,
            ),
        )
    }

    /**
     * Without a journey the generic summary visit key is used; otherwise the journey supplies its
     * own screen key, which may be null.
     */
    override fun getProviderKey(): ProviderKey? =
        if (journey == null) {
            analyticManager.eventKey.visitTransactionSummary
        } else {
            journey?.getTransactionSummaryScreen(analyticManager)
        }

    /**
     * Any field missing from specifyJourney is sent as an empty string, so all three keys are
     * always present.
     */
    override fun getTrackingParams(): HashMap<String, String> = hashMapOf(
        analyticManager.paramKey.categoryId to (specifyJourney?.categoryId ?: ""),
        analyticManager.paramKey.id to (specifyJourney?.id ?: ""),
        analyticManager.paramKey.code to (specifyJourney?.code ?: ""),
    )

    /**
     * Only an all-numeric body is masked, using its currency. Non-numeric text is shown as given,
     * and a null body leaves the bottom line empty. The footer goes to the middle line and the
     * masked body to the bottom line.
     */
    internal fun bindAccountHeader(header: String, body: String?, footer: String, currency: String) {
        // Menyamarkan body
        val maskedBody = body?.let { bod ->
            if (NumberValidators.NUMERIC.isValid(bod)) {
                AccountNumberFormatter.mask(
                    accountNumber = bod,
                    currencyCode = currency,
                )
            } else {
                bod
            }
        }
        binding.accountHeaderLayout.apply {
            topText = header
            middleText = footer
            bottomText = maskedBody.orEmpty()
        }
    }

    internal fun setAccountHeaderVisible(isVisible: Boolean) {
        binding.accountHeaderLayout.isVisible = isVisible
    }

    /**
     * Builds the detail rows from the invoice descriptions, then appends a purpose row for cash-in
     * and an amount row for open amounts. It also appends time rows when more than one transaction
     * time exists or for cash-in. Finally it writes the total and the optional equivalent hint.
     */
    internal fun bindPaymentData(amount: String, data: PaymentData) {
        val invoice = data.paymentInquiry.invoice
        val descriptionList = invoice.descriptions.orEmpty().toMutableList()

        if (data.purchaseType == PurchaseType.CASHIN.name) {
            // A null title gives an empty purpose value.
            descriptionList.add(com.brivevex.byon.domain.model.Description(getString(R.string.purpose), data.title ?: ""))
        }
        val isOpenAmount = data.isOpenAmount
        if (isOpenAmount) {
            // A null total counts as 0 and is formatted as IDR. A non-empty customPrefixAmount
            // replaces the currency, so a total of 50000 shows that prefix joined to the formatted
            // number.
            val totalAmount = invoice.totalAmount.orZero().toDouble()
            var formattedTotalAmount = AmountFormatter.formatCurrency("IDR", totalAmount, true)
            data.paymentInquiry.invoice.customPrefixAmount.let {
                if (it.isNotEmpty()) {
                    formattedTotalAmount = AmountFormatter.withPrefix(it, AmountFormatter.formatAmount(totalAmount, true))
                }
            }
            descriptionList.add(com.brivevex.byon.domain.model.Description(getString(R.string.amount), formattedTotalAmount))
        }

        if (data.paymentInquiry.transactionTimes.size > 1 || data.purchaseType == PurchaseType.CASHIN.name) {
            val descriptions = mutableListOf<com.brivevex.byon.domain.model.Description>()
            // The category starts as NOW. A non-empty interval makes it RECURRING; a non-empty
            // transactionDate runs afterwards and makes it SCHEDULED. The scheduled branch also
            // replaces the duration, while any frequency from the interval stays.
            var transactionTimeCategory = TransactionTimeCategory(TransactionTime.NOW)
            var frequent = ""
            var duration = ""

            // period
            data.interval?.let {
                if (it.isNotEmpty()) {
                    transactionTimeCategory = TransactionTimeCategory(TransactionTime.RECURRING)
                    frequent = data.interval.orEmpty()
                    frequent = IntervalFormatter.format(this, frequent)

                    // Missing start or end dates fall back to the current date. Both ends use the
                    // dd MMM yyyy pattern and are joined by " - ".
                    duration = "${DateFormatUtil.format(data.recurStartDate ?: FormatUtil.currentDate(), "dd MMM yyyy")} - ${
                        DateFormatUtil.format(
                            data.recurEndDate ?: FormatUtil.currentDate(),
                            "dd MMM yyyy",
                        )
                    }"
                }
            }

            // scheduled
            data.transactionDate?.let {
                if (it.isNotEmpty()) {
                    transactionTimeCategory = TransactionTimeCategory(TransactionTime.SCHEDULED)
                    duration = DateFormatUtil.format(data.transactionDate ?: FormatUtil.currentDate(), "dd MMM yyyy")
                }
            }

            // Rows are added in this order: time, then frequency, then schedule. Example: a NOW
            // transaction yields only the time row; a recurring one yields all three.
            descriptions.add(
                com.brivevex.byon.domain.model.Description(
                    getString(R.string.transaction_time),
                    getString(transactionTimeCategory.titleResourceId),
                ),
            )

            if (frequent.isNotEmpty()) {
                descriptions.add(
                    com.brivevex.byon.domain.model.Description(
                        getString(R.string.transfer_frequent),
                        frequent,
                    ),
                )
            }

            if (duration.isNotEmpty()) {
                descriptions.add(
                    com.brivevex.byon.domain.model.Description(
                        getString(R.string.transaction_schedule),
                        duration,
                    ),
                )
            }

            // The time rows go after the invoice rows and any purpose or amount rows.
            descriptionList.addAll(descriptions)
        }

        // An empty amount hides the total row; the empty value is still written to it.
        if (amount.isEmpty()) binding.destinationInfoLayout.setTotalVisible(false)
        binding.destinationInfoLayout.total = amount
        // The layout takes the remote Description type, so each domain row is mapped across by
        // title and value.
        binding.destinationInfoLayout.descriptionList = descriptionList.map { com.brivevex.byon.core.model.remote.payment.Description(it.title, it.value) }
        val totalHint = invoice.totalHint

        // The equivalent line and its style are applied only when the invoice hint is non-empty.
        if (totalHint.isNotEmpty()) {
            binding.destinationInfoLayout.apply {
                equivalent = invoice.totalHint
                applyEquivalentStyle()
            }
        }
    }

    /**
     * For bond purchases and sales, the total is labelled as proceeds. Every other type keeps the
     * layout's default total title. The description lists replace whatever the layout held.
     */
    internal fun bindDescriptions(amount: String, descriptions: List<RemoteDescription>, groupTitles: List<Field>) {
        if (listOf(
                PurchaseType.BUY_BONDS,
                PurchaseType.SELL_BONDS,
            ).contains(purchaseType)
        ) {
            binding.destinationInfoLayout.totalTitle = getString(R.string.total_proceed)
        }

        binding.destinationInfoLayout.apply {
            total = amount
            descriptionList = descriptions
            groupDescriptionList = groupTitles
        }
    }

    /**
     * Chooses receipt arguments by purchase type. PURCHASE and QRIS prefer the product's own
     * receipt title over a fixed fallback, and any type not listed gets the generic transfer
     * receipt title.
     */
    internal fun openReceipt(receipt: Receipt) {
        val extras = when (purchaseType) {
            PurchaseType.PURCHASE -> {
                val title = summaryData.productData.titleReceipt
                    ?: getString(R.string.transfer_in_receipt)
                ReceiptTransactionActivity.buildArgs(receipt, title)
            }
            PurchaseType.QRIS -> {
                val title = summaryData.productData.titleReceipt
                    ?: getString(R.string.qr_payment_receipt)
                ReceiptTransactionActivity.buildArgs(receipt, title)
            }
            PurchaseType.BANCASSURANCE -> {
                ReceiptTransactionActivity.buildArgs(
                    receipt,
                    getString(R.string.bancassurance),
                )
            }
            PurchaseType.TIME_DEPOSITO -> {
                ReceiptTransactionActivity.buildArgs(
                    receipt = receipt,
                    titleTransaction = getString(R.string.time_deposit),
                    lifeGoalCode = lifeGoalCode, referralCode = referralCode,
                )
            }
            PurchaseType.TIME_DEPOSITO_SHARIA -> {
                ReceiptTransactionActivity.buildArgs(
                    receipt = receipt,
                    titleTransaction = getString(R.string.ib_time_deposits),
                    lifeGoalCode = lifeGoalCode, referralCode = referralCode,
                )
            }
            PurchaseType.MUTUAL_FUND -> {
                // Mutual fund receipts use mode 4 and bond receipts mode 2. Selling or switching
                // funds and selling bonds set the redeem flag.
                buildReceiptExtras(receipt, getString(R.string.mutual_fund), 4, false)
            }
            PurchaseType.SELL_MUTUAL_FUND, PurchaseType.SWITCH_MUTUAL_FUND -> {
                buildReceiptExtras(receipt, getString(R.string.mutual_fund), 4, true)
            }
            PurchaseType.BUY_BONDS -> {
                buildReceiptExtras(receipt, getString(R.string.bonds), 2, false)
            }
            PurchaseType.SELL_BONDS -> {
                buildReceiptExtras(receipt, getString(R.string.bonds), 2, true)
            }
            PurchaseType.TANDA_360_HOLD -> {
                ReceiptTransactionActivity.buildArgs(
                    receipt,
                    getString(R.string.tanda_360_plus_hold),
                )
            }
            PurchaseType.GOLD_SAVINGS_BUY -> {
                ReceiptTransactionActivity.buildArgs(receipt, getString(R.string.title_gold_purchase), isHideCloseButton = true, isFromGoldSaving = true)
            }
            PurchaseType.GOLD_SAVINGS_SELL -> {
                ReceiptTransactionActivity.buildArgs(receipt, getString(R.string.title_gold_sale), isHideCloseButton = true, isFromGoldSaving = true)
            }
            else -> {
                ReceiptTransactionActivity.buildArgs(
                    receipt = receipt,
                    titleTransaction = getString(R.string.transfer_in_receipt),
                )
            }
        }

        // The chosen pairs are spread into the intent as extras.
        startActivity(IntentFactory.create(this, ReceiptTransactionActivity::class.java, *extras))
    }

    /**
     * isRebuy is passed on as isRedeemWealth, and both codes are always included even when empty.
     */
    private fun buildReceiptExtras(receipt: Receipt, title: String, mode: Int, isRebuy: Boolean): Array<Pair<String, Any>> {
        return ReceiptTransactionActivity.buildArgs(receipt, title, mode, isRedeemWealth = isRebuy, lifeGoalCode = lifeGoalCode, referralCode = referralCode)
    }

    /**
     * Finishes the passed activity, not this one, then shows the error screen from this activity
     * with an ErrorActionListener for the same error type.
     */
    internal fun finishWithError(finish: Activity, type: ErrorType) {
        finish.finish()
        showErrorScreen(
            errorType = type,
            action = ErrorActionListener(type, this@PurchaseSummaryActivity),
        )
    }

    /**
     * The finish activity must be a BaseActivity, since the cast throws otherwise; the dialog
     * appears on it. Retry goes through RetryAction, and the other action calls the call centre.
     */
    internal fun showFailedResult(setTransactionUnknown: Activity, finish: Activity, it: FailedResult) {
        (finish as BaseActivity).showFailedResultDialogWithAction(
            it,
            false,
            RetryAction(finish, setTransactionUnknown, this@PurchaseSummaryActivity),
            {
                callCallCenter()
            },
            getString(R.string.contact_tanya_button),
            getString(R.string.check_transaction_history),
            false,
        )
    }

    /**
     * The current account is preselected, and the choice is reported to SourceOfFundListener.
     */
    internal fun showSourceOfFundSheet(sourceAccounts: List<ResponseAccount>, selectedAccount: ResponseAccount) {
        DialogFactory.showSourceOfFund(
            supportFragmentManager,
            sourceAccounts,
            getString(R.string.choose_source_of_fund),
            selectedAccount,
            null,
            SourceOfFundListener(this@PurchaseSummaryActivity),
        )
    }

    /**
     * The countdown reuses the destination layout's error slot, with the light red background.
     */
    internal fun showRemainingTime(time: String) {
        binding.destinationInfoLayout.apply {
            val text = context.getString(R.string.remaining_transaction_time, time)
            error = text
            setBackgroundColorError(R.color.red_light)
        }
    }

    /**
     * The receiver hosts the PIN screen and its controller, and null falls back to this activity.
     * The controller is stored on PinDialogLauncher before the PIN screen starts, so each call
     * replaces any earlier controller.
     */
    fun Activity?.openPinVerification() {
        val activity = this ?: this@PurchaseSummaryActivity
        val callback = object : AuthCallback {
            override fun onAuthenticationSuccess(activity: Activity, otp: String) {
                // This activity parameter is the one handed to the callback, and it shadows the
                // outer one. PinOtpListener receives it, the possibly null receiver, and this
                // summary screen.
                viewModel.dispatch(
                    PurchaseSummaryViewModel.Event.ConfirmPin(
                        PinOtpListener(
                            activity,
                            this@openPinVerification,
                            this@PurchaseSummaryActivity,
                        ),
                        otp,
                    ),
                )
            }

            override fun onAuthenticationFail(
                activity: FragmentActivity,
                errorCode: String,
                errorDesc: String,
            ) { }
        }
        PinDialogLauncher.controller = PinDialogController(activity, analyticManager, callback)
        val intent = Intent(activity, PinTransactionActivity::class.java)
        // The PIN screen opens in verification mode, with both journey values passed along as
        // extras.
        intent.putExtra(".mode", PinTransactionModes.PinModeType.Verification)
        intent.putExtra(".isLoadingNeedToDismiss", false)
        intent.putExtra(".journey", journey)
        intent.putExtra(".specifyJourney", specifyJourney)
        activity.startActivity(intent)
    }

    /**
     * Returns to the bonds buy or sell screen with CLEAR_TOP and SINGLE_TOP. An existing instance
     * in the task is brought forward and the screens above it are closed, instead of a new copy
     * being stacked. Other purchase types do nothing here.
     */
    internal fun openBondsTransaction() {
        if (purchaseType == PurchaseType.BUY_BONDS) {
            val intent = IntentFactory.create(
                this,
                BondsBuyActivity::class.java,
                *BondsBuyActivity.build(
                    summaryData.buyBondsData.spec.capability,
                    summaryData.buyBondsData.spec.totalAmount.toString(),
                ),
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        } else if (purchaseType == PurchaseType.SELL_BONDS) {
            val intent = IntentFactory.create(
                this,
                BondsSellActivity::class.java,
                "EXTRA_PRODUCT_DATA" to summaryData.sellBondsData.investmentAssetData,
                "EXTRA_PRODUCT_CAPABILITY_DATA" to summaryData.sellBondsData.productCapabilityData,
                "EXTRA_AMOUNT" to summaryData.sellBondsData.responseData.totalAmount.toString(),
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }
    }

    /**
     * The switch shows only when more than 0 points are available and always starts unchecked. The
     * subtitle shows the available points in orange, and the description shows the balance's
     * currency code and value.
     */
    internal fun setupPoinSeru(poinSeruInquiry: PoinSeruInquiry) {
        binding.poinSeruSwitch.apply {
            visibility = if (poinSeruInquiry.balance.available > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            switch.isChecked = false
            val value = AmountFormatter.formatAmount(poinSeruInquiry.balance.amount.value.toDouble(), true)
            val currency = poinSeruInquiry.balance.amount.currency.code
            val available = AmountFormatter.formatAmount(poinSeruInquiry.balance.available.toDouble(), true)
            val title = getString(R.string.pay_with_poinseru)
            val description = getString(
                R.string.equivalency,
                currency,
                value,
            )
            val subTitle = SpannableStringBuilder(available)
            subTitle.applyColorSpan(this@PurchaseSummaryActivity, R.color.orange_primary, available)
            titleMenu = title
            descriptionMenu = description
            setSubTitleMenu(subTitle)
            setSubTitleIcon(R.drawable.ic_poin_seru_new)
        }
        // The listener gets the view, the inquiry and this screen.
        binding.poinSeruSwitch.switch.setOnClickListener(
            PoinSeruSwitchListener(this@PurchaseSummaryActivity, binding.poinSeruSwitch, poinSeruInquiry),
        )
    }

    /**
     * Sets the countdown to the zero text first, then shows the dialog on the given activity's
     * fragment manager, with TimeoutRetryListener as the retry action.
     */
    internal fun showTimeoutDialog(activity: BaseActivity) {
        showRemainingTime(getString(R.string.timer_text_zero))

        activity.supportFragmentManager.showOldDialog(
            title = getString(R.string.you_ran_out_of_time),
            message = getString(R.string.please_retry_transaction_and_finish_it_before_the_time_expires),
            buttonText = getString(R.string.retry_transaction),
            positiveButtonListener = TimeoutRetryListener(this@PurchaseSummaryActivity),
            isLoading = false,
        )
    }

    internal fun bindPoinSeruDeduction(pointSeru: PointSeru) {
        val destination = binding.destinationInfoLayout
        // The deduction row uses the available points, the rate per point and the total amount
        // from the PointSeru.
        val loyaltyDeduction = pointSeru.available.toBigDecimal()
        val loyaltyRate = pointSeru.rate
        val loyaltyTotal = pointSeru.amount
        val destinationBinding = destination.binding

        // Deducted points in orange, followed by the rate
        val useOfPoinSeru = SpannableStringBuilder()
        val spanColor = ForegroundColorSpan(ContextCompat.getColor(destination.context, R.color.orange_primary))
        // The builder is empty, so the span starts at 0 and ends right after the formatted points.
        // With SPAN_INCLUSIVE_EXCLUSIVE, text appended later stays uncoloured. Example: 1000
        // points at a rate of 1 reads as the formatted 1000 in orange, then " x " and the
        // formatted rate.
        val start = useOfPoinSeru.length
        useOfPoinSeru.append(AmountFormatter.formatAmount(loyaltyDeduction.toDouble(), true))
        useOfPoinSeru.setSpan(spanColor, start, useOfPoinSeru.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // append returns the same builder, so this is the coloured text above with the rate added.
        val loyaltyRatePoinSeru = useOfPoinSeru.append(" x ")
            .append(AmountFormatter.formatCurrency(loyaltyRate.currency.code, loyaltyRate.value.toDouble(), true))

        // The total is prefixed with "- " to show it as a deduction.
        val loyaltyTotalPoinSeru = SpannableStringBuilder().append("- ")
            .append(AmountFormatter.formatCurrency(loyaltyTotal.currency.code, loyaltyTotal.value.toDouble(), true))

        destinationBinding.loyaltyDeductionView.setDetails(
            loyaltyDeduction,
            destination.context.getString(R.string.payment_with_poinseru),
            loyaltyRatePoinSeru,
            loyaltyTotalPoinSeru,
            ContextCompat.getDrawable(destination.context, R.drawable.ic_poin_seru_new),
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
