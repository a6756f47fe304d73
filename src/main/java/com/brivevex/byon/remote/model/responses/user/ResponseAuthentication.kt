package com.brivevex.byon.remote.model.responses.user

import com.brivevex.byon.data.entity.AuthenticationEntity
import verification.VerificationRecipient
import json.JsonFieldName

/**
 * Response yang menyimpan data Authentication
 *
 * @property userName Nama user.
 * @property cif Cif user
 * @property appSessionId Session id aplikasi
 * @property user Object [ResponseUser]
 */
data class ResponseAuthentication(
    val userName: VerificationRecipient? = null,
    @JsonFieldName("userCif") val cif: VerificationRecipient? = null,
    @JsonFieldName("sessionId") val appSessionId: String? = null,
    val user: ResponseUser? = null
) {

    /**
     * Unwraps userName and cif to their plainText values; either one absent gives null instead of
     * throwing.
     */
    fun toEntity(): AuthenticationEntity {
        // The user entity is passed by position, so it must stay the fourth argument; a null user
        // maps to null.
        return AuthenticationEntity(
            userName = userName?.value,
            cif = cif?.value,
            appSessionId = appSessionId,
            user?.toEntity()
        )
    }

}
