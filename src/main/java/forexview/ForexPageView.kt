package forexview

import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.remote.forex.ConverterData
import com.brivevex.byon.domain.model.Alert
import com.brivevex.byon.domain.model.ForexRate
import com.brivevex.byon.domain.model.TransactionReceipt
import com.brivevex.byon.domain.model.TransferValidate
import forexconverter.CurrencyChangeCallback
import transfersummary.TransferSummaryFragment

/** The forex page's host (ForexPageActivity), as its steps see it. */
interface ForexPageView {

    fun showForexRates(
        list: List<ForexRate>,
        sourceCurrency: String,
        destinationCurrency: String,
        date: String,
        isFromForexDashboard: Boolean,
        callbackOnChangeCurrency: CurrencyChangeCallback
    )

    fun showConverter(converterData: ConverterData, isSell: Boolean)

    fun showTransferSummary(data: TransferValidate, isSell: Boolean)

    fun showRequestFailed(fragmentFrom: TransferSummaryFragment, failedResult: FailedResult)

    fun showReceipt(responseReceipt: TransactionReceipt)

    fun showOverview()

    fun showAlert(alert: Alert?)

    /** A step that leaves the page as it is. */
    fun onNoOp()
}
