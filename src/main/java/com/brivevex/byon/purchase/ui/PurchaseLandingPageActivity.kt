/*
 * Opens the first screen of a purchase flow chosen by the intent's ".purchaseFlow" extra.
 * Depending on the flow, it adds the cart summary fragment, goes straight to the confirm fragment,
 * or sends an action to PurchaseViewModel. For the view model route, the Ready event observed in
 * setupListeners opens the confirm screen, first showing a source-of-fund sheet when no account is
 * set. The activity also acts as PurchaseNavigator, so its fragments call back here to show
 * sheets, FAQ, the summary and the picker, or to start the omnichannel activity. Every extra is
 * read lazily from the launching intent, and the companion builds extras under the same keys.
 */
package com.brivevex.byon.purchase.ui

import android.content.Intent
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.common_ui.view.sof.qris.QrisSourceOfFundActivity
import com.brivevex.byon.core.model.local.PaymentData
import com.brivevex.byon.core.model.local.PaymentTransactionData
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.CashInValues
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.QrisInquiry
import com.brivevex.byon.ui.transaction.OmnichannelTransactionActivity
import com.brivevex.onemobileapp.R
import extensions.IntentFactory
import resource.PurchaseFlow
import confirmation.PurchaseConfirmFragment
import confirmation.SourceOfFundCallback
import androidx.core.os.BundleCompat
import extensions.getParcelable
import extensions.getSerializable
import faq.FaqFragment
import journey.JourneyDetails
import journey.JourneyType
import navigation.PurchaseNavigator
import navigation.SourceOfFundCallbackWrapper
import org.koin.androidx.viewmodel.ext.android.viewModel
import payment.CartSummaryFragment
import payment.PaymentSourceFragment
import sof.SofSelectionFragment
import sofselection.SofType
import java.util.Locale

class PurchaseLandingPageActivity : BaseToolbarActivity(), PurchaseNavigator {

