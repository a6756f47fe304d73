package com.brivevex.byon.ui.dashboard.home.transfer

import com.brivevex.byon.core.model.local.QRData
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.ui.dashboard.home.transfer.TransferActivity.SwiftCodeOption
import com.brivevex.byon.ui.dashboard.home.transfer.TransferActivity.ValasTransferType
import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferIdrFormFragment.Companion.TransferIdrType
import journey.JourneyType

/**
 * The transfer host (TransferActivity), as the transfer screens see it: the next screen of the
 * flow, and where a finished transfer goes.
 */
interface TransferView {
    fun openMyAccountSelection()
    fun openTransferDetail(journey: JourneyType?, transferType: TransferIdrType)
    fun openTransferIdrForm(transferType: TransferIdrType)
    fun openValasForm(type: ValasTransferType)
    fun openTransferInput(type: TransferIdrType)
    fun openValasTransfer(type: TransferIdrType)
    fun openValasTypeTransfer(type: ValasTransferType)
    fun openTransferWithType(type: TransferIdrType)
    fun showReceiptList(receipt: Receipt)
    fun showReceiptTransaction(receipt: Receipt, title: String)
    fun openCitySelection()
    fun openProxyRegistration()
    fun openSwiftCodeSearch()
    fun openCurrencySearch()
    fun openBankSearch()
    fun openTtTransfer(transferTtType: SwiftCodeOption)
    fun openTransferConfirmation(type: TransferIdrType)
    fun openRecurringTransfer()
    fun openTransferIdr()
    fun openTransferType(transferType: TransferIdrType)
    fun openAccountList()
    fun openQrRequest(qrData: QRData)
    fun openTransactionHistory()
    fun openMyAccountTransfer(type: TransferIdrType)
    fun requestContactsPermission()
}
