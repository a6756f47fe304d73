/*
 * Wraps one RemoteQuestion and converts it to and from QuestionInquiryEntity by delegating to
 * RemoteQuestion.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.QuestionInquiryEntity

data class RemoteQuestionInquiry(
    val question: RemoteQuestion? = null
) {

    fun toEntity(): QuestionInquiryEntity {
        return QuestionInquiryEntity(question = question?.toEntity())
    }

    companion object {
        /**
         * Unlike toEntity, this always creates a question, with every field null when the source
         * is null.
         */
        fun fromEntity(source: QuestionInquiryEntity?): RemoteQuestionInquiry {
            return RemoteQuestionInquiry(question = RemoteQuestion.fromEntity(source?.question))
        }
    }
}
