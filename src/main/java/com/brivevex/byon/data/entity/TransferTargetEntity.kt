/*
 * Converts a transfer target between its domain model and a nullable entity: beneficiary account,
 * beneficiary profile, sender profile and transfer spec. Each nested value is converted by its own
 * entity type, in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.TransactionActorProfile
import com.brivevex.byon.domain.model.TransferSpec
import com.brivevex.byon.domain.model.TransferTarget
import mapper.EntityMapper

data class TransferTargetEntity(
    val beneficiaryAccount: BankAccountEntity? = null,
    val beneficiaryProfile: TransactionActorProfileEntity? = null,
    val senderProfile: TransactionActorProfileEntity? = null,
    val transferSpec: TransferSpecEntity? = null
) : EntityMapper<TransferTarget> {

    companion object {
        /**
         * Both profiles go through the same TransactionActorProfileEntity conversion but are kept
         * in separate fields, so swapping the arguments would swap sender and beneficiary.
         */
        fun fromModel(model: TransferTarget): TransferTargetEntity =
            TransferTargetEntity(
                beneficiaryAccount = BankAccountEntity.fromModel(model.beneficiaryAccount),
                beneficiaryProfile = TransactionActorProfileEntity.fromModel(model.beneficiaryProfile),
                senderProfile = TransactionActorProfileEntity.fromModel(model.senderProfile),
                transferSpec = TransferSpecEntity.fromModel(model.transferSpec)
            )
    }

    /**
     * Each missing field becomes a default model object, so a fully empty entity still maps to a
     * TransferTarget with four default parts.
     */
    override fun toModel(): TransferTarget =
        TransferTarget(
            beneficiaryAccount = beneficiaryAccount?.toModel() ?: BankAccount(),
            beneficiaryProfile = beneficiaryProfile?.toModel() ?: TransactionActorProfile(),
            senderProfile = senderProfile?.toModel() ?: TransactionActorProfile(),
            transferSpec = transferSpec?.toModel() ?: TransferSpec()
        )
}
