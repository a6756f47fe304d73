/*
 * Maps a nullable debit card application response, including its nested activation types, into
 * data-layer entities.
 */
package com.brivevex.byon.remote.model.responses.card.debit

import com.brivevex.byon.data.entity.CardActivationTypeSpecEntity
import com.brivevex.byon.data.entity.CreateDebitCardSpecEntity
import json.JsonFieldName

data class ResponseApplyCreateDebitCard(
    val accountProductId: String? = null,
    @JsonFieldName("cardActivationType")
    val cardActivationTypes: List<CardActivationTypeSpec>? = null
) {
    data class CardActivationTypeSpec(
        val code: String? = null,
        val value: String? = null,
        val description: String? = null,
        val isNeedCardInformation: Boolean? = null
    ) {
        /**
         * Passes the four fields by position, so their order must match the
         * CardActivationTypeSpecEntity constructor.
         */
        fun toEntity() = CardActivationTypeSpecEntity(
            code,
            value,
            description,
            isNeedCardInformation
        )
    }

    fun toEntity(): CreateDebitCardSpecEntity {
        // A null activation type list stays null rather than becoming empty, and each element
        // converts in its original order.
        return CreateDebitCardSpecEntity(
            accountProductId = accountProductId,
            cardActivationTypes = cardActivationTypes?.map { it.toEntity() }
        )
    }
}
