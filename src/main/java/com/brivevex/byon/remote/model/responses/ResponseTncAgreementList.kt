/*
 * Converts a Tnc agreement list between its network and entity forms, mapping each element with
 * RemoteTncAgreement's own converters.
 */
package com.brivevex.byon.remote.model.responses

import com.brivevex.byon.data.entity.TncAgreementListEntity
import com.brivevex.byon.remote.model.RemoteTncAgreement

data class ResponseTncAgreementList(val agreements: List<RemoteTncAgreement>? = null) {
    fun toEntity(): TncAgreementListEntity {
        return TncAgreementListEntity(agreements?.map { it.toEntity() })
    }

    companion object {
        /**
         * A null entity or null agreements gives a null list, not an empty one.
         */
        fun fromEntity(entity: TncAgreementListEntity?): ResponseTncAgreementList {
            return ResponseTncAgreementList(entity?.agreements?.map { RemoteTncAgreement.fromEntity(it) })
        }
    }
}
