package com.brivevex.byon.ui.setting.card_management.creditcard.detail.dragonpass

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.CardRepository
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.DragonPassSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * The DragonPass benefit of a credit card: the spec the card's screen handed on, or, when it
 * holds no benefits yet, the bank's spec of the card.
 */
class DragonPassViewModel(private val repository: CardRepository) : ViewModel() {

    sealed class Action {
        class Init(val card: BankCard, val spec: DragonPassSpec) : Action()
    }

    sealed class ViewState {
        class Loaded(val card: BankCard, val spec: DragonPassSpec) : ViewState()
    }

    private val mutableState = MutableLiveData<Resource<ViewState>>()
    val state: LiveData<Resource<ViewState>> = mutableState

    fun dispatch(action: Action) {
        when (action) {
            is Action.Init -> init(action.card, action.spec)
        }
    }

    private fun init(card: BankCard, spec: DragonPassSpec) {
        if (spec.benefits.isNotEmpty()) {
            mutableState.value = Resource(ViewState.Loaded(card, spec))
            return
        }
        viewModelScope.launch {
            val loaded = runCatching { withContext(Dispatchers.IO) { repository.dragonPass(card.number) } }
                .onFailure { it.printStackTrace() }
                .getOrDefault(spec)
            mutableState.value = Resource(ViewState.Loaded(card, loaded))
        }
    }
}
