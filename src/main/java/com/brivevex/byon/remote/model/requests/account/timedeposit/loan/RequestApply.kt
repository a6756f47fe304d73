/*
 * Builds the apply request, which carries only the account number and currency code from a
 * TimeDepositLoanSpecEntity.
 */
package com.brivevex.byon.remote.model.requests.account.timedeposit.loan

import com.brivevex.byon.data.entity.TimeDepositLoanSpecEntity
import json.JsonFieldName

data class RequestApply(
    @JsonFieldName("accountNo")
    val accountNumber: String? = null,
    @JsonFieldName("accountCcy")
    val accountCurrency: String? = null
) {

    companion object {

        fun fromEntity(timeDepositLoanSpecEntity: TimeDepositLoanSpecEntity?): RequestApply {
            // orEmpty turns a missing entity, account number or currency into an empty string, so
            // these fields are never null when built here.
            return RequestApply(
                timeDepositLoanSpecEntity?.accountNumber.orEmpty(),
                timeDepositLoanSpecEntity?.currency?.code.orEmpty()
            )
        }

    }

}
