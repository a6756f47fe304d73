/*
 * Carries the pre-login payload between JSON and PreLoginEntity, copying the version and both
 * encrypted strings field by field in each direction; the annotations give JSON keys that differ
 * from the property names.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.PreLoginEntity
import json.JsonFieldName

data class RemotePreLogin(
        @field:JsonFieldName("version")
        val contentVersion: Int? = null,

        @field:JsonFieldName("versionIn")
        val encryptedApiKey: String? = null,

        @field:JsonFieldName("versionEn")
        val encryptedApiSecret: String? = null
) {
    companion object {
        /**
         * A null entity gives an instance whose three fields are all null.
         */
        fun fromEntity(entity: PreLoginEntity?) = RemotePreLogin(
                contentVersion = entity?.contentVersion,
                encryptedApiKey = entity?.encryptedApiKey,
                encryptedApiSecret = entity?.encryptedApiSecret
        )
    }

    fun toEntity() = PreLoginEntity(
            contentVersion = contentVersion,
            encryptedApiKey = encryptedApiKey,
            encryptedApiSecret = encryptedApiSecret
    )
}
