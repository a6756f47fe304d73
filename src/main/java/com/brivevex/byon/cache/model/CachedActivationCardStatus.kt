/*
 * Carries the card-activation flag between this cache model and BankCardActivationTaskEntity,
 * copying it in either direction.
 */
package com.brivevex.byon.cache.model

import com.brivevex.byon.data.entity.BankCardActivationTaskEntity

data class CachedActivationCardStatus(
    val isMigrationCardStatus: Boolean? = true
) {
    fun toEntity(): BankCardActivationTaskEntity {
        return BankCardActivationTaskEntity(
            isMigrationCardStatus = isMigrationCardStatus
        )
    }

    companion object {
        /**
         * A null entity, or one whose flag is null, gives a null flag rather than the constructor
         * default of true.
         */
        fun fromEntity(entity: BankCardActivationTaskEntity?): CachedActivationCardStatus {
            return CachedActivationCardStatus(
                isMigrationCardStatus = entity?.isMigrationCardStatus
            )
        }
    }
}
