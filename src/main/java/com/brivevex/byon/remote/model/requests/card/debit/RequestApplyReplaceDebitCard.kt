/*
 * Builds a replacement request that holds only the card number from the entity's bankCard; pan is
 * null when the entity or its card is absent.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity

data class RequestApplyReplaceDebitCard(
    val pan: String? = null
) {
    companion object {
        fun fromEntity(entity: CreateDebitCardSpecEntity?): RequestApplyReplaceDebitCard =
            RequestApplyReplaceDebitCard(pan = entity?.bankCard?.number)
    }
}
