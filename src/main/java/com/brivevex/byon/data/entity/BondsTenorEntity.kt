/*
 * Converts a bond tenor between a nullable data-layer record and the non-null domain BondsTenor.
 * fromModel copies the scalar fields unchanged and converts each description through
 * DescriptionEntity. toModel fills gaps, so a record parsed with missing fields still produces a
 * full model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BondsTenor
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero

data class BondsTenorEntity(
    val title: String? = null,
    val code: String? = null,
    val value: Int? = null,
    val type: String? = null,
    val maturityDateInIso: String? = null,
    val startDateInIso: String? = null,
    val bankCost: String? = null,
    val isAvailable: Boolean? = null,
    val descriptions: List<DescriptionEntity>? = null
) : EntityMapper<BondsTenor> {

    companion object {
        /**
         * descriptions is always set here, because mapping the model's list gives a list even when
         * that list is empty.
         */
        fun fromModel(model: BondsTenor): BondsTenorEntity {
            return BondsTenorEntity(
                title = model.title,
                code = model.code,
                value = model.value,
                type = model.type,
                maturityDateInIso = model.maturityDateInIso,
                startDateInIso = model.startDateInIso,
                bankCost = model.bankCost,
                isAvailable = model.isAvailable,
                descriptions = model.descriptions.map { DescriptionEntity.fromModel(it) }
            )
        }
    }

    /**
     * orEmpty turns each null string into "", value and isAvailable pass through orZero and
     * orFalse, and null descriptions become an empty list; for example, an entity holding only
     * title "A" yields a model whose other string fields are all empty.
     */
    override fun toModel(): BondsTenor {
        return BondsTenor(
            title = title.orEmpty(),
            code = code.orEmpty(),
            value = value.orZero(),
            type = type.orEmpty(),
            maturityDateInIso = maturityDateInIso.orEmpty(),
            startDateInIso = startDateInIso.orEmpty(),
            bankCost = bankCost.orEmpty(),
            isAvailable = isAvailable.orFalse(),
            descriptions = descriptions?.map { it.toModel() } ?: emptyList()
        )
    }
}
