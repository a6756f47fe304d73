package com.brivevex.byon.ui.setting.card_management.debitcard.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.BankAccount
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
 * A new debit card (CreateDebitCardActivity: the account, the card, where it goes, the summary,
 * the terms, the PIN) and the instant activation of a card handed over at a branch
 * (ActivationInstantDebitActivity: the account it goes on, the summary, the terms, the PIN).
 */
class CreateDebitCardViewModel(private val repository: AccountRepository) : ViewModel() {

    sealed class Action {
        /** The instant card and the account the customer put it on. */
        class SubmitSpec(val spec: CreateDebitCardSpec) : Action()
        class AccountSelected(val account: ResponseAccount) : Action()
        class CardSelected(val card: BankCard) : Action()
        class AddressSelected(val address: Address) : Action()
        class BankLocationSelected(val location: BankLocation) : Action()
        /** The summary is confirmed: the terms come next. */
        object DismissDialog : Action()
        /** The terms (or the instant card's summary) are agreed to: the PIN comes next. */
        object TncAccepted : Action()
        /** The PIN was accepted with the one-time code [otp]. */
        class Submit(val otp: String) : Action()
    }

    /** What the instant activation's screen does next. */
    sealed class Effect {
        class ShowError(val message: String) : Effect()
        class ShowDialog(val message: String) : Effect()
        class ShowSummary(val summary: DebitCardSummaryData, val spec: CreateDebitCardSpec) : Effect()
        class ShowTnc(val url: String) : Effect()
        object RequestPin : Effect()
    }

    /** What the new card's screen shows next. */
    sealed class UiState {
        object OpenEmptyForm : UiState()
        class ShowCardSpec(val account: BankAccount, val cards: List<BankCard>) : UiState()
        object ShowRemarks : UiState()
        class ShowConfirm(val account: BankAccount, val summaries: DebitCardSummaryData) : UiState()
        object ShowPinDialog : UiState()
        class ShowFailure(val error: FailedResult) : UiState()
        class ShowDialog(val message: String) : UiState()
        class ShowTnc(val tncList: Tnc) : UiState()
    }

    private val mutableEffects = MutableLiveData<Resource<Effect>>()
    val effects: LiveData<Resource<Effect>> = mutableEffects
    private val mutableUiState = MutableLiveData<Resource<UiState>>()
    val uiState: LiveData<Resource<UiState>> = mutableUiState

    private var spec = CreateDebitCardSpec()
    private var isInstant = false

    fun dispatch(action: Action) {
        when (action) {
            is Action.SubmitSpec -> {
                isInstant = true
                spec = action.spec
                call({ repository.instantDebitCardSummary(spec) }) { summary ->
                    spec = spec.copy(tnc = summary.tnc)
                    emit(Effect.ShowSummary(summary, spec))
                    emit(Effect.ShowTnc(summary.tnc.code))
                }
            }
            is Action.AccountSelected -> {
                spec = CreateDebitCardSpec(account = action.account.toModel())
                call({ repository.debitCardsToCreate(spec) }) { emit(UiState.ShowCardSpec(spec.account, it)) }
            }
            is Action.CardSelected -> {
                spec = spec.copy(bankCard = action.card)
                emit(UiState.OpenEmptyForm)
            }
            is Action.AddressSelected -> if (action.address.isOutOfArea) emit(UiState.ShowRemarks)
                else summary(spec.copy(address = action.address, branch = BankLocation()))
            is Action.BankLocationSelected -> summary(spec.copy(branch = action.location, address = Address()))
            Action.DismissDialog -> emit(UiState.ShowTnc(spec.tnc))
            Action.TncAccepted -> if (isInstant) emit(Effect.RequestPin) else emit(UiState.ShowPinDialog)
            is Action.Submit -> call({
                if (isInstant) repository.activateInstantDebitCard(spec.copy(otp = action.otp))
                else repository.createDebitCard(spec.copy(otp = action.otp))
            }) { if (isInstant) emit(Effect.ShowDialog(it.message)) else emit(UiState.ShowDialog(it.message)) }
        }
    }

    private fun summary(requested: CreateDebitCardSpec) {
        spec = requested
        call({ repository.createDebitCardSummary(spec) }) { summary ->
            spec = spec.copy(tnc = summary.tnc)
            emit(UiState.ShowConfirm(spec.account, summary))
        }
    }

    private fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { work() } }
                .onSuccess(onDone)
                .onFailure {
                    val error = it.toModel()
                    if (isInstant) emit(Effect.ShowError(error.message)) else emit(UiState.ShowFailure(FailedResult.fromModel(error)))
                }
        }
    }

    private fun emit(effect: Effect) {
        mutableEffects.value = Resource(effect)
    }

    private fun emit(state: UiState) {
        mutableUiState.value = Resource(state)
    }
}
