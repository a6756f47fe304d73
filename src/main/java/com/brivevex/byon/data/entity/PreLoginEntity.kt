/*
 * Converts pre-login data between the nullable stored form and the PreLogin model: a content
 * version and an encrypted API key and secret, copied unchanged.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.PreLogin
import mapper.EntityMapper
import extensions.orZero

data class PreLoginEntity(
    val contentVersion: Int? = null,
    val encryptedApiKey: String? = null,
    val encryptedApiSecret: String? = null
) : EntityMapper<PreLogin> {

    /**
     * A missing key or secret becomes an empty string through orEmpty, and the version passes
     * through orZero.
     */
    override fun toModel(): PreLogin = PreLogin(
        contentVersion = contentVersion.orZero(),
        encryptedApiKey = encryptedApiKey.orEmpty(),
        encryptedApiSecret = encryptedApiSecret.orEmpty()
    )

    companion object {
        fun fromModel(model: PreLogin) = PreLoginEntity(
            contentVersion = model.contentVersion,
            encryptedApiKey = model.encryptedApiKey,
            encryptedApiSecret = model.encryptedApiSecret
        )
    }
}
