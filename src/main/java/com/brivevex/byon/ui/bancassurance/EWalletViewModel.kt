package com.brivevex.byon.ui.bancassurance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.local.BancassuranceData
import com.brivevex.byon.data.repository.BancassuranceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The bancassurance landing's purchase (BancassuranceLandingPage): the chosen cover is bought from
 * the chosen account; the bank's policy summary goes into the flow's data.
 */
class EWalletViewModel(private val repository: BancassuranceRepository) : ViewModel() {

    sealed class Event {
        class Submit(val data: BancassuranceData) : Event()
    }

    sealed class UiState {
        class ShowLoading(val isLoading: Boolean) : UiState()
        class ShowError(val error: Throwable) : UiState()
        class DismissLoading(val message: String) : UiState()
        object PurchaseSuccess : UiState()
    }

    /** A state handed to the screen: the screen's observer gets each one once. */
    class UiEvent(private val state: UiState) {
        private var handled = false

        fun getContentIfNotHandled(): UiState? {
            if (handled) return null
            handled = true
            return state
        }
    }

    private val mutableUiState = MutableLiveData<UiEvent>()
    val uiState: LiveData<UiEvent> = mutableUiState

    fun onEvent(event: Event) {
        when (event) {
            is Event.Submit -> submit(event.data)
        }
    }

    private fun submit(data: BancassuranceData) {
        mutableUiState.value = UiEvent(UiState.ShowLoading(true))
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { repository.inquiry(data) } }
            mutableUiState.value = UiEvent(UiState.DismissLoading(""))
            result.onSuccess {
                data.inquirySummaryResponse = it
                mutableUiState.value = UiEvent(UiState.PurchaseSuccess)
            }.onFailure { mutableUiState.value = UiEvent(UiState.ShowError(it)) }
        }
    }
}
