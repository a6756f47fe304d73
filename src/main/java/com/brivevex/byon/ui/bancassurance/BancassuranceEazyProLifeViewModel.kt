package com.brivevex.byon.ui.bancassurance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.BancassuranceRepository
import com.brivevex.byon.domain.datastate.ApiError
import com.brivevex.byon.domain.model.Premi
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * EazyProLife's purchase (BancassuranceEazyProLifeActivity): the account chosen must pay the
 * premium; then the heir is asked for. The bank's refusal is a dialog, a failed call its page.
 */
class BancassuranceEazyProLifeViewModel(private val repository: BancassuranceRepository) : ViewModel() {

    sealed class EazyProLifeEvent {
        class AccountSelectedEvent(val premiData: Premi, val selectedAccount: ResponseAccount) : EazyProLifeEvent()
    }

    sealed class EazyProLifeState {
        class EazyProLifeDialogState(val dialogData: ApiError) : EazyProLifeState()
        object EazyProLifeInheritorState : EazyProLifeState()
        class EazyProLifePageState(val pageData: FailedResult) : EazyProLifeState()
    }

    private val mutableState = MutableLiveData<Resource<EazyProLifeState>>()
    val state: LiveData<Resource<EazyProLifeState>> = mutableState

    fun onEvent(event: EazyProLifeEvent) {
        when (event) {
            is EazyProLifeEvent.AccountSelectedEvent -> viewModelScope.launch {
                runCatching {
                    withContext(Dispatchers.IO) {
                        repository.validate(event.premiData.planCode, event.selectedAccount.accountNo.orEmpty(), event.premiData.totalAmount)
                    }
                }.onSuccess { mutableState.value = Resource(EazyProLifeState.EazyProLifeInheritorState) }
                    .onFailure { mutableState.value = Resource(failure(it)) }
            }
        }
    }

    private fun failure(error: Throwable): EazyProLifeState =
        if (error is ApiException) EazyProLifeState.EazyProLifeDialogState(error.error)
        else EazyProLifeState.EazyProLifePageState(FailedResult("NO_INTERNET_CONNECTION", null, error.message))
}
