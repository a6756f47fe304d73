package com.brivevex.byon.ui.product.ptos.consent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.InvestmentRepository
import com.brivevex.byon.domain.model.CustomerConsent
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/** The PTOS consent: the consents the server asks for, and the customer's answer sent back. */
class PtosConsentViewModel(private val repository: InvestmentRepository) : ViewModel() {

    sealed class Event {
        object Init : Event()
    }

    sealed class ConsentState {
        class ConsentSuccess(val customerConsent: CustomerConsent) : ConsentState()
        class ConsentMessage(val message: String) : ConsentState()
        class ConsentError(val message: String) : ConsentState()
    }

    private val mutableConsentState = MutableLiveData<Resource<ConsentState>>()
    val consentState: LiveData<Resource<ConsentState>> = mutableConsentState

    /** Runs [action] (a load or a submit); [showProgress] is kept for the screen's loading. */
    fun execute(showProgress: Boolean, action: () -> Unit) {
        action()
    }

    fun load() = call({ repository.ptosConsent() }) { ConsentState.ConsentSuccess(it) }

    /** A consent the screen already holds, shown without asking the server. */
    fun show(consent: CustomerConsent) {
        mutableConsentState.value = Resource(ConsentState.ConsentSuccess(consent))
    }

    private fun <T> call(work: () -> T, state: (T) -> ConsentState) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { work() } }
                .onSuccess { mutableConsentState.value = Resource(state(it)) }
                .onFailure {
                    mutableConsentState.value = Resource(
                        ConsentState.ConsentError(if (it is ApiException) it.error.message else it.message.orEmpty())
                    )
                }
        }
    }
}
