package com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.risk_profile_result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.byon.domain.model.RiskProfileInquiry
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/** Keeps the risk profile the questionnaire gave as the customer's own. */
class RiskProfileResultViewModel(private val repository: InvestorRepository) : ViewModel() {

    sealed class RiskProfileResultEvent {
        class ShowErrorEvent(val message: String) : RiskProfileResultEvent()
        class ButtonStateEvent(val state: Boolean) : RiskProfileResultEvent()
        object NavigateBackEvent : RiskProfileResultEvent()
    }

    private val mutableEvents = MutableLiveData<Resource<RiskProfileResultEvent>>()
    val events: LiveData<Resource<RiskProfileResultEvent>> = mutableEvents

    fun submitRiskProfile(inquiry: RiskProfileInquiry) {
        emit(RiskProfileResultEvent.ButtonStateEvent(true))
        viewModelScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { repository.submitRiskProfile(inquiry.riskProfile.code) } }
            emit(RiskProfileResultEvent.ButtonStateEvent(false))
            result.onSuccess { emit(RiskProfileResultEvent.NavigateBackEvent) }
                .onFailure { emit(RiskProfileResultEvent.ShowErrorEvent(if (it is ApiException) it.error.message else it.message.orEmpty())) }
        }
    }

    private fun emit(event: RiskProfileResultEvent) {
        mutableEvents.value = Resource(event)
    }
}