    /**
     * Koin supplies the view model, tied to this activity's lifecycle, so its paymentEvent
     * survives for the observer set up in setupListeners.
     */
    private val viewModel: PurchaseViewModel by viewModel()

    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }
        // purchaseFlow already falls back to PURCHASE_LANDING when the extra is missing or
        // unreadable, so this only exits if the lazy yields null.
        val flow = purchaseFlow ?: return
        when (flow) {
            PurchaseFlow.PURCHASE_LANDING -> {
                // The cart summary gets the cart's item count, for example 3 when paymentDataList
                // holds three entries, and 0 for the default empty PaymentTransactionData.
                val numberOfTransactionInCart = paymentTransactionData.paymentDataList.size
                // The menu comes from ".menu-data" in the extras, or is an empty Menu when there
                // are no extras or no such entry.
                val menu = intent.extras?.let { BundleCompat.getParcelable(it, ".menu-data", Menu::class.java) } ?: Menu()
                val cartSourceAccount = paymentTransactionData.sourceAccount
                val fragment = CartSummaryFragment().apply {
                    arguments = bundleOf(
                        ".menu" to menu,
                        ".title" to menuTitle,
                        ".numberOfTransactionInCart" to numberOfTransactionInCart,
                        ".sourceAccount" to cartSourceAccount
                    )
                }
                addFragmentWithRandomTag(fragment)
            }
            // QRIS payment is resolved in the view model; the result comes back as a
            // PaymentState.Ready through paymentEvent, not as a direct screen change here.
            PurchaseFlow.PURCHASE_QRIS_SELECT_AMOUNT -> {
                viewModel.submitAction(
                    PurchaseViewModel.PurchaseAction.QrisTransaction(
                        qrisInquiry,
                        sourceAccount ?: ResponseAccount(),
                        getString(R.string.pay_to),
                        getString(R.string.qr_payment)
                    )
                )
            }
            // Cash-out passes the withdrawal title string for both labels, where the QRIS payment
            // case above uses two different strings.
            PurchaseFlow.PURCHASE_QRIS_CASHOUT_AMOUNT -> {
                viewModel.submitAction(
                    PurchaseViewModel.PurchaseAction.QrisTransaction(
                        qrisInquiry,
                        sourceAccount ?: ResponseAccount(),
                        getString(R.string.withdrawal_title),
                        getString(R.string.withdrawal_title)
                    )
                )
            }
            // Unlike the other cases, sourceAccount is passed through possibly null, so a Ready
            // state without an account leads to the source-of-fund sheet.
            PurchaseFlow.PURCHASE_PAY_CREDIT_CARD -> {
                viewModel.submitAction(
                    PurchaseViewModel.PurchaseAction.Payment(paymentData, sourceAccount)
                )
            }
            // Editing an amount skips the view model and opens the confirm fragment at once, with
            // an empty account when none was passed.
            PurchaseFlow.PURCHASE_EDIT_AMOUNT -> {
                openPaymentScreen(paymentData, sourceAccount ?: ResponseAccount())
            }
            // Cash-in sends the inquiry values and the purpose Parameters, each defaulting to an
            // empty object when its extra is absent.
            PurchaseFlow.PURCHASE_QRIS_CASHIN_AMOUNT -> {
                viewModel.submitAction(
                    PurchaseViewModel.PurchaseAction.CashIn(
                        cashInValues,
                        sourceAccount ?: ResponseAccount(),
                        cashInPurpose
                    )
                )
            }
            // Same direct route to the confirm fragment as PURCHASE_EDIT_AMOUNT.
            PurchaseFlow.PURCHASE_AMOUNT -> {
                openPaymentScreen(paymentData, sourceAccount ?: ResponseAccount())
            }
            else -> Unit
        }
    }

    /**
     * The title falls back to the payment string; showSourceOfFundSheet also uses it, lowercased,
     * in the sheet description.
     */
    private val menuTitle: String by lazy {
        intent.getStringExtra(".menu-title") ?: getString(R.string.payment)
    }

    /**
     * Any exception while reading the serializable extra is swallowed, and the landing flow is
     * used instead.
     */
    private val purchaseFlow: PurchaseFlow? by lazy {
        try {
            intent?.getSerializable(".purchaseFlow", PurchaseFlow::class.java)
                ?: PurchaseFlow.PURCHASE_LANDING
        } catch (ex: Exception) {
            PurchaseFlow.PURCHASE_LANDING
        }
    }

    private val qrisInquiry: QrisInquiry by lazy {
        intent?.getParcelable(".purchaseDataInquiry", QrisInquiry::class.java) ?: QrisInquiry()
    }

    private val cashInPurpose: Parameters by lazy {
        intent?.getParcelable(".purchaseCashInPurpose", Parameters::class.java) ?: Parameters()
    }

    private val cashInValues: CashInValues by lazy {
        intent?.getParcelable(".purchaseCashInInquiry", CashInValues::class.java) ?: CashInValues()
    }

    private val paymentData: PaymentData by lazy {
        intent?.getParcelable(".paymentInquiry", PaymentData::class.java) ?: PaymentData()
    }

    /**
     * Unlike the other lazies, this has no default, so each caller picks its own fallback or
     * passes null on.
     */
    private val sourceAccount: ResponseAccount? by lazy {
        intent?.getParcelable(".purchaseSourceAccount", ResponseAccount::class.java)
    }

    private val paymentTransactionData: PaymentTransactionData by lazy {
        intent?.getParcelable(".paymentTransactionData", PaymentTransactionData::class.java)
            ?: PaymentTransactionData()
    }

    /**
     * Decides two things: whether the summary is opened with addToStack, and whether the
     * omnichannel screen gets the chosen account or an empty one.
     */
    private val isAddPayment: Boolean by lazy {
        intent.getBooleanExtra(".is-add-payment", false)
    }

    private val journey: JourneyType? by lazy {
        intent?.getSerializable(".journey", JourneyType::class.java)
    }

    private val specifyJourney : JourneyDetails? by lazy {
        intent?.getParcelable(".specifyJourney", JourneyDetails::class.java)
    }

    /**
     * Passed only into PurchaseSummaryData in showPurchaseSummary.
     */
    private val isOnlySingleTransaction: Boolean by lazy {
        intent.getBooleanExtra(".isOnlySingleTransaction", false)
    }

    // ── PurchaseNavigator ────────────────────────────────────────────────────

    override fun showSourceOfFundSheet(
        currencies: List<String>,
        sofType: SofType,
        onSelect: (ResponseAccount) -> Unit
    ) {
        // The request carries the given currencies and the fixed "IFT" value as they are.
        val sof = RequestSof(currencies, "IFT")
        // The "||" placeholder in the description string is replaced by the lowercased title, so a
        // title of "Payment" puts "payment" in its place.
        val nameCart = getString(R.string.purchase_sof_description).replace(
            oldValue = "||",
            newValue = menuTitle.lowercase(Locale.ROOT)
        )
        // onSelect is handed to the fragment as its callback, so the chosen account goes straight
        // back to the caller.
        val selection = SofSelectionFragment.getInstance(
            sofType = sofType,
            requestSof = sof,
            description = nameCart,
            callback = onSelect
        )
        addFragmentWithRandomTag(selection)
    }

    override fun showFaq(faqContent: String) {
        val fragment = FaqFragment().apply {
            arguments = bundleOf(".faqContentKey" to faqContent)
        }
        addFragmentWithRandomTag(fragment)
    }

    override fun openPaymentScreen(paymentData: PaymentData, sof: ResponseAccount) {
        val confirmFragment = PurchaseConfirmFragment().apply {
            // The PaymentData object is stored under the ".title" key, next to the account and the
            // journey extras.
            arguments = bundleOf(
                ".sourceAccount" to sof,
                ".title" to paymentData,
                ".journey" to journey,
                ".specifyJourney" to specifyJourney
            )
        }
        addFragmentWithRandomTag(confirmFragment)
    }

    override fun showPurchaseSummary(
        sof: ResponseAccount,
        paymentData: PaymentData,
        purchaseType: PurchaseType
    ) {
        // The summary bundles the account and payment with the single-transaction flag from the
        // launching intent.
        val purchaseSummaryData = PurchaseSummaryData(
            sof,
            paymentData,
            isOnlySingleTransaction = isOnlySingleTransaction
        )

        // The cart, the add-payment flag as addToStack and both journey values are forwarded
        // unchanged from the intent.
        openPurchaseSummary(
            data = purchaseSummaryData,
            type = purchaseType,
            paymentTransactionData = paymentTransactionData,
            addToStack = isAddPayment,
            journeyType = journey,
            specifyJourneyType = specifyJourney
        )
    }

    override fun openOmnichannelTransaction(paymentData: PaymentData, sof: ResponseAccount) {
        // The omnichannel activity is started on top; this activity is not finished here.
        Intent(this, OmnichannelTransactionActivity::class.java).apply {
            putExtra(".menu-title", paymentData.title)
            putExtra(".is-add-payment", isAddPayment)
            putExtra(".paymentData", paymentData)
            putExtra(".paymentTransactionData", paymentTransactionData)
            // When adding a payment, an empty account is passed instead of the selected one
            putExtra(".purchaseSourceAccount", ((if (isAddPayment) null else sof) ?: ResponseAccount()).toModel())
            putExtra(".journey", journey)
            putExtra(".specifyJourney", specifyJourney)
            startActivity(this)
        }
    }

    override fun openSourceOfFundPicker(
        availableSourceOfFunds: List<BankAccount>,
        pageTitle: String,
        pageSubTitle: String,
        selectedSourceOfFund: BankAccount,
        preSelectionEnabled: Boolean,
        callback: SourceOfFundCallback
    ) {

        // The picker's title and subtitle come from fixed resources, not from the pageTitle and
        // pageSubTitle parameters.
        val title = getString(R.string.change_source_of_fund)
        val description =
            getString(R.string.choose_the_source_of_fund_for_qris_payment_transactions)

        // An empty BankAccount is passed as the default account.
        val noneOfTheAccount = BankAccount()

        // The argument pairs from buildArguments are spread as varargs into IntentFactory.create;
        // only the account types of the available sources are passed.
        val createdIntent = IntentFactory.create(
            this,
            QrisSourceOfFundActivity::class.java,
            *QrisSourceOfFundActivity.ArgsBuilder.buildArguments(
                _selectedSourceOfFund = selectedSourceOfFund,
                _defaultAccount = noneOfTheAccount,
                _pageTitle = title,
                _pageSubTitle = description,
                _availableSourceOfFunds = availableSourceOfFunds.map { it.accountType },
                isForceSelect = preSelectionEnabled
            )
        )

        // The wrapper carries the callback, so the selection reaches it through
        // startActivityForResultWith when the picker returns.
        startActivityForResultWith(createdIntent, SourceOfFundCallbackWrapper(callback))
    }

    override fun openPaymentMenu(
        pageTitle: String,
        menu: Menu,
        sof: ResponseAccount
    ) {
        val fragment = PaymentSourceFragment()
        // The domain Menu is converted to the dashboard Menu model through fromMode before being
        // placed in the bundle.
        val destination = com.brivevex.byon.core.model.remote.dashboard.Menu.fromMode(menu)
        val args = bundleOf(
            ".paymentPageTitle" to pageTitle,
            ".paymentMenu" to destination,
            ".sourceOfFund" to sof
        )
        fragment.arguments = args
        addFragmentWithRandomTag(fragment)
    }

    // ── Observers ────────────────────────────────────────────────────────────

    override fun setupListeners() {
        // Events are read through getContentIfNotHandled; a null event or content, or any state
        // other than Ready, falls to the else branch and does nothing.
        viewModel.paymentEvent.observe(this) { event ->
            when (val state = event?.getContentIfNotHandled()) {
                is PurchaseViewModel.PaymentState.Ready -> {
                    val account = state.account
                    val data = state.paymentData
                    // With no account in the state, the user is asked to pick one from IDR sources
                    // for a purchase, and the confirm screen opens after the choice.
                    if (account != null) {
                        openPaymentScreen(data, account)
                    } else {
                        showSourceOfFundSheet(
                            currencies = listOf("IDR"),
                            sofType = SofType.PURCHASE,
                            onSelect = onSelect@{
                                // If the Ready state had no payment data, the selected account is
                                // dropped and no screen opens.
                                data ?: return@onSelect
                                openPaymentScreen(data, it)
                            }
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * The keys here must match the ones the lazy properties read; a key that differs would leave
     * that property at its default.
     */
    companion object PurchaseExtrasBuilder {

        /**
         * Builds the extras for the QRIS flows, including the journey values that
         * openPaymentScreen and openOmnichannelTransaction pass on.
         */
        fun buildQrisExtras(
            purchaseFlow: PurchaseFlow,
            dataInquiry: QrisInquiry,
            sourceAccount: ResponseAccount,
            journey: JourneyType?,
            specifyJourney: JourneyDetails?
        ): Array<Pair<String, Any?>> = arrayOf(
            ".purchaseFlow" to purchaseFlow,
            ".purchaseDataInquiry" to dataInquiry,
            ".purchaseSourceAccount" to sourceAccount,
            ".journey" to journey,
            ".specifyJourney" to specifyJourney
            )

        /**
         * Builds the extras for payment flows; a null sourceAccount makes the activity use an
         * empty account or show the source-of-fund sheet.
         */
        fun buildPaymentExtras(
            purchaseFlow: PurchaseFlow,
            paymentData: PaymentData,
            sourceAccount: ResponseAccount?
        ): Array<Pair<String, Any?>> = arrayOf(
            ".purchaseFlow" to purchaseFlow,
            ".paymentInquiry" to paymentData,
            ".purchaseSourceAccount" to sourceAccount
        )
    }
}
