/*
 * Holds a parsed time deposit loan summary response and turns it into a TimeDepositLoanSpecEntity.
 * Every property defaults to null, so a body missing any key still deserializes. The accountNo and
 * accountCcy keys map onto accountNumber and accountCurrency.
 */
package com.brivevex.byon.remote.model.responses.account.timedeposit.loan

import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.TimeDepositLoanSpecEntity
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteDescription
import com.brivevex.byon.remote.model.RemoteOption

import java.math.BigDecimal

import json.JsonFieldName

data class ResponseSummary(
    val personalInformation: ResponsePersonalInfo? = null,
    val emergencyContact: ResponseEmergencyContact? = null,
    val amount: BigDecimal? = null,
    val tenor: RemoteOption? = null,
    @JsonFieldName("accountNo") val accountNumber: String? = null,
    @JsonFieldName("accountCcy") val accountCurrency: String? = null,
    val disbursementAccount: RemoteBankAccount? = null,
    val summaries: List<RemoteDescription>? = null,
    val tips: String? = null
) {

    /**
     * Nested remote objects convert through their own toEntity only when present, and summaries
     * are mapped one by one in order. Entity fields not passed here, such as onlineSessionId and
     * tnc, take the entity's defaults.
     */
    fun toEntity(): TimeDepositLoanSpecEntity {
        // CurrencyEntity is built on every call, so a missing accountCcy yields a currency entity
        // wrapping null rather than a null currency.
        return TimeDepositLoanSpecEntity(
            emergencyContact = emergencyContact?.toEntity(),
            personalInformation = personalInformation?.toEntity(),
            amount = amount,
            tenor = tenor?.toEntity(),
            accountNumber = accountNumber,
            currency = CurrencyEntity(accountCurrency),
            disbursementAccount = disbursementAccount?.toEntity(),
            summaries = summaries?.map { it.toEntity() },
            tips = tips
        )
    }

}
