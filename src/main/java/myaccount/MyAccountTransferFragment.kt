package myaccount

import com.brivevex.byon.core.model.local.transfer.TransferMethodData
import com.brivevex.byon.ui.dashboard.home.transfer.TransferAmountFragment
import com.brivevex.byon.ui.dashboard.home.transfer.transferHost

/**
 * The amount of a transfer between the customer's own accounts (in the same currency or, at the
 * bank's rate, into another): the bank's own transfer, then the summary.
 */
class MyAccountTransferFragment : TransferAmountFragment() {

    override fun onNext(amount: Double) {
        transferData.transferMethodData = TransferMethodData(channel = OWN_TRANSFER)
        transferHost.openTransferDetail(journey, transferType)
    }

    private companion object {
        /** The bank's transfer between its own accounts. */
        const val OWN_TRANSFER = "IFT"
    }
}
