/*
 * Hosts the apply flow for a hold product. It reads the product response and product details from
 * the launching intent and hands both to the view model during setup. It then adds the apply
 * fragment, which calls back through the listener methods to pick an account, set an email or
 * submit a summary request; each call is forwarded to the view model as an event. The view model
 * answers through uiState, whose events open an additional-info fragment, show loading or
 * failures, restart to the launcher, or open the purchase summary screen.
 */
package com.brivevex.byon.ui.dashboard.apply.tanda360hold

import android.content.Intent
import androidx.core.os.bundleOf
import state.AccountHoldingStateProvider
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.local.Tanda360HoldData
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackApplyResponse
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackSummaryRequest
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.sof.ResponseAccountSof
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity
import extensions.getParcelable
import org.koin.androidx.viewmodel.ext.android.viewModel
import sof.SofSelectionFragment
import sofselection.SofType
import tandahold.Tanda360HoldListener

class Tanda360HoldActivity : BaseToolbarActivity(), Tanda360HoldListener {
    private val viewModel: Tanda360HoldViewModel by viewModel()

    /**
     * Falls back to an empty response when the extra is absent, so productData is never null for
     * the view model, the apply fragment or the summary.
     */
    private val productData by lazy {
        intent.getParcelable(".productDataTandaHold", SavingPlanCashBackApplyResponse::class.java)
            ?: SavingPlanCashBackApplyResponse()
    }

    private val productDetails by lazy {
        intent.getParcelable(".tanda-hold-product", AccountProductDetails::class.java) ?: AccountProductDetails()
    }

    override fun setupListeners() {
        // Only event content not yet handled is acted on, and each state maps to exactly one
        // screen action.
        viewModel.uiState.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { data ->
                when (data) {
                    is Tanda360HoldViewModel.State.ShowAdditionalInfo -> {
                        val newFragment = AdditionalInfoFragment().apply {
                            arguments = bundleOf(".additionalInfoData" to data.additionalInfo)
                        }
                        addFragmentWithRandomTag(newFragment)
                    }
                    is Tanda360HoldViewModel.State.GoToLogin -> restartToLauncher()
                    is Tanda360HoldViewModel.State.Loading -> showLoading(data.value)
                    is Tanda360HoldViewModel.State.ShowSummary -> {
                        // An empty ResponseAccount is used when the summary has no request or the
                        // request has no source of fund.
                        val sourceOfFund = data.summary.savingPlanCashBackSummaryRequest?.sourceOfFund
                            ?: ResponseAccount()
                        val summaryIntent = Intent(this, PurchaseSummaryActivity::class.java)
                        // The summary screen gets the product data read at launch together with
                        // the summary from the view model, so it can show both.
                        summaryIntent.putExtra(
                            ".purchase-summary-data", PurchaseSummaryData(
                                sourceAccount = sourceOfFund,
                                tanda360HoldData = Tanda360HoldData(productData, data.summary)
                            )
                        )
                        // The purchase type tells the shared summary screen which flow's data it
                        // received.
                        summaryIntent.putExtra(".purchase-summary-type", PurchaseType.TANDA_360_HOLD)
                        startActivity(summaryIntent)
                    }
                    is Tanda360HoldViewModel.State.Failed -> showFailedResultError(data.failedResult)
                }
            }
        }
    }

    override fun setupViews() {
        setToolbarBackAction(::onBackPressed)
        // The view model gets the product data and details before the apply fragment, which uses
        // the same productData, is added.
        viewModel.onEvent(Tanda360HoldViewModel.Event.Initialize(productData, productDetails))
        addFragmentWithRandomTag(Tanda360HoldApplyFragment().apply {
            arguments = bundleOf(".productApply" to productData)
        })
    }

    override fun pickAccount(
        accounts: List<ResponseAccount>,
        onAccountSelected: Tanda360HoldApplyFragment.AccountSelectedCallback
    ) {
        // The request carries no prior selection and a blank account number, and the list offered
        // is exactly the accounts passed in. The chosen account goes straight to the fragment's
        // callback, not through the view model.
        val pickProductSofFragment = SofSelectionFragment.getInstance(
            SofType.WITHDRAWAL,
            RequestSof(emptyList(), accountNumber = ""),
            bankAccounts = ResponseAccountSof(accounts),
            callback = onAccountSelected::onAccountSelected
        )
        addFragmentWithRandomTag(pickProductSofFragment)
    }

    override fun setEmail(email: String) {
        viewModel.onEvent(Tanda360HoldViewModel.Event.SetEmail(email))
    }

    /**
     * The view model itself serves as the holding-state provider that fragments query.
     */
    override fun getProgressController(): AccountHoldingStateProvider {
        return viewModel
    }

    /**
     * Two events are sent in order: the full request first, then its source of fund, which is
     * replaced by an empty account when null.
     */
    override fun goToSummary(summaryRequest: SavingPlanCashBackSummaryRequest) {
        viewModel.onEvent(Tanda360HoldViewModel.Event.SetSummaryRequest(summaryRequest))
        viewModel.onEvent(Tanda360HoldViewModel.Event.SetSourceOfFund(
            summaryRequest.sourceOfFund ?: ResponseAccount()
        ))
    }

}
