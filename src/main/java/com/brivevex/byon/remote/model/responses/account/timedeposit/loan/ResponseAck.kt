/*
 * Holds a nullable loan id and email and copies both into a TimeDepositLoanSpecEntity, leaving
 * every other argument at its default.
 */
package com.brivevex.byon.remote.model.responses.account.timedeposit.loan

import com.brivevex.byon.data.entity.TimeDepositLoanSpecEntity

data class ResponseAck(
        val loanId: String? = null,
        val email: String? = null
) {
    fun toEntity(): TimeDepositLoanSpecEntity =
            TimeDepositLoanSpecEntity(
                    loanId = loanId,
                    email = email
            )
}
