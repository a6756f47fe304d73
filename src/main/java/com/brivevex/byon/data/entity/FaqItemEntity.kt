/*
 * Maps one FAQ question and answer between its nullable-field entity form and the FaqItem domain
 * model; FaqSectionEntity calls it for each item in a section.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.FaqItem
import mapper.EntityMapper

data class FaqItemEntity(
    val faqId: String? = null,

    val question: String? = null,

    val answer: String? = null,
) : EntityMapper<FaqItem> {
    companion object {
        fun fromModel(model: FaqItem) = with(model) {
            FaqItemEntity(faqId, question, answer)
        }
    }

    override fun toModel() = FaqItem(
        faqId = faqId.orEmpty(),
        question = question.orEmpty(),
        answer = answer.orEmpty()
    )
}
