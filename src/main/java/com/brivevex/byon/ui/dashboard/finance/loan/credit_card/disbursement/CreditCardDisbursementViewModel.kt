package com.brivevex.byon.ui.dashboard.finance.loan.credit_card.disbursement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.FinanceRepository
import com.brivevex.byon.domain.model.CardDisbursementSpec
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.TransactionInstallment
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * A cash disbursement from the credit card: the tenors for the chosen amount, then the confirmed
 * disbursement (its terms agreed, authorised by the PIN) sent to the bank.
 */
class CreditCardDisbursementViewModel(private val repository: FinanceRepository) : ViewModel() {

    sealed class State {
        class Loading(val isLoading: Boolean) : State()
        class Tenors(val tenors: List<TransactionInstallment>, val spec: CardDisbursementSpec) : State()
        class Disbursed(val receipt: Receipt) : State()
        class Error(val message: String) : State()
    }

    private val mutableState = MutableLiveData<Resource<State>>()
    val state: LiveData<Resource<State>> = mutableState

    /** The disbursement as the customer confirmed it, to be sent once the terms are agreed. */
    var spec = CardDisbursementSpec()
        private set

    fun loadTenors(spec: CardDisbursementSpec) = call({ repository.disbursementTenors(spec) }) { State.Tenors(it, spec) }

    fun confirm(spec: CardDisbursementSpec) {
        this.spec = spec
    }

    /** The terms [tncCode] were agreed (as [tncId]): the disbursement carries them. */
    fun agreeTnc(tncCode: String, tncId: String) {
        spec = spec.copy(tncCode = tncCode, tncIds = listOf(tncId))
    }

    /** Sends the disbursement, authorised by the PIN's [otp]. */
    fun submit(otp: String) {
        val sent = spec.copy(otp = otp)
        call({ repository.disburse(sent) }) { State.Disbursed(it) }
    }

    private fun <T> call(work: () -> T, done: (T) -> State) {
        emit(State.Loading(true))
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { work() } }
            emit(State.Loading(false))
            emit(result.fold(done) { State.Error(if (it is ApiException) it.error.message else it.message.orEmpty()) })
        }
    }

    private fun emit(value: State) {
        mutableState.value = Resource(value)
    }
}
