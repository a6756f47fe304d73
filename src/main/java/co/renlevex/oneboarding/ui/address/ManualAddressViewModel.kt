/*
 * Holds the state of a manual address form. The screen sends an Event to onEvent, which either
 * fills the fields from the subclass's cached address and zip code or checks the typed values.
 * Results go out as StateWrapper-wrapped State values on one LiveData, which subclasses can also
 * write through mutableState. A subclass decides what happens after valid input in
 * handleClickNext.
 */
package co.renlevex.oneboarding.ui.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.util.StateWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class ManualAddressViewModel : BaseViewModel() {
    sealed class State {
        data class ShowAddressCache(val address: String) : State()
        data class ShowZipCodeCache(val zipcode: String) : State()
        object ShowErrorAddress : State()
        object ShowErrorZipCode : State()
        object ShowNextPage : State()
    }

    sealed class Event {
        object OnCreate : Event()
        data class OnClickNext(
            val address: String,
            val zipcode: String
        ) : Event()
    }

    abstract val addressCache: String
    abstract val zipCodeCache: String
    abstract fun handleClickNext(address: String, zipCode: String)

    private val _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> get() = _state

    protected val mutableState:MutableLiveData<StateWrapper<State>> get() = _state

    fun onEvent(event: Event) {
        when (event) {
            is Event.OnClickNext -> handleOnClickNext(event.address, event.zipcode)
            Event.OnCreate -> handleOnCreate()
        }
    }

    /**
     * Posts two values one after the other. A LiveData observer that is not active while both are
     * set only receives the zip code value once it becomes active.
     */
    private fun handleOnCreate(): Job = launch {
        _state.value = StateWrapper(State.ShowAddressCache(addressCache))
        _state.value = StateWrapper(State.ShowZipCodeCache(zipCodeCache))
    }

    private fun handleOnClickNext(address: String, zipCode: String) {
        if (validateField(address, zipCode)) {
            handleClickNext(address, zipCode)
        }
    }

    /**
     * The address is checked first, so when both fields are blank only ShowErrorAddress is posted.
     * Whitespace-only text such as "  " counts as blank. Nothing is posted when this returns true.
     */
    private fun validateField(address: String, zipCode: String): Boolean {
        return when {
            address.isBlank() -> {
                _state.value = StateWrapper(State.ShowErrorAddress)
                false
            }
            zipCode.isBlank() -> {
                _state.value = StateWrapper(State.ShowErrorZipCode)
                false
            }
            else -> true
        }
    }
}
