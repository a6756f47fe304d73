package com.brivevex.byon.ui.dashboard.home.transaction_reminder

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.widget.transaction_reminder_view.TransactionReminderWidgetView
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.local.PaymentData
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.PaymentRepository
import com.brivevex.byon.purchase.ui.PurchaseLandingPageActivity
import com.brivevex.byon.remote.api.ApiException
import com.brivevex.onemobileapp.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import resource.PurchaseFlow

/**
 * The customer's transaction reminders (the payments they asked to be reminded of), from the
 * dashboard's accounts tab; a tap opens the payment of that bill, from the main source of funds.
 */
class TransactionReminderActivity : BaseToolbarActivity() {

    private val repository: AccountRepository by inject()
    private val payments: PaymentRepository by inject()

    override fun setupViews() {
        setToolbarTitle(getString(R.string.transaction_reminder))
        setToolbarBackAction { onBackPressed() }
        val reminders = layoutInflater.inflate(R.layout.activity_transaction_reminder, getBinding().baseFrameContainer, true)
            .findViewById<TransactionReminderWidgetView>(R.id.transaction_reminder_widget)
        reminders.setLoading(true)
        lifecycleScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { repository.transactionReminders() } }
            reminders.setLoading(false)
            result.onSuccess { reminders.setData(it.transactionReminders) }.onFailure { error ->
                if (error is CancellationException) throw error
                showFailedResultError(
                    if (error is ApiException) FailedResult.fromModel(error.error)
                    else FailedResult("NO_INTERNET_CONNECTION", null, error.message)
                )
            }
        }
        reminders.setOnItemClickListener { reminder ->
            lifecycleScope.launch {
                runCatching { withContext(Dispatchers.IO) { payments.paymentInquiry(reminder.menu.value, reminder.referenceNumber) to repository.defaultAccount().account } }
                    .onSuccess { (inquiry, main) ->
                        startActivity(Intent(this@TransactionReminderActivity, PurchaseLandingPageActivity::class.java)
                            .putExtra(".menu-title", reminder.menu.title)
                            .putExtra(".purchaseFlow", PurchaseFlow.PURCHASE_AMOUNT)
                            .putExtra(".paymentInquiry", PaymentData(paymentInquiry = inquiry, title = reminder.menu.title, titleReceipt = reminder.menu.title))
                            .putExtra(".purchaseSourceAccount", main)
                            .putExtra(".isOnlySingleTransaction", true))
                    }.onFailure { if (it is CancellationException) throw it; showError(it) }
            }
        }
    }
}
