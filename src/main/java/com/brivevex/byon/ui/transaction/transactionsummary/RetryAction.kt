package com.brivevex.byon.ui.transaction.transactionsummary

import android.app.Activity

/**
 * "Check the transaction history" after a failed payment: the screens of the payment close and the
 * history opens.
 */
class RetryAction(
    private val finish: Activity,
    private val setTransactionUnknown: Activity,
    private val summaryActivity: PurchaseSummaryActivity,
) : () -> Unit {
    override fun invoke() {
        FinishAndOpenHistoryAction(finish, setTransactionUnknown, summaryActivity).invoke()
    }
}
