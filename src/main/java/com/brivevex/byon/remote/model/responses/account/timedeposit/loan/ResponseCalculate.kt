/*
 * Wraps one nullable installment amount and moves it into a TimeDepositLoanSpecEntity, the only
 * argument it sets.
 */
package com.brivevex.byon.remote.model.responses.account.timedeposit.loan

import com.brivevex.byon.data.entity.TimeDepositLoanSpecEntity

import java.math.BigDecimal

data class ResponseCalculate(
        val installmentAmount: BigDecimal? = null
) {
    fun toEntity(): TimeDepositLoanSpecEntity =
            TimeDepositLoanSpecEntity(
                    installmentAmount = installmentAmount
            )
}
