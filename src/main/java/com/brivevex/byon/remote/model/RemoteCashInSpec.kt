/*
 * Converts a cash-in specification between its remote JSON form and CashInSpecEntity, copying each
 * field in both directions. The nested purpose and source account go through their own toEntity
 * and fromEntity. The otp value is read and written under the JSON key responseCodeOTP.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CashInSpecEntity
import json.JsonFieldName
import java.math.BigDecimal

data class RemoteCashInSpec(
    val adminFee: BigDecimal? = null,
    val amount: BigDecimal? = null,
    val totalAmount: BigDecimal? = null,
    val purpose: RemoteOption? = null,
    val sourceAccount: RemoteBankAccount? = null,
    val onlineSessionId: String? = null,

    @JsonFieldName("responseCodeOTP")
    val otp: String? = null
) {
    /**
     * Purpose and source account are converted only when present. A missing one stays null in the
     * entity rather than failing the call.
     */
    fun toEntity() = CashInSpecEntity(
        adminFee = adminFee,
        amount = amount,
        totalAmount = totalAmount,
        purpose = purpose?.toEntity(),
        sourceAccount = sourceAccount?.toEntity(),
        onlineSessionId = onlineSessionId,
        otp = otp,
    )

    companion object {
        // A null entity gives amounts, session id and OTP that are all null. Null is passed on
        // unchanged to RemoteOption.fromEntity and RemoteBankAccount.fromEntity.
        fun fromEntity(entity: CashInSpecEntity?) = RemoteCashInSpec(
            adminFee = entity?.adminFee,
            amount = entity?.amount,
            totalAmount = entity?.totalAmount,
            purpose = RemoteOption.fromEntity(entity?.purpose),
            sourceAccount = RemoteBankAccount.fromEntity(entity?.sourceAccount),
            onlineSessionId = entity?.onlineSessionId,
            otp = entity?.otp,
        )
    }
}
