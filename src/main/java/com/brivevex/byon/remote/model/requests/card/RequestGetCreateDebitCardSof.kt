/*
 * Wraps a currency selection into a request that carries its currency list, and a null entity
 * yields a request whose currencies are null.
 */
package com.brivevex.byon.remote.model.requests.card

import com.brivevex.byon.data.entity.CurrenciesSelectionEntity

data class RequestGetCreateDebitCardSof(
    val currencies: List<String>? = null
) {

    companion object {

        fun fromEntity(entity: CurrenciesSelectionEntity?) = RequestGetCreateDebitCardSof(
            currencies = entity?.currencies
        )

    }

}
