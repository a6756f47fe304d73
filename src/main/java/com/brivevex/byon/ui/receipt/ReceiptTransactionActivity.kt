/*
 * Shows the outcome of a finished transaction as a receipt screen, built from a Receipt and flags
 * passed in the launching intent. The companion's buildArgs writes the same extra keys that the
 * lazy properties read, so callers and this screen must keep those keys in step. Once the screen
 * reaches STARTED, setupListeners hands the receipt to ReceiptViewModel. Each InstallmentState the
 * view model emits then fills or hides one part of the layout: status, source and destination,
 * amounts, banner, tips or menu. Back, up and the back button all go through onBackPressed, which
 * picks the next screen from isHideCloseButton and isFromGoldSaving.
 */
package com.brivevex.byon.ui.receipt

import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.models.ErrorType
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.byon.ui.product.goldsavings.dashboard.GoldSavingsDashboardActivity
import com.brivevex.byon.ui.receipt.ReceiptViewModel.InstallmentState
import com.brivevex.byon.ui.receipt.card_mutation.CardMutationActivity
import com.brivevex.onemobileapp.R
import resource.AccountNumberFormatter
import resource.AmountFormatter
import core.AmountSanitizer
import utils.DrawableUtils
import extensions.IntentFactory
import resource.TransactionStatus
import utils.ViewUtils
import databinding.ReceiptTransactionActivityBinding
import deeplink.DeepLinkHolder
import utils.WindowUtils
import extras.IntentExtras
import org.koin.androidx.viewmodel.ext.android.viewModel
import receiptdetail.DescriptionItemCallback
import receiptdetail.ReceiptDetailAdapter
import receiptdetail.ThematicBannerClickListener
import regex.RegexMatcher
import validation.DateFormatter
import validation.RegexPattern
import validation.ValidationError
import resource.show
import resource.hide

class ReceiptTransactionActivity : BaseActivity() {
    override fun getProviderKey(): ProviderKey = analyticManager.eventKey.visitTransactionReceipt

    /**
     * Koin supplies the view model; it drives every screen change through its state stream and
     * takes user actions through onAction.
     */
    internal val viewModel: ReceiptViewModel by viewModel()

    /**
     * Thread-safety locking is off because every use shown (content view, setupViews, observer
     * callbacks) runs on the UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ReceiptTransactionActivityBinding.inflate(layoutInflater)
    }
    private val transactionAdapter by lazy { ReceiptDetailAdapter() }
    /**
     * Set only by ShowShareMenu state; onCreateOptionsMenu reads it after invalidateOptionsMenu
     * asks for the menu to be rebuilt.
     */
    private var showCloseMenu: Boolean = false

    /**
     * Null when the extra is missing; then no receipt is loaded and the tracking params come back
     * empty.
     */
    private val receipt: Receipt? by lazy {
        IntentExtras.getParcelableCompat(intent, ".receipt", Receipt::class.java)
    }

    private val titleTransaction: String by lazy {
        intent.getStringExtra(".titleTransaction") ?: ""
    }

    /**
     * Fraction digits passed to AmountFormatter for the nominal; the default of 2 matches
     * buildArgs' default.
     */
    private val maxCountFraction: Int by lazy {
        intent.getIntExtra(".maxCountFraction", 2)
    }

    /**
     * When false, leaving the screen opens the dashboard intent instead of going back normally.
     */
    private val isHideCloseButton: Boolean by lazy {
        intent.getBooleanExtra(".isHideCloseButton", false)
    }

    private val isRedeemWealth: Boolean by lazy {
        intent.getBooleanExtra(".isRedeemWealth", false)
    }

    private val isFromGoldSaving: Boolean by lazy {
        intent.getBooleanExtra(".isFromGoldSaving", false)
    }

    /**
     * lifeGoalCode and referralCode are read only for the analytics params; a missing extra
     * becomes an empty string.
     */
    private val lifeGoalCode: String by lazy {
        intent.getStringExtra(".lifeGoalCode").orEmpty()
    }

    private val referralCode: String by lazy {
        intent.getStringExtra(".referralCode").orEmpty()
    }

