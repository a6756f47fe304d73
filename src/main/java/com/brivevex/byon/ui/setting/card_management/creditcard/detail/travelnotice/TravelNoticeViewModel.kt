package com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.common_ui.models.ErrorData
import com.brivevex.byon.data.repository.CardRepository
import com.brivevex.byon.domain.model.Trip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.TravelNoticeData
import resource.Resource
import java.time.LocalDate

/**
 * One trip of a credit card's travel notice: the destination country (from the bank's list), the
 * departure date and the return date, checked before the trip joins the notice's summary.
 */
class TravelNoticeViewModel(private val repository: CardRepository) : ViewModel() {

    sealed class Action {
        class Load(val data: TravelNoticeData) : Action()
        object DestinationClickListener : Action()
        object DepartureDateClickListener : Action()
        object ReturnDateClickListener : Action()
        class CountrySearched(val text: String) : Action()
        class CountrySelected(val country: String) : Action()
        class DateSelected(val date: LocalDate, val isDeparture: Boolean) : Action()
        class Continue(val departureDate: String, val returnDate: String, val destination: String) : Action()
    }

    sealed class Event {
        class ShowCountryPicker(val countries: List<String>, val selected: String) : Event()
        class ShowDatePicker(val selectedDate: String, val isDeparture: Boolean) : Event()
        class SetDepartureDate(val selectedDate: String) : Event()
        class SetReturnDate(val selectedDate: String) : Event()
        class SetReturnDateEnabled(val enabled: Boolean) : Event()
        class SetDestinationLoading(val isLoading: Boolean) : Event()
        class SetDestination(val destination: String) : Event()
        class ShowDialog(val data: ErrorData) : Event()
        object DepartureDateEmpty : Event()
        object DestinationEmpty : Event()
        object ReturnDateEmpty : Event()
        object SameAsBefore : Event()
        class NavigateToSummary(val data: TravelNoticeData) : Event()
    }

    private val mutableEvents = StateQueue<Event>()
    val events: LiveData<Resource<Event>> = mutableEvents

    private var data = TravelNoticeData()
    private var countries: List<String> = emptyList()
    private var destination = ""
    private var departure = ""
    private var returning = ""

    fun dispatch(action: Action) {
        when (action) {
            is Action.Load -> load(action.data)
            Action.DestinationClickListener -> showCountries()
            Action.DepartureDateClickListener -> emit(Event.ShowDatePicker(departure.ifEmpty { LocalDate.now().toString() }, true))
            Action.ReturnDateClickListener -> emit(Event.ShowDatePicker(returning.ifEmpty { departure }, false))
            is Action.CountrySearched -> emit(Event.ShowCountryPicker(countries.filter { it.contains(action.text, ignoreCase = true) }, destination))
            is Action.CountrySelected -> {
                destination = action.country
                emit(Event.SetDestination(destination))
            }
            is Action.DateSelected -> selectDate(action.date, action.isDeparture)
            is Action.Continue -> proceed(action)
        }
    }

    /** The form of a new trip, or of the trip [TravelNoticeData.editIndex] names, filled in. */
    private fun load(loaded: TravelNoticeData) {
        data = loaded
        val trip = loaded.trips.getOrNull(loaded.editIndex) ?: return emit(Event.SetReturnDateEnabled(false))
        destination = trip.countryDestination
        departure = trip.departureDateInIso
        returning = trip.returnDateInIso
        emit(Event.SetDestination(destination))
        emit(Event.SetDepartureDate(departure))
        emit(Event.SetReturnDateEnabled(true))
        emit(Event.SetReturnDate(returning))
    }

    private fun showCountries() {
        if (countries.isNotEmpty()) return emit(Event.ShowCountryPicker(countries, destination))
        emit(Event.SetDestinationLoading(true))
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { repository.travelCountries() } }
            emit(Event.SetDestinationLoading(false))
            result.onSuccess {
                countries = it
                emit(Event.ShowCountryPicker(it, destination))
            }.onFailure { emit(Event.ShowDialog(ErrorData(title = it.message.orEmpty()))) }
        }
    }

    /** A new departure date clears the return date, which may then be picked from it on. */
    private fun selectDate(date: LocalDate, isDeparture: Boolean) {
        if (isDeparture) {
            departure = date.toString()
            returning = ""
            emit(Event.SetDepartureDate(departure))
            emit(Event.SetReturnDateEnabled(true))
        } else {
            returning = date.toString()
            emit(Event.SetReturnDate(returning))
        }
    }

    /** The trip, when every field is filled and it goes elsewhere than the trip before it, joins the notice. */
    private fun proceed(action: Action.Continue) {
        when {
            action.destination.isEmpty() -> return emit(Event.DestinationEmpty)
            action.departureDate.isEmpty() -> return emit(Event.DepartureDateEmpty)
            action.returnDate.isEmpty() -> return emit(Event.ReturnDateEmpty)
        }
        val index = if (data.editIndex in data.trips.indices) data.editIndex else data.trips.size
        if (data.trips.getOrNull(index - 1)?.countryDestination == destination) return emit(Event.SameAsBefore)
        val trip = Trip(destination, departure, returning)
        val trips = data.trips.toMutableList().apply { if (index < size) set(index, trip) else add(trip) }
        emit(Event.NavigateToSummary(data.copy(trips = trips, editIndex = -1)))
    }

    private fun emit(event: Event) {
        mutableEvents.emit(event)
    }
}
