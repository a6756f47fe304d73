/*
 * Converts a question record whose fields are all optional to the Question domain model and back,
 * including its nested option list and tips. toModel puts a fallback in place of each absent
 * field, so even an empty record gives a complete Question. fromModel copies each model field
 * straight back.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Question
import com.brivevex.byon.domain.model.Tips
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero

data class QuestionEntity(
    val code: String? = null,
    val page: Int? = null,
    val title: String? = null,
    val type: String? = null,
    val answers: List<OptionEntity>? = null,
    val isMultipleAnswer: Boolean? = null,
    val tips: TipsEntity? = null
) : EntityMapper<Question> {

    /**
     * orEmpty from the standard library turns a null string or a null answer list into an empty
     * one, so a missing list gives no answers. Absent tips become a default Tips() instead of
     * null.
     */
    override fun toModel() = Question(
        code = code.orEmpty(),
        page = page.orZero(),
        title = title.orEmpty(),
        type = type.orEmpty(),
        answers = answers?.map(OptionEntity::toModel).orEmpty(),
        isMultipleAnswer = isMultipleAnswer.orFalse(),
        tips = tips?.toModel() ?: Tips()
    )

    companion object {
        // Answers are converted one by one with OptionEntity.fromModel, and tips are handed to
        // TipsEntity.fromModel.
        fun fromModel(model: Question) = QuestionEntity(
            code = model.code,
            page = model.page,
            title = model.title,
            type = model.type,
            answers = model.answers.map(OptionEntity::fromModel),
            isMultipleAnswer = model.isMultipleAnswer,
            tips = TipsEntity.fromModel(model.tips)
        )
    }
}
