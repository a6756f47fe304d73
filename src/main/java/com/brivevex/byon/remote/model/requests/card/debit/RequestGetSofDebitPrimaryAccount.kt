/*
 * Copies the card number and currency list from a primary-account spec entity into a request body.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.DebitCardPrimaryAccountSpecEntity

data class RequestGetSofDebitPrimaryAccount(
        val currencies: List<String>? = null,
        val pan: String? = null
) {
    companion object {
        /**
         * A null entity still returns a request, with both fields null.
         */
        fun fromEntity(entity: DebitCardPrimaryAccountSpecEntity?): RequestGetSofDebitPrimaryAccount {
            return RequestGetSofDebitPrimaryAccount(
                    currencies = entity?.currencies,
                    pan = entity?.pan
            )
        }
    }
}
