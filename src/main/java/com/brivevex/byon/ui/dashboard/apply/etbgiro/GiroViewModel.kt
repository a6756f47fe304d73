package com.brivevex.byon.ui.dashboard.apply.etbgiro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.Npwp
import com.brivevex.byon.domain.model.ProductGiroSpec
import com.brivevex.byon.domain.model.SuccessData
import com.brivevex.byon.model.form.ApplyGiroFormData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import qn.JourneyCode
import resource.Resource
import segment.ProductSegment

/**
 * A Giro application (business or mudharabah): the product the bank offered, the customer's tax
 * number (NPWP), the form, the bank's confirmation and, once the terms and the PIN are given, the
 * account's opening.
 */
open class GiroViewModel(protected val repository: ProductRepository) : ViewModel() {

    sealed class Event {
        class LoadProduct(val spec: ProductGiroSpec) : Event()
        class SubmitForm(val form: ApplyGiroFormData) : Event()
        class ProductCodeSelected(val productCode: String, val segment: ProductSegment) : Event()
        class NpwpEntered(val npwpNumber: String) : Event()
    }

    sealed class State {
        class ShowError(val data: Throwable) : State()
        class ShowDialog(val data: String?) : State()
        class TncRequired(val data: ProductGiroSpec) : State()
        class NpwpRequired(val data: Npwp) : State()
    }

    /** The mudharabah screen's names for the same steps. */
    sealed class ApplyAction {
        class SetProductSpec(val spec: ProductGiroSpec) : ApplyAction()
        class IsNpwpNeed(val productCode: String, val journey: JourneyCode) : ApplyAction()
        class SetNpwpNumber(val npwpNumber: String) : ApplyAction()
    }

    private val mutableState = MutableLiveData<Resource<State>>()
    val state: LiveData<Resource<State>> = mutableState

    /** The application as it stands. */
    var spec = ProductGiroSpec()
        private set

    open fun sendEvent(event: Event) {
        when (event) {
            is Event.LoadProduct -> spec = event.spec
            is Event.ProductCodeSelected -> checkNpwp(event.productCode, event.segment.npwpJourney)
            is Event.NpwpEntered -> spec = spec.copy(npwpNumber = event.npwpNumber, isNpwpExist = event.npwpNumber.isNotEmpty())
            is Event.SubmitForm -> confirm(event.form)
        }
    }

    fun handleAction(action: ApplyAction) {
        when (action) {
            is ApplyAction.SetProductSpec -> sendEvent(Event.LoadProduct(action.spec))
            is ApplyAction.IsNpwpNeed -> checkNpwp(action.productCode, action.journey)
            is ApplyAction.SetNpwpNumber -> sendEvent(Event.NpwpEntered(action.npwpNumber))
        }
    }

    /** The tax number the bank holds for the customer, for the NPWP step of [journey]. */
    private fun checkNpwp(productCode: String, journey: JourneyCode) =
        call({ repository.giroNpwp(productCode, journey.name) }) { emit(State.NpwpRequired(it)) }

    /** The form's answers in the application, confirmed by the bank; its terms come next. */
    private fun confirm(form: ApplyGiroFormData) {
        val filled = spec.copy(
            sourceOfFund = form.sourceOfFund.toOption(),
            purpose = form.purpose.toOption(),
            atmProposal = form.wantATM.toOption(),
            atmDelivery = form.howToGetATM.toOption(),
            email = form.email.ifEmpty { spec.email },
            isZakatOnReturn = form.isZakatOnReturn
        )
        call({ repository.confirmGiro(filled) }) {
            spec = it
            emit(State.TncRequired(it))
        }
    }

    /** Opens the account of [confirmed] with the terms agreed ([tncIds]) and the PIN's code [otp]. */
    fun acknowledge(confirmed: ProductGiroSpec, tncIds: List<String>, otp: String, onDone: (SuccessData) -> Unit) =
        call({ repository.acknowledgeGiro(confirmed.copy(tncIdentifiers = tncIds, otp = otp)) }, onDone)

    private fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { work() } }
                .onSuccess(onDone)
                .onFailure { emit(State.ShowError(it)) }
        }
    }

    private fun emit(state: State) {
        mutableState.value = Resource(state)
    }
}
