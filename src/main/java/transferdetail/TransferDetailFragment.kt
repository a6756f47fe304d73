package transferdetail

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.transfer.TransferData
import com.brivevex.byon.data.repository.TransferRepository
import com.brivevex.byon.ui.dashboard.home.transfer.accountLabel
import com.brivevex.byon.ui.dashboard.home.transfer.transferHost
import com.brivevex.byon.ui.dashboard.home.transfer.serializable
import com.brivevex.onemobileapp.R
import journey.JourneyType
import org.koin.android.ext.android.inject
import pindialog.AuthCallback
import pindialog.PinDialogLauncher
import resource.AccountNumberFormatter
import resource.AmountFormatter
import java.math.BigDecimal

/**
 * A transfer's summary to confirm: from and to, the amount, the fee and the total (or, between
 * currencies, what the recipient is credited at the bank's rate), and when it runs (now, on a
 * later date or recurring: set on the schedule step). Confirming asks for the transaction PIN;
 * the bank carries the transfer out with the PIN's code and its receipt follows.
 */
open class TransferDetailFragment : BaseFragment() {

    private val repository: TransferRepository by inject()
    protected val transferData: TransferData get() = transferHost.transferData
    private lateinit var summary: TextView

    /** Whether the transfer may run later or recur. */
    protected open val schedulable = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.transfer_summary_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.confirmation))
        summary = view.findViewById(R.id.transfer_summary_txt)
        view.findViewById<Button>(R.id.transfer_time_btn).apply {
            isVisible = schedulable
            text = "${getString(R.string.transfer_when)}: ${timeText()}"
            setOnClickListener { transferHost.openRecurringTransfer() }
        }
        view.findViewById<View>(R.id.transfer_confirm_btn).setOnClickListener { askPin() }
        val lines = summaryLines()
        summary.text = lines.joinToString("\n")
        val from = transferData.sourceAccount.accountCurrency
        val to = transferData.destinationCurrency.ifEmpty { from }
        if (from != to) {
            val amount = BigDecimal.valueOf(transferData.transferSummaryAmount.amount)
            callServer({ repository.quote(from, to, amount) }) { quote ->
                summary.text = (lines + "${getString(R.string.transfer_credited)}: ${AmountFormatter.formatCurrency(to, quote.converted.toDouble(), true)}" +
                    "${getString(R.string.exchange_rate)}: ${quote.rate.toPlainString()}").joinToString("\n")
            }
        }
    }

    /** What the summary shows, a line each. */
    protected open fun summaryLines(): List<String> {
        val data = transferData
        val ccy = data.sourceAccount.accountCurrency
        val bene = data.transferInquiry.beneAccount
        val fee = data.transferMethodData.fee
        return listOfNotNull(
            "${getString(R.string.transfer_from)}: ${accountLabel(data.sourceAccount).replace('\n', ' ')}",
            "${getString(R.string.transfer_to)}: ${data.destinationName} ${AccountNumberFormatter.format(bene?.accountNo.orEmpty())} ${data.productOrBankName}",
            data.transferMethodData.title.takeIf { it.isNotEmpty() },
            "${getString(R.string.amount)}: ${AmountFormatter.formatCurrency(ccy, data.transferSummaryAmount.amount, true)}",
            if (fee > 0) "${getString(R.string.transfer_fee)}: ${AmountFormatter.formatCurrency("IDR", fee, true)}" else null,
            if (fee > 0 && ccy == "IDR") "${getString(R.string.total)}: ${AmountFormatter.formatCurrency(ccy, data.calculateAmount(), true)}" else null,
            data.transferSummaryAmount.notes.takeIf { it.isNotEmpty() }
        )
    }

    private fun timeText(): String {
        val data = transferData
        val recurring = data.recurringTimeTransfer
        return when {
            data.recurringFlag -> getString(R.string.transfer_recurring_value, recurring.frequentText, recurring.startDate, recurring.endDate)
            data.transferTime.isNotEmpty() -> getString(R.string.transfer_on_date_value, data.transferTime)
            else -> getString(R.string.transfer_now)
        }
    }

    private fun askPin() {
        val journey = arguments?.let { it.serializable<JourneyType>(".journey") }
        PinDialogLauncher.launch(toolbarActivity, object : AuthCallback {
            override fun onAuthenticationSuccess(activity: Activity, otp: String) {
                callServer({ repository.confirm(transferData, otp) }, toolbarActivity::setLoading) { receipt ->
                    transferHost.showReceiptTransaction(receipt, "")
                }
            }

            override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
                if (errorDesc.isNotEmpty()) toolbarActivity.showError(errorDesc)
            }
        }, journey)
    }
}
