/*
 * Converts a transfer target between its remote form and TransferTargetEntity, handing the
 * beneficiary account, the beneficiary and remitter profiles and the transfer spec each to their
 * own model's converters.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TransferTargetEntity
import json.JsonFieldName

data class RemoteTransferTarget(
    @JsonFieldName("beneAccount")
    val beneficiaryAccount: RemoteBankAccount? = null,
    @JsonFieldName("beneProfile")
    val beneficiaryProfile: RemoteTransactionActorProfile? = null,
    @JsonFieldName("remitter")
    val senderProfile: RemoteTransactionActorProfile? = null,
    @JsonFieldName("beneTransaction")
    val transferSpec: RemoteTransferSpec? = null
) {
    /**
     * Absent parts stay null in the entity rather than being defaulted.
     */
    fun toEntity(): TransferTargetEntity = TransferTargetEntity(
        beneficiaryAccount = beneficiaryAccount?.toEntity(),
        beneficiaryProfile = beneficiaryProfile?.toEntity(),
        senderProfile = senderProfile?.toEntity(),
        transferSpec = transferSpec?.toEntity()
    )

    companion object {
        // Each nested fromEntity is called even when entity is null, and then receives null.
        fun fromEntity(entity: TransferTargetEntity?): RemoteTransferTarget = RemoteTransferTarget(
            beneficiaryAccount = RemoteBankAccount.fromEntity(entity?.beneficiaryAccount),
            beneficiaryProfile = RemoteTransactionActorProfile.fromEntity(entity?.beneficiaryProfile),
            senderProfile = RemoteTransactionActorProfile.fromEntity(entity?.senderProfile),
            transferSpec = RemoteTransferSpec.fromEntity(entity?.transferSpec)
        )
    }
}
