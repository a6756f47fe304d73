package com.brivevex.byon.ui.dashboard.apply.nyalabusiness

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.Proposition
import com.brivevex.byon.domain.model.PropositionPackage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * The Nyala benefits screen: loads the customer's proposition as the screen opens (and again on
 * retry), and the beyond-banking package when its card is tapped.
 */
class NyalaBenefitViewModel(private val repository: ProductRepository) : ViewModel() {

    sealed class Event {
        object Retry : Event()
        object OpenBeyondBanking : Event()
    }

    abstract class UiState {
        class Loaded(val proposition: Proposition) : UiState()
        class Error(val message: String) : UiState()
        /** A failure of the proposition's load: its message, whose dismissal retries. */
        class ShowDialog(val message: String) : UiState()
        class NavigateBeyondBanking(val propositionPackage: PropositionPackage) : UiState()
    }

    private val state = MutableLiveData<Resource<UiState>>()
    val stateLiveData: LiveData<Resource<UiState>> = state

    init {
        load()
    }

    fun onEvent(event: Event) {
        when (event) {
            Event.Retry -> load()
            Event.OpenBeyondBanking -> viewModelScope.launch {
                runCatching { withContext(Dispatchers.IO) { repository.beyondBankingPackage() } }
                    .onSuccess { emit(UiState.NavigateBeyondBanking(it)) }
                    .onFailure { emit(UiState.Error(it.message.orEmpty())) }
            }
        }
    }

    private fun load() {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { repository.nyalaProposition() } }
                .onSuccess { emit(UiState.Loaded(it)) }
                .onFailure { emit(UiState.ShowDialog(it.message.orEmpty())) }
        }
    }

    private fun emit(value: UiState) {
        state.value = Resource(value)
    }
}
