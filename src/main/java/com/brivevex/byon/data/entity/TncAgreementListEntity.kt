/*
 * Wraps a list of agreement entities and converts it to and from a list of TncAgreement models,
 * one element at a time.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.TncAgreement
import mapper.EntityMapper

data class TncAgreementListEntity(
    val agreements: List<TncAgreementEntity>? = null
): EntityMapper<List<TncAgreement>> {
    override fun toModel(): List<TncAgreement> {
        // A null agreements list yields an empty list, not null.
        return agreements?.map { it.toModel() }.orEmpty()
    }

    companion object {
        fun fromModel(model: List<TncAgreement>): TncAgreementListEntity {
            return TncAgreementListEntity(
                agreements = model.map { TncAgreementEntity.fromModel(it) }
            )
        }
    }
}
