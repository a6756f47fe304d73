/*
 * Converts a saving hold amount between its nullable data-layer form and the non-null
 * SavingHoldAmount domain model. toModel fills each missing field with an empty string or empty
 * list, while fromModel copies every field back and maps each nested description through
 * DescriptionEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.SavingHoldAmount
import mapper.EntityMapper

data class SavingHoldAmountEntity(
    val title : String? = null,
    val summaries : List<DescriptionEntity>? = null,
    val note : String? = null,
    val details : List<DescriptionEntity>? = null
) : EntityMapper<SavingHoldAmount> {
    /**
     * A null list becomes an empty list rather than null, so an entity built by fromModel from
     * this result carries empty values where the source had nulls.
     */
    override fun toModel(): SavingHoldAmount {
        return SavingHoldAmount(
            title = title ?: "",
            summaries = summaries?.map { it.toModel() } ?: emptyList(),
            note = note ?: "",
            details = details?.map { it.toModel() } ?: emptyList()
        )
    }

    companion object {
        fun fromModel(model : SavingHoldAmount) : SavingHoldAmountEntity {
            return SavingHoldAmountEntity(
                title = model.title,
                summaries = model.summaries.map { DescriptionEntity.fromModel(it) },
                note = model.note,
                details = model.details.map { DescriptionEntity.fromModel(it) }
            )
        }
    }
}
