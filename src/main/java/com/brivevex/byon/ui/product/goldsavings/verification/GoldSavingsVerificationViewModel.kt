package com.brivevex.byon.ui.product.goldsavings.verification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.remote.goldsavings.verification.GoldSavingsVerificationDocumentsResponse
import com.brivevex.byon.data.repository.InvestmentRepository
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/** The gold savings verification: where it stands, from the server. */
class GoldSavingsVerificationViewModel(private val repository: InvestmentRepository) : ViewModel() {

    sealed class Event {
        object Start : Event()
    }

    sealed class State {
        class Success(val response: GoldSavingsVerificationDocumentsResponse) : State()
        class Error(val message: String) : State()
        class Loading(val showLoading: Boolean) : State()
        class Message(val message: String) : State()
    }

    private val mutableViewState = MutableLiveData<Resource<State>>()
    val viewState: LiveData<Resource<State>> = mutableViewState

    fun handleEvent(event: Event) {
        when (event) {
            Event.Start -> viewModelScope.launch {
                emit(State.Loading(true))
                val result = runCatching { withContext(Dispatchers.IO) { repository.goldVerification() } }
                emit(State.Loading(false))
                result.onSuccess { emit(State.Success(it)) }
                    .onFailure { emit(State.Error(if (it is ApiException) it.error.message else it.message.orEmpty())) }
            }
        }
    }

    private fun emit(state: State) {
        mutableViewState.value = Resource(state)
    }
}
