/*
 * Runs a payment flow that the view model drives and this screen renders. Launch extras are read
 * lazily. setupViews dispatches the first Load with the inquiry URL and source account.
 * onNewIntent can start a Check for a transaction id, and each onResume dispatches Init. The
 * single observer turns events into navigation: a purchase summary, a dialog, a loading state, a
 * web view, a source-of-funds picker whose choice dispatches another Load, or a finish that
 * returns payment data as RESULT_OK.
 */
package com.brivevex.byon.ui.transaction

import android.app.Activity
import android.content.Intent
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.PaymentData
import com.brivevex.byon.core.model.local.PaymentTransactionData
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.onemobileapp.R
import dialog.DefaultDialogAction
import extras.IntentExtras
import journey.JourneyDetails
import journey.JourneyType
import navigation.ActivityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import sof.SofSelectionFragment
import sofselection.SofType

class OmnichannelTransactionActivity : BaseToolbarActivity() {

    companion object {
        private const val transactionIdKey = ".transactionId"
        private const val menuTitleKey = ".menu-title"
        private const val paymentDataKey = ".paymentData"
        private const val purchaseSourceAccountKey = ".purchaseSourceAccount"
        private const val isAddPaymentKey = ".is-add-payment"
        private const val paymentTransactionDataKey = ".paymentTransactionData"
        private const val isOnlySingleTransactionKey = ".isOnlySingleTransaction"
        private const val journeyKey = ".journey"
        private const val specifyJourneyKey = ".specifyJourney"

        /**
         * The keys are private, so launch extras come from here. journeyKey and specifyJourneyKey
         * are always paired with null, so launches built this way carry no journey details.
         * transactionId is read only by onNewIntent, never at first launch.
         */
        fun buildExtras(
            transactionId: String = "",
            title: String = "",
            paymentData: PaymentData = PaymentData(),
            responseSourceAccount: BankAccount = BankAccount(),
            isAddPayment: Boolean = false,
            paymentTransactionData: PaymentTransactionData = PaymentTransactionData(),
            isOnlySingleTransaction: Boolean = false
        ) = arrayOf(
            transactionIdKey to transactionId,
            menuTitleKey to title,
            paymentDataKey to paymentData,
            purchaseSourceAccountKey to responseSourceAccount,
            isAddPaymentKey to isAddPayment,
            paymentTransactionDataKey to paymentTransactionData,
            isOnlySingleTransactionKey to isOnlySingleTransaction,
            journeyKey to null,
            specifyJourneyKey to null
        )
    }

    private val viewModel: OmnichannelTransactionViewModel by viewModel()

    /**
     * The title also feeds the lowercased placeholder in the source-of-funds description, so a
     * missing extra changes that text as well.
     */
    private val menuTitleLazy = lazy {
        intent.getStringExtra(menuTitleKey) ?: getString(R.string.payment)
    }

    /**
     * Falls back to an empty PaymentData. Its paymentInquiry.url is used by every Load, and the
     * object itself is sent with each Check.
     */
    private val paymentDataLazy = lazy {
        intent?.let { IntentExtras.getParcelableCompat(it, paymentDataKey, PaymentData::class.java) }
            ?: PaymentData()
    }

    /**
     * Stays nullable here. setupViews substitutes an empty BankAccount when it is missing.
     */
    private val purchaseSourceAccountLazy = lazy {
        intent?.let { IntentExtras.getParcelableCompat(it, purchaseSourceAccountKey, BankAccount::class.java) }
    }

    /**
     * Passed to openPurchaseSummary as addToStack.
     */
    private val isAddPaymentLazy = lazy {
        intent.getBooleanExtra(isAddPaymentKey, false)
    }

    private val paymentTransactionDataLazy = lazy {
        intent?.let {
            IntentExtras.getParcelableCompat(it, paymentTransactionDataKey, PaymentTransactionData::class.java)
        } ?: PaymentTransactionData()
    }

    private val isOnlySingleTransactionLazy = lazy {
        intent.getBooleanExtra(isOnlySingleTransactionKey, false)
    }

    /**
     * Both journey values stay nullable and go to openPurchaseSummary unchanged.
     */
    private val journeyLazy = lazy {
        intent?.let { IntentExtras.getSerializable(it, journeyKey, JourneyType::class.java) }
    }

    private val specifyJourneyLazy = lazy {
        intent?.let { IntentExtras.getParcelableCompat(it, specifyJourneyKey, JourneyDetails::class.java) }
    }

