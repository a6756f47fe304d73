package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Token
import mapper.EntityMapper
import extensions.orDefault

data class TokenEntity(

    val accessToken: String? = null,

    val tokenType: String? = null,

    val lifetime: Double? = null,

    val expiredAt: Long? = null,

    val scope: String? = null

) : EntityMapper<Token> {
    /**
     * Absent text fields become empty strings so the model never holds null; numeric fields fall
     * back through defaultValue().
     */
    override fun toModel(): Token {
        return Token(
            accessToken = accessToken ?: "",
            tokenType = tokenType ?: "",
            lifetime = lifetime.orDefault(),
            expiredAt = expiredAt.orDefault(),
            scope = scope ?: ""
        )
    }

    companion object {
        private const val IN_MILLIS: Long = 1000L

        /**
         * The expiry is always recomputed from the clock at conversion time. The Double lifetime
         * in seconds is truncated, turned into milliseconds and added to epoch milliseconds, e.g.
         * 3600.9 adds 3,600,000.
         */
        fun fromModel(model: Token): TokenEntity {
            return TokenEntity(
                accessToken = model.accessToken,
                tokenType = model.tokenType,
                lifetime = model.lifetime,
                // Expiry is the current time plus the token lifetime seconds in milliseconds
                expiredAt = System.currentTimeMillis() + model.lifetime.toLong().orDefault() * IN_MILLIS,
                scope = model.scope
            )
        }
    }
}
