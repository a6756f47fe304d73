package com.brivevex.byon.ui.dashboard.apply.takahadiah

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackApplyResponse
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.MenuSection
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * A saving plan's menu of programs (Taka Hadiah's gifts): a program with a link opens the page;
 * another is applied for (its rewards and the accounts to fund it) under the menu's product.
 */
class ProductMenuViewModel(private val repository: ProductRepository) : ViewModel() {

    sealed class Event {
        class Init(val menu: MenuSection) : Event()
        class Select(val menu: Menu) : Event()
    }

    sealed class State {
        class Loaded(val items: List<Menu>) : State()
        class Failure(val failedResult: FailedResult) : State()
        class Error(val message: String) : State()
        class Dialog(val message: String) : State()
        class Webview(val url: String) : State()
        class Apply(val response: SavingPlanCashBackApplyResponse) : State()
    }

    private val mutableState = MutableLiveData<Resource<State>>()
    val state: LiveData<Resource<State>> = mutableState
    private var section = MenuSection()

    fun dispatch(event: Event) {
        when (event) {
            is Event.Init -> {
                section = event.menu
                emit(State.Loaded(event.menu.menus))
            }
            is Event.Select -> when {
                event.menu.url.isNotEmpty() -> emit(State.Webview(event.menu.url))
                !event.menu.isAvailable -> emit(State.Dialog(event.menu.description))
                else -> viewModelScope.launch {
                    runCatching { withContext(Dispatchers.IO) { repository.savingPlanProgram(section.identifier, event.menu.identifier) } }
                        .onSuccess { emit(State.Apply(it)) }
                        .onFailure {
                            emit(if (it is ApiException) State.Failure(FailedResult.fromModel(it.error)) else State.Error(it.message.orEmpty()))
                        }
                }
            }
        }
    }

    private fun emit(state: State) {
        mutableState.value = Resource(state)
    }
}
