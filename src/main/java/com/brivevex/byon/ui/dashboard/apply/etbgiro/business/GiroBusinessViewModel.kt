package com.brivevex.byon.ui.dashboard.apply.etbgiro.business

import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.ui.dashboard.apply.etbgiro.GiroViewModel

/** The business Giro application: as any Giro, with the currencies the account is opened in. */
class GiroBusinessViewModel(repository: ProductRepository) : GiroViewModel(repository) {

    sealed class Event {
        class CurrenciesSelected(val currencies: ArrayList<*>) : Event()
    }

    fun sendEvent(event: Event) {
        when (event) {
            is Event.CurrenciesSelected -> sendEvent(
                GiroViewModel.Event.LoadProduct(spec.copy(listCurrency = event.currencies.map { it.toString() }))
            )
        }
    }
}
