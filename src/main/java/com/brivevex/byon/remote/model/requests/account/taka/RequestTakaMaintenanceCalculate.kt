package com.brivevex.byon.remote.model.requests.account.taka

import com.brivevex.byon.data.entity.TakaMaintenanceEntity
import java.math.BigDecimal
import json.JsonFieldName

/**
 * Data class that contains of activity/functionality request body
 * @property actionCode [String] - Action Code
 * @property accountNumber [String] - Account Number
 * @property maturityDateInIso [String] - Maturity Date in ISO Format
 * @property monthlyPayment [BigDecimal] - Monthly Payment
 *
 * @see TakaMaintenanceEntity
 */
data class RequestTakaMaintenanceCalculate(
    val actionCode: String? = null,
    @field:JsonFieldName("accountNo") val accountNumber: String? = null,
    @field:JsonFieldName("maturityDate") val maturityDateInIso: String? = null,
    val monthlyPayment: BigDecimal? = null
) {

    /**
     * Overridden toString function
     * @return [String]
     */
    override fun toString(): String =
        "RequestTakaMaintenanceCalculate(" +
                "actionCode=$actionCode, " +
                "accountNumber=$accountNumber, " +
                "maturityDateInIso=$maturityDateInIso, " +
                "monthlyPayment=$monthlyPayment" +
                ")"

    /**
     * Reads the same four fields by the same paths as RequestTakaMaintenanceAck.fromEntity, but
     * sends no balance, session ID or OTP. A null entity or a null bankAccount leaves the account
     * number, maturity date and monthly payment null.
     */
    companion object {

        /**
         * Companion object function for mapping purposes from [TakaMaintenanceEntity] entity
         *
         * @param entity [TakaMaintenanceEntity]
         * @return [RequestTakaMaintenanceCalculate]
         */
        fun fromEntity(entity: TakaMaintenanceEntity?) = RequestTakaMaintenanceCalculate(
            actionCode = entity?.actionCode,
            accountNumber = entity?.bankAccount?.accountNo,
            maturityDateInIso = entity?.bankAccount?.maturityDateInIso,
            monthlyPayment = entity?.bankAccount?.monthlyPayment
        )
    }
}
