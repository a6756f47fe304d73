/*
 * Runs a travel miles conversion as a series of view model states. setupViews sends Load with the
 * link id and product code from the intent. Summary shows a ConfirmSummaryFragment, and confirming
 * it sends Confirm. PinRequired opens a PIN dialog whose one-time code is sent as Acknowledge.
 * Converted shows the result and then finishes with a restart flag. Retry requests from the
 * summary screen send Retry, and errors and messages are shown as dialogs.
 */
package com.brivevex.byon.ui.dashboard.home.raih

import android.app.Activity
import android.content.Intent
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.remote.payment.Description as PaymentDescription
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.ui.dashboard.home.raih.TravelMilesTransactionViewModel.Event
import com.brivevex.byon.ui.dashboard.home.raih.TravelMilesTransactionViewModel.State
import producttype.ProductType
import resource.Resource
import resource.AmountFormatter
import journey.JourneyType
import summary.SummaryData
import summary.ConfirmSummaryFragment
import pindialog.PinDialogLauncher
import pindialog.AuthCallback
import androidx.fragment.app.FragmentActivity
import summary.RetryListener
import com.brivevex.onemobileapp.R as AppR
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

class TravelMilesTransactionActivity : BaseToolbarActivity(), RetryListener, ConfirmSummaryFragment.Listener {

    private val viewModel: TravelMilesTransactionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(TravelMilesTransactionViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, getKoinScope(), null)
    }

    /**
     * An absent extra becomes an empty string, and the product code below does the same.
     */
    private val transactionId by lazy { intent.getStringExtra(KEY_LINK_ID) ?: "" }
    private val productCode by lazy { intent.getStringExtra(KEY_PRODUCT_CODE) ?: "" }

    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }

        viewModel.request(Event.Load(transactionId, productCode))
    }

    /**
     * Only Retry is sent; the message and journey type passed in are not forwarded.
     */
    override fun onRetryRequested(message: String?, journeyType: JourneyType?) {
        viewModel.request(Event.Retry)
    }

    override fun onSummaryConfirmed(productType: ProductType) = viewModel.request(Event.Confirm)

    override fun setupListeners() {
        viewModel.response.observe(this, { resource: Resource<State?>? ->
            when (val data = resource?.data) {
                is State.Summary -> {
                    // Inside this block, unqualified names such as summaries, accountName,
                    // loyaltyId and totalAmount are read from data.spec.
                    with(data.spec) {
                        val summaries = summaries
                            .map { PaymentDescription(it.title, it.value) }

                        // The sender, pay-to and statement titles come from the account name,
                        // product name and loyalty id. The amount is formatted from totalAmount
                        // after converting it to Double.
                        val summaryData = SummaryData(
                            isDynamicFees = false,
                            isDynamicTitle = true,
                            titleSender = accountName,
                            titlePayTo = productName,
                            statementTitle = loyaltyId,
                            amount = AmountFormatter.formatAmount(totalAmount.toDouble(), true),
                            descriptions = summaries,
                            iconCurrencyUrl = iconCurrencyUrl,
                            textButton = getString(AppR.string.confirm)
                        )

                        // All summary content comes from spec; the account argument is only an
                        // empty ResponseAccount.
                        addFragmentWithRandomTag(
                            fragment = ConfirmSummaryFragment.getInstance(
                                json = ProductType.TRAVEL_MILES_TRANSACTION,
                                data = summaryData,
                                account = ResponseAccount()
                            )
                        )
                    }
                }
                is State.PinRequired -> {
                    // The PIN's code converts the points.
                    PinDialogLauncher.launch(this, object : AuthCallback {
                        override fun onAuthenticationSuccess(activity: Activity, otp: String) =
                            viewModel.request(Event.Acknowledge(otp))

                        // On failure nothing is sent to the view model, and an empty description
                        // shows no error at all.
                        override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
                            if (errorDesc.isNotEmpty()) showError(errorDesc)
                        }
                    })
                }

                is State.Converted -> {
                    // Dismissing the result finishes this screen with a restart result.
                    showMessage(title = data.success.message, onDismissAction = { finishWithRestart() })
                }

                is State.ShowMessage -> {
                    // Unlike Converted, dismissing this message finishes without setting any
                    // result.
                    showMessage(title = data.message, onDismissAction = { finish() })
                }

                is State.Error -> {
                    showError(data.error)
                }

                else -> Unit
            }
        })
    }

    // Returns to the caller, asking it to reload its web view.
    private fun finishWithRestart() {
        val intent = Intent()
        intent.putExtra(".isRestartWebView", true)
        // The result is set before finish so that it is delivered when this activity closes.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {

        /**
         * Launchers must put the link id under this key; it is read back as transactionId.
         */
        private const val KEY_LINK_ID = ".transactionLinkId"

        private const val KEY_PRODUCT_CODE = ".productCode"
    }
}
