package com.brivevex.byon.ui.dashboard.apply.tanda360hold

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackApplyResponse
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.MenuSection
import com.brivevex.byon.domain.model.Tanda360HoldSpec
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import producttype.ProductType
import resource.Resource

/**
 * Tanda360 Hold's menu of programs (TandaHoldProductMenuActivity): a program with a link opens the
 * page; the plain hold opens its form, any other program is a gift (hadiah) hold and opens that flow.
 */
class FooterDefaults(private val repository: ProductRepository) : ViewModel() {

    sealed class Event {
        class LoadMenu(val menu: MenuSection) : Event()
        class Select(val menu: Menu) : Event()
    }

    sealed class State {
        class GoToLogin(val data: String) : State()
        class ShowMenus(val menus: List<Menu>) : State()
        class Loading(val value: Boolean) : State()
        class Failed(val failedResult: FailedResult) : State()
        class OpenHadiah(val hadiah: Tanda360HoldSpec) : State()
        class OpenApply(val applyResponse: SavingPlanCashBackApplyResponse) : State()
        class OpenWebView(val url: String) : State()
    }

    private val state = MutableLiveData<Resource<State>>()
    val uiState: LiveData<Resource<State>> = state

    fun onEvent(event: Event) {
        when (event) {
            is Event.LoadMenu -> emit(State.ShowMenus(event.menu.menus))
            is Event.Select -> when {
                event.menu.url.isNotEmpty() -> emit(State.OpenWebView(event.menu.url))
                !event.menu.isAvailable ->
                    emit(State.Failed(FailedResult(UNAVAILABLE, event.menu.title, event.menu.description)))
                event.menu.identifier == ProductType.TANDA360HOLD.code ->
                    call({ repository.apply<SavingPlanCashBackApplyResponse>(event.menu.identifier, SavingPlanCashBackApplyResponse::class.java) }) {
                        emit(State.OpenApply(it))
                    }
                else -> call({ repository.applyTandaHoldHadiah(event.menu.identifier) }) { emit(State.OpenHadiah(it)) }
            }
        }
    }

    private fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        viewModelScope.launch {
            emit(State.Loading(true))
            runCatching { withContext(Dispatchers.IO) { work() } }
                .onSuccess(onDone)
                .onFailure { error ->
                    when {
                        error is ApiException && error.error.code == SESSION_EXPIRED -> emit(State.GoToLogin(error.error.message))
                        error is ApiException -> emit(State.Failed(FailedResult.fromModel(error.error)))
                        else -> emit(State.Failed(FailedResult("NO_INTERNET_CONNECTION", null, error.message)))
                    }
                }
            emit(State.Loading(false))
        }
    }

    private fun emit(value: State) {
        state.value = Resource(value)
    }

    private companion object {
        const val SESSION_EXPIRED = "401"
        const val UNAVAILABLE = "SAVING001"
    }
}
