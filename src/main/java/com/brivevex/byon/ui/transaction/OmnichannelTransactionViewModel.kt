package com.brivevex.byon.ui.transaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.local.PaymentData
import com.brivevex.byon.data.repository.PaymentRepository
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * A purchase made on a merchant's own web page (OmnichannelTransactionActivity): the account it
 * is paid from is chosen first, the merchant's page opens, and the transaction number it gives
 * back is checked with the bank before the purchase summary.
 */
class OmnichannelTransactionViewModel(private val repository: PaymentRepository) : ViewModel() {

    sealed class Action {
        class Load(val url: String, val account: BankAccount) : Action()
        class Check(val paymentData: PaymentData, val number: String) : Action()
        object Init : Action()
    }

    sealed class Event {
        object OpenSof : Event()
        class OpenWebView(val url: String) : Event()
        class Loading(val isLoading: Boolean) : Event()
        class Summary(val account: BankAccount, val paymentData: PaymentData) : Event()
        class Message(val message: String) : Event()
        class Finish(val paymentData: PaymentData) : Event()
    }

    private val mutableResult = MutableLiveData<Resource<Event>>()
    val result: LiveData<Resource<Event>> = mutableResult

    private var account = BankAccount()

    fun dispatch(action: Action) {
        when (action) {
            is Action.Load -> {
                account = action.account
                emit(if (account.accountNo.isEmpty()) Event.OpenSof else Event.OpenWebView(action.url))
            }
            is Action.Check -> check(action.paymentData, action.number)
            Action.Init -> emit(Event.Loading(false))
        }
    }

    private fun check(paymentData: PaymentData, number: String) {
        emit(Event.Loading(true))
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { repository.omnichannelInquiry(paymentData, number) } }
            emit(Event.Loading(false))
            emit(
                result.fold(
                    onSuccess = { Event.Summary(account, it) },
                    onFailure = { Event.Message(if (it is ApiException) it.error.message else it.message.orEmpty()) }
                )
            )
        }
    }

    private fun emit(event: Event) {
        mutableResult.value = Resource(event)
    }
}
