/*
 * Copies the card and customer numbers from a block-card spec entity into a request body; any
 * missing value stays null.
 */
package com.brivevex.byon.remote.model.requests.card.credit

import com.brivevex.byon.data.entity.BlockCardSpecEntity

data class RequestApplyBlockCreditCard(

    val cardNumber: String? = null,
    val customerNumber: String? = null
) {
    companion object {
        /**
         * A null entity gives a request with both fields null.
         */
        fun fromEntity(entity: BlockCardSpecEntity?): RequestApplyBlockCreditCard {
            return RequestApplyBlockCreditCard(
                entity?.cardNumber,
                entity?.customerNumber
            )
        }
    }
}
