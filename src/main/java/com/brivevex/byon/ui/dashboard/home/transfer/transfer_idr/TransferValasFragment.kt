package com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr

import com.brivevex.byon.core.model.local.transfer.TransferMethodData
import com.brivevex.byon.ui.dashboard.home.transfer.TransferAmountFragment
import com.brivevex.byon.ui.dashboard.home.transfer.transferHost
import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferIdrFormFragment.Companion.TransferIdrType

/**
 * The amount of a rupiah transfer to the recipient found (TRANSFER_OVERBOOKING_IDR at this bank,
 * TRANSFER_DOMESTIC_IDR at another): to another bank the way it is sent is chosen next, at this
 * bank the bank's own transfer goes straight to the summary.
 */
open class TransferValasFragment : TransferAmountFragment() {

    override fun onNext(amount: Double) {
        if (transferType == TransferIdrType.TRANSFER_DOMESTIC_IDR) {
            transferHost.openTransferType(transferType)
        } else {
            transferData.transferMethodData = transferData.transferInquiry.metodeTransfers?.firstOrNull() ?: TransferMethodData()
            transferHost.openTransferDetail(journey, transferType)
        }
    }
}
