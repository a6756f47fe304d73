package com.brivevex.byon.ui.setting.card_management.debitcard.replace

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.BankLocation
import com.brivevex.byon.domain.model.CreateDebitCardSpec
import com.brivevex.byon.domain.model.DebitCardSummaryData
import com.brivevex.byon.domain.model.Tnc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.toModel
import resource.Resource

/**
 * Replacing a debit card for its reason: where the new card goes (an address or a branch), the
 * bank's summary with its terms, then the replacement once the transaction PIN confirms it.
 */
class ReplaceDebitCardViewModel(private val repository: AccountRepository) : ViewModel() {

    sealed class Event {
        class Init(val card: BankCard, val spec: CreateDebitCardSpec) : Event()
        object Retry : Event()
        class AddressSelected(val address: Address) : Event()
        class BankLocationSelected(val location: BankLocation) : Event()
        /** The replacement's terms were agreed to: the PIN comes next. */
        object TncAccepted : Event()
        /** The PIN was accepted with the one-time code [otp]. */
        class Submit(val otp: String) : Event()
    }

    sealed class State {
        object Loading : State()
        class ShowMessage(val message: String) : State()
        class ShowDialog(val message: String) : State()
        class ConfirmSummary(val summary: DebitCardSummaryData) : State()
        class ShowTnc(val tnc: Tnc) : State()
        object ShowPin : State()
    }

    private val mutableState = MutableLiveData<Resource<State>>()
    val state: LiveData<Resource<State>> = mutableState

    private var spec = CreateDebitCardSpec()
    private var lastStep: () -> Unit = {}

    fun dispatch(event: Event) {
        when (event) {
            is Event.Init -> spec = event.spec.copy(bankCard = event.card)
            Event.Retry -> lastStep()
            is Event.AddressSelected -> summary(spec.copy(address = event.address))
            is Event.BankLocationSelected -> summary(spec.copy(branch = event.location))
            Event.TncAccepted -> emit(State.ShowPin)
            is Event.Submit -> step {
                call({ repository.replaceDebitCard(spec.copy(otp = event.otp)) }) { emit(State.ShowMessage(it.message)) }
            }
        }
    }

    private fun summary(requested: CreateDebitCardSpec) = step {
        spec = requested
        emit(State.Loading)
        call({ repository.replaceDebitCardSummary(spec) }) { summary ->
            spec = spec.copy(tnc = summary.tnc)
            emit(State.ConfirmSummary(summary))
            emit(State.ShowTnc(summary.tnc))
        }
    }

    /** Runs [work], kept to be run again on retry. */
    private fun step(work: () -> Unit) {
        lastStep = work
        work()
    }

    private fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { work() } }
                .onSuccess(onDone)
                .onFailure { emit(State.ShowDialog(it.toModel().message)) }
        }
    }

    private fun emit(state: State) {
        mutableState.value = Resource(state)
    }
}
