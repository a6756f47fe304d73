package com.brivevex.byon.ui.dashboard.finance.saving.account_holding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.remote.investment.InvestmentAssetData
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.data.repository.FinanceRepository
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.TimeDepositLoanSpec
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import state.AccountHoldingStateProvider

/**
 * The customer's time deposits: changing a deposit's maturity instruction, and a loan against a
 * deposit (the bank's offer, then the application); a retry repeats the last call.
 */
class AccountHoldingViewModel(private val repository: FinanceRepository) : ViewModel(), AccountHoldingStateProvider {

    sealed class State {
        class Loading(val isLoading: Boolean) : State()
        class LoanOffered(val spec: TimeDepositLoanSpec) : State()
        class MaturityInstructions(val options: List<Parameters>) : State()
        class MaturityChanged(val deposit: InvestmentAssetData, val instruction: Parameters) : State()
        class LoanApplied(val receipt: Receipt) : State()
        class Error(val message: String) : State()
    }

    private val mutableState = MutableLiveData<Resource<State>>()
    val state: LiveData<Resource<State>> = mutableState

    /** The loan as its pages filled it in so far, for the summary and its terms. */
    var loanSpec = TimeDepositLoanSpec()

    private var lastCall: () -> Unit = {}

    fun offerLoan(deposit: InvestmentAssetData) = call({ repository.timeDepositLoanOffer(deposit.productCode) }) {
        loanSpec = it
        State.LoanOffered(it)
    }

    fun loadMaturityInstructions(deposit: InvestmentAssetData) =
        call({ repository.maturityInstructions(deposit.productCode) }) { State.MaturityInstructions(it) }

    fun changeMaturity(deposit: InvestmentAssetData, instruction: Parameters) =
        call({ repository.changeMaturityInstruction(deposit.productCode, instruction.code) }) { State.MaturityChanged(deposit, instruction) }

    fun applyLoan(spec: TimeDepositLoanSpec) = call({ repository.applyTimeDepositLoan(spec) }) { State.LoanApplied(it) }

    override fun onRetry() = lastCall()

    private fun <T> call(work: () -> T, done: (T) -> State) {
        lastCall = { call(work, done) }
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
