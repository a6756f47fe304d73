/*
 * Tracks which card delivery option the user picks and turns view events into states for the
 * screen to observe. Every event enters through onEvent, and each handler reads or writes the
 * chosen type and mailing address through LocalCache-delegated properties rather than plain
 * fields. The view sends OnViewCreate first so any earlier choice is redrawn. After that it sends
 * courier or branch clicks, and finally Next, which picks the screen to open.
 */
package co.renlevex.oneboarding.ui.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.model.Address
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.web_service_sl.shutil.Type

import kotlinx.coroutines.launch

class CardDeliveryVM : BaseViewModel() {

    private var _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    /**
     * Starts as NONE until a courier or branch click sets it. Every handler reads it to decide
     * what to emit.
     */
    private var _selectedTypeCard: CardDeliveryType by LocalCache(".cardDeliveryType", CardDeliveryType.NONE)

    /**
     * Defaults to an address typed Type.CardDeliveryLocation.ktp. It is replaced only when Next is
     * pressed with PICKUP chosen.
     */
    private var mailAddress: Address by LocalCache(
        ".mailAddress",
        Address(addressType = Type.CardDeliveryLocation.ktp)
    )

    fun onEvent(event: Event) {
        when (event) {
            Event.OnViewCreate -> handleOnViewCreate()
            Event.OnClickCourier -> handleOnClickDelivery(CardDeliveryType.COURIER)
            Event.OnClickBranch -> handleOnClickDelivery(CardDeliveryType.PICKUP)
            Event.OnClickNext -> handleNext()
        }
    }

    private fun handleNext() {
        // Pickup replaces whatever address was cached with a branch-typed one before moving on.
        if (_selectedTypeCard == CardDeliveryType.PICKUP) {
            mailAddress = Address(addressType = Type.CardDeliveryLocation.branch)
        }

        // Only COURIER opens the courier screen. PICKUP, and also NONE, both open the emergency
        // contact step.
        if (_selectedTypeCard == CardDeliveryType.COURIER) {
            _state.value = StateWrapper(State.OpenCourierCard)
        } else {
            _state.value = StateWrapper(State.OpenEmergencyContact)
        }
    }

    private fun handleOnClickDelivery(type: CardDeliveryType) = launch {
        // Tapping the option that is already selected emits nothing, so the view gets no repeat
        // state.
        if (_selectedTypeCard == type) return@launch

        _selectedTypeCard = type
        _state.value = StateWrapper(State.EnableDeliveryType(_selectedTypeCard))
    }

    private fun handleOnViewCreate() {
        // With no earlier choice nothing is emitted, and the view keeps whatever it shows by
        // itself.
        if (_selectedTypeCard != CardDeliveryType.NONE) {
            _state.value = StateWrapper(State.EnableDeliveryType(_selectedTypeCard))
        }
    }

    enum class CardDeliveryType {
        COURIER,
        PICKUP,
        NONE
    }

    sealed class State {
        object OpenCourierCard : State()
        object OpenEmergencyContact : State()
        data class EnableDeliveryType(val typeCard: CardDeliveryType) : State()
        data class EnableNext(val isEnable: Boolean) : State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
        data class ShowErrorGlobal(val errorCode: String) : State()
    }

    sealed class Event {
        object OnViewCreate : Event()
        object OnClickCourier : Event()
        object OnClickBranch : Event()
        object OnClickNext : Event()
    }
}
