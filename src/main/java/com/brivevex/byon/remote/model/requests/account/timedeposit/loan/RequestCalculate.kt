/*
 * Builds the calculation request from a TimeDepositLoanSpecEntity with the amount, currency code,
 * account number and tenor. The tenor is converted through RequestTenor rather than RemoteOption.
 */
package com.brivevex.byon.remote.model.requests.account.timedeposit.loan

import com.brivevex.byon.data.entity.TimeDepositLoanSpecEntity
import java.math.BigDecimal
import json.JsonFieldName

data class RequestCalculate(
    val amount: BigDecimal? = null,
    @JsonFieldName("accountCcy")
    val accountCurrency: String? = null,
    @JsonFieldName("accountNo")
    val accountNumber: String? = null,
    val tenor: RequestTenor? = null
) {

    companion object {

        fun fromEntity(timeDepositLoanSpecEntity: TimeDepositLoanSpecEntity?): RequestCalculate {
            // The positional order here is currency before account number, the reverse of
            // RequestAck. Reusing that argument list would swap the two Strings. Missing values
            // stay null.
            return RequestCalculate(
                timeDepositLoanSpecEntity?.amount,
                timeDepositLoanSpecEntity?.currency?.code,
                timeDepositLoanSpecEntity?.accountNumber,
                RequestTenor.fromEntity(timeDepositLoanSpecEntity?.tenor)
            )
        }

    }

}
