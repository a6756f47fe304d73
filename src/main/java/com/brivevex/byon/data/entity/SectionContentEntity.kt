/*
 * Maps section content between its nullable stored form and the domain model, converting each
 * option through OptionEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.SectionContent
import mapper.EntityMapper

data class SectionContentEntity(
    val contents: List<OptionEntity>? = null
) : EntityMapper<SectionContent> {

    /**
     * A null list becomes an empty one, so a round trip never restores null.
     */
    override fun toModel() = SectionContent(
        contents = contents?.map { it.toModel() }.orEmpty()
    )

    companion object {

        fun fromModel(model: SectionContent) = SectionContentEntity(
            contents = model.contents.map { OptionEntity.fromModel(it) }
        )
    }
}
