package com.brivevex.byon.ui.dashboard.apply.timedeposito

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivevex.byon.domain.model.PromoCode

/** What the time deposit's form is told besides the customer's typing: a promo code chosen elsewhere. */
object TimeDepositInputContract {
    sealed class Event {
        class SelectPromoCode(val promoCode: PromoCode) : Event()
    }
}

/** The form's choices that outlive its view: the promo code applied to the deposit. */
class TimeDepositInputViewModel : ViewModel() {

    private val mutablePromoCode = MutableLiveData(PromoCode())
    val promoCode: LiveData<PromoCode> = mutablePromoCode

    fun onEvent(event: TimeDepositInputContract.Event) {
        when (event) {
            is TimeDepositInputContract.Event.SelectPromoCode -> mutablePromoCode.value = event.promoCode
        }
    }
}
