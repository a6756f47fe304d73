/*
 * Copies card and customer numbers from a block-card spec entity and hands its category and
 * purpose to their own fromEntity converters.
 */
package com.brivevex.byon.remote.model.requests.card.credit

import com.brivevex.byon.data.entity.BlockCardSpecEntity

data class RequestConfirmationBlockCreditCard(
    val cardNumber: String? = null,
    val customerNumber: String? = null,
    val category: RequestCategoryBlockCreditCard? = null,

    val purpose: RequestPurposeBlockCreditCard? = null,

    ) {
    companion object {
        fun fromEntity(entity: BlockCardSpecEntity?): RequestConfirmationBlockCreditCard {
            return RequestConfirmationBlockCreditCard(
                entity?.cardNumber,
                entity?.customerNumber,
                RequestCategoryBlockCreditCard.fromEntity(entity?.category),
                RequestPurposeBlockCreditCard.fromEntity(entity?.purpose)
            )
        }
    }
}
