/*
 * Drives a loan summary screen. Its two flows are started by passing an Event to onEvent. On
 * creation it pushes the selected sub-product's segment and the stored summary calculation from
 * the local data source. On "next" it sends the segment, calculator input and summary to a caching
 * use case. Every result reaches the view as a State wrapped in StateWrapper on the single state
 * LiveData.
 */
package co.renlevex.oneboarding.ui.calculator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.CacheLoanInfoUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.LoanInfoData
import co.renlevex.oneboarding.model.request.RequestCacheLoanInfo
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.StateWrapper
import kotlinx.coroutines.launch

class LoanDataVM(
    private val dataSource: BaseLocalDataSource,
    private val cacheLoan: CacheLoanInfoUseCase
) : BaseViewModel() {

    sealed class Event {
        object OnCreate: Event()
        object OnClickNext: Event()
    }

    sealed class State {
        data class ShowLoading(val isShow: Boolean) : State()
        object OpenNextPages : State()
        data class ShowLabelBySelectProduct(val segment: String) : State()
        data class ShowSummaryData(val loan: LoanInfoData) : State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
        data class ShowErrorGlobal(val errorCode: String) : State()
    }

    private val _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>>
        get() = _state

    fun onEvent(event: Event) {
        when (event) {
            is Event.OnCreate -> handleOnCreate()
            is Event.OnClickNext -> handleOnNext()
        }
    }

    /**
     * Loading is hidden as soon as execute returns, before branching, so every outcome turns the
     * indicator off before showing its own result.
     */
    private fun handleOnNext() = launch {
        setState(State.ShowLoading(true))
        val params = RequestCacheLoanInfo(
            dataSource.subProductKPR.segment,
            dataSource.loanCalculator,
            dataSource.summaryLoanCalculator
        )

        val resultCall = cacheLoan.execute(params)
        setState(State.ShowLoading(false))
        when (resultCall) {
            is ResultCall.Success -> {
                setState(State.OpenNextPages)
            }
            is ResultCall.Error -> {
                setState(State.ShowErrorRequest(resultCall.errorRequest))
            }
            is ResultCall.Failed -> {
                // A Failed result carries only a status code, which is forwarded as the global
                // error code.
                setState(State.ShowErrorGlobal(resultCall.statusCode))
            }
        }
    }

    /**
     * The four states are set back to back. Active observers receive each one, but an observer
     * that becomes active later only sees the last, ShowLoading(false).
     */
    private fun handleOnCreate() = launch {
        setState(State.ShowLoading(true))
        setState(State.ShowLabelBySelectProduct(dataSource.subProductKPR.segment))
        setState(State.ShowSummaryData(dataSource.summaryLoanCalculator))
        setState(State.ShowLoading(false))
    }

    private fun setState(state: State) {
        // LiveData's value setter must run on the main thread, so the coroutines from launch have
        // to call this there.
        _state.value = StateWrapper(state)
    }


}
