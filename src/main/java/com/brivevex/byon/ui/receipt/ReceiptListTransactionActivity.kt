/*
 * Shows a list of transactions as receipts, taken either from a Receipt passed in the intent or,
 * when none is passed, from the customer's online transaction history fetched through
 * AccountRepository. setupViews picks the source, and both paths end in showTransactions, which
 * fills the RecyclerView adapter. Tapping an item opens ReceiptTransactionActivity with a receipt
 * cut down to that one item and logs an analytics event chosen by the multiple-payment flag. Back
 * and the toolbar up arrow are turned off, leaving the dashboard button to take the user out of
 * the list.
 */
package com.brivevex.byon.ui.receipt

import android.view.View
import adapter.TransactionListAdapter
import androidx.lifecycle.lifecycleScope
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.OnlineTransactionFilter
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.TransactionResult
import com.brivevex.byon.remote.api.ApiException
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.onemobileapp.R
import databinding.ActivityReceiptListTransactionBinding
import extensions.IntentFactory
import extensions.getParcelable
import extensions.getSerializable
import journey.JourneyType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class ReceiptListTransactionActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Unsynchronized lazy is enough because the binding is touched from lifecycle callbacks, click
     * listeners and lifecycleScope work resumed on the main thread.
     */
    private val binding: ActivityReceiptListTransactionBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReceiptListTransactionBinding.inflate(layoutInflater)
    }

    private val repository: AccountRepository by inject()

    /**
     * A missing extra means false. The flag picks both the title rule for the detail screen and
     * the analytics event a tap sends.
     */
    private val isMultiplePayment: Boolean by lazy {
        intent.getBooleanExtra(".multiple-payment", false)
    }
    private val journey: JourneyType? by lazy {
        intent?.getSerializable(".journey", JourneyType::class.java)
    }

    /**
     * Null when the intent carries no journey.
     */
    override fun getProviderKey(): ProviderKey? = journey?.getReceiptListScreen(analyticManager)

    override fun getCustomContentView(): View = binding.root

    override fun getLayoutResId(): Int = 0

    override fun onBackPressed() {
        // disable back button on receipt list page
    }

    override fun setupViews() {
        setSupportActionBar(binding.widgetToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            show()
        }

        // A transfer or payment hands its receipt; the history link hands none: the customer's
        // transactions are loaded, each opening as its receipt.
        intent.getParcelable(".receipt", Receipt::class.java)?.let(::showTransactions) ?: lifecycleScope.launch {
            // runCatching also catches CancellationException, so the failure branch rethrows it to
            // let lifecycleScope cancellation propagate instead of showing an error. The fetch
            // runs on Dispatchers.IO, and the result comes back to the launching scope.
            runCatching { withContext(Dispatchers.IO) { repository.onlineTransactions(OnlineTransactionFilter()) } }
                .onSuccess { list ->
                    showTransactions(Receipt(listTransaction = list.listTransaction.flatMap { account ->
                        account.histories.map {
                            // Each history row of each account becomes one TransactionResult in a
                            // single flat list. For example, sign "D" with amount 50000 gives
                            // -50000 while any other sign keeps 50000, an empty currency becomes
                            // IDR, and the account title is stored as the recipient account
                            // number.
                            TransactionResult(
                                transactionTitle = it.transactionDescription,
                                recipient = BankAccount(accountNo = account.title),
                                transactionAmount = if (it.sign == "D") it.amount.negate() else it.amount,
                                transactionCurrency = it.accountCurrency.ifEmpty { "IDR" },
                                transactionDate = it.transactionDateInIso
                            )
                        }
                    }))
                }
                .onFailure { error ->
                    if (error is CancellationException) throw error
                    // An ApiException keeps its server error model; any other failure is reported
                    // as NO_INTERNET_CONNECTION with the exception message.
                    showFailedResultError(
                        if (error is ApiException) FailedResult.fromModel(error.error)
                        else FailedResult("NO_INTERNET_CONNECTION", null, error.message)
                    )
                }
        }

        binding.dashboardBtn.setOnClickListener {
            startActivity(createDashboardIntent())
        }
    }

    private fun showTransactions(receipt: Receipt) {
        binding.transactionListRv.adapter =
            TransactionListAdapter(data = receipt.listTransaction) { item ->
                val listTransaction = receipt.copy(
                    listTransaction = listOf(item)
                )
                // The copied receipt keeps every other field of the original but holds only the
                // tapped item, so the detail screen shows a single transaction with its close
                // button hidden.
                startActivity(
                    IntentFactory.create(
                        this,
                        ReceiptTransactionActivity::class.java,
                        *ReceiptTransactionActivity.buildArgs(
                            listTransaction,
                            titleTransaction = if (listTransaction.listTransaction.firstOrNull()?.transactionTitle == getString(R.string.transfer_qr) || isMultiplePayment) {
                                // The tapped item's own title is kept for QR transfers or multiple
                                // payments; any other item gets the generic transfer receipt
                                // string.
                                listTransaction.listTransaction.firstOrNull()?.transactionTitle.orEmpty()
                            } else {
                                getString(R.string.transfer_in_receipt)
                            },
                            isHideCloseButton = true
                        )
                    )
                )
                // Sent after the detail screen is started, once per tap.
                if (isMultiplePayment) {
                    analyticManager.trackEvent(analyticManager.eventKey.hitMultiPaymentPurchaseListDetail.toEvent())
                } else {
                    analyticManager.trackEvent(analyticManager.eventKey.hitMultiTransferListDetail.toEvent())
                }
            }
    }

    override fun setupListeners() {
    }
}
