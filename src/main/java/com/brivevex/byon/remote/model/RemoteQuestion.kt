/*
 * Converts a question between its remote model and QuestionEntity in both directions. toEntity
 * copies the plain fields, turns each RemoteOption into an OptionEntity through
 * mappingAnswerFromJson, and wraps the tips string in a TipsEntity. The companion's fromEntity
 * reverses this and flattens tips back to its description.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.QuestionEntity
import com.brivevex.byon.data.entity.TipsEntity
import json.JsonFieldName

data class RemoteQuestion(
    val code: String? = null,
    val page: Int? = null,
    @JsonFieldName("question") val title: String? = null,
    val type: String? = null,
    val answers: List<RemoteOption>? = null,
    val isMultipleAnswer: Boolean? = null,
    val tips: String? = null
) {

    /**
     * Tips are always wrapped in a new TipsEntity, even when tips is null, so the entity gets a
     * TipsEntity with a null description rather than a null tips object.
     */
    fun toEntity(): QuestionEntity {
        return QuestionEntity(
            code = code,
            page = page,
            title = title,
            type = type,
            answers = mappingAnswerFromJson(this.answers),
            isMultipleAnswer = isMultipleAnswer,
            tips = TipsEntity(description = tips)
        )
    }

    /**
     * A null list stays null, an empty list maps to an empty list, and options keep their order.
     */
    private fun mappingAnswerFromJson(answers: List<RemoteOption>?): List<OptionEntity>? {
        return answers?.map { it ->
            OptionEntity(
                code = it.code,
                title = it.title,
                description = it.description,
                disclaimer = it.disclaimer,
                detail = it.detail,
                score = it.score,
                nextPage = it.nextPage,
                type = it.type
            )
        }
    }

    companion object {
        /**
         * Every read goes through a safe call, so a null source yields a RemoteQuestion with every
         * field null. Answers go through RemoteOption.fromEntity rather than an inline copy.
         */
        fun fromEntity(source: QuestionEntity?): RemoteQuestion {
            return RemoteQuestion(
                code = source?.code,
                page = source?.page,
                title = source?.title,
                type = source?.type,
                isMultipleAnswer = source?.isMultipleAnswer,
                answers = source?.answers?.map { RemoteOption.fromEntity(it) },
                tips = source?.tips?.description
            )
        }
    }
}
