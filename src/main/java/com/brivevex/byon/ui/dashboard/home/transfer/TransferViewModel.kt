package com.brivevex.byon.ui.dashboard.home.transfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.local.TimeTransfer
import com.brivevex.byon.core.model.local.transfer.TransferMethodData
import com.brivevex.byon.core.model.local.transfer.TransferSummaryAmount
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.transfer.ResponseInquiryTransfer
import com.brivevex.byon.data.repository.TransferRepository
import com.brivevex.byon.remote.api.ApiException
import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferIdrFormFragment.Companion.TransferIdrType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * The transfer host's server work: loading a saved transaction (a quick transfer's summary) so
 * that its detail opens with the transaction's values.
 */
class TransferViewModel(private val repository: TransferRepository) : ViewModel() {

    sealed class Action {
        class TransactionDetail(val transactionId: String) : Action()
    }

    sealed class TransferState {
        class Success(
            val sourceAccount: ResponseAccount,
            val transferInquiry: ResponseInquiryTransfer,
            val transferSummaryAmount: TransferSummaryAmount,
            val transferMethodData: TransferMethodData,
            val recurringFlag: Boolean,
            val transferTime: String,
            val recurringTimeTransfer: TimeTransfer,
            val transferType: TransferIdrType,
        ) : TransferState()
        class ShowDialog(val message: String) : TransferState()
        class ShowErrorScreen(val message: String) : TransferState()
        class ShowError(val message: String) : TransferState()
        object Idle : TransferState()
    }

    private val mutableState = MutableLiveData<Resource<TransferState>>()
    val state: LiveData<Resource<TransferState>> = mutableState

    fun submit(action: Action) {
        when (action) {
            is Action.TransactionDetail -> loadTransaction(action.transactionId)
        }
    }

    /** No id: nothing to summarise (Idle); a server refusal: its message; no answer: the error screen. */
    private fun loadTransaction(transactionId: String) {
        if (transactionId.isEmpty()) {
            mutableState.value = Resource(TransferState.Idle)
            return
        }
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { repository.transactionDetail(transactionId) } }
            mutableState.value = Resource(
                result.fold(
                    onSuccess = { data ->
                        TransferState.Success(
                            data.sourceAccount, data.transferInquiry, data.transferSummaryAmount, data.transferMethodData,
                            data.recurringFlag, data.transferTime, data.recurringTimeTransfer,
                            TransferIdrType.values().firstOrNull { it.identifier == data.type } ?: TransferIdrType.TRANSFER_OVERBOOKING_IDR,
                        )
                    },
                    onFailure = { error ->
                        if (error is ApiException) TransferState.ShowError(error.error.message)
                        else TransferState.ShowErrorScreen(error.message.orEmpty())
                    }
                )
            )
        }
    }
}
