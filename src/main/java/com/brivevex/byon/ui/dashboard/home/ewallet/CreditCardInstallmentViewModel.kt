package com.brivevex.byon.ui.dashboard.home.ewallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.EWalletRepository
import com.brivevex.byon.domain.datastate.ApiError
import com.brivevex.byon.domain.model.EWallet
import com.brivevex.byon.domain.model.EWalletBalance
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * A linked e-wallet (EWalletDetailActivity): when it was linked and to which number, its balance
 * (asked of the e-wallet apart, as EWalletBalance, and again on reload), and unlinking it.
 */
class CreditCardInstallmentViewModel(private val repository: EWalletRepository) : ViewModel() {

    sealed class Action {
        class LoadWalletDetail(val wallet: EWallet) : Action()
        class LoadBalance(val wallet: EWallet) : Action()
        class Disconnect(val wallet: EWallet) : Action()
    }

    sealed class InstallmentState {
        class Loading(val isLoading: Boolean) : InstallmentState()
        class ReloadBalance(val isVisible: Boolean) : InstallmentState()
        object Finish : InstallmentState()
        class ShowDialog(val message: String) : InstallmentState()
        class ShowError(val error: ApiError?) : InstallmentState()
        class ShowDetail(val wallet: EWallet) : InstallmentState()
        class ShowBalance(val wallet: EWalletBalance) : InstallmentState()
        class ProgressBalance(val isLoading: Boolean) : InstallmentState()
    }

    private val mutableState = MutableLiveData<Resource<InstallmentState>>()
    val state: LiveData<Resource<InstallmentState>> = mutableState

    fun onAction(action: Action) {
        when (action) {
            is Action.LoadWalletDetail -> {
                emit(InstallmentState.Loading(true))
                call({ repository.profile(action.wallet) }) {
                    emit(InstallmentState.Loading(false))
                    it.onSuccess { wallet -> emit(InstallmentState.ShowDetail(wallet)) }
                        .onFailure { error -> emit(InstallmentState.ShowError(apiError(error))) }
                }
            }
            is Action.LoadBalance -> {
                emit(InstallmentState.ReloadBalance(false))
                emit(InstallmentState.ProgressBalance(true))
                call({ repository.balance(action.wallet) }) {
                    emit(InstallmentState.ProgressBalance(false))
                    emit(InstallmentState.ReloadBalance(true))
                    it.onSuccess { balance -> emit(InstallmentState.ShowBalance(balance)) }
                        .onFailure { error -> emit(InstallmentState.ShowDialog(apiError(error).message)) }
                }
            }
            is Action.Disconnect -> {
                emit(InstallmentState.Loading(true))
                call({ repository.unlink(action.wallet) }) {
                    emit(InstallmentState.Loading(false))
                    it.onSuccess { emit(InstallmentState.Finish) }
                        .onFailure { error -> emit(InstallmentState.ShowError(apiError(error))) }
                }
            }
        }
    }

    private fun <T> call(work: () -> T, done: (Result<T>) -> Unit) {
        viewModelScope.launch { done(runCatching { withContext(Dispatchers.IO) { work() } }) }
    }

    private fun apiError(error: Throwable): ApiError =
        if (error is ApiException) error.error else ApiError(message = error.message.orEmpty())

    private fun emit(state: InstallmentState) {
        mutableState.value = Resource(state)
    }
}
