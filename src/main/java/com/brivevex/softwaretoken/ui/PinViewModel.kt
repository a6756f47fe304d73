package com.brivevex.softwaretoken.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.data.repository.AuthRepository
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * The internet-banking token screen: the challenge read from the bank's QR code goes with the
 * PIN to the bank, which answers the response code.
 */
class PinViewModel(private val repository: AuthRepository) : ViewModel() {

    sealed class Event {
        class PinSubmitEvent(val code: String, val challengeCode: String) : Event()
    }

    sealed class PinState {
        /** The scanned code holds no challenge. */
        object PinScanState : PinState()
        /** The bank issued no such challenge. */
        object PinFailureState : PinState()
        class PinSuccessState(val otpCode: String) : PinState()
        class PinErrorState(val errorState: FailedResult) : PinState()
        /** The bank could not be reached; the scan may be tried again. */
        object PinRetryState : PinState()
    }

    private val mutableResult = MutableLiveData<Resource<PinState>>()
    val pinResult: LiveData<Resource<PinState>> = mutableResult

    infix fun sendEvent(event: Event) {
        when (event) {
            is Event.PinSubmitEvent -> submit(event.code.trim(), event.challengeCode)
        }
    }

    private fun submit(challenge: String, pin: String) {
        if (challenge.isEmpty()) {
            mutableResult.value = Resource(PinState.PinScanState)
            return
        }
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { repository.challengeResponse(pin, challenge) } }
            mutableResult.value = Resource(
                result.fold(
                    onSuccess = { response ->
                        if (response.isNullOrEmpty()) PinState.PinFailureState else PinState.PinSuccessState(response)
                    },
                    onFailure = { error ->
                        if (error is ApiException) PinState.PinErrorState(FailedResult.fromModel(error.error))
                        else PinState.PinRetryState
                    }
                )
            )
        }
    }
}
