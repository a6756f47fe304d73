package com.brivevex.byon.ui.dashboard.home.promo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.remote.azure.ResponsePromotion
import com.brivevex.byon.data.repository.HomeRepository
import com.brivevex.byon.domain.datastate.ApiError
import com.brivevex.byon.domain.model.Promo
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * The promotions screen: a promotion named by its id (from a link) is fetched, one handed over
 * whole is shown as it is, and with neither the list of promotions opens.
 */
class PromotionViewModel(private val repository: HomeRepository) : ViewModel() {

    sealed class Event {
        class Load(val promoId: String, val promo: Promo) : Event()
    }

    sealed class State {
        class Success(val promotion: ResponsePromotion) : State()
        object Navigate : State()
        class Error(val error: ApiError) : State()
    }

    private val mutableResponse = MutableLiveData<Resource<State?>>()
    val response: LiveData<Resource<State?>> = mutableResponse

    fun event(event: Event) {
        when (event) {
            is Event.Load -> when {
                event.promoId.isNotEmpty() -> viewModelScope.launch {
                    runCatching { withContext(Dispatchers.IO) { repository.promotion(event.promoId) } }
                        .onSuccess { emit(State.Success(it)) }
                        .onFailure { emit(State.Error(if (it is ApiException) it.error else ApiError(message = it.message.orEmpty()))) }
                }
                event.promo.identifier.isNotEmpty() -> emit(State.Success(event.promo.toPromotion()))
                else -> emit(State.Navigate)
            }
        }
    }

    private fun Promo.toPromotion() = ResponsePromotion(
        promoId = identifier, promoTitle = title, promoTitleImage = imageUrl, promoContent = content, promoUrl = url
    )

    private fun emit(state: State) {
        mutableResponse.value = Resource(state)
    }
}
