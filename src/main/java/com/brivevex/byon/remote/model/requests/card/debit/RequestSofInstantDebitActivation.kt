/*
 * Builds an activation request body from a debit-card creation spec, taking the card number and
 * expiry from its nested bank card.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity

data class RequestSofInstantDebitActivation(
        val pan: String? = null,
        val expiredDate: String? = null,
        val currencies: List<String>? = null
) {
    companion object {
        /**
         * Any null link in the entity chain leaves that field null; the expiry comes from the
         * shortened expiration format.
         */
        fun fromEntity(entity: CreateDebitCardSpecEntity?): RequestSofInstantDebitActivation {
            return RequestSofInstantDebitActivation(
                    pan = entity?.bankCard?.number,
                    expiredDate = entity?.bankCard?.expiration?.expireInShortenPeriodFormat,
                    currencies = entity?.currencies
            )
        }
    }
}
