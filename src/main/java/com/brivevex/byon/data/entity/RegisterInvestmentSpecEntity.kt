/*
 * Converts an investment registration request between a nullable data-layer record and the domain
 * RegisterInvestmentSpec. fromModel copies values and wraps the source-of-fund account in a
 * BankAccountEntity, while toModel fills gaps with defaults.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.RegisterInvestmentSpec
import mapper.EntityMapper
import extensions.orFalse

data class RegisterInvestmentSpecEntity(
    val referenceNumber: String? = null,
    val onlineSessionId: String? = null,
    val otp: String? = null,
    val tncCode: String? = null,
    val tacIdentifiers: List<String>? = null,
    val sourceOfFund: BankAccountEntity? = null,
    val isAgreeRiskProfile: Boolean? = null
) : EntityMapper<RegisterInvestmentSpec> {
    companion object {
        fun fromModel(model: RegisterInvestmentSpec) = RegisterInvestmentSpecEntity(
            referenceNumber = model.referenceNumber,
            onlineSessionId = model.onlineSessionId,
            otp = model.otp,
            tncCode = model.tncCode,
            tacIdentifiers = model.tacIdentifiers,
            sourceOfFund = BankAccountEntity.fromModel(model.sourceOfFund),
            isAgreeRiskProfile = model.isAgreeRiskProfile
        )
    }

    /**
     * Positional arguments must follow the model constructor's order. A null tacIdentifiers
     * becomes an empty list, and a missing sourceOfFund becomes a default BankAccount.
     */
    override fun toModel(): RegisterInvestmentSpec = RegisterInvestmentSpec(
        referenceNumber.orEmpty(),
        onlineSessionId.orEmpty(),
        otp.orEmpty(),
        tncCode.orEmpty(),
        tacIdentifiers ?: emptyList(),
        sourceOfFund?.toModel() ?: BankAccount(),
        isAgreeRiskProfile.orFalse()
    )
}
