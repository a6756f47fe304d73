/*
 * Converts a term sheet, which is a list of description sections, in both directions by mapping
 * each section through DescriptionListSectionEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BondsRonTermSheet
import mapper.EntityMapper

data class BondsRonTermSheetEntity(
    val sections: List<DescriptionListSectionEntity>? = null
) : EntityMapper<BondsRonTermSheet> {
    companion object {
        fun fromModel(model: BondsRonTermSheet) = BondsRonTermSheetEntity(
            sections = model.descriptionListSections.map { s -> DescriptionListSectionEntity.fromModel(s) }
        )
    }

    /**
     * A null section list becomes an empty list, so the domain side never receives null.
     */
    override fun toModel() = BondsRonTermSheet(
        descriptionListSections = sections?.map { s -> s.toModel() } ?: emptyList()
    )
}
