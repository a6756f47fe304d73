/*
 * Maps a titled group of section entries between entity and GroupSection model, converting each
 * entry through SectionContentEntity and keeping list order.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.GroupSection
import mapper.EntityMapper

data class GroupSectionEntity(
    val title: String? = null,
    val sections: List<SectionContentEntity>? = null
) : EntityMapper<GroupSection> {
    override fun toModel(): GroupSection {
        // The arguments are positional, so they must follow GroupSection's constructor order:
        // title first, then sections.
        return GroupSection(
            title.orEmpty(),
            sections?.map(SectionContentEntity::toModel).orEmpty()
        )
    }

    companion object {
        fun fromModel(model: GroupSection) = GroupSectionEntity(
            model.title,
            model.sections.map(SectionContentEntity.Companion::fromModel)
        )
    }
}
