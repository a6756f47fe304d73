package com.brivevex.byon.ui.dashboard.home.tasklist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.HomeRepository
import com.brivevex.byon.domain.datastate.ApiError
import com.brivevex.byon.domain.model.CardActivationSpec
import com.brivevex.byon.domain.model.SuccessData
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A new customer's task of activating the debit card the bank sent: the card waiting for
 * activation, then its activation with the expiry date printed on it.
 */
class CardActivationViewModel(private val repository: HomeRepository) : ViewModel() {

    sealed class CardActivationAction {
        object LoadAction : CardActivationAction()
        class ActivateCardAction(val spec: CardActivationSpec) : CardActivationAction()
    }

    sealed class CardActivationState {
        class ShowSpecState(val spec: CardActivationSpec) : CardActivationState()
        class ShowSuccessState(val spec: CardActivationSpec) : CardActivationState()
        class ShowErrorMessageState(val message: String) : CardActivationState()
        class ShowFailedState(val failedResult: ApiError) : CardActivationState()
        class ShowSuccessDataState(val successData: SuccessData?) : CardActivationState()
    }

    /** One state, read once. */
    class StateContent(val content: CardActivationState)

    private val mutableState = MutableLiveData<StateContent>()
    val state: LiveData<StateContent> = mutableState

    fun dispatch(action: CardActivationAction) {
        when (action) {
            CardActivationAction.LoadAction -> call({ repository.ntbCardActivation() }) { CardActivationState.ShowSpecState(it) }
            is CardActivationAction.ActivateCardAction -> call({ repository.activateNtbCard(action.spec) }) { success ->
                emit(CardActivationState.ShowSuccessState(action.spec))
                CardActivationState.ShowSuccessDataState(success)
            }
        }
    }

    private fun <T> call(work: () -> T, state: (T) -> CardActivationState) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { work() } }
                .onSuccess { emit(state(it)) }
                .onFailure {
                    emit(
                        if (it is ApiException) CardActivationState.ShowFailedState(it.error)
                        else CardActivationState.ShowErrorMessageState(it.message.orEmpty())
                    )
                }
        }
    }

    private fun emit(state: CardActivationState) {
        mutableState.value = StateContent(state)
    }
}
