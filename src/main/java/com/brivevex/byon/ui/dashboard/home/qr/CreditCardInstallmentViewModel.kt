package com.brivevex.byon.ui.dashboard.home.qr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.local.QRData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.PaymentRepository
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import state.AccountHoldingStateProvider

/**
 * The request-money screen (QrRequestActivity): the QR code others scan to pay into one of the
 * customer's accounts (a QRIS code from the bank, with an amount when one was set), choosing the
 * account, and asking for money through social media instead.
 */
class CreditCardInstallmentViewModel(
    private val accounts: AccountRepository,
    private val payments: PaymentRepository,
) : ViewModel(), AccountHoldingStateProvider {

    sealed class Action {
        class Generic(val qrData: QRData) : Action()
        class Amount(val qrData: QRData) : Action()
        object ChooseAccount : Action()
        class OnChangeAccount(val account: ResponseAccount) : Action()
        class SocMed(val qrData: QRData) : Action()
    }

    sealed class InstallmentState {
        class Loading(val isLoading: Boolean, val isDialog: Boolean) : InstallmentState()
        class Loaded(val qrData: QRData) : InstallmentState()
        class Generated(val qrData: QRData) : InstallmentState()
        class ChooseSource(val accounts: List<ResponseAccount>, val selected: ResponseAccount) : InstallmentState()
        class OpenTransfer(val qrData: QRData) : InstallmentState()
        class Error(val message: String) : InstallmentState()
        class Warning(val message: String) : InstallmentState()
    }

    private val mutableState = MutableLiveData<Resource<InstallmentState>>()
    val state: LiveData<Resource<InstallmentState>> = mutableState

    private var qrData = QRData()
    private var customerAccounts: List<ResponseAccount> = emptyList()
    private var loadJob: Job? = null

    fun dispatch(action: Action) {
        when (action) {
            is Action.Generic -> load(action.qrData)
            is Action.Amount -> load(action.qrData)
            Action.ChooseAccount -> emit(InstallmentState.ChooseSource(customerAccounts, qrData.selectedAccount))
            is Action.OnChangeAccount -> {
                qrData.selectedAccount = action.account
                load(qrData)
            }
            is Action.SocMed -> emit(InstallmentState.OpenTransfer(action.qrData))
        }
    }

    override fun onRetry() = load(qrData)

    private fun load(data: QRData) {
        qrData = data
        emit(InstallmentState.Loading(isLoading = true, isDialog = false))
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val result = runCatching {
                if (customerAccounts.isEmpty()) customerAccounts = withContext(Dispatchers.IO) { accounts.accounts().accounts }
                if (data.selectedAccount.isEmpty()) data.selectedAccount = customerAccounts.firstOrNull() ?: ResponseAccount()
                if (data.isQris) data.responseGenerateQris = withContext(Dispatchers.IO) { payments.generateQris(data.selectedAccount, data.amount) }
                data
            }
            ensureActive()
            emit(InstallmentState.Loading(isLoading = false, isDialog = false))
            result.onSuccess { emit(if (it.isQris) InstallmentState.Generated(it) else InstallmentState.Loaded(it)) }
                .onFailure { emit(InstallmentState.Error(if (it is ApiException) it.error.message else it.message.orEmpty())) }
        }
    }

    private fun emit(state: InstallmentState) {
        mutableState.value = Resource(state)
    }
}
