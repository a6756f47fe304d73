package com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr

import com.brivevex.byon.core.model.local.transfer.TransferMethodData
import com.brivevex.byon.ui.dashboard.home.transfer.TransferAmountFragment
import com.brivevex.byon.ui.dashboard.home.transfer.transferHost
import com.brivevex.byon.ui.dashboard.home.transfer.accountLabel
import com.brivevex.onemobileapp.R
import java.math.BigDecimal

/**
 * The amount form of an IDR transfer whose recipient is already known (a scanned account or QRIS
 * code: the summary follows), or of a request for money into the customer's account (the request's
 * QR code is made for the amount and note).
 */
class TransferIdrFormFragment : TransferAmountFragment() {

    override fun describe(): String =
        if (transferType == TransferIdrType.REQUEST_MONEY) {
            "${getString(R.string.transfer_request_money)}\n${accountLabel(transferData.transferInquiry.beneAccount ?: transferData.qrData.selectedAccount)}"
        } else {
            super.describe()
        }

    override fun onNext(amount: Double) {
        if (transferType == TransferIdrType.REQUEST_MONEY) {
            val qrData = transferData.qrData
            qrData.amount = BigDecimal.valueOf(amount)
            qrData.remark = transferData.transferSummaryAmount.notes
            transferHost.openQrRequest(qrData)
        } else {
            transferData.transferMethodData = transferData.transferInquiry.metodeTransfers?.firstOrNull() ?: TransferMethodData(channel = "IFT")
            transferHost.openTransferDetail(journey, transferType)
        }
    }

    companion object {
        /** The kinds of IDR and foreign-currency transfer; [identifier] is kept in TransferData.type to reopen the right screen. */
        enum class TransferIdrType(val identifier: Int) {
            TRANSFER_OVERBOOKING_IDR(1),
            TRANSFER_DOMESTIC_IDR(2),
            TRANSFER_MY_ACCOUNT_SAME_CURRENCY(3),
            TRANSFER_MY_ACCOUNT_DIFFERENT_CURRENCY(4),
            TRANSFER_INTERNAL_VALAS_SAME_CURRENCY(5),
            TRANSFER_INTERNAL_VALAS_DIFFERENT_CURRENCY(6),
            TRANSFER_TT_VALAS_SAME_CURRENCY(7),
            TRANSFER_TT_VALAS_DIFFERENT_CURRENCY(8),
            REQUEST_MONEY(0),
            QRIS_TRANSFER(0)
        }
    }
}
