/*
 * Copies card number, customer number and expiry date from a block-card spec entity; the expiry
 * date is what sets it apart from the apply-unblock request.
 */
package com.brivevex.byon.remote.model.requests.card.credit

import com.brivevex.byon.data.entity.BlockCardSpecEntity

data class RequestConfirmationUnblockCreditCard(

    val cardNumber: String? = null,

    val customerNumber: String? = null,

    val expiryDate: String? = null,
) {
    companion object {
        fun fromEntity(entity: BlockCardSpecEntity?): RequestConfirmationUnblockCreditCard {
            return RequestConfirmationUnblockCreditCard(
                entity?.cardNumber,
                entity?.customerNumber,
                entity?.expiryDate,
            )
        }
    }
}
