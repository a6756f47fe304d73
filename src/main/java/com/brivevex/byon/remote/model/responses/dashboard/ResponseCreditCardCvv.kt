/*
 * Carries a card CVV string from a response and copies it, possibly null, into a BankCardEntity.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.BankCardEntity

data class ResponseCreditCardCvv(
    val cvv: String? = null
) {
    fun toEntity(): BankCardEntity {
        return BankCardEntity(
            cvv = cvv
        )
    }
}
