/*
 * Builds the request for a saving hold detail lookup from a spec entity, and sends the account
 * number under the JSON key accountNo.
 */
package com.brivevex.byon.remote.model.requests.account

import com.brivevex.byon.data.entity.SavingHoldDetailSpecEntity
import json.JsonFieldName

data class RequestGetSavingHoldDetail(
    @JsonFieldName("accountNo")
    val accountNumber: String? = null,

    val currencyCode: String? = null
) {
    companion object {
        /**
         * A null entity yields a request with both fields null, and the currency code is read from
         * the entity's nested currency.
         */
        fun fromEntity(entity: SavingHoldDetailSpecEntity?): RequestGetSavingHoldDetail {
            return RequestGetSavingHoldDetail(
                accountNumber = entity?.accountNumber,
                currencyCode = entity?.currency?.code
            )
        }
    }
}
