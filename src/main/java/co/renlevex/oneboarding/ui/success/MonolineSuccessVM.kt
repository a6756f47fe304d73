/*
 * Turns the activity's events into one-shot states on a LiveData, choosing the subtitle from the
 * flow given at construction. OnCreate maps that flow to a subtitle state inside a coroutine,
 * while OnClickNext posts ShowSuccessScreen directly; both pass through setState.
 */
package co.renlevex.oneboarding.ui.success

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.RemoveCacheUserInputUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.UserInfo
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.StateWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MonolineSuccessVM(val useCase: RemoveCacheUserInputUseCase, val dataSource: BaseLocalDataSource, val flow : Flow) : BaseViewModel() {


    private var _state = MutableLiveData<StateWrapper<State>>()

    val state: LiveData<StateWrapper<State>> = _state

    fun onEvent(event: Event) {
        when (event) {
            Event.OnCreate -> handleOnCreate()
            Event.OnClickNext -> handleOnNext()
        }
    }

    /**
     * launch runs with the view model itself as the scope; a flow other than CC, KPR or KPM posts
     * no state, so the screen keeps its default CC texts.
     */
    private fun handleOnCreate(): Job = launch {
        when(flow){
            Flow.CC -> setState(State.ShowSubtitleCC)
            Flow.KPR -> setState(State.ShowSubtitleKPR)
            Flow.KPM -> setState(State.ShowSubtitleKPM)
            else -> {}
        }
    }

    private fun handleOnNext() {
        setState(State.ShowSuccessScreen)
    }

    private fun setState(state: State) {
        // Each call wraps the state in a new StateWrapper, so posting the same state twice still
        // reaches observers as a fresh value; assigning value must happen on the main thread.
        _state.value = StateWrapper(state)
    }

    sealed class Event {
        object OnCreate : Event()
        object OnClickNext: Event()
    }

    sealed class State {
        data class ShowLoading(val isShow: Boolean) : State()
        object ShowSubtitleCC: State()
        object ShowSubtitleKPR: State()
        object ShowSubtitleKPM: State()
        object ShowSuccessScreen: State()
        data class ShowErrorGlobal(val errorCode: String) : State()
        data class ShowError(val errorRequest: ErrorRequest) : State()
        data class ShowDataUserInfo(val userInfo: UserInfo) : State()
    }
}
