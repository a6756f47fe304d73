package com.brivevex.byon.ui.dashboard.apply.takahadiah

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.datastate.ApiError
import com.brivevex.byon.domain.model.Currency
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.TakaGiftSpec
import com.brivevex.byon.remote.api.ApiException
import constant.ErrorCodeList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * The Taka Hadiah plan's own form: the plan the bank holds for a transaction (the gift, its
 * installments), the customer's e-mail (without one, the edit-profile step asks for it), the
 * account that pays, the summary, its terms, then the PIN opens the plan.
 */
class SavingPlanGiftViewModel(private val repository: ProductRepository) : ViewModel() {

    sealed class Event {
        class Init(val transactionId: String, val currencyCode: String) : Event()
        /** The additional-info step's spec: it goes on to the account that pays. */
        class NewSpec(val spec: TakaGiftSpec) : Event()
        /** The summary was confirmed: its terms come next. */
        class Summary(val spec: TakaGiftSpec) : Event()
        /** The account chosen to pay the plan: the bank works out the summary. */
        class Account(val account: ResponseAccount) : Event()
        /** The ids of the terms the customer agreed to. */
        class Agreed(val tncIdentifiers: List<String>) : Event()
    }

    sealed class State {
        class Tnc(val code: String) : State()
        class Failed(val failedResult: ApiError) : State()
        object InsufficientBalance : State()
        class Message(val message: String) : State()
        class AdditionalInfo(val spec: TakaGiftSpec) : State()
        class Summary(val spec: TakaGiftSpec) : State()
        object EditProfile : State()
        class SofRequired(val txCode: String) : State()
    }

    private val mutableState = MutableLiveData<Resource<State>>()
    val state: LiveData<Resource<State>> = mutableState

    /** The plan as the form has it so far. */
    var spec = TakaGiftSpec()
        private set

    fun dispatch(event: Event) {
        when (event) {
            is Event.Init -> call({
                val asked = TakaGiftSpec(transactionId = event.transactionId, currency = Currency(code = event.currencyCode))
                repository.giftPlan(asked).copy(transactionId = event.transactionId, currency = asked.currency)
            }) {
                spec = it
                emit(State.AdditionalInfo(it))
            }
            is Event.NewSpec -> {
                spec = event.spec
                emit(if (spec.email.isBlank()) State.EditProfile else State.SofRequired(spec.currency.code))
            }
            is Event.Account -> {
                val paying = spec.copy(sourceAccount = event.account.toModel())
                call({ repository.giftPlanSummary(paying) }) { summary ->
                    spec = paying.copy(
                        summaries = summary.summaries, totalAmount = summary.totalAmount,
                        note = summary.note, info = summary.info, tnc = summary.tnc
                    )
                    emit(State.Summary(spec))
                }
            }
            is Event.Summary -> {
                spec = event.spec
                emit(State.Tnc(spec.tnc.code))
            }
            is Event.Agreed -> spec = spec.copy(tncIdentifiers = event.tncIdentifiers)
        }
    }

    /**
     * Opens the plan once the PIN gave its one-time code [otp]: the bank checks it with the terms
     * agreed (its session), then opens it; [onOpened] gets the receipt.
     */
    fun open(otp: String, onOpened: (Receipt) -> Unit) = call({
        val session = repository.validateGiftPlan(spec).onlineSessionId
        repository.openGiftPlan(spec.copy(onlineSessionId = session, otp = otp))
    }, onOpened)

    private fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { work() } }
                .onSuccess(onDone)
                .onFailure {
                    emit(
                        when {
                            it !is ApiException -> State.Message(it.message.orEmpty())
                            it.error.code == ErrorCodeList.INSUFFICIENT_BALANCE -> State.InsufficientBalance
                            else -> State.Failed(it.error)
                        }
                    )
                }
        }
    }

    private fun emit(state: State) {
        mutableState.value = Resource(state)
    }
}
