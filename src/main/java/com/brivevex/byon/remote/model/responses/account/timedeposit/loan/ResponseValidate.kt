/*
 * Holds a parsed time deposit loan validation response and turns it into the same
 * TimeDepositLoanSpecEntity as the summary response. All properties default to null, so missing
 * keys still deserialize. The accountNo, accountCcy and tncCode keys map onto renamed properties.
 * Unlike the summary, it carries an online session id and a terms code instead of summaries and
 * tips.
 */
package com.brivevex.byon.remote.model.responses.account.timedeposit.loan

import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.TimeDepositLoanSpecEntity
import com.brivevex.byon.data.entity.TncEntity
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteOption

import java.math.BigDecimal

import json.JsonFieldName

data class ResponseValidate(
    val personalInformation: ResponsePersonalInfo? = null,
    val emergencyContact: ResponseEmergencyContact? = null,
    val amount: BigDecimal? = null,
    val tenor: RemoteOption? = null,
    @JsonFieldName("accountNo") val accountNumber: String? = null,
    @JsonFieldName("accountCcy") val accountCurrency: String? = null,
    val disbursementAccount: RemoteBankAccount? = null,
    val onlineSessionId: String? = null,
    @JsonFieldName("tncCode") val tnc: String? = null
) {
    /**
     * Nested objects convert only when present, and the session id is copied unchanged. Summaries
     * and tips are left to the entity's defaults.
     */
    fun toEntity(): TimeDepositLoanSpecEntity {
        // CurrencyEntity and TncEntity are always constructed, so a missing accountCcy or tncCode
        // gives wrapper entities holding null rather than null fields.
        return TimeDepositLoanSpecEntity(
            emergencyContact = emergencyContact?.toEntity(),
            personalInformation = personalInformation?.toEntity(),
            amount = amount,
            tenor = tenor?.toEntity(),
            accountNumber = accountNumber,
            currency = CurrencyEntity(accountCurrency),
            disbursementAccount = disbursementAccount?.toEntity(),
            onlineSessionId = onlineSessionId,
            tnc = TncEntity(tnc)
        )
    }
}
