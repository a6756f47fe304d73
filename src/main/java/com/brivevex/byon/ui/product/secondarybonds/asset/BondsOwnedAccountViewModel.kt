package com.brivevex.byon.ui.product.secondarybonds.asset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.core.model.remote.investment.InvestmentData
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.byon.remote.api.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/** The bonds the customer holds on the secondary market, at today's price. */
class BondsOwnedAccountViewModel(private val repository: InvestorRepository) : ViewModel() {

    sealed class Event {
        object LoadData : Event()
    }

    sealed class ViewState {
        object Close : ViewState()
        class Loaded(val data: InvestmentData) : ViewState()
        class Message(val message: String) : ViewState()
        class Error(val error: String) : ViewState()
    }

    private val mutableEvents = MutableLiveData<Resource<ViewState>>()
    val events: LiveData<Resource<ViewState>> = mutableEvents

    fun onEvent(event: Event) {
        when (event) {
            Event.LoadData -> viewModelScope.launch {
                runCatching { withContext(Dispatchers.IO) { repository.ownedBonds() } }
                    .onSuccess { mutableEvents.value = Resource(ViewState.Loaded(it)) }
                    .onFailure {
                        mutableEvents.value = Resource(if (it is ApiException) ViewState.Message(it.error.message) else ViewState.Error(it.message.orEmpty()))
                    }
            }
        }
    }
}
