/*
 * Converts recipient residency details between a data-layer record whose fields are all nullable
 * and the RecipientResident domain model, whose fields are not. toModel turns missing values into
 * empty strings, an empty list or a default Option. fromModel copies each model field back and
 * sends each Option and each element of parameters through OptionEntity.fromModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.RecipientResident
import mapper.EntityMapper

data class RecipientResidentEntity(
    val parameters: List<OptionEntity>? = null,
    val defaultResidentCode: String? = null,
    val defaultDomicile: OptionEntity? = null,
    val recipientFullName: String? = null,
    val recipientCategory: OptionEntity? = null,
    val remitterCitizenship: OptionEntity? = null
) : EntityMapper<RecipientResident> {
    /**
     * Each null field gets its own fallback, so an entity built with no arguments maps to a model
     * with an empty parameters list, empty name and resident code, and three default Options.
     */
    override fun toModel(): RecipientResident {
        return RecipientResident(
            parameters = parameters?.map { it.toModel() } ?: emptyList(),
            defaultResidentCode = defaultResidentCode ?: "",
            defaultDomicile = defaultDomicile?.toModel() ?: Option(),
            recipientFullName = recipientFullName ?: "",
            recipientCategory = recipientCategory?.toModel() ?: Option(),
            remitterCitizenship = remitterCitizenship?.toModel() ?: Option()
        )
    }

    companion object {
        /**
         * No defaults are applied on this path; parameters is mapped element by element, so its
         * order and any duplicates are kept.
         */
        fun fromModel(model: RecipientResident): RecipientResidentEntity {
            return RecipientResidentEntity(
                parameters = model.parameters.map { OptionEntity.fromModel(it) },
                defaultResidentCode = model.defaultResidentCode,
                defaultDomicile = OptionEntity.fromModel(model.defaultDomicile),
                recipientFullName = model.recipientFullName,
                recipientCategory = OptionEntity.fromModel(model.recipientCategory),
                remitterCitizenship = OptionEntity.fromModel(model.remitterCitizenship)
            )
        }
    }
}
