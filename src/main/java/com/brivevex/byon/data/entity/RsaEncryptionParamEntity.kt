/*
 * Carries a plain text, a modulus and an exponent as strings and copies them field by field
 * between this entity and RsaEncryptionParam.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.RsaEncryptionParam
import mapper.EntityMapper

data class RsaEncryptionParamEntity(
    val primaryPlainText: String? = null,

    val modulus: String? = null,

    val exponent: String? = null,
) : EntityMapper<RsaEncryptionParam> {
    companion object {
        fun fromModel(model: RsaEncryptionParam) = RsaEncryptionParamEntity(
            primaryPlainText = model.primaryPlainText,
            modulus = model.modulus,
            exponent = model.exponent
        )
    }

    /**
     * Each null field becomes an empty string, so the model's values are never null but may be
     * empty.
     */
    override fun toModel() = RsaEncryptionParam(
        primaryPlainText ?: "",
        modulus ?: "",
        exponent ?: ""
    )
}
