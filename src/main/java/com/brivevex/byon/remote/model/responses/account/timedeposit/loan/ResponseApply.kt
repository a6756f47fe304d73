/*
 * Carries amount limits, a multiplier and tenor options, and converts them into one
 * TimeDepositLoanSpecEntity.
 */
package com.brivevex.byon.remote.model.responses.account.timedeposit.loan

import com.brivevex.byon.data.entity.TimeDepositLoanSpecEntity
import com.brivevex.byon.remote.model.RemoteOption

import java.math.BigDecimal

data class ResponseApply(
        val minimum: BigDecimal? = null,
        val maximum: BigDecimal? = null,
        val multiplier: BigDecimal? = null,
        val tenors: List<RemoteOption>? = null
) {

    /**
     * The BigDecimal values pass through unchanged. A null tenors list stays null, and each
     * RemoteOption is otherwise mapped in order through its own toEntity.
     */
    fun toEntity(): TimeDepositLoanSpecEntity =
            TimeDepositLoanSpecEntity(
                    minimum = minimum,
                    maximum = maximum,
                    multiplier = multiplier,
                    tenors = tenors?.map {
                        it.toEntity()
                    }
            )
}
