package com.brivevex.byon.ui.dashboard.home.transaction_reminder

import androidx.lifecycle.lifecycleScope
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.widget.transaction_reminder_view.TransactionReminderWidgetView
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.remote.api.ApiException
import com.brivevex.onemobileapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * The customer's transaction reminders (the payments they asked to be reminded of), from the
 * dashboard's accounts tab.
 */
class TransactionReminderActivity : BaseToolbarActivity() {

    private val repository: AccountRepository by inject()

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
                showFailedResultError(
                    if (error is ApiException) FailedResult.fromModel(error.error)
                    else FailedResult("NO_INTERNET_CONNECTION", null, error.message)
                )
            }
        }
    }
}
