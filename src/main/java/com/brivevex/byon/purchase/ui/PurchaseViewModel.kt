package com.brivevex.byon.purchase.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivevex.byon.core.model.local.PaymentData
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.CashInValues
import com.brivevex.byon.domain.model.QrisInquiry
import resource.Resource

/**
 * The purchase landing's start for a payment it is handed (a scanned QRIS code, a credit card
 * bill, a cash deposit): the payment to confirm and the account it comes from, when known.
 */
class PurchaseViewModel : ViewModel() {

    sealed class PurchaseAction {
        class QrisTransaction(val inquiry: QrisInquiry, val account: ResponseAccount, val title: String, val titleReceipt: String) : PurchaseAction()
        class Payment(val paymentData: PaymentData, val account: ResponseAccount?) : PurchaseAction()
        class CashIn(val values: CashInValues, val account: ResponseAccount, val purpose: Parameters) : PurchaseAction()
    }

    sealed class PaymentState {
        class Ready(val account: ResponseAccount?, val paymentData: PaymentData) : PaymentState()
    }

    private val mutablePaymentEvent = MutableLiveData<Resource<PaymentState>>()
    val paymentEvent: LiveData<Resource<PaymentState>> = mutablePaymentEvent

    fun submitAction(action: PurchaseAction) {
        val ready = when (action) {
            is PurchaseAction.QrisTransaction -> PaymentState.Ready(
                action.account.takeIf { it.isNotEmpty() },
                PaymentData(qrisInquiry = action.inquiry, title = action.title, titleReceipt = action.titleReceipt)
            )
            is PurchaseAction.Payment -> PaymentState.Ready(action.account, action.paymentData)
            is PurchaseAction.CashIn -> PaymentState.Ready(
                action.account.takeIf { it.isNotEmpty() },
                PaymentData(title = action.purpose.value, titleReceipt = action.purpose.value)
            )
        }
        mutablePaymentEvent.value = Resource(ready)
    }
}
