package listeners

import android.app.Activity
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity

/**
 * Hears how a purchase paid with the transaction PIN ended: the receipt opens, or the failure is
 * shown on the summary ([activity] opened the PIN screen, [pinActivity] is the screen it was opened
 * over, when another than the summary).
 */
class PinOtpListener(
    private val activity: Activity,
    private val pinActivity: Activity?,
    private val summaryActivity: PurchaseSummaryActivity,
) {
    fun onPaid(receipt: Receipt) {
        summaryActivity.openReceipt(receipt)
        pinActivity?.finish()
        summaryActivity.finish()
    }

    fun onFailed(result: FailedResult) {
        summaryActivity.showFailedResult(activity, pinActivity ?: summaryActivity, result)
    }
}
