/*
 * Drives the promo-code landing screen: when the view is created it publishes visibility states
 * chosen by the injected flow, and when Next is clicked it stores the entered code in the local
 * data source and publishes a navigation state. Every state goes out as a StateWrapper through one
 * LiveData, so the view sees several states in a row and must apply them in order.
 */
package co.renlevex.oneboarding.ui.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.StateWrapper

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LandingPromoCodeViewModel(
        val flow: Flow,
        val dataSource: BaseLocalDataSource) : BaseViewModel(){

    /**
     * One LiveData carries every state; each new value replaces the last.
     */
    private val _state = MutableLiveData<StateWrapper<LandingPromoCodeViewModel.State>>()
    val state : LiveData<StateWrapper<LandingPromoCodeViewModel.State>>
        get() = _state

    /**
     * Event.OnViewCreated sets up the screen for the current flow, and Event.OnClickNext passes
     * its code on to be saved.
     */
    fun onEventReceived(event: LandingPromoCodeViewModel.Event) {
        when(event){
            is LandingPromoCodeViewModel.Event.OnViewCreated -> handleViewFlow()
            is LandingPromoCodeViewModel.Event.OnClickNext -> {
                handleClickNext (event.code)
            }
        }
    }

    sealed class State{
        object ShowRegisterPage: LandingPromoCodeViewModel.State()

        data class ShowAdditionalDoc(val isShow: Boolean): LandingPromoCodeViewModel.State()

        data class ShowSignature(val isShow: Boolean): LandingPromoCodeViewModel.State()

        data class ChangeInfoSignature(val isChange: Boolean): LandingPromoCodeViewModel.State()
    }

    sealed class Event{
        object OnViewCreated: LandingPromoCodeViewModel.Event()
        data class OnClickNext(val code: String): LandingPromoCodeViewModel.Event()
    }

    /**
     * Each branch sets the three display states in turn, so an active observer gets all three. For
     * KPR, ChangeInfoSignature comes before ShowSignature, unlike the other branches. No
     * suspending call is made inside launch.
     */
    private fun handleViewFlow():Job = launch {

        when(flow){
            Flow.CC ->{
                _state.value = StateWrapper(LandingPromoCodeViewModel.State.ShowAdditionalDoc(true))
                _state.value = StateWrapper(LandingPromoCodeViewModel.State.ShowSignature(true))
                _state.value = StateWrapper(LandingPromoCodeViewModel.State.ChangeInfoSignature(false))
            }
            Flow.KPR ->{
                _state.value = StateWrapper(LandingPromoCodeViewModel.State.ShowAdditionalDoc(false))
                _state.value = StateWrapper(LandingPromoCodeViewModel.State.ChangeInfoSignature(true))
                _state.value = StateWrapper(LandingPromoCodeViewModel.State.ShowSignature(true))
            }
            else ->{
                _state.value = StateWrapper(LandingPromoCodeViewModel.State.ShowAdditionalDoc(false))
                _state.value = StateWrapper(LandingPromoCodeViewModel.State.ShowSignature(false))
                _state.value = StateWrapper(LandingPromoCodeViewModel.State.ChangeInfoSignature(false))
            }
        }
    }

    /**
     * The code is saved exactly as typed, even if it is empty. It is saved before ShowRegisterPage
     * is posted, so the next page can already read it.
     */
    private fun handleClickNext (code: String){
        dataSource.promoCode = code
        _state.value = StateWrapper(LandingPromoCodeViewModel.State.ShowRegisterPage)
    }
}
