package com.brivevex.byon.ui.dashboard.home.ewallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.EWalletRepository
import com.brivevex.byon.domain.model.EWallet
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import walletstatus.EWalletStatus

/**
 * Linking an e-wallet (EWalletLinkingActivity): the e-wallet and the phone number it is registered
 * to, then linking it to the bank.
 */
class EWalletViewModel(private val repository: EWalletRepository) : ViewModel() {

    sealed class Event {
        class Load(val wallet: EWallet) : Event()
        object Next : Event()
    }

    sealed class State {
        class Loaded(val wallet: EWallet) : State()
        class Failed(val message: String) : State()
        class Loading(val isLoading: Boolean) : State()
        /** A refused linking; [code] is what the dialog's button does (see RetryAction). */
        class Dialog(val message: String, val code: Int) : State()
        object Success : State()
        class Alert(val message: String) : State()
        class Toast(val message: String) : State()
    }

    private val mutableState = MutableLiveData<Resource<State>>()
    val state: LiveData<Resource<State>> = mutableState

    private var wallet = EWallet()

    fun dispatch(event: Event) {
        when (event) {
            is Event.Load -> load(event.wallet)
            Event.Next -> link()
        }
    }

    private fun load(requested: EWallet) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { repository.profile(requested) } }
                .onSuccess {
                    wallet = it
                    emit(State.Loaded(it))
                    if (it.status == EWalletStatus.ENABLED) emit(State.Alert("${it.id} is already linked"))
                }
                .onFailure { emit(State.Failed(message(it))) }
        }
    }

    private fun link() {
        if (wallet.referenceNumber.isEmpty()) {
            emit(State.Toast("No phone number is registered for ${wallet.id}"))
            return
        }
        emit(State.Loading(true))
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { repository.link(wallet) } }
            emit(State.Loading(false))
            result.onSuccess { emit(State.Success) }
                .onFailure { emit(State.Dialog(message(it), if (it is ApiException) RetryAction.CLOSE_CODE else EWalletLinkingActivity.DEFAULT_CODE)) }
        }
    }

    private fun message(error: Throwable): String = if (error is ApiException) error.error.message else error.message.orEmpty()

    private fun emit(state: State) {
        mutableState.value = Resource(state)
    }
}
