/*
 * Maps a card-activation record, whose fields may all be null, to and from BankCardActivationTask;
 * toModel substitutes defaults for missing values, and fromModel copies model values back,
 * converting categories through DescriptionEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankCardActivationTask
import extensions.orFalse
import mapper.EntityMapper

data class BankCardActivationTaskEntity(
    val isActivationRequired: Boolean? = null,

    val code: String? = null,

    val categories: List<DescriptionEntity>? = null,

    val isPhysicalSignatureVerified: Boolean? = null,

    val isDigitalSignatureVerified: Boolean? = null,

    val blockCode: String? = null,

    val isMigrationCardStatus: Boolean? = null,
) : EntityMapper<BankCardActivationTask> {
    override fun toModel(): BankCardActivationTask {
        return BankCardActivationTask(
            isActivationRequired = isActivationRequired.orFalse(),
            code = code.orEmpty(),
            categories = (categories?.map { it.toModel() }).orEmpty(),
            isPhysicalSignatureVerified = isPhysicalSignatureVerified.orFalse(),
            isDigitalSignatureVerified = isDigitalSignatureVerified.orFalse(),
            blockCode = blockCode.orEmpty(),
            isMigrationCardStatus = isMigrationCardStatus ?: true,
        )
    }

    companion object {
        fun fromModel(model: BankCardActivationTask): BankCardActivationTaskEntity {
            return BankCardActivationTaskEntity(
                isActivationRequired = model.isActivationRequired,
                code = model.code,
                categories = model.categories.map { DescriptionEntity.fromModel(it) },
                isPhysicalSignatureVerified = model.isPhysicalSignatureVerified,
                isDigitalSignatureVerified = model.isDigitalSignatureVerified,
                blockCode = model.blockCode,
                isMigrationCardStatus = model.isMigrationCardStatus,
            )
        }
    }
}
