package com.brivevex.byon.ui.setting.card_management.creditcard.detail.change_pin

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.CardRepository
import com.brivevex.onemobileapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * The credit card's PIN (a new one, or the first one on activation): checks the PIN the customer
 * typed twice, has the transaction PIN confirm it, then sets it at the bank.
 */
class CreditCardInstallmentViewModel(
    application: Application,
    private val repository: CardRepository
) : AndroidViewModel(application) {

    enum class PinValidationError {
        NEW_PIN_EMPTY, NEW_PIN_MINIMUM_LENGTH, CONFIRMATION_PIN_EMPTY, CONFIRMATION_PIN_MINIMUM_LENGTH, PIN_NOT_MATCH
    }

    sealed class Event {
        class ShowDialog(val message: String) : Event()
        class ShowMessage(val message: String) : Event()
        class ShowPinDialog(val title: String, val subtitle: String, val confirmLabel: String, val cancelLabel: String) : Event()
        class Loading(val isLoading: Boolean) : Event()
        class ValidationError(val error: PinValidationError) : Event()
    }

    private val mutableEvents = MutableLiveData<Resource<Event>>()
    val events: LiveData<Resource<Event>> = mutableEvents

    /** The card and the new PIN that passed the checks, waiting for the transaction PIN. */
    private var pending: Pair<String, String>? = null

    fun createOrChangePin(creditCardNumber: String, newPin: String, confirmPin: String) {
        val error = when {
            newPin.isEmpty() -> PinValidationError.NEW_PIN_EMPTY
            newPin.length < PIN_LENGTH -> PinValidationError.NEW_PIN_MINIMUM_LENGTH
            confirmPin.isEmpty() -> PinValidationError.CONFIRMATION_PIN_EMPTY
            confirmPin.length < PIN_LENGTH -> PinValidationError.CONFIRMATION_PIN_MINIMUM_LENGTH
            newPin != confirmPin -> PinValidationError.PIN_NOT_MATCH
            else -> null
        }
        if (error != null) {
            emit(Event.ValidationError(error))
            return
        }
        pending = creditCardNumber to newPin
        val context = getApplication<Application>()
        emit(Event.ShowPinDialog(
            context.getString(R.string.change_pin),
            context.getString(R.string.enter_transaction_pin),
            context.getString(R.string.confirm),
            context.getString(R.string.cancel)
        ))
    }

    /** The transaction PIN was accepted with [otp]: the waiting PIN is set at the bank. */
    fun submitPin(otp: String) {
        val (pan, pin) = pending ?: return
        emit(Event.Loading(true))
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { repository.changeCreditCardPin(pan, pin, otp) } }
            emit(Event.Loading(false))
            result.onSuccess {
                pending = null
                emit(Event.ShowMessage(it))
            }.onFailure { emit(Event.ShowDialog(it.message.orEmpty())) }
        }
    }

    private fun emit(event: Event) {
        mutableEvents.value = Resource(event)
    }

    private companion object {
        const val PIN_LENGTH = 6
    }
}
