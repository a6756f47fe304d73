package com.brivevex.byon.ui.setting.card_management.debitcard.primaryaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.DebitCardPrimaryAccountSpec
import com.brivevex.byon.domain.model.DebitCardSummaryData
import com.brivevex.byon.domain.model.SuccessData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * Moving a debit card to another of the customer's rupiah accounts: the accounts it may move to,
 * the bank's summary of the change, then the change itself once the transaction PIN confirms it.
 */
class DebitCardChangePrimaryAccountViewModel(private val repository: AccountRepository) : ViewModel() {

    sealed class Intent {
        class Load(val pan: String, val accountNumber: String) : Intent()
        class Select(val account: ResponseAccount) : Intent()
        /** The summary is done with: the PIN comes next. */
        object Dismiss : Intent()
        /** The PIN was accepted with the one-time code [otp]. */
        class Submit(val spec: DebitCardPrimaryAccountSpec, val otp: String) : Intent()
    }

    /** What the screen shows next (not sealed: the screen ignores a null one). */
    abstract class Event {
        class AccountSelection(val cardNumber: String, val accounts: List<ResponseAccount>) : Event()
        class Confirm(val account: BankAccount, val summary: DebitCardSummaryData) : Event()
        class PinRequired(val pin: DebitCardPrimaryAccountSpec) : Event()
        class Success(val data: SuccessData) : Event()
        class Failure(val error: Throwable) : Event()
    }

    private val mutableState = MutableLiveData<Resource<Event>>()
    val state: LiveData<Resource<Event>> = mutableState

    private var spec = DebitCardPrimaryAccountSpec()

    fun dispatch(intent: Intent) {
        when (intent) {
            is Intent.Load -> call({ repository.accounts().accounts }) { accounts ->
                val current = accounts.firstOrNull { it.accountNo == intent.accountNumber }
                spec = DebitCardPrimaryAccountSpec(
                    currentAccount = current?.toModel() ?: BankAccount(accountNo = intent.accountNumber),
                    currencies = listOf(RUPIAH),
                    pan = intent.pan
                )
                emit(Event.AccountSelection(intent.pan, accounts.filter {
                    it.accountCurrency == RUPIAH && it.accountNo != intent.accountNumber
                }))
            }
            is Intent.Select -> {
                spec = spec.copy(newAccount = intent.account.toModel())
                call({ repository.debitPrimaryAccountSummary(spec) }) { emit(Event.Confirm(spec.newAccount, it)) }
            }
            Intent.Dismiss -> emit(Event.PinRequired(spec))
            is Intent.Submit -> call({ repository.changeDebitPrimaryAccount(intent.spec.copy(otp = intent.otp)) }) {
                emit(Event.Success(it))
            }
        }
    }

    private fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { work() } }
                .onSuccess(onDone)
                .onFailure { emit(Event.Failure(it)) }
        }
    }

    private fun emit(event: Event) {
        mutableState.value = Resource(event)
    }

    private companion object {
        const val RUPIAH = "IDR"
    }
}
