/*
 * Maps the agreement text, read from the JSON field description, to and from AgreementEntity.
 * fromEntity(null) gives a null text.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AgreementEntity
import json.JsonFieldName

data class RemoteAgreement(
    @JsonFieldName("description")
    val text: String? = null,
) {

    fun toEntity(): AgreementEntity =
        AgreementEntity(text)

    companion object {

        fun fromEntity(entity: AgreementEntity?): RemoteAgreement =
            RemoteAgreement(entity?.text)
    }
}
