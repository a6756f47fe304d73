/*
 * Handles the create event by running the cache-removal use case, clearing the local cache for the
 * given flow, and reporting progress through one LiveData of wrapped states. Loading is shown
 * before the use case runs and hidden after the cache is deleted. Only an error result emits a
 * further ShowError state.
 */
package co.renlevex.oneboarding.ui.success

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.RemoveCacheUserInputUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.StateWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SuccessVM(
    private val useCase: RemoveCacheUserInputUseCase,
    val dataSource: BaseLocalDataSource,
    val flow: Flow
) : BaseViewModel() {

    sealed class Event {
        object OnCreate : Event()
    }

    sealed class State {
        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowError(val errorRequest: ErrorRequest) : State()
    }

    private val _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    fun onEvent(event: Event) {
        when (event) {
            Event.OnCreate -> handleOnCreate()
        }
    }

    /**
     * The launched Job is returned, but onEvent ignores it.
     */
    private fun handleOnCreate(): Job = launch {
        _state.value = StateWrapper(State.ShowLoading(true))
        val result = useCase.execute(Unit)
        // The cache is cleared whatever the use case returned
        dataSource.deleteAllCache(flow)
        // Loading is hidden before any error, so an observer sees ShowLoading(false) first and
        // then ShowError.
        _state.value = StateWrapper(State.ShowLoading(false))
        when (result) {
            is ResultCall.Error -> _state.value = StateWrapper(State.ShowError(result.errorRequest))
            else -> {}
        }
    }
}
