package com.brivevex.byon.ui.product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import buttons.ButtonState
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.byon.domain.model.InvestmentApplyInquiry
import com.brivevex.byon.domain.model.Investor
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/** An investment product's overview page (investor registration, gold, SBN, risk profile): what it shows. */
class InvestmentOverviewViewModel(private val repository: InvestorRepository) : ViewModel() {

    sealed class Event {
        class Init(val code: String) : Event()
    }

    /** The page's picture, title, subtitle and description (HTML). */
    class Details(val imageUrl: String?, val title: String?, val subtitle: String?, val description: String?)

    class ProductInfo(val productCode: String?)

    sealed class State {
        class Loaded(val details: Details) : State()
        class ErrorMessage(val message: String) : State()
        class ErrorResource(val message: String) : State()
        class Loading(val isLoading: Boolean) : State()
        class FailedDialog(val result: FailedResult, val callback: () -> Unit) : State()
        object Reset : State()
        class ApplyInquiry(val inquiry: InvestmentApplyInquiry) : State()
        class LaunchNext(val investor: Investor) : State()
        object NoAccount : State()
        class ProductDetail(val productInfo: ProductInfo) : State()
        class ButtonState(val value: buttons.ButtonState) : State()
    }

    private val mutableState = MutableLiveData<Resource<State>>()
    val state: LiveData<Resource<State>> = mutableState

    fun event(event: Event) {
        when (event) {
            is Event.Init -> load(event.code)
        }
    }

    private fun load(code: String) {
        emit(State.Loading(true))
        emit(State.ButtonState(ButtonState.DISABLED))
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { repository.overview(code) } }
            emit(State.Loading(false))
            result.onSuccess {
                emit(State.Loaded(Details(it.imageUrl, it.title, it.subtitle, it.description)))
                emit(State.ButtonState(ButtonState.ENABLED))
            }.onFailure {
                emit(if (it is ApiException) State.ErrorResource(it.error.message) else State.ErrorMessage(it.message.orEmpty()))
            }
        }
    }

    private fun emit(state: State) {
        mutableState.value = Resource(state)
    }
}
