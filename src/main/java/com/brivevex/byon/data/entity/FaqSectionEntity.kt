/*
 * Maps an FAQ section and its items between entity and FaqSection domain model, handing each item
 * to FaqItemEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.FaqSection
import mapper.EntityMapper

data class FaqSectionEntity(
    val id: String? = null,

    val title: String? = null,

    val faqItems: List<FaqItemEntity>? = null,
) : EntityMapper<FaqSection> {
    companion object {
        fun fromModel(model: FaqSection) = with(model) {
            FaqSectionEntity(
                id = id,
                title = title,
                faqItems = faqItems.map { FaqItemEntity.fromModel(it) }
            )
        }
    }

    /**
     * A null faqItems list becomes an empty list, so the model's item list is never null; item
     * order is kept.
     */
    override fun toModel() = FaqSection(
        id = id.orEmpty(),
        title = title.orEmpty(),
        faqItems = faqItems?.map { it.toModel() }
            .orEmpty()
    )
}
