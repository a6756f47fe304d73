package com.brivevex.softwaretoken.ui

import android.app.Activity
import android.content.Intent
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
 * The challenge-code step of the internet-banking token: the challenge the bank's site shows,
 * with the PIN typed before, goes to the bank, which answers the response code to type back.
 */
class ChallengeCodeViewModel(private val repository: AuthRepository) : ViewModel() {

    sealed class Event {
        class ChallengeSubmitEvent(val challenge: String, val pin: String) : Event()
    }

    sealed class ChallengeState {
        class ChallengeSuccessState(val otpTransaction: String) : ChallengeState()
        object ChallengeFailureState : ChallengeState()
        class ChallengeErrorState(val failedResult: FailedResult) : ChallengeState()
    }

    private val mutableResult = MutableLiveData<Resource<ChallengeState>>()
    val challengeResult: LiveData<Resource<ChallengeState>> = mutableResult

    infix fun sendEvent(event: Event) {
        when (event) {
            is Event.ChallengeSubmitEvent -> submit(event.challenge, event.pin)
        }
    }

    private fun submit(challenge: String, pin: String) {
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { repository.challengeResponse(pin, challenge) } }
            mutableResult.value = Resource(
                result.fold(
                    onSuccess = { response ->
                        // The bank answers no response for a challenge it never issued.
                        if (response.isNullOrEmpty()) ChallengeState.ChallengeFailureState
                        else ChallengeState.ChallengeSuccessState(response)
                    },
                    onFailure = { error ->
                        ChallengeState.ChallengeErrorState(
                            if (error is ApiException) FailedResult.fromModel(error.error)
                            else FailedResult("NO_INTERNET_CONNECTION", null, error.message)
                        )
                    }
                )
            )
        }
    }

    /** The subtitle's link: the transaction PIN screen, for internet banking. */
    fun openPinTransactionPage(activity: Activity) {
        activity.startActivity(
            Intent(activity, PinTransactionActivity::class.java)
                .putExtra(".mode", PinTransactionModes.PinModeType.VerificationInternetBanking)
        )
    }
}