    /**
     * Only the first transaction of the receipt is tracked. The title prefers the caller's
     * titleTransaction and falls back to the transaction's own title when that is empty.
     */
    override fun getTrackingParams(): HashMap<String, String> {
        val transaction = receipt?.listTransaction?.firstOrNull()
        return if (transaction != null) {
            hashMapOf(
                analyticManager.paramKey.id to transaction.transactionId,
                analyticManager.paramKey.code to transaction.transactionCode,
                analyticManager.paramKey.title to titleTransaction.ifEmpty { transaction.transactionTitle },
                analyticManager.paramKey.status to transaction.transactionStatus,
                analyticManager.paramKey.description to transaction.transactionAmount.toString(),
                analyticManager.paramKey.lifeGoalCode to lifeGoalCode,
                analyticManager.paramKey.referralCode to referralCode,
            )
        } else hashMapOf()
    }

    /**
     * The layout comes from the view binding, so getLayoutResId gives no resource id.
     */
    override fun getCustomContentView(): View = binding.root

    override fun getLayoutResId(): Int = 0

    /**
     * Called by the base activity to set up the window, the toolbar, the detail list, the back
     * button and the tips links before any state is observed.
     */
    override fun setupViews() {
        val windowBackground = ContextCompat.getColor(this, R.color.default_window_background)
        window?.let {
            WindowUtils.setStatusBarColor(
                it,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                windowBackground
            )
        }
        // Dark status bar icons, so they stay readable on the default window background colour set
        // just above.
        ViewCompat.getWindowInsetsController(window.decorView)?.isAppearanceLightStatusBars = true
        setSupportActionBar(binding.widgetToolbar)
        supportActionBar?.apply {
            // The toolbar shows no up arrow; leaving goes through the back button or system back.
            setDisplayHomeAsUpEnabled(false)
            show()
        }

        binding.transactionDetailRv.apply {
            // The detail list does not run its own nested scroll, and each row is split by a
            // vertical divider.
            isNestedScrollingEnabled = false
            adapter = transactionAdapter
            layoutManager = LinearLayoutManager(
                this@ReceiptTransactionActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            addItemDecoration(
                DividerItemDecoration(this@ReceiptTransactionActivity, DividerItemDecoration.VERTICAL)
            )
        }

        binding.dashboardBtn.apply {
            // The on-screen button uses the same path as system back, so it gets the same tracking
            // and navigation choice.
            text = getString(R.string.back)
            setOnClickListener {
                onBackPressed()
            }
        }

        // The toolbar title is fixed; the caller's titleTransaction is shown in transactionTypeTxt
        // instead.
        binding.titleToolbar.text = getString(R.string.saving_plan_transaction_status)

        binding.tipsView.setTopMargin(R.dimen.space_x0)
        binding.tipsView.setBottomMargin(R.dimen.space_x1)

        // Links that match the deep-link pattern open inside the app; any other URL goes to the
        // browser.
        binding.tipsView.onLinkClickListener = { url ->
            when {
                RegexPattern.DEEPLINK.matches(url) -> DeepLinkHolder.open(this@ReceiptTransactionActivity, Uri.parse(url))

                else -> DrawableUtils.openBrowser(this@ReceiptTransactionActivity, url)
            }
        }
    }

    /**
     * Tracks the back event first, then picks one of three paths. If the close button is not
     * hidden, the dashboard intent opens. If it is hidden and the flow came from gold savings,
     * that dashboard is brought forward. Otherwise the normal back step runs.
     */
    override fun onBackPressed() {
        analyticManager.trackEvent(analyticManager.eventKey.hitTransactionReceiptBack.toEvent())
        if (!isHideCloseButton) {
            val nextIntent: Intent? = createDashboardIntent()
            startActivity(nextIntent)
        } else {
            if (isFromGoldSaving) {
                val intent = Intent(
                    this@ReceiptTransactionActivity,
                    GoldSavingsDashboardActivity::class.java
                ).apply {
                    putExtra(".is-receipt-transaction", true)
                    // CLEAR_TOP with SINGLE_TOP reuses an existing gold savings dashboard in the
                    // task and removes the screens above it, including this receipt.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                this@ReceiptTransactionActivity.startActivity(intent)
            } else {
                super@ReceiptTransactionActivity.onBackPressed()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The receipt menu appears only after the view model sends ShowShareMenu with true; until
        // then the default menu is used.
        if (showCloseMenu) {
            menuInflater.inflate(R.menu.receipt_menu, menu)
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The up action follows the same path as back, so it gets the same tracking and navigation.
     */
    override fun onNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Every item is reported as handled. Share is passed to the view model rather than acted on
     * here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_share -> {
                viewModel.onAction(
                    ReceiptViewModel.Action.Share
                )
            }
        }
        return true
    }

    override fun setupListeners() {
        viewModel.state.observe(this) {
            // A null wrapper or null data falls to the empty else branch, so nothing on screen
            // changes.
            val state = it?.data
            when (state) {
                is InstallmentState.ShowTransactionStatus -> {
                    val accountNumber = state.accountNumber
                    // The title comes from the status. Failed and Success have their own strings,
                    // Waiting and Processing share the in-progress text, and Pending leaves the
                    // title empty.
                    var txtTransactionStatus = ""

                    when (state.transactionStatus) {
                        TransactionStatus.Failed -> txtTransactionStatus = getString(R.string.failed_transaction_title)
                        TransactionStatus.Success -> txtTransactionStatus = getString(R.string.transaction_successful)
                        TransactionStatus.Pending -> txtTransactionStatus = ""
                        TransactionStatus.Waiting,
                        TransactionStatus.Processing,
                        -> txtTransactionStatus = getString(R.string.transaction_in_progress)
                    }

                    val colorRed = getColor(R.color.red_primary)
                    // Turns the account number into red clickable text; a tap runs
                    // ErrorTagClickAction with the callable number and its description.
                    val interactiveHyperlink = AmountSanitizer.toClickableText(
                        accountNumber,
                        colorRed,
                        true,
                        ErrorTagClickAction(
                            this@ReceiptTransactionActivity,
                            state.callableNumber,
                            state.callableNumberDescription
                        )
                    )

                    val errorDescription = SpannableStringBuilder()
                        .append(
                            getString(R.string.receipt_error_description, state.errorDescription)
                        )

                    val descriptionInfo = if (accountNumber.isNotEmpty()) {
                        interactiveHyperlink
                    } else {
                        SpannableStringBuilder()
                    }

                    // Failed or Waiting with an account number shows the error description, a
                    // space, then the link. Any other case shows only the link, or nothing when
                    // the account number is empty. For example, Processing with an account number
                    // shows the bare link with no error text.
                    val finalErrorDescription = if ((state.transactionStatus is TransactionStatus.Failed || state.transactionStatus is TransactionStatus.Waiting) && accountNumber.isNotEmpty()) {
                        // append changes errorDescription in place, so this builder is what goes
                        // to the message text.
                        errorDescription
                            .append(" ")
                            .append(interactiveHyperlink)
                    } else {
                        descriptionInfo
                    }

                    binding.statusView.apply {
                        setStatus(state.transactionStatus)
                        setTitleText(txtTransactionStatus)
                        setMessageText(
                            SpannableStringBuilder().append(finalErrorDescription)
                        )
                        setTransactionStatusTitleText(state.transactionTitle)
                        setTransactionStatusSubtitleText(state.transactionSubtitle)
                    }
                }
                is InstallmentState.ShowTransactionDetail -> {
                    transactionAdapter.transactionsModel = state.listData
                    // The click listener is attached again each time new detail rows arrive.
                    transactionAdapter.setTransactionListener(DescriptionItemCallback(this@ReceiptTransactionActivity))
                }
                is InstallmentState.ShowSource -> {
                    binding.infoDestinationView.apply {
                        sourceUserName = (state.userName)
                        // The source name appears only for wealth redemption; otherwise it is
                        // blank.
                        sourceName = (if (isRedeemWealth) state.dashboardVaultBankingModel else "")
                        sourceNumber = (
                            AccountNumberFormatter.format(state.accountNumber, state.showAccountNumber, true)
                        )
                        // The balance is formatted with the points label. When that gives an empty
                        // string, the plain available balance is shown instead.
                        getString(R.string.poinseru).let { poinText ->
                            AccountNumberFormatter.format(state.balance, poinText, true).apply {
                                val desc = if (isEmpty()) state.availableBalance else this
                                sourceDesc = (desc)
                            }
                        }
                    }
                }
                is InstallmentState.ShowDestination -> {
                    binding.infoDestinationView.apply {
                        val currency = state.currency
                        destinationUserName = (currency)
                        destinationName = (state.bankName)
                        // In the redeem-wealth flow the bank name is blanked, and the same flag
                        // goes to the account number formatter.
                        if (isRedeemWealth) {
                            destinationName = ("")
                        }
                        destinationNumber = (
                            AccountNumberFormatter.format(state.accountNumber, state.showAccountNumber, isRedeemWealth)
                        )
                        destinationDesc = (state.availableBalance)

                        // destinationDesc can be written up to three times. The last write wins,
                        // so a description that passes the date check is shown as the formatted
                        // date alone.
                        val description = state.description
                        if (description.isNotEmpty()) {
                            destinationDesc = (
                                AccountNumberFormatter.formatDescription(DateFormatter.formatDate(description))
                            )
                        }

                        // The formatted value replaces the description only when it passes validation
                        val dateValue = DateFormatter.formatDate(description)
                        val onError: (ValidationError) -> Unit = {}
                        var isValidDate = false
                        when {
                            // Blank dates and dates that do not match the daily date-time pattern
                            // both leave isValidDate false; onError does nothing with the error.
                            dateValue.isBlank() -> onError(ValidationError.Empty)
                            !RegexMatcher.matches(RegexPattern.DAILY_DATE_TIME, dateValue) -> onError(ValidationError.Invalid)
                            else -> isValidDate = true
                        }
                        if (isValidDate) {
                            destinationDesc = (DateFormatter.formatDate(description))
                        }

                        // The currency is shown both as the destination user name and, through
                        // formatName, as the "to" text.
                        toText = (AmountSanitizer.formatName(currency))
                    }
                }
                is InstallmentState.ShowError -> {
                    // A general failure replaces the screen with the full error screen, while
                    // ShowAlert and ShowNotice only open dialogs over the receipt.
                    showErrorScreen(ErrorType.GENERAL_EXCEPTION)
                }
                is InstallmentState.ShowAlert -> {
                    showErrorDialog(state.messageContent)
                }
                is InstallmentState.ShowHeadline -> {
                    binding.apply {
                        dividerHeadlineInfoView.show()
                        headlineInfo.show()
                        headlineInfo.setHeadlineView(state.headlineInfo)
                    }
                }
                is InstallmentState.ShowNotice -> {
                    showDialog(message = state.messageContent, buttonText = getString(R.string.ok))
                }
                is InstallmentState.ShowShareMenu -> {
                    showCloseMenu = state.showCloseMenu
                    invalidateOptionsMenu()
                }
                is InstallmentState.HideDestination -> {
                    binding.infoDestinationView.apply {
                        // Keeps the "from" half of the view but hides every destination field, the
                        // "to" title and the arrow image between them.
                        fromText = (state.from)
                        this.binding.destinationUserNameTxt.isVisible = false
                        this.binding.destinationTxt.isVisible = false
                        this.binding.destinationNumberTxt.isVisible = false
                        this.binding.destinationDescTxt.isVisible = false
                        this.binding.toTxtTitle.isVisible = false
                        this.binding.fromToImg.isVisible = false
                    }
                }
                is InstallmentState.ShareReceipt -> {
                    // The observer runs on the main thread, where the container is drawn to a
                    // bitmap. The progress stays up while the bitmap is saved under imageUrl off
                    // the main thread and handed to the share call.
                    binding.statusView.showProgress()
                    val source = this@ReceiptTransactionActivity.applicationContext
                    val bitmap = ViewUtils.toBitmap(binding.transactionContainer)
                    lifecycleScope.launch {
                        val binaryImage = withContext(Dispatchers.IO) {
                            DrawableUtils.saveBitmap(
                                source,
                                bitmap,
                                state.imageUrl
                            )
                        }
                        // This runs after withContext returns, back on lifecycleScope's main
                        // dispatcher, so sharing and hiding the progress touch views on the UI
                        // thread.
                        DrawableUtils.shareImage(this@ReceiptTransactionActivity, binaryImage)
                        binding.statusView.hideProgress()
                    }
                }
                is InstallmentState.ShowThematicBanner -> {
                    val banner = binding.thematicReceiptBannerWidget
                    val data = state.data
                    val title = data.title
                    // An empty title leaves the banner as it is, with no image or click listener
                    // set.
                    if (title.isNotEmpty()) {
                        banner.show()
                        banner.setTitle(data.title)
                        banner.setGradientResource(R.drawable.bg_red_gradient)
                        banner.setImageUrl(data.imageUrl)
                        banner.setClickListener(
                            ThematicBannerClickListener(data, this@ReceiptTransactionActivity, state.source)
                        )
                    }
                }
                is InstallmentState.ShowTips -> {
                    binding.tipsView.setTips(state.tips)
                }
                is InstallmentState.ShowTransactionInfo -> {
                    // The amount is formatted with the caller's maxCountFraction, which buildArgs
                    // sets to 2 by default.
                    val nominal = AmountFormatter.format(
                        state.amountExt,
                        state.showFraction,
                        maxCountFraction
                    )

                    binding.transactionTypeTxt.text = titleTransaction.ifEmpty { state.transactionType }

                    val transactionInfo = binding.transactionInfo
                    val reference = state.reference
                    // The block is hidden only when the formatted nominal is exactly "0" and there
                    // is no reference. For example, "0" with reference "" hides it, but a
                    // formatted "0.00" does not. The setters below still run in both cases.
                    if (nominal == 0.toString() && reference.isEmpty()) {
                        transactionInfo.hide()
                        binding.dividerTransactionInfoView.hide()
                    }
                    transactionInfo.setTimeTransaction(state.time)
                    transactionInfo.setCurrencyTransaction(reference)
                    transactionInfo.setAmountTransaction(nominal)
                    transactionInfo.setTotalAmountDescription(state.totalAmountDescription)

                    val footnote = state.footnote
                    binding.tvFootnote.text = footnote
                    // An empty footnote hides its text view; a non-empty one is never shown again
                    // here if it was hidden earlier.
                    if (footnote.isEmpty()) {
                        binding.tvFootnote.hide()
                    }
                }
                is InstallmentState.HideTransactionType -> {
                    // Hides the transaction type line and the whole source and destination view
                    // together.
                    binding.transactionTypeTxt.hide()
                    binding.infoDestinationView.hide()
                }
                is InstallmentState.OpenCardMutation -> {
                    val account = state.account
                    val card = state.bankCard
                    startActivity(
                        IntentFactory.create(
                            this@ReceiptTransactionActivity,
                            CardMutationActivity::class.java,
                            *arrayOf(".account" to account, ".bankCard" to card)
                        )
                    )
                }
                else -> {}
            }
        }
        // The receipt (when one was handed over) loads once the screen listens and shows, so each
        // of its parts reaches the screen.
        receipt?.also {
            lifecycleScope.launch { withStarted { viewModel.onAction(ReceiptViewModel.Action.LoadReceipt(it)) } }
        }

    }

    /**
     * Builds the extras for this screen. Each key and default value must match the lazy property
     * that reads it: ".maxCountFraction" defaults to 2, the flags to false and the codes to empty
     * strings. Only receipt is required.
     */
    companion object ReceiptArgsBuilder {
        fun buildArgs(
            receipt: Receipt,
            titleTransaction: String = "",
            maxCountFraction: Int = 2,
            isHideCloseButton: Boolean = false,
            isRedeemWealth: Boolean = false,
            isFromGoldSaving: Boolean = false,
            lifeGoalCode: String = "",
            referralCode: String = ""
        ) = arrayOf(
            ".receipt" to receipt,
            ".titleTransaction" to titleTransaction,
            ".maxCountFraction" to maxCountFraction,
            ".isHideCloseButton" to isHideCloseButton,
            ".isRedeemWealth" to isRedeemWealth,
            ".isFromGoldSaving" to isFromGoldSaving,
            ".lifeGoalCode" to lifeGoalCode,
            ".referralCode" to referralCode
        )
    }
}
