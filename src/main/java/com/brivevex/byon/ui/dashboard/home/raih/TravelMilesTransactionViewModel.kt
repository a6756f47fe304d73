package com.brivevex.byon.ui.dashboard.home.raih

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.HomeRepository
import com.brivevex.byon.domain.datastate.ApiError
import com.brivevex.byon.domain.model.RaihSpec
import com.brivevex.byon.domain.model.SuccessData
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * Turning reward points into travel miles (TravelMilesTransactionActivity), for the transaction the
 * partner's page linked: its summary, then, once confirmed and checked, the conversion the PIN
 * authorises.
 */
class TravelMilesTransactionViewModel(private val repository: HomeRepository) : ViewModel() {

    sealed class Event {
        class Load(val transactionLinkId: String, val productCode: String) : Event()
        object Retry : Event()
        object Confirm : Event()
        /** The transaction PIN gave its code [otp]: the points are converted. */
        class Acknowledge(val otp: String) : Event()
    }

    sealed class State {
        class Summary(val spec: RaihSpec) : State()
        object PinRequired : State()
        class Converted(val success: SuccessData) : State()
        class ShowMessage(val message: String) : State()
        class Error(val error: ApiError) : State()
    }

    private val mutableResponse = MutableLiveData<Resource<State?>>()
    val response: LiveData<Resource<State?>> = mutableResponse

    private var load: Event.Load? = null
    private var spec = RaihSpec()

    fun request(event: Event) {
        when (event) {
            is Event.Load -> {
                load = event
                call({ repository.travelMilesSummary(event.transactionLinkId, event.productCode) }) {
                    spec = it
                    State.Summary(it)
                }
            }
            Event.Retry -> load?.let { request(it) }
            Event.Confirm -> call({ repository.validateTravelMiles(spec) }) {
                spec = spec.copy(onlineSessionId = it.onlineSessionId)
                State.PinRequired
            }
            is Event.Acknowledge -> call({ repository.ackTravelMiles(spec, event.otp) }) { State.Converted(it) }
        }
    }

    private fun <T> call(work: () -> T, state: (T) -> State) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { work() } }
                .onSuccess { mutableResponse.value = Resource(state(it)) }
                .onFailure {
                    mutableResponse.value = Resource(
                        if (it is ApiException) State.ShowMessage(it.error.message) else State.Error(ApiError(message = it.message.orEmpty()))
                    )
                }
        }
    }
}
