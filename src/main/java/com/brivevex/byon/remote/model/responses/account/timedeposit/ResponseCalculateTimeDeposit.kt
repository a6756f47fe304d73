/*
 * Carries a time-deposit calculation result as Gson reads it from JSON and converts it into a
 * TimeDepositCalculateEntity; every property is nullable and defaults to null, so absent keys stay
 * null.
 */
package com.brivevex.byon.remote.model.responses.account.timedeposit

import com.brivevex.byon.data.entity.TimeDepositCalculateEntity
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

class ResponseCalculateTimeDeposit(
    val productCode: String? = null,
    val productName: String? = null,
    val depositProductCode: String? = null,
    val interestRate: BigDecimal? = null,
    val estimationTotalAmount: BigDecimal? = null,
    @SerializedName("estimatedDuration")
    val estimatedDurationTitle: String? = null
) {

    /**
     * Passes each property across by name, with no defaults or checks, so null values reach the
     * entity unchanged.
     */
    fun toEntity(): TimeDepositCalculateEntity {
        return TimeDepositCalculateEntity(
            productCode = productCode,
            productName = productName,
            estimatedDurationTitle = estimatedDurationTitle,
            interestRate = interestRate,
            estimationTotalAmount = estimationTotalAmount,
            depositProductCode = depositProductCode
        )
    }

}