    /**
     * Only the first Load comes from the launch extras. Later Loads come from the source-of-funds
     * callback.
     */
    override fun setupViews() {
        setToolbarTitle(menuTitleLazy.value)

        viewModel.dispatch(
            OmnichannelTransactionViewModel.Action.Load(
                paymentDataLazy.value.paymentInquiry.url,
                purchaseSourceAccountLazy.value ?: BankAccount()
            )
        )
    }

    /**
     * The lazies read the activity's stored intent and cache their first value. Because this
     * method does not call setIntent, Check still uses the original payment data, and only the
     * transaction id comes from the new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        setToolbarTitle(getString(R.string.transaction_summary))

        val number = intent?.getStringExtra(transactionIdKey).orEmpty()

        // An empty or missing id leaves the flow unchanged apart from the retitled toolbar.
        if (number.isNotEmpty()) {
            viewModel.dispatch(
                OmnichannelTransactionViewModel.Action.Check(
                    paymentDataLazy.value,
                    number
                )
            )
        }
    }

    /**
     * Runs on every resume, including after returning from the web view or the summary, so the
     * view model is re-initialised each time the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        showLoading(false)
        viewModel.dispatch(OmnichannelTransactionViewModel.Action.Init)
    }

    override fun setupListeners() {
        with(viewModel) {
            result.observe(this@OmnichannelTransactionActivity) {
                // Both a null state and a state without data are ignored.
                val state = it ?: return@observe
                val data = state.data ?: return@observe

                when (data) {
                    is OmnichannelTransactionViewModel.Event.Summary -> {
                        openPurchaseSummary(
                            data = PurchaseSummaryData(
                                sourceAccount = ResponseAccount.fromModel(data.account),
                                productData = data.paymentData,
                                isOnlySingleTransaction = isOnlySingleTransactionLazy.value
                            ),
                            type = PurchaseType.PURCHASE,
                            paymentTransactionData = paymentTransactionDataLazy.value,
                            addToStack = isAddPaymentLazy.value,
                            journeyType = journeyLazy.value,
                            specifyJourneyType = specifyJourneyLazy.value
                        )
                        // Zero resource ids turn off the transition animation into the summary.
                        overridePendingTransition(0, 0)
                    }
                    is OmnichannelTransactionViewModel.Event.Message -> {
                        showDialog(message = data.message, buttonText = getString(R.string.ok), dismissAction = DefaultDialogAction.DEFAULT)
                    }
                    is OmnichannelTransactionViewModel.Event.Loading -> {
                        showLoading(data.isLoading)
                    }
                    is OmnichannelTransactionViewModel.Event.OpenWebView -> {
                        val param = ParamWebView(data.url)
                        // The callback re-dispatches Init, the same action onResume sends.
                        ActivityNavigator.navigate(
                            this@OmnichannelTransactionActivity,
                            arrayOf<Pair<String, Any?>>(".paramWebView" to param),
                            { viewModel.dispatch(OmnichannelTransactionViewModel.Action.Init) }
                        )
                    }
                    is OmnichannelTransactionViewModel.Event.Finish -> {
                        // The caller reads the final payment data back under paymentDataKey.
                        val intent = Intent()
                        intent.putExtra(paymentDataKey, data.paymentData)
                        setResult(Activity.RESULT_OK, intent)

                        finish()
                    }
                    OmnichannelTransactionViewModel.Event.OpenSof -> {
                        // The description replaces every "||" with the lowercased menu title. For
                        // example, a title of "Top Up" becomes "top up".
                        val state = RequestSof(listOf("IDR"), "IFT")
                        // The description holds a "||" placeholder for the menu title
                        val description = getString(R.string.purchase_sof_description)
                            .replace(
                                "||",
                                menuTitleLazy.value.lowercase()
                            )

                        // The picked account is converted with toModel and reloaded against the
                        // same inquiry URL, so choosing a source reruns the Load path from
                        // setupViews.
                        addFragmentWithRandomTag(
                            SofSelectionFragment
                                .getInstance(
                                    SofType.PURCHASE,
                                    state,
                                    description = description,
                                    callback = { account ->
                                        viewModel.dispatch(
                                            OmnichannelTransactionViewModel.Action.Load(
                                                paymentDataLazy.value.paymentInquiry.url, account.toModel()
                                            )
                                        )
                                    }
                                )
                        )
                    }
                }
            }
        }
    }
}
