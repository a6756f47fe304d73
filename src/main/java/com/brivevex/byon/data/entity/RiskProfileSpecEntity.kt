/*
 * Holds a reference number and a question list as nullable fields and maps them both ways to
 * RiskProfileSpec, converting each question through QuestionEntity's fromModel and toModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.RiskProfileSpec
import mapper.EntityMapper

data class RiskProfileSpecEntity(
    val referenceNumber: String? = null,

    val questions: List<QuestionEntity>? = null,
) : EntityMapper<RiskProfileSpec> {
    companion object {
        fun fromModel(model: RiskProfileSpec) = RiskProfileSpecEntity(
            referenceNumber = model.referenceNumber,
            questions = model.questions.map {
                QuestionEntity.fromModel(it)
            }
        )
    }

    /**
     * A null reference number becomes an empty string and null questions an empty list; map keeps
     * the questions in their original order.
     */
    override fun toModel() = RiskProfileSpec(
        referenceNumber ?: "",
        questions?.map { it.toModel() } ?: emptyList()
    )
}
