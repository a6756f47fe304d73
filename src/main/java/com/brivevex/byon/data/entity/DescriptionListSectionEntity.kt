/*
 * Maps a titled group of descriptions between entity and model, and passes each item to
 * DescriptionEntity's mappers.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.DescriptionListSection
import mapper.EntityMapper

data class DescriptionListSectionEntity(
    val title: String? = null,
    val descriptions: List<DescriptionEntity>? = null
) : EntityMapper<DescriptionListSection> {
    /**
     * A null descriptions list gives an empty list, because map runs only when the list is
     * present; item order is kept.
     */
    override fun toModel() = DescriptionListSection(
        title = title.orEmpty(),
        descriptions = descriptions?.map { it.toModel() }.orEmpty()
    )

    companion object : EntityMapper.Companion<DescriptionListSection, DescriptionListSectionEntity>() {
        override fun fromModel(
            model: DescriptionListSection
        ): DescriptionListSectionEntity {
            // This always builds a list, so an entity made from a model never has null
            // descriptions.
            return DescriptionListSectionEntity(
                title = model.title,
                descriptions = model.descriptions.map { DescriptionEntity.fromModel(it) }
            )
        }
    }
}
