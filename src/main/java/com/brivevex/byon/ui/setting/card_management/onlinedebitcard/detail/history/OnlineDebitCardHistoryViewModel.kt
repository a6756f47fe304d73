package com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.TransactionHistory
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/** The online debit card's transactions (OnlineDebitCardTransactionHistoryActivity), latest first. */
class OnlineDebitCardHistoryViewModel(private val repository: AccountRepository) : ViewModel() {

    sealed class Event {
        class Load(val accountNumber: String, val chunk: String) : Event()
    }

    sealed class State {
        class Loading(val value: Boolean) : State()
        class Transactions(val value: List<TransactionHistory>) : State()
        class Empty(val value: Boolean) : State()
        class ErrorDialog(val value: String) : State()
        class ErrorToast(val value: String) : State()
    }

    private val mutableViewState = MutableLiveData<Resource<State>>()
    val viewState: LiveData<Resource<State>> = mutableViewState

    /** Runs [block] in this view model's scope. */
    fun launch(block: suspend () -> Unit) {
        viewModelScope.launch { block() }
    }

    /** The transactions of the card [number] (its [chunk], the masked number, when the number is not known). */
    suspend fun fetchTransactions(number: String, chunk: String) {
        emit(State.Loading(true))
        val result = runCatching { withContext(Dispatchers.IO) { repository.history(number.ifEmpty { chunk }) } }
        emit(State.Loading(false))
        result.onSuccess {
            emit(State.Empty(it.isEmpty()))
            emit(State.Transactions(it))
        }.onFailure { error ->
            if (error is ApiException) emit(State.ErrorDialog(error.error.message))
            else emit(State.ErrorToast(error.message.orEmpty()))
        }
    }

    private fun emit(state: State) {
        mutableViewState.value = Resource(state)
    }
}
