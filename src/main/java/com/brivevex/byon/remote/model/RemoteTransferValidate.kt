/*
 * Converts the transfer validation response to and from TransferValidateEntity, handing the source
 * account and the unregistered target accounts to their own models and copying the OTP and warning
 * codes.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TransferValidateEntity
import json.JsonFieldName

/**
 * Remote model untuk response validasi transfer.
 */
data class RemoteTransferValidate(
    val sourceAccount: RemoteBankAccount? = null,
    @JsonFieldName("listNonRegisteredAccount")
    val transferTarget: List<RemoteTransferTarget>? = null,
    @JsonFieldName("responseCodeOTP")
    val otp: String? = null,
    val warningCode: String? = null
) {
    /**
     * A missing target list stays null, while an empty one maps to an empty list.
     */
    fun toEntity(): TransferValidateEntity = TransferValidateEntity(
        sourceAccount = sourceAccount?.toEntity(),
        transferTarget = transferTarget?.map { it.toEntity() },
        otp = otp,
        warningCode = warningCode
    )

    companion object {
        // RemoteBankAccount.fromEntity is called even for a null entity, but the target list is
        // null whenever entity or its list is null.
        fun fromEntity(entity: TransferValidateEntity?): RemoteTransferValidate = RemoteTransferValidate(
            sourceAccount = RemoteBankAccount.fromEntity(entity?.sourceAccount),
            transferTarget = entity?.transferTarget?.map { RemoteTransferTarget.fromEntity(it) },
            otp = entity?.otp,
            warningCode = entity?.warningCode
        )
    }
}
