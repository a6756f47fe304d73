package com.brivevex.byon.ui.product.mutualfund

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

/** The customer's mutual funds: what each holding is worth today. */
class MutualFundViewModel(private val repository: InvestorRepository) : ViewModel() {

    sealed class Action {
        object Owned : Action()
        object DeepLinkOwned : Action()
    }

    sealed class State {
        class Success(val data: InvestmentData) : State()
        class Failure(val message: String) : State()
        class Error(val message: String) : State()
    }

    private val mutableState = MutableLiveData<Resource<State>>()
    val state: LiveData<Resource<State>> = mutableState

    fun accept(action: Action) {
        when (action) {
            Action.Owned, Action.DeepLinkOwned -> viewModelScope.launch {
                runCatching { withContext(Dispatchers.IO) { repository.ownedFunds() } }
                    .onSuccess { mutableState.value = Resource(State.Success(it)) }
                    .onFailure {
                        mutableState.value = Resource(if (it is ApiException) State.Failure(it.error.message) else State.Error(it.message.orEmpty()))
                    }
            }
        }
    }
}
