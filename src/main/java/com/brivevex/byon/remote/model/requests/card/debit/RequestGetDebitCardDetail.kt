/*
 * Turns a stored bank card into a card-detail request holding its activation code, number and
 * chunk, with annotations giving the first two the keys responseCodeOTP and contract_NUMBER.
 */
package com.brivevex.byon.remote.model.requests.card.debit

import com.brivevex.byon.data.entity.BankCardEntity
import json.JsonFieldName

data class RequestGetDebitCardDetail(
    @JsonFieldName("responseCodeOTP")
    val otp: String? = null,
    @JsonFieldName("contract_NUMBER")
    val cardNumber: String? = null,
    val chunk: String? = null
) {
    companion object {
        /**
         * Unlike the null defaults, each missing value here becomes an empty string, so a null
         * entity gives three empty fields.
         */
        fun fromEntity(fields: BankCardEntity?): RequestGetDebitCardDetail {
            return RequestGetDebitCardDetail(
                otp = fields?.activationTask?.code ?: "",
                cardNumber = fields?.number ?: "",
                chunk = fields?.chunk ?: ""
            )
        }
    }
}
