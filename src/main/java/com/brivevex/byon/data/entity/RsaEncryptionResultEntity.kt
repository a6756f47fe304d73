/*
 * Copies a single encrypted PIN string between RsaEncryptionResultEntity and the
 * RsaEncryptionResult model in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.RsaEncryptionResult
import mapper.EntityMapper

data class RsaEncryptionResultEntity(
    val encryptedPin: String? = null,
) : EntityMapper<RsaEncryptionResult> {
    companion object {
        fun fromModel(model: RsaEncryptionResult) = RsaEncryptionResultEntity(
            encryptedPin = model.encryptedPin
        )
    }

    /**
     * A null encryptedPin maps to an empty string.
     */
    override fun toModel() = RsaEncryptionResult(
        encryptedPin ?: ""
    )
}
