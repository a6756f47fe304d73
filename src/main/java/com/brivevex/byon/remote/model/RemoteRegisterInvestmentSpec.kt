/*
 * Converts a register-investment request between this remote form and
 * RegisterInvestmentSpecEntity, copying scalar fields as they are and converting the nested bank
 * account through RemoteBankAccount. Both directions keep every value nullable, so missing input
 * gives missing output, not an error.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.RegisterInvestmentSpecEntity
import json.JsonFieldName

data class RemoteRegisterInvestmentSpec(
    val referenceNumber: String? = null,
    val onlineSessionId: String? = null,
    @field:JsonFieldName("responseCodeOTP")
    val otp: String? = null,
    val tncCode: String? = null,
    @field:JsonFieldName("tac")
    val tacIdentifiers: List<String>? = null,
    val sourceOfFund: RemoteBankAccount? = null,
    val isAgreeRiskProfile: Boolean? = null
) {
    /**
     * A null sourceOfFund stays null, because the nested toEntity runs only when an account is
     * present.
     */
    fun toEntity() = RegisterInvestmentSpecEntity(
        referenceNumber = referenceNumber,
        onlineSessionId = onlineSessionId,
        otp = otp,
        tncCode = tncCode,
        tacIdentifiers = tacIdentifiers,
        sourceOfFund = sourceOfFund?.toEntity(),
        isAgreeRiskProfile = isAgreeRiskProfile
    )

    companion object {
        // A null entity gives a spec with every scalar field null, while sourceOfFund is whatever
        // RemoteBankAccount.fromEntity returns for null.
        fun fromEntity(entity: RegisterInvestmentSpecEntity?) = RemoteRegisterInvestmentSpec(
            referenceNumber = entity?.referenceNumber,
            onlineSessionId = entity?.onlineSessionId,
            otp = entity?.otp,
            tncCode = entity?.tncCode,
            tacIdentifiers = entity?.tacIdentifiers,
            sourceOfFund = RemoteBankAccount.fromEntity(entity?.sourceOfFund),
            isAgreeRiskProfile = entity?.isAgreeRiskProfile
        )
    }
}
