/*
 * Builds the request body that acknowledges a credit card unblock from the same
 * BlockCardSpecEntity used for blocking. It sends expiryDate where the block request sends
 * category and purpose.
 */
package com.brivevex.byon.remote.model.requests.card.credit

import com.brivevex.byon.data.entity.BlockCardSpecEntity
import json.JsonFieldName

/**
 * Every property is nullable with a null default, and tacIds travels under the wire name "tacId".
 */
data class RequestAckUnblockCreditCard(
    val cardNumber: String? = null,
    val customerNumber: String? = null,
    val expiryDate: String? = null,
    val responseCodeOTP: String? = null,
    val onlineSessionId: String? = null,
    @field:JsonFieldName(
        "tacId"
    )
    val tacIds: List<String>? = null
) {

    companion object {

        /**
         * Safe calls make a null entity produce a request whose fields are all null.
         */
        fun fromEntity(entity: BlockCardSpecEntity?): RequestAckUnblockCreditCard {
            return RequestAckUnblockCreditCard(
                cardNumber = entity?.cardNumber,
                customerNumber = entity?.customerNumber,
                expiryDate = entity?.expiryDate,
                responseCodeOTP = entity?.responseCodeOTP,
                onlineSessionId = entity?.onlineSessionId,
                tacIds = entity?.tacIds
            )
        }
    }
}
