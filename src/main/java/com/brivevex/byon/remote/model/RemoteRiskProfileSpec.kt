/*
 * Carries a reference number and a question list, converting each question through RemoteQuestion
 * in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.RiskProfileSpecEntity

data class RemoteRiskProfileSpec(
    val referenceNumber: String? = null,
    val questions: List<RemoteQuestion>? = null
) {
    fun toEntity() = RiskProfileSpecEntity(
        referenceNumber = referenceNumber,
        questions = questions?.map { it.toEntity() }
    )

    companion object {
        // A null entity or a null question list gives null questions, not an empty list, and map
        // keeps the questions in order.
        fun fromEntity(entity: RiskProfileSpecEntity?) = RemoteRiskProfileSpec(
            referenceNumber = entity?.referenceNumber,
            questions = entity?.questions?.map { RemoteQuestion.fromEntity(it) }
        )
    }
}
