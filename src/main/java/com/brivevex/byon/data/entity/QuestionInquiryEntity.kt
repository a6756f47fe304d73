/*
 * Wraps a single question so it can be converted to and from the QuestionInquiry model, with the
 * conversion itself left to QuestionEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Question
import com.brivevex.byon.domain.model.QuestionInquiry
import mapper.EntityMapper

data class QuestionInquiryEntity(
    val question: QuestionEntity? = null
) : EntityMapper<QuestionInquiry> {
    /**
     * A missing question becomes a default Question() rather than null.
     */
    override fun toModel(): QuestionInquiry = QuestionInquiry(
        question = question?.toModel() ?: Question()
    )

    companion object {
        fun fromModel(model: QuestionInquiry) = QuestionInquiryEntity(
            question = QuestionEntity.fromModel(model.question)
        )
    }
}
