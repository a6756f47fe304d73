/*
 * Copies the modulus and exponent strings of an RSA parameter response into an
 * RsaEncryptionParamEntity, unchanged and possibly null.
 */
package com.brivevex.byon.remote.model.responses.user

import com.brivevex.byon.data.entity.RsaEncryptionParamEntity

data class ResponseRsaEncryptionParam(
    val modulus: String? = null,
    val exponent: String? = null
) {
    fun toEntity(): RsaEncryptionParamEntity {
        return RsaEncryptionParamEntity(modulus = modulus, exponent = exponent)
    }
}
