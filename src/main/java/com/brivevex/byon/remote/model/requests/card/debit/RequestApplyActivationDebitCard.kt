/*
 * Wraps only the card PAN from a CardActivationSpecEntity into an activation request; a null
 * entity gives a null pan.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.CardActivationSpecEntity

data class RequestApplyActivationDebitCard(val pan: String? = null) {
    companion object {
        fun fromEntity(entity: CardActivationSpecEntity?) =
            RequestApplyActivationDebitCard(
                pan = entity?.pan
            )
    }
}
