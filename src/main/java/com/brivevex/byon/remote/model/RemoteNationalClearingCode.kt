/*
 * Pairs a clearing-code prefix with its validation rule and converts both to and from
 * NationalClearingCodeEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.NationalClearingCodeEntity

data class RemoteNationalClearingCode(
	val prefix: String? = null,
	val validation: RemoteValidation? = null
) {

    fun toEntity() = NationalClearingCodeEntity(
        prefix,
        validation?.toEntity()
    )

    companion object {

        // A null entity gives a null prefix, and RemoteValidation.fromEntity(null) decides the
        // validation field.
        fun fromEntity(it: NationalClearingCodeEntity?) = RemoteNationalClearingCode(it?.prefix, RemoteValidation.fromEntity(it?.validation))
    }

}
