/*
 * Hosts the bancassurance buy screen, which opens with a source-of-fund account selector and then
 * reacts to results pushed by BancassuranceBuyViewModel. Each emitted state is unwrapped once and
 * mapped to one reaction: a simple dialog, a jump to the purchase summary screen, a blocking error
 * dialog, or a rendered page. The selector's callback receives this activity.
 */
package com.brivevex.byon.ui.bancassurance

import android.content.Intent
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.ErrorData
import com.brivevex.byon.common_ui.models.ErrorType
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity
import com.brivevex.onemobileapp.R
import dialog.DefaultDialogAction
import navigation.ErrorDismissAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import sof.SofSelectionFragment
import sofselection.SofType

class BancassuranceBuyActivity : BaseToolbarActivity() {

    /**
     * Koin supplies the view model lazily, so it is created on first access and tied to this
     * activity.
     */
    private val viewModel: BancassuranceBuyViewModel by viewModel()
    /**
     * Both extras are read lazily and fall back to an empty string when the intent or the extra is
     * missing.
     */
    private val transactionId: String by lazy { intent?.getStringExtra(".transactionId-data") ?: "" }
    private val productCode: String by lazy { intent?.getStringExtra(".productCode-data") ?: "" }

    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }

        // The selector starts from a RequestSof built with an empty list.
        val sof = RequestSof(emptyList())
        addFragmentWithRandomTag(
            fragment = SofSelectionFragment.AccountSelectorFactory.create(
                SofType.BANCA_HOME_PARTNER_V2,
                sof,
                listener = BuyRequestCallback(this@BancassuranceBuyActivity),
            ),
            group = ".purchaseSelectSOF"
        )
    }

    override fun setupListeners() {
        // Observing with this activity as the lifecycle owner stops updates once the activity is
        // destroyed.
        viewModel.state.observe(this) {
            // A null wrapper, or a null result from getContentIfNotHandled, skips the update
            // entirely.
            it?.getContentIfNotHandled()?.let { state ->
                when (state) {
                    is BancassuranceBuyViewModel.BancassuranceBuyState.BuyDialogState -> {
                        showDialog(
                            state = state.dialogData,
                            actionText = getString(R.string.ok),
                            actionClick = DefaultDialogAction
                        )
                    }
                    is BancassuranceBuyViewModel.BancassuranceBuyState.BuySummaryState -> {
                        // Only insuranceGroup is filled here, so every other field of the summary
                        // keeps its default.
                        val data = PurchaseSummaryData(
                            insuranceGroup = state.purchaseSummaryData
                        )
                        // The summary screen is started with the data and the BANCASSURANCE
                        // purchase type under the two keys below, and this activity stays on the
                        // back stack.
                        Intent(this@BancassuranceBuyActivity, PurchaseSummaryActivity::class.java).apply {
                            putExtra(".purchase-summary-data", data)
                            putExtra(".purchase-summary-type", PurchaseType.BANCASSURANCE)
                            startActivity(this)
                        }
                    }
                    is BancassuranceBuyViewModel.BancassuranceBuyState.BuyErrorState -> {
                        // Null error fields become empty strings, and the code is wrapped in a
                        // one-element list, so a null code gives listOf("").
                        val data = ErrorData(
                            errorCode = listOf(state.error.code.orEmpty()),
                            title = state.error.title.orEmpty(),
                            errorDesc = state.error.message.orEmpty()
                        )
                        showErrorDialog(
                            errorType = ErrorType.BANCA_ERROR_BLOCKER,
                            errorData = data,
                            closeAction = ErrorDismissAction(this@BancassuranceBuyActivity)
                        )
                    }
                    is BancassuranceBuyViewModel.BancassuranceBuyState.BuyPageState -> {
                        showPage(pageData = state.pageData)
                    }
                }
            }
        }
    }
}
