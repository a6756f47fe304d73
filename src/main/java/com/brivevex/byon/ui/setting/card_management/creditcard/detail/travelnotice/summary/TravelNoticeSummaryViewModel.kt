package com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice.summary

import androidx.lifecycle.LiveData
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice.StateQueue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.CardRepository
import com.brivevex.byon.domain.model.Trip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.TravelNoticeData
import resource.Resource

/**
 * A credit card's travel notice before it is sent: its trips (at most [MAX_TRIPS]), each to edit
 * or delete, more to add, and the notice confirmed to the bank.
 */
class TravelNoticeSummaryViewModel(private val repository: CardRepository) : ViewModel() {

    sealed class Event {
        class Init(val data: TravelNoticeData) : Event()
        object AddNewTrip : Event()
        object ConfirmTravelNotice : Event()
        class SelectTrip(val index: Int) : Event()
        class DeleteTrip(val index: Int) : Event()
        class EditTrip(val trip: Trip) : Event()
    }

    sealed class State {
        class TripsLoaded(val trips: List<Trip>) : State()
        class NavigateToForm(val data: TravelNoticeData) : State()
        class AddTripButtonState(val isButtonEnabled: Boolean) : State()
        object TripDeleted : State()
        class ConfirmButtonState(val shouldNavigateToDashboard: Boolean) : State()
        class TripSelected(val index: Int, val trip: Trip, val showDeleteButton: Boolean) : State()
        /** The bank holds the notice; [message] is the bank's. */
        class Sent(val message: String) : State()
        object Failed : State()
    }

    private val mutableUiState = StateQueue<State>()
    val uiState: LiveData<Resource<State>> = mutableUiState

    private var data = TravelNoticeData()

    fun handleEvent(event: Event) {
        when (event) {
            is Event.Init -> show(event.data)
            Event.AddNewTrip -> emit(State.NavigateToForm(data.copy(editIndex = -1)))
            Event.ConfirmTravelNotice -> confirm()
            is Event.SelectTrip -> data.trips.getOrNull(event.index)?.let { emit(State.TripSelected(event.index, it, data.trips.size > 1)) }
            is Event.DeleteTrip -> {
                show(data.copy(trips = data.trips.filterIndexed { index, _ -> index != event.index }))
                emit(State.TripDeleted)
            }
            is Event.EditTrip -> emit(State.NavigateToForm(data.copy(editIndex = data.trips.indexOf(event.trip))))
        }
    }

    private fun show(shown: TravelNoticeData) {
        data = shown
        emit(State.TripsLoaded(shown.trips))
        emit(State.AddTripButtonState(shown.trips.size < MAX_TRIPS))
        emit(State.ConfirmButtonState(shown.trips.isNotEmpty()))
    }

    /** Sends the notice and tells how it went; once the bank holds it there's nothing left to add or confirm here. */
    private fun confirm() {
        emit(State.ConfirmButtonState(false))
        viewModelScope.launch {
            val sent = runCatching { withContext(Dispatchers.IO) { repository.sendTravelNotice(data.card.number, data.trips) } }
            sent.onSuccess { emit(State.Sent(it)) }.onFailure { emit(State.Failed) }
            emit(State.AddTripButtonState(sent.isFailure && data.trips.size < MAX_TRIPS))
            emit(State.ConfirmButtonState(sent.isFailure))
        }
    }

    private fun emit(state: State) {
        mutableUiState.emit(state)
    }

    private companion object {
        const val MAX_TRIPS = 3
    }
}
