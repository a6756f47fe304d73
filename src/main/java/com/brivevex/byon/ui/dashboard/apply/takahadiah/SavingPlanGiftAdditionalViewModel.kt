package com.brivevex.byon.ui.dashboard.apply.takahadiah

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivevex.byon.domain.model.TakaGiftSpec

/** The gift plan's additional-info step: the plan shown, with the e-mail its documents go to. */
class SavingPlanGiftAdditionalViewModel : ViewModel() {

    sealed class Event {
        class Init(val spec: TakaGiftSpec) : Event()
        /** The e-mail address, once verified on the edit-profile step. */
        class Email(val email: String) : Event()
    }

    private val mutableSpec = MutableLiveData<TakaGiftSpec>()
    val spec: LiveData<TakaGiftSpec> = mutableSpec

    fun dispatch(event: Event) {
        when (event) {
            // The step keeps what it was told since (a verified e-mail) over the plan it opened with.
            is Event.Init -> if (mutableSpec.value == null) mutableSpec.value = event.spec
            is Event.Email -> mutableSpec.value = (mutableSpec.value ?: TakaGiftSpec()).copy(email = event.email)
        }
    }
}
