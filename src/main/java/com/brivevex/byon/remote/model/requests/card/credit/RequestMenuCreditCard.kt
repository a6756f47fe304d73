/*
 * Builds a credit card menu request from a bank card entity, copying its usage-detail flag, card
 * number and linked customer number.
 */
package com.brivevex.byon.remote.model.requests.card.credit

import com.brivevex.byon.data.entity.BankCardEntity

data class RequestMenuCreditCard(
    val isUsageDetailAvailable: Boolean? = null,
    val cardNumber: String? = null,
    val customerNumber: String? = null
) {
    companion object {
        /**
         * A null entity, feature or linked info sets the matching field to null instead of
         * throwing.
         */
        fun fromEntity(entity: BankCardEntity?): RequestMenuCreditCard =
            RequestMenuCreditCard(
                isUsageDetailAvailable = entity?.feature?.isUsageDetailAvailable,
                cardNumber = entity?.number,
                customerNumber = entity?.linkedInfo?.customerNumber
            )
    }
}
