/*
 * Wraps the full list of FAQ sections and converts each one through FaqSectionEntity in both
 * directions, so the whole tree of sections and items is mapped in one call.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.FaqSectionList
import mapper.EntityMapper

data class FaqSectionListEntity(
    val faqSections: List<FaqSectionEntity>? = null,
) : EntityMapper<FaqSectionList> {
    companion object {
        fun fromModel(model: FaqSectionList) = with(model) {
            FaqSectionListEntity(
                faqSections
                    .map {
                        FaqSectionEntity.fromModel(it)
                    }
            )
        }
    }

    /**
     * A null faqSections list becomes an empty list rather than null.
     */
    override fun toModel() = FaqSectionList(
        faqSections = faqSections
            ?.map {
                it.toModel()
            }.orEmpty()
    )
}
