/*
 * Holds a JSON token response (access_token, token_type, expires_in, scope) and maps it to
 * TokenEntity, turning the relative lifetime into an absolute expiredAt timestamp at the moment of
 * conversion.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TokenEntity
import json.JsonFieldName
import decimals.DecimalDefaults

data class RemoteToken(
    @JsonFieldName("access_token")
    val accessToken: String? = null,
    @JsonFieldName("token_type")
    val tokenType: String? = null,
    @JsonFieldName("expires_in")
    val lifetime: Double? = null,
    val scope: String? = null
) {
    /**
     * expiredAt is fixed when this runs: now plus lifetime seconds in milliseconds, truncated to
     * whole seconds, e.g. 3600.7 gives now + 3,600,000.
     */
    fun toEntity(): TokenEntity =
        TokenEntity(
            accessToken = accessToken,
            tokenType = tokenType,
            lifetime = lifetime,
            expiredAt = System.currentTimeMillis() + (DecimalDefaults.orZero(lifetime?.toLong()) * IN_MILLIS),
            scope = scope
        )

    companion object {
        // Factor that turns the whole-second lifetime into milliseconds for expiredAt.
        private const val IN_MILLIS: Long = 1000L

        // expiredAt is not carried back, so calling toEntity on the result sets a fresh expiry
        // from the current time and the stored lifetime.
        fun fromEntity(entity: TokenEntity?): RemoteToken =
            RemoteToken(
                accessToken = entity?.accessToken,
                tokenType = entity?.tokenType,
                lifetime = entity?.lifetime,
                scope = entity?.scope
            )
    }
}
