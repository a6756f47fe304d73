package listener

import com.brivevex.byon.domain.model.Receipt

/** The multiple payment summary's host, as its summary sees it: where a finished payment goes. */
interface ReceiptSelectionListener {

    /** The receipt of one payment. */
    fun showReceipt(receipt: Receipt)

    /** The list of the payments' receipts. */
    fun openReceiptList(receipt: Receipt)

    fun openTransactionHistory()
}
