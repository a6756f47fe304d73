package com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callbacks.OtpResultCallback
import card.CardStatus
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.CardRepository
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.VirtualDebitCardParameter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * The online debit card's screen (OnlineDebitCardDetailActivity): the card as the bank holds it
 * (blocked, near its expiry, expired), blocking and unblocking it, renewing and deleting it with
 * the transaction PIN's code, and the bank's terms its change of limit and replacement start from.
 */
class OnlineDebitCardDetailViewModel(
    private val repository: CardRepository,
    private val accounts: AccountRepository
) : ViewModel() {

    sealed class Action {
        class Load(val card: BankCard) : Action()
        /** Blocks the card. */
        class Cancel(val card: BankCard) : Action()
        class Unblock(val card: BankCard) : Action()
        /** The customer asks to renew the card: the SMS code once its renewal window is open. */
        class Renew(val card: BankCard) : Action()
        class ConfirmRenew(val card: BankCard, val otp: String, val onlineSessionId: String, val callback: OtpResultCallback) : Action()
        class ConfirmDelete(val callback: OtpResultCallback, val otp: String) : Action()
        object ChangeLimit : Action()
        object ChangeCard : Action()
    }

    sealed class State {
        class ShowError(val error: Throwable) : State()
        class ShowMessage(val message: String) : State()
        class ShowToast(val message: String) : State()
        class Loaded(val statusChanged: Boolean, val isBlocked: Boolean) : State()
        class ChangeCardMenu(val visible: Boolean) : State()
        class ChangeLimitMenu(val visible: Boolean) : State()
        object BlockedSuccess : State()
        object UnblockedSuccess : State()
        class ReplacementFee(val enabled: Boolean, val parameter: VirtualDebitCardParameter, val fee: Double) : State()
        object Expired : State()
        object Renewal : State()
        class ChangeLimitNavigation(val parameter: VirtualDebitCardParameter) : State()
        /** [required]: the renewal window isn't open yet, so the customer is told when it is instead of asked for the code. */
        class VerifyOtp(val required: Boolean) : State()
    }

    private val mutableState = MutableLiveData<Resource<State>>()
    val state: LiveData<Resource<State>> = mutableState

    /** The card as the bank last answered it. */
    var card = BankCard()
        private set

    /** Whether the card's status changed on this screen (the card list reloads then). */
    private var statusChanged = false

    fun dispatch(action: Action) {
        when (action) {
            is Action.Load -> {
                card = action.card
                call({ repository.onlineDebitCard(action.card.number) }) { show(it) }
            }
            is Action.Cancel -> block(action.card, true)
            is Action.Unblock -> block(action.card, false)
            is Action.Renew -> emit(State.VerifyOtp(!renewable(card)))
            is Action.ConfirmRenew -> call(
                { repository.renewOnlineDebitCard(action.card.number, action.otp, action.onlineSessionId) }, action.callback::onError
            ) {
                statusChanged = true
                action.callback.onSuccess(it)
            }
            is Action.ConfirmDelete -> call({ repository.deleteOnlineDebitCard(card.number, action.otp) }, action.callback::onError) {
                statusChanged = true
                action.callback.onSuccess(it)
            }
            Action.ChangeLimit -> call({ accounts.onlineDebitCardParameter() }) {
                emit(State.ChangeLimitNavigation(it.copy(card = card)))
            }
            Action.ChangeCard -> call({ accounts.onlineDebitCardParameter() }) {
                val fee = it.parameter.chargeReplacementCard
                emit(State.ReplacementFee(fee.signum() > 0, it.copy(card = card), fee.toDouble()))
            }
        }
    }

    private fun block(requested: BankCard, block: Boolean) {
        call({ repository.blockOnlineDebitCard(requested.number, block) }) {
            statusChanged = true
            show(it)
            emit(if (block) State.BlockedSuccess else State.UnblockedSuccess)
        }
    }

    /** The card's state: blocked or not, the menus an active card has, and its expiry. */
    private fun show(current: BankCard) {
        card = current
        val blocked = current.status in BLOCKED
        val active = !blocked && current.status != CardStatus.EXPIRED
        emit(State.Loaded(statusChanged, blocked))
        emit(State.ChangeCardMenu(active))
        emit(State.ChangeLimitMenu(active))
        if (current.status == CardStatus.EXPIRED) emit(State.Expired)
        else if (active && renewable(current)) emit(State.Renewal)
    }

    /** A card may be renewed once expired or within the bank's renewal window before its expiry. */
    private fun renewable(card: BankCard): Boolean =
        card.status == CardStatus.EXPIRED || card.expiration.expirationMonthLeft <= card.expiration.renewalFastestMonthBeforeExpire

    private fun <T> call(work: () -> T, onError: (Throwable) -> Unit = { emit(State.ShowError(it)) }, onDone: (T) -> Unit) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { work() } }.onSuccess(onDone).onFailure(onError)
        }
    }

    private fun emit(state: State) {
        mutableState.value = Resource(state)
    }

    private companion object {
        val BLOCKED = setOf(CardStatus.TEMPORARY_BLOCKED, CardStatus.BLOCKED_BY_SYSTEM, CardStatus.LOCKED)
    }
}
