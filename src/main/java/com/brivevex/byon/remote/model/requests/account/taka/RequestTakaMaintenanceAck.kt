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
 * @property accountBalance [BigDecimal] - Account Balance
 * @property onlineSessionId [String] - Online Session ID
 * @property otp [String] - OTP
 *
 * @see TakaMaintenanceEntity
 */
data class RequestTakaMaintenanceAck(
    val actionCode: String? = null,
    @field:JsonFieldName("accountNo") val accountNumber: String? = null,
    @field:JsonFieldName("maturityDate") val maturityDateInIso: String? = null,
    val monthlyPayment: BigDecimal? = null,
    val accountBalance: BigDecimal? = null,
    val onlineSessionId: String? = null,
    @field:JsonFieldName("responseCodeOTP") val otp: String? = null
) {

    /**
     * Overridden toString function
     * @return [String]
     */
    override fun toString(): String =
        "RequestTakaMaintenanceAck(" +
                "actionCode=$actionCode, " +
                "accountNumber=$accountNumber, " +
                "maturityDateInIso=$maturityDateInIso, " +
                "monthlyPayment=$monthlyPayment, " +
                "accountBalance=$accountBalance, " +
                "onlineSessionId=$onlineSessionId, " +
                "otp=$otp" +
                ")"

    /**
     * All bank account fields read through entity?.bankAccount, so a null entity or a null
     * bankAccount leaves them null. The action code, session ID and OTP are still taken from the
     * entity itself.
     */
    companion object {

        /**
         * Private constant variable of [String] that represents value of IDR (Indonesian Rupiah)
         */
        private const val IDR = "IDR"

        /**
         * Companion object function for mapping purposes from [TakaMaintenanceEntity] entity
         *
         * @param entity [TakaMaintenanceEntity]
         * @return [RequestTakaMaintenanceAck]
         */
        fun fromEntity(entity: TakaMaintenanceEntity?) = RequestTakaMaintenanceAck(
            actionCode = entity?.actionCode,
            accountNumber = entity?.bankAccount?.accountNo,
            maturityDateInIso = entity?.bankAccount?.maturityDateInIso,
            monthlyPayment = entity?.bankAccount?.monthlyPayment,
            accountBalance = entity?.bankAccount?.accountBalances?.find {
                // Only the first balance whose currency code equals "IDR" exactly is sent, and any
                // other currency is ignored. For balances [USD 10, IDR 500, IDR 700] the result is
                // 500. With no IDR entry, or a null balance list, accountBalance is null.
                it.currency?.code == IDR
            }?.balance,
            onlineSessionId = entity?.onlineSessionId,
            otp = entity?.otp
        )
    }
}
