/*
 * Builds the request body that acknowledges a credit card block from a BlockCardSpecEntity. Plain
 * fields are copied straight across, while category and purpose go through their own fromEntity
 * mappers.
 */
package com.brivevex.byon.remote.model.requests.card.credit

import com.brivevex.byon.data.entity.BlockCardSpecEntity
import json.JsonFieldName

/**
 * Every property is nullable and defaults to null. tacIds is annotated with the field name
 * "tacId", so its wire name differs from the property name.
 */
data class RequestAckBlockCreditCard(
    val cardNumber: String? = null,
    val customerNumber: String? = null,
    val category: RequestCategoryBlockCreditCard? = null,
    val purpose: RequestPurposeBlockCreditCard? = null,
    val responseCodeOTP: String? = null,
    val onlineSessionId: String? = null,
    @field:JsonFieldName(
        "tacId"
    )
    val tacIds: List<String>? = null
) {

    companion object {

        /**
         * Uses only safe calls, so a null entity gives null for every copied field; category and
         * purpose are whatever their mappers return for null.
         */
        fun fromEntity(entity: BlockCardSpecEntity?): RequestAckBlockCreditCard {
            return RequestAckBlockCreditCard(
                cardNumber = entity?.cardNumber,
                customerNumber = entity?.customerNumber,
                category = RequestCategoryBlockCreditCard.fromEntity(entity?.category),
                purpose = RequestPurposeBlockCreditCard.fromEntity(entity?.purpose),
                responseCodeOTP = entity?.responseCodeOTP,
                onlineSessionId = entity?.onlineSessionId,
                tacIds = entity?.tacIds
            )
        }
    }
}
