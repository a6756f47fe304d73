package scan

import com.brivevex.byon.core.model.local.QrisSummaryData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.transfer.Bank
import com.brivevex.byon.core.model.remote.transfer.ResponseInquiryTransfer
import com.brivevex.byon.domain.model.QrisInquiry

/**
 * The QR scanner's host (VisionScanActivity), as the scanner sees it: where a read QR code leads.
 */
interface TimeDepositInputFragment {

    /** A merchant's QR code for a cash withdrawal: the amount is asked. */
    fun openPurchaseCashoutAmount(responseInquiryQris: QrisInquiry, sourceAccount: ResponseAccount)

    /** A merchant's QR code without an amount: the amount is asked. */
    fun openPurchaseSelectAmount(responseInquiryQris: QrisInquiry, sourceAccount: ResponseAccount)

    fun openQrisTransfer(qrisSummaryData: QrisSummaryData, inquiry: ResponseInquiryTransfer)

    fun openClosedAmountTransfer(qrisSummaryData: QrisSummaryData)

    fun openInputAmountTransfer(bank: Bank, inquiry: ResponseInquiryTransfer)
}
