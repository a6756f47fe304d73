/*
 * Wraps a bank card's number in a CVV request, with JsonFieldName giving physicalCredential the
 * JSON name cardNumber; a null entity leaves it null.
 */
package com.brivevex.byon.remote.model.requests.dashboard

import com.brivevex.byon.data.entity.BankCardEntity
import json.JsonFieldName

data class RequestCreditCardCvv(
    @JsonFieldName("cardNumber")
    val physicalCredential: String? = null
) {
    companion object {
        fun fromEntity(entity: BankCardEntity?) = RequestCreditCardCvv(
            physicalCredential = entity?.number
        )
    }
}
