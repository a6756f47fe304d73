/*
 * Holds the card and customer numbers read from a block-card spec entity, the same entity type the
 * block request reads.
 */
package com.brivevex.byon.remote.model.requests.card.credit

import com.brivevex.byon.data.entity.BlockCardSpecEntity

data class RequestApplyUnblockCreditCard(
    val cardNumber: String? = null,
    val customerNumber: String? = null
) {
    companion object {
        /**
         * Arguments are positional, so card number must stay first and customer number second.
         */
        fun fromEntity(entity: BlockCardSpecEntity?): RequestApplyUnblockCreditCard {
            return RequestApplyUnblockCreditCard(
                entity?.cardNumber,
                entity?.customerNumber,
            )
        }
    }
}
