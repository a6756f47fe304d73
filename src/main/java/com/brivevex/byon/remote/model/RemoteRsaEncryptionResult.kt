/*
 * Maps an RSA encryption response, whose JSON field "encryptedPIN" holds the encrypted PIN, to and
 * from RsaEncryptionResultEntity by copying that single value either way.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.RsaEncryptionResultEntity
import json.JsonFieldName
import mapper.EntityFactory
import mapper.ToEntity

data class RemoteRsaEncryptionResult(
    @JsonFieldName("encryptedPIN")
    val encryptedPin: String? = null,
) : ToEntity<RsaEncryptionResultEntity> {

    override fun toEntity(): RsaEncryptionResultEntity {
        return RsaEncryptionResultEntity(
            encryptedPin = encryptedPin,
        )
    }

    companion object : EntityFactory<RsaEncryptionResultEntity?, RemoteRsaEncryptionResult> {
        /**
         * A null entity gives an instance whose encryptedPin is null, so the companion never fails
         * on null input.
         */
        override fun fromEntity(entity: RsaEncryptionResultEntity?): RemoteRsaEncryptionResult {
            return RemoteRsaEncryptionResult(
                encryptedPin = entity?.encryptedPin,
            )
        }
    }
}
