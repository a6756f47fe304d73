/*
 * Converts the limit-increase purposes, durations and notes between the data-layer entity and the
 * domain model. Each option item is handed to OptionEntity's fromModel or toModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.CardLimitIncreaseValues
import mapper.EntityMapper

data class CardLimitIncreaseValuesEntity(
    val purposes: List<OptionEntity>? = null,
    val durations: List<OptionEntity>? = null,
    val notes: String? = null
) : EntityMapper<CardLimitIncreaseValues> {
    companion object {
        fun fromModel(model: CardLimitIncreaseValues): CardLimitIncreaseValuesEntity {
            return CardLimitIncreaseValuesEntity(
                    purposes = model.purposes.map { OptionEntity.fromModel(it) },
                    durations = model.durations.map { OptionEntity.fromModel(it) },
                    notes = model.notes
            )
        }
    }

    /**
     * A null purposes or durations list becomes an empty list, and null notes becomes an empty
     * string, so the model never receives null for these fields.
     */
    override fun toModel(): CardLimitIncreaseValues {
        return CardLimitIncreaseValues(
                purposes = purposes?.map { it.toModel() } ?: emptyList(),
                durations = durations?.map { it.toModel() } ?: emptyList(),
                notes = notes.orEmpty()
        )
    }
}
